package com.ixronix.nctb;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanmevo.utility.ApplicationData;
import com.ixronix.model.Book;
import com.ixronix.model.ClassLevel;

import org.welbetia.network.CustomListener;
import org.welbetia.network.GetClassLevelFromAPI;
import org.welbetia.network.GetHigherSecondaryBookListFromAPI;
import org.welbetia.network.GetHigherSecondaryPdfLinkFromAPI;
import org.welbetia.network.GetSecondaryPdfLinkFromAPI;

public class ScondaryActivity extends CustomWindow {
    private static final String PDF_EXTENSION = ".pdf";
    ClassNameListAdapter adapter;
    ListView listView_secondary_books_details;
    SolimanLipiTextView solimanLipiTextView;
    String educationLevel = "level";
    String educationLevel_Name = "level_name";
    String CLASS_NAME = "class_name";
    String CLASS_OBJ = "class_obj";
    final String CLASS_ID = "class_id";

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
                    adapter = new ClassNameListAdapter(getApplicationContext(), ApplicationData.CLASS_LEVEL_LIST);
                    if (adapter != null) {
                        listView_secondary_books_details.setAdapter(adapter);
                    }
                }
            });
            classLevelApiObj.execute();
        } else if (this.levelName.equals(ApplicationData.CATEGORY_HOME[3])) {
            String higher_secondary_code = "1647";
            GetHigherSecondaryBookListFromAPI higher_secondary_obj = new GetHigherSecondaryBookListFromAPI(this.context, true, String.valueOf(level_Id), higher_secondary_code);
            higher_secondary_obj.setListener(new CustomListener() {
                @Override
                public void ModificationMade() {
                    adapter = new ClassNameListAdapter(getApplicationContext(), ApplicationData.CLASS_LEVEL_LIST);
                    if (adapter != null) {
                        listView_secondary_books_details.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            higher_secondary_obj.execute();
        }
        this.listView_secondary_books_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View rowView, int position, long id) {
                if (levelName.equals(ApplicationData.CATEGORY_HOME[2])) {
                    ClassLevel classLevel = ApplicationData.CLASS_LEVEL_LIST.get(position);
                    getSecondaryBookPdfLinkFromAPI(classLevel);
                    return;
                }
                ClassLevel classLevel = ApplicationData.CLASS_LEVEL_LIST.get(position);
                getHigherSecondaryBookPdfLinkFromAPI(classLevel);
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
                    OpenDownloadDialog(bookObj);
                }
            }
        });
        getSecondaryPdfLinkFromAPI.execute();
    }

    private void getHigherSecondaryBookPdfLinkFromAPI(ClassLevel classLevel) {
        GetHigherSecondaryPdfLinkFromAPI getHigherSecondaryPdfLinkFromAPI = new GetHigherSecondaryPdfLinkFromAPI(this.context, true, classLevel.getLevelId(), classLevel.getClassId(), classLevel.getBookId());
        getHigherSecondaryPdfLinkFromAPI.setListener(new CustomListener() {
            @Override
            public void ModificationMade() {
                if (ApplicationData.BOOK_NAME_LIST.size() != 0) {
                    Book bookObj = ApplicationData.BOOK_NAME_LIST.get(0);
                    OpenDownloadDialog(bookObj);
                }
            }
        });
        getHigherSecondaryPdfLinkFromAPI.execute();
    }
}
