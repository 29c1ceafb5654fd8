/*
 * Fetches the books of one level and class from the same sub-sub-menu endpoint as the book list
 * request. It stores each one as a ClassLevel in ApplicationData.CLASS_LEVEL_LIST, replacing that
 * list's contents. task() fills jsonData with the raw reply and taskOnComplete() parses it, so the
 * two must run in that order.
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

public class GetHigherSecondaryBookListFromAPI extends BaseTask {

	static String TAG_MENU_ID = "MenuId";
	static String TAG_SUBMENU_ID = "SubMenuId";

	static String TAG_SUBMENU_ID_NAME = "SubMenuName"; 

	static String TAG_SUB_SUB_MENU_ID = "SubSubMenuId"; 
	static String TAG_SUB_SUB_MENU_ID_NAME = "SubSubMenuName";
	
	static String TAG_STATUS = "Status";
	
	static final String TAG_IMAGE_URL = "IMG"; 

	String JSON_ARRAY_NAME_FOR_BOOK_LIST = "SubSubMenu";

	String requestString = "";
	public String jsonData = "";
	public String Message = "";
	public boolean Status = false;
	
	String email_ = "";
	String keyword;

	List<ClassLevel> classLevelList = new ArrayList<ClassLevel>();

	
	
	String level;
	String classId;
	String bookId;
	
	
	public GetHigherSecondaryBookListFromAPI(Context ctx, boolean displayProgress, String level, String classId) {
		super(ctx, displayProgress);
		this.level = level;
		this.classId = classId;
	}
	@Override
	boolean task() {
		// Same request body as the book list request: level 2 and class 11 append
		// &MenuId=2&SubMenuId=11 after the app id.
		requestString = "AppId="+ApplicationData.APP_ID+"&MenuId="+level+"&SubMenuId="+classId;
		jsonData = JSONHelper.requestPost(ApplicationData.SUB_SUB_MENU_URL, requestString);
		Log.e("FEED", jsonData);
		return true;
	}

	@Override
	boolean taskOnComplete() {
		
		// This clears the class list, so whatever it held before is replaced by these book
		// entries. A reply that cannot be parsed leaves the list empty, and an entry missing a key
		// keeps only the entries added before it.
		ApplicationData.CLASS_LEVEL_LIST.clear();
		// Parse JSON DATA HERE
		try {
			JSONObject jObject = new JSONObject(jsonData);
			JSONArray m_jArry = jObject
					.getJSONArray(JSON_ARRAY_NAME_FOR_BOOK_LIST);
			for (int i = 0; i < m_jArry.length(); i++) {
				JSONObject jobj2 = m_jArry.getJSONObject(i);
				String levelId = jobj2.getString(TAG_MENU_ID);
				String classId = jobj2.getString(TAG_SUBMENU_ID);					
				String bookId = jobj2.getString(TAG_SUB_SUB_MENU_ID);
				String bookName = jobj2.getString(TAG_SUB_SUB_MENU_ID_NAME);
				String imageUrl = jobj2.getString(TAG_IMAGE_URL);					
				
				ClassLevel classLevelObj = new ClassLevel();
				classLevelObj.setLevelId(levelId);
				classLevelObj.setClassId(classId);
				classLevelObj.setBookId(bookId);
				classLevelObj.setBookName(bookName);
				// The book name is stored both as book name and as class name, so getClassName()
				// on these entries returns the book title.
				classLevelObj.setClassName(bookName);
				classLevelObj.setBookImage(imageUrl);
				
				
				Log.e("Book List", "SUB_MENU_NAME: >> "+classLevelObj.getBookName());
				
				ApplicationData.CLASS_LEVEL_LIST.add(classLevelObj);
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
