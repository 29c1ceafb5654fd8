/*
 * Fetches the content files of one book, identified by level, class and book id. It replaces
 * ApplicationData.BOOK_NAME_LIST with one Book per file holding its title and file link. task()
 * posts the three ids and keeps the reply in jsonData, and taskOnComplete() parses it afterwards.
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

public class GetHigherSecondaryPdfLinkFromAPI extends BaseTask {

	static String TAG_TITLE = "Title"; 
	static String TAG_FILE = "FILE";
	
	static String IMG = "IMG";

	String JSON_ARRAY_NAME_TO_GET_PDF_LINK = "contentfilelist";
	

	String requestString = "";
	public String jsonData = "";
	public String Message = "";
	public boolean Status = false;
	
	String email_ = "";
	String keyword;

	List<ClassLevel> classLevelList = new ArrayList<ClassLevel>();

	String level;
	String classId;
	String bookNameId;
	
	public GetHigherSecondaryPdfLinkFromAPI(Context ctx, boolean displayProgress, String level, String classId,String bookNameId) {
		super(ctx, displayProgress);
		this.level = level;
		this.classId = classId;
		this.bookNameId = bookNameId;
	}
	@Override
	boolean task() {
		// With level 2, class 11 and book 7 this appends &MenuId=2&SubMenuId=11&SubSubMenuId=7
		// after the app id.
		requestString = "AppId="+ApplicationData.APP_ID+"&MenuId="+level+"&SubMenuId="+classId+"&SubSubMenuId="+bookNameId;
		jsonData = JSONHelper.requestPost(ApplicationData.SUB_CONTENT_URL, requestString);
		Log.e("FEED", jsonData);
		return true;
	}

	@Override
	boolean taskOnComplete() {
		
		// This is the same list the book list request fills, so its entries are replaced by Books
		// that carry only a title and a file link, with no ids or image. A reply without a
		// contentfilelist array leaves the list empty.
		ApplicationData.BOOK_NAME_LIST.clear();
		// Parse JSON DATA HERE
		try {
			JSONObject jObject = new JSONObject(jsonData);
			JSONArray m_jArry = jObject
					.getJSONArray(JSON_ARRAY_NAME_TO_GET_PDF_LINK);
			for (int i = 0; i < m_jArry.length(); i++) {
				JSONObject jobj2 = m_jArry.getJSONObject(i);
				String bookName = jobj2.getString(TAG_TITLE);
				String bookPdfLink = jobj2.getString(TAG_FILE);					
				
				Book bookObj = new Book();
				bookObj.setBookName(bookName);
				bookObj.setBookPdfLink(bookPdfLink);
				Log.e("Book ", "Book: >> "+bookObj.getBookName());					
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
