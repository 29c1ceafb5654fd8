package com.ixronix.nctb;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanmevo.utility.ApplicationData;
import com.ixronix.model.Book;
import com.ixronix.model.ClassLevel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.welbetia.network.CustomListener;
import org.welbetia.network.GetClassLevelFromAPI;
import org.welbetia.network.GetHigherSecondaryBookListFromAPI;
import org.welbetia.network.GetHigherSecondaryPdfLinkFromAPI;
import org.welbetia.network.GetSecondaryPdfLinkFromAPI;

public class ScondaryActivity extends CustomWindow {
    private static final String PDF_EXTENSION = ".pdf";
    private static final CharSequence DOWNLOAD_APP_TITLE = "ডাউনলোডঃ ";
    private static final CharSequence BEFORE_DOWNLOAD_MESSAGE = "বইটি ডাউনলোড করতে আপনার মোবাইল ডাটা ব্যবহৃত হবে, আপনি সম্মত ?";
    private static final CharSequence BUTTON_YES = "হ্যাঁ";
    private static final CharSequence BUTTON_NO = "না";
    ClassNameListAdapter adapter;
    private CharSequence DOWNLOAD_AND_WAITING;
    String bookNameInBengali;
    ListView listView_secondary_books_details;
    ProgressDialog mProgressDialog;
    SolimanLipiTextView solimanLipiTextView;
    String educationLevel = "level";
    String educationLevel_Name = "level_name";
    String CLASS_NAME = "class_name";
    String CLASS_OBJ = "class_obj";
    final String CLASS_ID = "class_id";
    Context context = this;
    private String levelName = null;

