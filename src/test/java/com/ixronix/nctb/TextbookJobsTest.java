/*
 * Drives the app screen by screen through Robolectric against WebServiceStub, with a fresh
 * download folder before each test. fromHome taps a home entry and builds the activity its intent
 * names. books goes one level further through a class row. rows waits until a list's adapter
 * reaches a row count and reads the row names. downloadQuestion waits for the progress dialog to
 * give way to the download question. Requests run in the background, so every check after a tap
 * waits through AppRun.waitFor.
 */
package com.ixronix.nctb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmevo.utility.ApplicationData;
import com.ixronix.model.Book;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2 to 6, from the home screen's taps, against the web-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TextbookJobsTest {
	/**
	 * The test fetches the same PDF itself through the proxy to compare bytes with the downloaded
	 * file.
	 */
	private static final String PDF_ADDRESS = "http://service.example/mobsvc/pdf/";

	@Before
	public void pointAtStub() throws Exception {
		AppRun.start();
	}

	/** Taps a home entry and opens the screen that it starts. */
	private Activity fromHome(int entry) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(entry).performClick();
		return open(home);
	}

	private Activity open(Activity from) {
		// This is null when the tap started nothing, which fails on the next line.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// The activity is built with the recorded intent so that it gets the same extras.
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the books of a class row of a home entry's class list. */
	private Activity books(int entry, int classRow) throws Exception {
		Activity classes = fromHome(entry);
		ListView classList = classes.findViewById(R.id.listView_level_details);
		// Every class list used here has exactly two rows, and both must have arrived before a row
		// can be tapped.
		rows(classList, 2);
		tap(classList, classRow);
		return open(classes);
	}

	private String[] rows(ListView list, int count) throws Exception {
		// The count must match exactly: a list with more rows times out instead of passing.
		AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		String[] names = new String[count];
		for (int i = 0; i < count; i++) {
			// getView with no recycled view builds a fresh row, so names are read without laying
			// out the list.
			names[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView_name)).getText().toString();
		}
		return names;
	}

	private void tap(ListView list, int row) {
		// The row number serves as both position and id, which reaches the list's
		// OnItemClickListener as a real tap would.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/** Waits for the question that comes before a download, once the progress dialog is gone. */
	private AlertDialog downloadQuestion(String title) throws Exception {
		// execute() shows the progress dialog at once on the main thread, so right after a tap the
		// latest dialog is that progress dialog, not an older question.
		AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("ডাউনলোডঃ " + title, shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	/** Says Yes and checks that the stub's PDF lands in FOLDER_PATH and opens in a PDF viewer. */
	private void downloadsAndOpens(Activity activity, AlertDialog question, String pdf, String fileName) throws Exception {
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// peek leaves the intent in place for the next line to take.
		AppRun.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		File file = new File(ApplicationData.FOLDER_PATH + fileName);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// The file name is the title, an underscore and the screen's level or class name, plus
		// .pdf.
		assertEquals(Uri.fromFile(file), view.getData());
		try (java.io.InputStream served = new URL(PDF_ADDRESS + pdf).openStream()) {
			// The saved file must hold exactly the bytes that the same address serves.
			assertArrayEquals(served.readAllBytes(), Files.readAllBytes(file.toPath()));
		}
	}

	@Test
	public void primaryLevelListsItsClasses() throws Exception {
		Activity classes = fromHome(R.id.RelativePrimary);
		assertArrayEquals(new String[] { "প্রথম শ্রেণী", "দ্বিতীয় শ্রেণী" }, rows(classes.findViewById(R.id.listView_level_details), 2));
	}

	@Test
	public void classRowListsItsBooks() throws Exception {
		Activity books = books(R.id.RelativeLowerSecondary, 1);
		assertEquals("সপ্তম শ্রেণী", ((TextView) books.findViewById(R.id.header_book_details_textview)).getText().toString());
		assertArrayEquals(new String[] { "বাংলা", "গণিত" }, rows(books.findViewById(R.id.listView_book_name_details), 2));
	}

	@Test
	public void bookRowAsksThenDownloadsAndOpensItsPdfAndLaterOpensItAtOnce() throws Exception {
		Activity books = books(R.id.RelativePrimary, 0);
		ListView bookList = books.findViewById(R.id.listView_book_name_details);
		rows(bookList, 2);
		tap(bookList, 1);
		// For example, the title "গণিত (প্রথম শ্রেণী)" with the header "প্রথম শ্রেণী" gives the
		// name below.
		String fileName = "গণিত (প্রথম শ্রেণী)_প্রথম শ্রেণী.pdf";
		downloadsAndOpens(books, downloadQuestion("গণিত (প্রথম শ্রেণী)"), "437-101-1012.pdf", fileName);

		File file = new File(ApplicationData.FOLDER_PATH + fileName);
		// Writing other bytes over the file proves at the last line that the second Yes opened it
		// without downloading again.
		Files.write(file.toPath(), "already here".getBytes());
		tap(bookList, 1);
		downloadQuestion("গণিত (প্রথম শ্রেণী)").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// An idle is enough: with the file present, Yes opens it without background work.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.fromFile(file), shadowOf(books).getNextStartedActivity().getData());
		assertEquals("already here", new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void noLeavesTheBookAlone() throws Exception {
		Activity books = books(R.id.RelativePrimary, 0);
		ListView bookList = books.findViewById(R.id.listView_book_name_details);
		rows(bookList, 2);
		tap(bookList, 0);
		AlertDialog question = downloadQuestion("বাংলা (প্রথম শ্রেণী)");
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(question.isShowing());
		assertNull(shadowOf(books).getNextStartedActivity());
		// The fresh folder is created only by a download, so its absence shows that No wrote
		// nothing.
		assertFalse(new File(ApplicationData.FOLDER_PATH).exists());
	}

	@Test
	public void secondaryClassDownloadsAndOpensItsFirstFile() throws Exception {
		Activity secondary = fromHome(R.id.RelativeSecondary);
		ListView list = secondary.findViewById(R.id.listView_secondary);
		// These rows are files, not classes, so a tap goes straight to the download question.
		assertArrayEquals(new String[] { "নবম শ্রেণী", "দশম শ্রেণী", "দাখিল" }, rows(list, 3));
		tap(list, 0);
		downloadsAndOpens(secondary, downloadQuestion("নবম শ্রেণী বাংলা"), "439-301.pdf", "নবম শ্রেণী বাংলা_মাধ্যমিক শ্রেণী.pdf");
	}

	@Test
	public void droppedDownloadLeavesNoFileAndNoProgress() throws Exception {
		Activity secondary = fromHome(R.id.RelativeSecondary);
		ListView list = secondary.findViewById(R.id.listView_secondary);
		rows(list, 3);
		tap(list, 1);
		AlertDialog question = downloadQuestion("দশম শ্রেণী বাংলা");
		// The proxy port is JVM-wide, so the stub's port is kept and restored for later tests.
		String stub = System.getProperty("http.proxyPort");
		// Port 0 takes any free port on the loopback address.
		try (ServerSocket dropping = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				while (true) {
					try (Socket socket = dropping.accept()) {
						socket.getInputStream().read(new byte[4096]);
						// The response promises 4096 bytes but sends only a few. A zero linger
						// then makes the close reset the connection, so the download fails
						// partway.
						socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 4096\r\n\r\n%PDF-1.4".getBytes());
						Thread.sleep(200);
						socket.setSoLinger(true, 0);
					} catch (IOException | InterruptedException e) {
						return;
					}
				}
			}).start();
			// Only requests made after this point go to the dropping server; the question already
			// exists.
			System.setProperty("http.proxyPort", String.valueOf(dropping.getLocalPort()));
			question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// The latest dialog after Yes is the download's progress dialog.
			Dialog progress = ShadowDialog.getLatestDialog();
			AppRun.waitFor(() -> !progress.isShowing());
		} finally {
			System.setProperty("http.proxyPort", stub);
		}
		// After a failed download no partial file may remain and nothing may be opened.
		assertFalse(new File(ApplicationData.FOLDER_PATH + "দশম শ্রেণী বাংলা_মাধ্যমিক শ্রেণী.pdf").exists());
		assertNull(shadowOf(secondary).getNextStartedActivity());
	}

	@Test
	public void secondaryClassWithoutFilesAsksNothing() throws Exception {
		Activity secondary = fromHome(R.id.RelativeSecondary);
		ListView list = secondary.findViewById(R.id.listView_secondary);
		rows(list, 3);
		// A marker Book in the shared list shows when the tap's response has replaced the list.
		Book before = new Book();
		ApplicationData.BOOK_NAME_LIST.add(before);
		tap(list, 2);
		AppRun.waitFor(() -> !ApplicationData.BOOK_NAME_LIST.contains(before));
		Dialog latest = ShadowDialog.getLatestDialog();
		// Row 2 has no files, so the only dialog was the request's progress dialog, now closed.
		assertTrue(latest instanceof ProgressDialog);
		assertFalse(latest.isShowing());
	}

	@Test
	public void higherSecondaryBookDownloadsAndOpensItsPdf() throws Exception {
		Activity higher = fromHome(R.id.RelativeHigherSceondary);
		ListView list = higher.findViewById(R.id.listView_secondary);
		// Here too the rows are files, shown straight from the home entry.
		assertArrayEquals(new String[] { "বাংলা সাহিত্য", "ইংরেজি" }, rows(list, 2));
		tap(list, 1);
		downloadsAndOpens(higher, downloadQuestion("ইংরেজি (উচ্চমাধ্যমিক)"), "440-1647-42.pdf", "ইংরেজি (উচ্চমাধ্যমিক)_উচ্চমাধ্যমিক শ্রেণী.pdf");
	}
}
