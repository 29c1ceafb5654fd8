/*
 * Shows the about screen inside the shared title-bar window that CustomWindow sets up.
 */
package com.ixronix.nctb;

import android.os.Bundle;

public class AboutUsActivity extends CustomWindow {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	
	}
	
}
