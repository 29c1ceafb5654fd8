package com.ixronix.nctb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Base activity for screens sharing the custom title bar with the home icon, share and about
 * buttons. It shows activity_home until a subclass replaces the content.
 */
public class CustomWindow extends Activity {

	Activity c;
	LinearLayout LinearMenu;
	LinearLayout LinearSearch;
	String folderName= "NCTB";
	private ListView sliding_menu_list;
	String[] list_items = { "ডাউনলোড করা বই সমূহ", "শেয়ার করি", "আমাদের সম্পর্কে" };
	ImageView imageView_About,imageView_Share;
	SolimanLipiTextView textView_folder;
	ImageView imageview_icon_app;
	private static final CharSequence CLOSE_APP_TITLE = "সতর্কতা";
	private static final CharSequence BUTTON_YES = "হ্যাঁ";
	private static final CharSequence BUTTON_NO = "না";
	private static final CharSequence CLOSE_APP_MESSAGE = "আপসটি বন্ধ করতে চান?";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView; requesting one
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.activity_home);
	
		// The title layout can only be installed after the content view exists.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Subclasses call this again after their own setContentView; the ids live in the title
		// layout, so the lookups still resolve.
		initialTitleBar();
	}

	/**
	 * A network that is still connecting counts as online.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	public void openInternetCheckDialog() {

		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("No Internet Connection")
				.setMessage("Please check your connectivity.")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Goes to the home screen and then kills the process, which drops every
						// activity and all static ApplicationData lists.
						Intent startMain = new Intent(Intent.ACTION_MAIN);
						startMain.addCategory(Intent.CATEGORY_HOME);
						startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(startMain);
						android.os.Process.killProcess(android.os.Process.myPid());
					}

				}).setNegativeButton("Retry", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						isOnline();
					}
				}).show();
	}

	public void AppCloseDialog() {
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(CLOSE_APP_TITLE)
				.setMessage(CLOSE_APP_MESSAGE)
				.setPositiveButton(BUTTON_YES, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent startMain = new Intent(Intent.ACTION_MAIN);
						startMain.addCategory(Intent.CATEGORY_HOME);
						startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(startMain);
						android.os.Process.killProcess(android.os.Process.myPid());
					}

				}).setNegativeButton(BUTTON_NO, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).show();
	}

	public void initialTitleBar() {
		
		((ImageView) findViewById(R.id.imageview_icon_app)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The current screen is finished first so it leaves the back stack. A new
				// HomeActivity is started on every tap.
				finish();
				Intent aIntent = new Intent(getApplicationContext(),HomeActivity.class);
				startActivity(aIntent);
				
			}
		});
		
		
		
		((ImageView) findViewById(R.id.share)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");

					String app_name = getString(R.string.app_name);
					i.putExtra(Intent.EXTRA_SUBJECT, app_name);
					String sAux = "\nLet me recommend you this App \n\n";
					// The store link is built from the installed package name, so it follows the
					// package's id.
					sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName();
					i.putExtra(Intent.EXTRA_TEXT, sAux);
					startActivity(Intent.createChooser(i, "choose one"));

			}

		});

		((ImageView) findViewById(R.id.About)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));

			}

		});
	}
}
