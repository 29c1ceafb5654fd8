/*
 * Checks the home screen without any request. It covers the labels, font and intent of each entry,
 * and the title bar's share, about and home buttons. It also covers the dialog for a start without
 * a network and the confirmation on back. Each test builds a fresh HomeActivity.
 */
package com.ixronix.nctb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.lanmevo.utility.ApplicationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private HomeActivity home() {
		// setup() runs create, start and resume, so onCreate's listeners and its network check
		// have already run.
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@Test
	public void showsTheFourLevelsInTheBundledFontAndStartsEach() {
		HomeActivity home = home();
		// Each pair is a clickable container and the label inside it, in the order of
		// HomeActivity's arrays, so pair i must start screens[i].
		int[][] entries = { { R.id.RelativePrimary, R.id.textView_primary }, { R.id.RelativeLowerSecondary, R.id.textView_lower_secondary },
				{ R.id.RelativeSecondary, R.id.textView_secondary }, { R.id.RelativeHigherSceondary, R.id.textView_higer_secondary } };
		Class<?>[] screens = { ClassNameDetailsActivity.class, ClassNameDetailsActivity.class, ScondaryActivity.class, ScondaryActivity.class };
		for (int i = 0; i < 4; i++) {
			TextView text = home.findViewById(entries[i][1]);
			assertEquals(ApplicationData.CATEGORY_HOME[i], text.getText().toString());
			// The shadow reports the asset path the label's typeface was loaded from.
			assertEquals("fonts/solaimanlipi.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
			home.findViewById(entries[i][0]).performClick();
			// getNextStartedActivity removes the intent it returns, so each round sees only its
			// own tap.
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(ApplicationData.CATEGORY_HOME_ID[i], started.getIntExtra("level", 0));
			assertEquals(ApplicationData.CATEGORY_HOME[i], started.getStringExtra("level_name"));
		}
		// With Robolectric's default connected network, no dialog was shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void titleBarSharesOpensAboutAndGoesHome() {
		HomeActivity home = home();
		home.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(home.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the end of the shared text is pinned, so the words before the store address may
		// change.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.ixronix.nctb"));

		home.findViewById(R.id.About).performClick();
		// Robolectric records started intents but opens nothing, so the about screen is built by
		// hand from the recorded intent.
		Intent about = shadowOf(home).getNextStartedActivity();
		AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
		// This assumes that the about screen's first content child is a TextView holding
		// about_us_data.
		TextView text = (TextView) ((android.view.ViewGroup) aboutUs.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(aboutUs.getString(R.string.about_us_data), text.getText().toString());

		// The app icon on the about screen both finishes that screen and starts HomeActivity.
		aboutUs.findViewById(R.id.imageview_icon_app).performClick();
		assertTrue(aboutUs.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(aboutUs).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineStartShowsTheNoConnectionDialog() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the offline branch of onCreate run.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		home();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
		// Exit is the positive button and Retry the negative one.
		assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void backAsksBeforeClosing() {
		HomeActivity home = home();
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("সতর্কতা", shadowOf(dialog).getTitle().toString());
		// Dialog button clicks arrive through a posted message, so the looper must idle before the
		// effect can be checked. No keeps the activity open and starts nothing.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		assertNull(shadowOf(home).getNextStartedActivity());

		home.onBackPressed();
		// Yes starts an intent with CATEGORY_HOME, which goes to the device's home screen rather
		// than finishing the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
