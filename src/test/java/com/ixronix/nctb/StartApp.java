/*
 * Starts whichever activity the manifest marks as launcher, prints the visible text and image
 * descriptions of its view tree, and renders it into a 480 by 800 PNG. It asserts nothing, so it
 * fails only if startup, drawing or writing throws.
 */
package com.ixronix.nctb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way its users do, from the manifest's launcher activity, against the
 * web-service stand-in: prints what the screen shows and writes target/home.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Called first so that any request made during startup reaches WebServiceStub.
		AppRun.start();
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when the manifest has no launcher activity, which
		// would fail on the next line.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// The activity is built with the launch intent so that it sees what a real launch would
		// pass it.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		View screen = activity.getWindow().getDecorView();
		System.out.println("Started " + launcher.getSimpleName() + "; the screen shows:");
		print(screen);
		// The screen must be measured and laid out at a fixed size before drawing, or its views
		// would draw with no size.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Real pixels come out only because of the NATIVE graphics mode on the class.
		screen.draw(new Canvas(bitmap));
		// FileOutputStream throws if target/ does not exist.
		try (OutputStream png = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("Wrote target/home.png");
	}

	private void print(View view) {
		// A view that is not VISIBLE, whether INVISIBLE or GONE, is skipped together with its
		// whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Any TextView subclass, buttons included, prints its text. Empty ones are left out so
		// they print nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ImageView && view.getContentDescription() != null) {
			System.out.println("  [" + view.getContentDescription() + "]");
		}
		// Children are printed depth-first in child order, which roughly follows how the layout
		// nests them.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
