/*
 * Fetches the content files of one book by level, class and book id and fills
 * ApplicationData.BOOK_NAME_WITH_PDF_LIST with one Book per file, each holding its title and file
 * link. Unlike the book list requests it writes to its own list, so BOOK_NAME_LIST keeps its
 * books. task() stores the raw reply in jsonData and taskOnComplete() parses it, so task() must
 * run first.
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

public class GetPdfLinkFromAPI extends BaseTask {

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
	
	public GetPdfLinkFromAPI(Context ctx, boolean displayProgress, String level, String classId,String bookNameId) {
		super(ctx, displayProgress);
		this.level = level;
		this.classId = classId;
		this.bookNameId = bookNameId;
	}
	@Override
	boolean task() {
		// Three ids are sent: level 3, class 9 and book 40 append
		// &MenuId=3&SubMenuId=9&SubSubMenuId=40 after the app id.
		requestString = "AppId="+ApplicationData.APP_ID+"&MenuId="+level+"&SubMenuId="+classId+"&SubSubMenuId="+bookNameId;
		jsonData = JSONHelper.requestPost(ApplicationData.SUB_CONTENT_URL, requestString);
		Log.e("FEED", jsonData);
		return true;
	}

	@Override
	boolean taskOnComplete() {
		
		// Cleared before parsing, so an unparsable reply leaves the list empty. An entry without
		// Title or FILE stops the loop and keeps only the earlier files.
		ApplicationData.BOOK_NAME_WITH_PDF_LIST.clear();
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
				ApplicationData.BOOK_NAME_WITH_PDF_LIST.add(bookObj);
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
