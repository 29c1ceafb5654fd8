/*
 * Fetches the books of one level and class from the sub-sub-menu endpoint and replaces the shared
 * book list with them. task() posts the app id, level and class id and keeps the raw response in
 * jsonData. taskOnComplete() reads that string, so it must run after task(). Results go to
 * ApplicationData.BOOK_NAME_LIST rather than to fields of this object.
 */
package org.welbetia.network;

import android.content.Context;
import android.util.Log;

import com.lanmevo.utility.ApplicationData;
import com.ixronix.json.helper.JSONHelper;
import com.ixronix.model.Book;
import com.ixronix.model.ClassLevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBookListFromAPI extends BaseTask {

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

	static String IMG = "IMG";
	
	String level;
	String classId;
	
	
	public GetBookListFromAPI(Context ctx, boolean displayProgress, String level, String classId) {
		super(ctx, displayProgress);
		this.level = level;
		this.classId = classId;
	}
	@Override
	boolean task() {
		// Values are joined as they are: level 1 and class 5 append &MenuId=1&SubMenuId=5 after
		// the app id.
		requestString = "AppId="+ApplicationData.APP_ID+"&MenuId="+level+"&SubMenuId="+classId;
		jsonData = JSONHelper.requestPost(ApplicationData.SUB_SUB_MENU_URL, requestString);
		Log.e("FEED", jsonData);
		// Returns true whatever jsonData holds, so a bad response shows up only in taskOnComplete.
		return true;
	}

	@Override
	boolean taskOnComplete() {
		
		// The list is cleared before parsing. A response that fails to parse, including the empty
		// jsonData left if task() never ran, therefore leaves it empty. An entry missing a key
		// stops the loop and keeps the books added before it.
		ApplicationData.BOOK_NAME_LIST.clear();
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
				String bookImage = jobj2.getString(TAG_IMAGE_URL);
				Book bookObj = new Book();
				bookObj.setLevelId(levelId);
				bookObj.setClassId(classId);
				bookObj.setBookId(bookId);
				bookObj.setBookName(bookName);
				bookObj.setBookImage(bookImage);
				Log.e("Book List", "SUB_MENU_NAME: >> "+bookObj.getBookName());
				ApplicationData.BOOK_NAME_LIST.add(bookObj);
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
