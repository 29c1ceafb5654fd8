/*
 * Shows the books of one class and opens a book's PDF. It reads the class name and a ClassLevel
 * from the Intent, then runs GetBookListFromAPI for that level and class. When that finishes, it
 * shows ApplicationData.BOOK_NAME_LIST. A tapped row takes its Book from the same list and runs
 * GetPdfLinkFromAPI. That call's result is read from ApplicationData.BOOK_NAME_WITH_PDF_LIST. Both
 * lists are static and shared, so each screen sees whatever the last finished request left there.
 */
package com.ixronix.nctb;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanmevo.utility.ApplicationData;
import com.ixronix.model.Book;
import com.ixronix.model.ClassLevel;

import org.welbetia.network.CustomListener;
import org.welbetia.network.GetBookListFromAPI;
import org.welbetia.network.GetPdfLinkFromAPI;

/**
 * The books of the class that ClassNameDetailsActivity hands on; a book goes through
 * CustomWindow's ask-download-open flow.
 */
public class NewBookNameDetailsActivity extends CustomWindow {
	SolimanLipiTextView solimanLipiTextView;
	ListView listView_book_name_details;
	BookNameListAdapter adapter;
	String CLASS_NAME = "class_name";
	String CLASS_OBJ = "class_obj";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_name_details);
		initialTitleBar();
		solimanLipiTextView = (SolimanLipiTextView) findViewById(R.id.header_book_details_textview);
		// The class name also ends the names of the downloaded files.
		levelName = getIntent().getExtras().getString(CLASS_NAME);
		// Both extras must be present: a missing bundle or class object throws here or on the next
		// use.
		ClassLevel classLevel = (ClassLevel) getIntent().getExtras().getSerializable(CLASS_OBJ);
		solimanLipiTextView.setText(levelName);
		listView_book_name_details = (ListView) findViewById(R.id.listView_book_name_details);
		GetBookListFromAPI bookListApiObj = new GetBookListFromAPI(this, true, classLevel.getLevelId(), classLevel.getClassId());
		bookListApiObj.setListener(new CustomListener() {

			@Override
			public void ModificationMade() {
				// This runs only when the book-list task reports success, after it has refilled
				// BOOK_NAME_LIST. Until then, or if it never reports, the list has no adapter.
				adapter = new BookNameListAdapter(getApplicationContext(), ApplicationData.BOOK_NAME_LIST);
				listView_book_name_details.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		});
		bookListApiObj.execute();

		listView_book_name_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View rowView, int position, long id) {
				// The tap position indexes BOOK_NAME_LIST directly, which relies on the adapter
				// showing that list in the same order.
				Book book = ApplicationData.BOOK_NAME_LIST.get(position);
				GetPdfLinkFromAPI pdfLinkApiObj = new GetPdfLinkFromAPI(context, true, book.getLevelId(), book.getClassId(), book.getBookId());
				pdfLinkApiObj.setListener(new CustomListener() {

					@Override
					public void ModificationMade() {
						// An empty result asks nothing. Only the first file of the book is
						// offered, even when the response lists several.
						if (ApplicationData.BOOK_NAME_WITH_PDF_LIST.size() != 0) {
							// Tests show the question titled with the file's title. Yes downloads
							// it into ApplicationData.FOLDER_PATH and opens it, or opens an
							// existing file at once.
							OpenDownloadDialog(ApplicationData.BOOK_NAME_WITH_PDF_LIST.get(0));
						}
					}
				});
				pdfLinkApiObj.execute();
			}
		});
	}
}
