/*
 * Helpers shared by the Robolectric tests. start() must run before an activity makes a request.
 * waitFor() turns the main looper so that results posted by background tasks are delivered.
 */
package com.ixronix.nctb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanmevo.utility.ApplicationData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stub.WebServiceStub;

/**
 * Points the app at the web-service stand-in in stubs/ through the JVM's HTTP proxy settings,
 * gives it a fresh download folder under target/, and waits for its background work.
 */
class AppRun {
	private static WebServiceStub service;

	static void start() throws IOException {
		// The server and proxy settings are made once per JVM and then reused by every test; the
		// port is whatever free port the server was given.
		if (service == null) {
			service = new WebServiceStub(Paths.get("stubs/catalog.tsv"));
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(service.port()));
		}
		// A new folder on each call keeps one test's downloads from being found by the next.
		ApplicationData.FOLDER_PATH = new File("target/NCTB/" + System.nanoTime()).getAbsolutePath() + "/";
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 1000 rounds with 10 ms sleeps give the ten-second limit.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("the app did not finish in time");
	}
}
