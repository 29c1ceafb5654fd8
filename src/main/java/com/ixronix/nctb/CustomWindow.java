package com.ixronix.nctb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanmevo.utility.ApplicationData;
import com.ixronix.model.Book;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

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
	private static final CharSequence DOWNLOAD_APP_TITLE = "ডাউনলোডঃ ";
	private static final CharSequence BEFORE_DOWNLOAD_MESSAGE = "বইটি ডাউনলোড করতে আপনার মোবাইল ডাটা ব্যবহৃত হবে, আপনি সম্মত ?";
	private CharSequence DOWNLOAD_AND_WAITING = "ডাউনলোড হচ্ছে, অপেক্ষা করুন...";
	String bookNameInBengali = "";
	ProgressDialog mProgressDialog;
	Context context = this;
	String levelName = null;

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
						if (!isOnline()) {
							openInternetCheckDialog();
						}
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
		
		findViewById(R.id.imageview_icon_app).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The current screen is finished first so it leaves the back stack. A new
				// HomeActivity is started on every tap.
				finish();
				Intent aIntent = new Intent(getApplicationContext(),HomeActivity.class);
				startActivity(aIntent);
				
			}
		});
		
		
		
		findViewById(R.id.share).setOnClickListener(new OnClickListener() {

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

		findViewById(R.id.About).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));

			}

		});
	}

	private class DownloadFile extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... sUrl) {
			try {
				URL url = new URL(sUrl[0]);
				URLConnection connection = url.openConnection();
				connection.connect();
				int fileLength = connection.getContentLength();
				System.out.println("File length:" + fileLength);
				System.out.println("TEST here in Downloadfile");
				new File(ApplicationData.FOLDER_PATH).mkdirs();
				String filename = sUrl[0].substring(sUrl[0].lastIndexOf('/') + 1, sUrl[0].length());
				System.out.println("FileName:" + filename);
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(ApplicationData.FOLDER_PATH + bookNameInBengali);
				byte[] data = new byte[1024];
				long total = 0;
				while (true) {
					int count = input.read(data);
					if (count == -1) {
						break;
					}
					total += count;
					System.out.println("Total downloaded" + total + " count:" + count);
					publishProgress((int) ((100 * total) / fileLength));
					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
				mProgressDialog.dismiss();
				openPDFFileIfExistsInFolder(bookNameInBengali);
				return null;
			} catch (IOException e) {
				// A failed or dropped download leaves no partial file and no progress dialog.
				new File(ApplicationData.FOLDER_PATH + bookNameInBengali).delete();
				mProgressDialog.dismiss();
				return null;
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			mProgressDialog.setProgress(progress[0]);
		}
	}

	public void OpenDownloadDialog(final Book book) {
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(DOWNLOAD_APP_TITLE + book.getBookName()).setMessage(BEFORE_DOWNLOAD_MESSAGE).setPositiveButton(BUTTON_YES, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				bookNameInBengali = toFileName(book.getBookName() + "_" + levelName + ".pdf");
				startDownloadingOrOpen(book.getBookPdfLink());
			}
		}).setNegativeButton(BUTTON_NO, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}

	private static String toFileName(String name) {
		return name.replace('/', '_').replace('\\', '_').replace('\u0000', '_');
	}

	private void startDownloadingOrOpen(String pdfLink) {
		String filenameLink = pdfLink.substring(pdfLink.lastIndexOf('/') + 1, pdfLink.length());
		Log.e("Main URl :", "Main URL >>> " + pdfLink);
		Log.e("FileName:", "FileName from URL >>> " + filenameLink);
		File downloadfile = new File(ApplicationData.FOLDER_PATH + this.bookNameInBengali);
		if (!downloadfile.exists()) {
			Log.e("DownloadsPDFTest", "First Part Working , Downloading");
			this.mProgressDialog = new ProgressDialog(this.context);
			this.mProgressDialog.setMessage(this.DOWNLOAD_AND_WAITING);
			this.mProgressDialog.setIndeterminate(false);
			this.mProgressDialog.setCancelable(false);
			this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			new DownloadFile().execute(pdfLink);
			return;
		}
		Log.e("DownloadsPDFTest", "Second Part Working : File Exists !! n Open in Pdf");
		openPDFFileIfExistsInFolder(this.bookNameInBengali);
	}

	private void openPDFFileIfExistsInFolder(String filename) {
		File pdfFile = new File(ApplicationData.FOLDER_PATH + filename);
		Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
		pdfIntent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
		pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(pdfIntent);
	}
}
