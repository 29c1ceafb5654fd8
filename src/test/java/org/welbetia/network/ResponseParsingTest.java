/*
 * Feeds response text into a task's jsonData and calls taskOnComplete on the test thread, with no
 * request made. This shows how parsing treats input it cannot use.
 */
package org.welbetia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmevo.utility.ApplicationData;
import com.ixronix.model.ClassLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The harmless mistakes that the parsers handle: a response that is not JSON or lacks a key. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParsingTest {

	@Test
	public void badResponsesKeepOnlyTheEntriesBeforeTheFault() {
		// false keeps the task from showing a progress dialog, so it needs no window.
		GetClassLevelFromAPI classes = new GetClassLevelFromAPI(RuntimeEnvironment.getApplication(), false, 437);
		// A leftover entry proves that the list is cleared before parsing.
		ApplicationData.CLASS_LEVEL_LIST.add(new ClassLevel());
		classes.jsonData = "not found";
		classes.taskOnComplete();
		assertTrue(ApplicationData.CLASS_LEVEL_LIST.isEmpty());

		// The second object lacks IMG, so parsing stops there. The first entry stays and the third
		// is never reached.
		classes.jsonData = "{\"SubMenu\":[{\"MenuId\":\"437\",\"SubMenuId\":\"1\",\"SubMenuName\":\"one\",\"IMG\":\"\"},"
				+ "{\"MenuId\":\"437\",\"SubMenuId\":\"2\",\"SubMenuName\":\"two\"},"
				+ "{\"MenuId\":\"437\",\"SubMenuId\":\"3\",\"SubMenuName\":\"three\",\"IMG\":\"\"}]}";
		classes.taskOnComplete();
		assertEquals(1, ApplicationData.CLASS_LEVEL_LIST.size());
		assertEquals("one", ApplicationData.CLASS_LEVEL_LIST.get(0).getClassName());

		GetPdfLinkFromAPI files = new GetPdfLinkFromAPI(RuntimeEnvironment.getApplication(), false, "437", "1", "11");
		// The second file lacks Title, so only x.pdf is kept.
		files.jsonData = "{\"contentfilelist\":[{\"Title\":\"a\",\"FILE\":\"x.pdf\"},{\"FILE\":\"y.pdf\"}]}";
		files.taskOnComplete();
		assertEquals(1, ApplicationData.BOOK_NAME_WITH_PDF_LIST.size());
		assertEquals("x.pdf", ApplicationData.BOOK_NAME_WITH_PDF_LIST.get(0).getBookPdfLink());
	}
}
