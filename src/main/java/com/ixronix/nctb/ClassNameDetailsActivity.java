/*
 * Shows the classes of one education level and opens a class's book screen on tap. The level id
 * and name come in as intent extras, and the name becomes the header. GetClassLevelFromAPI runs
 * with the level id, and its callback binds ApplicationData.CLASS_LEVEL_LIST to a
 * ClassNameListAdapter. A click reads the same static list by position, so tapped rows and list
 * entries line up only while that list stays unchanged.
 */
package com.ixronix.nctb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanmevo.utility.ApplicationData;
import com.ixronix.model.ClassLevel;

import org.welbetia.network.CustomListener;
import org.welbetia.network.GetClassLevelFromAPI;

public class ClassNameDetailsActivity extends CustomWindow {
	SolimanLipiTextView solimanLipiTextView;
	ListView listView_level_details;
	ClassNameListAdapter adapter;
	/**
	 * These strings are keys for intent extras: the first two are read from the incoming intent,
	 * CLASS_NAME and CLASS_OBJ are written to the outgoing one.
	 */
	String educationLevel ="level";
	String educationLevel_Name ="level_name";
	String CLASS_NAME = "class_name";
	String CLASS_OBJ = "class_obj";
	final String CLASS_ID = "class_id";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_level_details);
		// Called again after this screen's setContentView so the title-bar buttons get their
		// listeners.
		initialTitleBar();
		solimanLipiTextView = (SolimanLipiTextView) findViewById(R.id.header_class_details_textview);
		// getExtras must be non-null here. getInt returns 0 if the level key is absent.
		int level = getIntent().getExtras().getInt(educationLevel);
		Log.e(educationLevel, "" + level);
		String levelName = getIntent().getExtras().getString(educationLevel_Name);
		solimanLipiTextView.setText(levelName);
		listView_level_details = (ListView) findViewById(R.id.listView_level_details);
		GetClassLevelFromAPI classLevelApiObj = new GetClassLevelFromAPI(this, true, level);
		classLevelApiObj.setListener(new CustomListener() {

			@Override
			public void ModificationMade() {
				// The adapter is given the static list itself, so list positions equal indices in
				// CLASS_LEVEL_LIST.
				adapter = new ClassNameListAdapter(getApplicationContext(), ApplicationData.CLASS_LEVEL_LIST);
				if (adapter != null) {
					listView_level_details.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}
		});
		classLevelApiObj.execute();

		listView_level_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View rowView, int position, long id) {
				
						// The position indexes the static list directly. This relies on it still
						// holding what the adapter shows.
						ClassLevel classLevel = ApplicationData.CLASS_LEVEL_LIST.get(position);
						Log.e(" classLevel " , ApplicationData.CLASS_LEVEL_LIST.size()  +"  " + classLevel.getClassId()+" ---- " + classLevel.getLevelId());

						Intent intent = new Intent(context, NewBookNameDetailsActivity.class);
						intent.putExtra(CLASS_NAME, classLevel.getClassName());
						// Passing the object as an extra compiles only because ClassLevel is
						// Serializable or Parcelable.
						intent.putExtra(CLASS_OBJ, classLevel);
						startActivity(intent);
			}
		});

	}

}
