/*
 * Turns a list of Book objects into list_item rows, each with the book name and a cover image
 * fetched by the image loader. The constructor builds the display options, initialises the shared
 * loader and keeps the given list. getView then reuses recycled rows through ViewHolder and fills
 * them from that list by position.
 */
package com.ixronix.nctb;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.model.Book;
import com.ixronix.model.EducationLevel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class BookNameListAdapter extends BaseAdapter  {
	ArrayList<EducationLevel> formList;
	private final Context mContext;
	ArrayList<Book>currentBookList;
	DisplayImageOptions options;
	/**
	 * ImageLoader.getInstance returns one process-wide loader, so this adapter and
	 * ClassNameListAdapter configure and use the same object.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public BookNameListAdapter(Context context,ArrayList<Book>givenBookList) {
		mContext = context;
		
		// The same icon stands in while an image loads, when the URI is empty and when loading
		// fails, so a row always shows some image.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.icon_lower_secondary)
		.showImageForEmptyUri(R.drawable.icon_lower_secondary)
		.showImageOnFail(R.drawable.icon_lower_secondary)
		.cacheInMemory(true)
				.build();
		// Images saved to the disc cache are limited to 300 by 300 pixels and stored as JPEG at
		// quality 75.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.
		Builder(mContext).discCacheExtraOptions(300, 300, Bitmap.CompressFormat.JPEG, 75, null)
		.build();
		imageLoader.init(config);
		// The list is stored as given, so getCount, getItem and getView all index the caller's
		// list.
		currentBookList = givenBookList;
	}

	@Override
	public int getCount() {
		return currentBookList.size();
	
	}

	@Override
	public Object getItem(int position) {
		return currentBookList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no own id; the position is returned as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A fresh row is inflated only when no recycled view is offered. Passing false keeps the
		// row unattached, because the ListView adds it itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item, parent, false);
			holder = new ViewHolder();
			holder.book_Title = (TextView) convertView.findViewById(R.id.textView_name);
			holder.book_Image = (ImageView)convertView.findViewById(R.id.imageView_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Book bookObj = currentBookList.get(position);
		holder.book_Title.setText(bookObj.getBookName());	
		// The load is queued against the row's ImageView, so a recycled row gets the current
		// book's image URI.
		imageLoader.displayImage(bookObj.getBookImage(), holder.book_Image, options);
		return convertView;
	}

	class ViewHolder {
		private TextView book_Title;
		private ImageView book_Image;

	}



}
