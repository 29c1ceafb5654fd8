/*
 * Fetches the classes under one level from the sub-menu endpoint and replaces the shared class
 * list with them. task() posts the app id and level and stores the raw reply in jsonData.
 * taskOnComplete() parses that reply, so it depends on task() having run. The level is kept as a
 * string built from the int passed in.
 */
package org.welbetia.network;

import android.content.Context;
import android.util.Log;

import com.lanmevo.utility.ApplicationData;
import com.ixronix.json.helper.JSONHelper;
import com.ixronix.model.ClassLevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetClassLevelFromAPI extends BaseTask {

	static String TAG_MENU_ID = "MenuId";
	static String TAG_SUBMENU_ID = "SubMenuId";

	static String TAG_SUBMENU_NAME = "SubMenuName"; 

	static String TAG_STATUS = "Status";
	
	static final String TAG_IMAGE_URL = "IMG"; 

	String JSON_ARRAY_NAME = "SubMenu";

	String requestString = "";
	public String jsonData = "";
	public String Message = "";
	public boolean Status = false;
	
	String email_ = "";
	String keyword;

	List<ClassLevel> classLevelList = new ArrayList<ClassLevel>();

	static String IMG = "FILE";
	
	String Level;
	
	public GetClassLevelFromAPI(Context ctx, boolean displayProgress, int level) {
		super(ctx, displayProgress);
		this.Level = String.valueOf(level);
	}
	@Override
	boolean task() {
		
		// For level 6 this appends &MenuId=6 after the app id.
		requestString = "AppId="+ApplicationData.APP_ID+"&MenuId="+Level;
		
		jsonData = JSONHelper.requestPost(ApplicationData.SUB_MENU_URL, requestString);
		
		Log.e("FEED", jsonData);
		
		return true;
	}

	@Override
	boolean taskOnComplete() {
		
		// Clearing first means a reply without a SubMenu array leaves the list empty. An entry
		// missing any of its four keys ends the loop, and only the earlier classes are kept.
		ApplicationData.CLASS_LEVEL_LIST.clear();
		// Parse JSON DATA HERE
		try {
			JSONObject jObject = new JSONObject(jsonData);
			JSONArray m_jArry = jObject
					.getJSONArray(JSON_ARRAY_NAME);
			for (int i = 0; i < m_jArry.length(); i++) {
				JSONObject jobj2 = m_jArry.getJSONObject(i);
				String className = jobj2.getString(TAG_SUBMENU_NAME);
				String classId = jobj2.getString(TAG_SUBMENU_ID);
				
				String levelId = jobj2.getString(TAG_MENU_ID);
				
				// The IMG value is stored as the class's book image.
				String imageUrl = jobj2.getString(TAG_IMAGE_URL);
				
				
				ClassLevel classLevel = new ClassLevel();
				classLevel.setLevelId(levelId);
				classLevel.setClassId(classId);
				classLevel.setClassName(className);
				classLevel.setBookImage(imageUrl);
				
				
				Log.e("ClassLevel ", "ClassLevel: >> "+classLevel.getClassName());
				
				ApplicationData.CLASS_LEVEL_LIST.add(classLevel);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}

		return true;
	}

	@Override
	boolean taskOnFailure() {
		return false;
	
	}

	
}
