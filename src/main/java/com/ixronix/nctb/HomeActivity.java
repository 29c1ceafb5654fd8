/*
 * Builds the home screen from four parallel arrays, all indexed by the same entry number. Entry i
 * takes its label from ApplicationData.CATEGORY_HOME[i]. When tapped, it starts the next screen
 * with CATEGORY_HOME_ID[i] and that label as the level and level_name extras.
 */
package com.ixronix.nctb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanmevo.utility.ApplicationData;

/**
 * The start: the four levels of ApplicationData.CATEGORY_HOME. The first two list their classes
 * in ClassNameDetailsActivity; ScondaryActivity handles the other two.
 */
public class HomeActivity extends CustomWindow {
	String educationLevel = "level";
	String educationLevel_Name = "level_name";
	int[] levelViews = { R.id.RelativePrimary, R.id.RelativeLowerSecondary, R.id.RelativeSecondary,
			R.id.RelativeHigherSceondary };
	int[] levelTextViews = { R.id.textView_primary, R.id.textView_lower_secondary, R.id.textView_secondary,
			R.id.textView_higer_secondary };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loop is bounded by levelViews, so levelTextViews, CATEGORY_HOME and CATEGORY_HOME_ID
		// must each have at least four entries.
		for (int i = 0; i < levelViews.length; i++) {
			// The anonymous listener can only capture an effectively final local, so each listener
			// keeps its own copy of the entry number.
			final int index = i;
			((SolimanLipiTextView) findViewById(levelTextViews[i])).setText(ApplicationData.CATEGORY_HOME[i]);
			findViewById(levelViews[i]).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// For example, tapping RelativeSecondary (index 2) opens ScondaryActivity,
					// while index 0 or 1 opens ClassNameDetailsActivity.
					Intent intent = new Intent(context, index < 2 ? ClassNameDetailsActivity.class : ScondaryActivity.class);
					intent.putExtra(educationLevel, ApplicationData.CATEGORY_HOME_ID[index]);
					intent.putExtra(educationLevel_Name, ApplicationData.CATEGORY_HOME[index]);
					startActivity(intent);
				}
			});
		}
		if (!isOnline()) {
			openInternetCheckDialog();
		}
	}

	@Override
	public void onBackPressed() {
		AppCloseDialog();
	}
}