    public ScondaryActivity() {
        this.DOWNLOAD_AND_WAITING = "ডাউনলোড হচ্ছে, অপেক্ষা করুন...";
        this.bookNameInBengali = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_secondary);
        this.solimanLipiTextView = (SolimanLipiTextView) findViewById(R.id.header_secondary_class_details_textview);
        int level_Id = getIntent().getExtras().getInt(this.educationLevel);
        this.levelName = getIntent().getExtras().getString(this.educationLevel_Name);
        this.solimanLipiTextView.setText(this.levelName);
        Log.e(this.educationLevel, level_Id + " " + this.levelName);
        this.listView_secondary_books_details = (ListView) findViewById(R.id.listView_secondary);
        if (this.levelName.equals(ApplicationData.CATEGORY_HOME[2])) {
            GetClassLevelFromAPI classLevelApiObj = new GetClassLevelFromAPI(this, true, level_Id);
            classLevelApiObj.setListener(new CustomListener() {
                @Override
                public void ModificationMade() {
                    ScondaryActivity.this.adapter = new ClassNameListAdapter(ScondaryActivity.this.getApplicationContext(), ApplicationData.CLASS_LEVEL_LIST);
                    if (ScondaryActivity.this.adapter != null) {
                        ScondaryActivity.this.listView_secondary_books_details.setAdapter(ScondaryActivity.this.adapter);
                    }
                }
            });
            classLevelApiObj.execute(new Void[0]);
        } else if (this.levelName.equals(ApplicationData.CATEGORY_HOME[3])) {
            String higher_secondary_code = "1647";
            GetHigherSecondaryBookListFromAPI higher_secondary_obj = new GetHigherSecondaryBookListFromAPI(this.context, true, String.valueOf(level_Id), higher_secondary_code);
            higher_secondary_obj.setListener(new CustomListener() {
                @Override
                public void ModificationMade() {
                    ScondaryActivity.this.adapter = new ClassNameListAdapter(ScondaryActivity.this.getApplicationContext(), ApplicationData.CLASS_LEVEL_LIST);
                    if (ScondaryActivity.this.adapter != null) {
                        ScondaryActivity.this.listView_secondary_books_details.setAdapter(ScondaryActivity.this.adapter);
                        ScondaryActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            });
            higher_secondary_obj.execute(new Void[0]);
        }
        this.listView_secondary_books_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (ScondaryActivity.this.levelName.equals(ApplicationData.CATEGORY_HOME[2])) {
                    ClassLevel classLevel = ApplicationData.CLASS_LEVEL_LIST.get(position);
                    ScondaryActivity.this.getSecondaryBookPdfLinkFromAPI(classLevel);
                    return;
                }
                ClassLevel classLevel2 = ApplicationData.CLASS_LEVEL_LIST.get(position);
                ScondaryActivity.this.getHigherSecondaryBookPdfLinkFromAPI(classLevel2);
            }
        });
    }

    private void getSecondaryBookPdfLinkFromAPI(ClassLevel classLevel) {
        GetSecondaryPdfLinkFromAPI getSecondaryPdfLinkFromAPI = new GetSecondaryPdfLinkFromAPI(this.context, true, classLevel.getLevelId(), classLevel.getClassId(), classLevel.getBookId());
        getSecondaryPdfLinkFromAPI.setListener(new CustomListener() {
            @Override
            public void ModificationMade() {
                if (ApplicationData.BOOK_NAME_LIST.size() != 0) {
                    Book bookObj = ApplicationData.BOOK_NAME_LIST.get(0);
                    ScondaryActivity.this.OpenDownloadDialog(bookObj);
                }
            }
        });
        getSecondaryPdfLinkFromAPI.execute(new Void[0]);
    }

    private void getHigherSecondaryBookPdfLinkFromAPI(ClassLevel classLevel) {
        GetHigherSecondaryPdfLinkFromAPI getHigherSecondaryPdfLinkFromAPI = new GetHigherSecondaryPdfLinkFromAPI(this.context, true, classLevel.getLevelId(), classLevel.getClassId(), classLevel.getBookId());
        getHigherSecondaryPdfLinkFromAPI.setListener(new CustomListener() {
            @Override
            public void ModificationMade() {
                if (ApplicationData.BOOK_NAME_LIST.size() != 0) {
                    Book bookObj = ApplicationData.BOOK_NAME_LIST.get(0);
                    ScondaryActivity.this.OpenDownloadDialog(bookObj);
                }
            }
        });
        getHigherSecondaryPdfLinkFromAPI.execute(new Void[0]);
    }

    private class DownloadFile extends AsyncTask<String, Integer, String> {
        private DownloadFile() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ScondaryActivity.this.mProgressDialog.show();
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
                // 47 is '/'
                String filename = sUrl[0].substring(sUrl[0].lastIndexOf(47) + 1, sUrl[0].length());
                System.out.println("FileName:" + filename);
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(String.valueOf(ApplicationData.FOLDER_PATH) + ScondaryActivity.this.bookNameInBengali);
                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    }
                    total += count;
                    System.out.println("Total downloaded" + total + " count:" + count);
                    publishProgress(Integer.valueOf((int) ((100 * total) / fileLength)));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                ScondaryActivity.this.mProgressDialog.dismiss();
                ScondaryActivity.this.openPDFFileIfExistsInFolder(ScondaryActivity.this.bookNameInBengali);
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            ScondaryActivity.this.mProgressDialog.setProgress(progress[0].intValue());
        }
    }

    public void OpenDownloadDialog(final Book book) {
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(String.valueOf(DOWNLOAD_APP_TITLE) + book.getBookName()).setMessage(BEFORE_DOWNLOAD_MESSAGE).setPositiveButton(BUTTON_YES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ScondaryActivity.this.bookNameInBengali = ScondaryActivity.toFileName(String.valueOf(book.getBookName()) + "_" + ScondaryActivity.this.levelName + ".pdf");
                ScondaryActivity.this.startDownloadingOrOpen(book.getBookPdfLink());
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
        String filenameLink = pdfLink.substring(pdfLink.lastIndexOf(47) + 1, pdfLink.length());
        Log.e("Main URl :", "Main URL >>> " + pdfLink);
        Log.e("FileName:", "FileName from URL >>> " + filenameLink);
        File downloadfile = new File(String.valueOf(ApplicationData.FOLDER_PATH) + this.bookNameInBengali);
        if (!downloadfile.exists()) {
            Log.e("DownloadsPDFTest", "First Part Working , Downloading");
            this.mProgressDialog = new ProgressDialog(this.context);
            this.mProgressDialog.setMessage(this.DOWNLOAD_AND_WAITING);
            this.mProgressDialog.setIndeterminate(false);
            this.mProgressDialog.setCancelable(false);
            this.mProgressDialog.setProgressStyle(0);
            DownloadFile downloadFile = new DownloadFile();
            downloadFile.execute(pdfLink);
            return;
        }
        Log.e("DownloadsPDFTest", "Second Part Working : File Exists !! n Open in Pdf");
        openPDFFileIfExistsInFolder(this.bookNameInBengali);
    }

    private void openPDFFileIfExistsInFolder(String filename) {
        File pdfFile = new File(String.valueOf(ApplicationData.FOLDER_PATH) + filename);
        Intent pdfIntent = new Intent("android.intent.action.VIEW");
        pdfIntent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
        // FLAG_ACTIVITY_NO_HISTORY
        pdfIntent.setFlags(1073741824);
        startActivity(pdfIntent);
    }
}
