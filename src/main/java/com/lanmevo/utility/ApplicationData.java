/*
 * Static lists and constants shared across the app's screens, with no instances. Network tasks
 * fill the lists and activities and adapters read them, so their contents last until the process
 * ends. Nothing here synchronises access, so writers and readers must agree on timing.
 */
package com.lanmevo.utility;

import com.ixronix.model.Book;
import com.ixronix.model.ClassLevel;
import com.ixronix.model.Contact;
import com.ixronix.model.Content;
import com.ixronix.model.EducationLevel;
import com.ixronix.model.Form;
import com.ixronix.model.PrayerTime;
import com.ixronix.model.SubMenu;

import java.util.ArrayList;

public class ApplicationData {

	public static ArrayList<PrayerTime> prayerTimeList = new ArrayList<PrayerTime>();
	public static ArrayList<SubMenu> SUB_MENU_LIST = new ArrayList<SubMenu>();
	public static ArrayList<Contact> SUB_CONTACT_LIST= new ArrayList<Contact>();
	public static  ArrayList<Content>SUB_CONTENT_LIST= new ArrayList<Content>();
	public static  ArrayList<Form>SUB_FORM_LIST= new ArrayList<Form>();
	
	public static  ArrayList<EducationLevel> EDUCATION_LEVEL_LIST= new ArrayList<EducationLevel>();
	/**
	 * ClassNameDetailsActivity uses this list both as its adapter's data and as the lookup for
	 * tapped rows.
	 */
	public static  ArrayList<ClassLevel> CLASS_LEVEL_LIST= new ArrayList<ClassLevel>();
	public static  ArrayList<Book> BOOK_NAME_LIST= new ArrayList<Book>();
	public static  ArrayList<Book> SECONDARY_BOOK_NAME_LIST= new ArrayList<Book>();
	public static  ArrayList<Book> BOOK_NAME_WITH_PDF_LIST= new ArrayList<Book>();

	public static String SUB_MENU_URL = "http://service.example/mobsvc/SubMenu.php";
	public static String SUB_SUB_MENU_URL = "http://service.example/mobsvc/SubSubMenu.php";
	public static String SUB_CONTENT_URL = "http://service.example/mobsvc/ContentFile.php";
	public static String SUB_CONTACT_FILE = "http://service.example/mobsvc/ContentFile.php";
	/**
	 * It must end with a slash, because the download code appends the file name to it directly.
	 */
	public static String FOLDER_PATH = "/sdcard/NCTB/";
	
	/**
	 * Index i here pairs with CATEGORY_HOME_ID at i, for example index 1 with 438. Both arrays
	 * must stay the same length and order.
	 */
	public static String[] CATEGORY_HOME = { "প্রাথমিক শ্রেণী", "নিম্নমাধ্যমিক শ্রেণী",
			"মাধ্যমিক শ্রেণী", "উচ্চমাধ্যমিক শ্রেণী" };
	public static String APP_ID = "43";
	public static int[] CATEGORY_HOME_ID = {437,438,439,440};
}
