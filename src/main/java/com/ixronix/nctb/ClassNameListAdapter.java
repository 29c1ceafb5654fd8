/*
 * Turns a list of ClassLevel objects into list_item rows showing the class name and an image. Like
 * the book adapter, it sets up the shared image loader in the constructor and reuses rows through
 * ViewHolder. The list is kept by reference, so ClassNameDetailsActivity can pass
 * ApplicationData.CLASS_LEVEL_LIST and use its own click positions as indices.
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

import com.ixronix.model.ClassLevel;
import com.ixronix.model.EducationLevel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class ClassNameListAdapter extends BaseAdapter  {
	ArrayList<EducationLevel> formList;
	private final Context mContext;
	ArrayList<ClassLevel>classLevelList;
	DisplayImageOptions options;
	/**
	 * One loader instance is shared with BookNameListAdapter, so its configuration is not per
	 * adapter.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public ClassNameListAdapter(Context context,ArrayList<ClassLevel>subMenuList) {
		mContext = context;

		// Stub, empty-URI and failure images are all the same icon; loaded images are also kept in
		// memory.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.icon_lower_secondary)
		.showImageForEmptyUri(R.drawable.icon_lower_secondary)
		.showImageOnFail(R.drawable.icon_lower_secondary)
		.cacheInMemory(true)
		.build();
		// Disc-cached images are held to at most 300 by 300 pixels, stored as JPEG at quality 75.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.
		Builder(mContext).discCacheExtraOptions(300, 300, Bitmap.CompressFormat.JPEG, 75, null)
		.build();
		// Each construction calls init again on the same singleton.
		imageLoader.init(config);
		classLevelList = subMenuList;
	}

	@Override
	public int getCount() {
		return classLevelList.size();

	}

	@Override
	public Object getItem(int position) {
		return classLevelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item, parent, false);
			holder = new ViewHolder();
			// This cast needs the textView_name view in list_item to be a SolimanLipiTextView; any
			// other type throws ClassCastException.
			holder.subMenu_Title = (SolimanLipiTextView) convertView.findViewById(R.id.textView_name);
			holder.book_Image = (ImageView)convertView.findViewById(R.id.imageView_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ClassLevel contentObj = classLevelList.get(position);
		holder.subMenu_Title.setText(contentObj.getClassName());	
		// The image URI comes from the class entry's getBookImage, and the icon fills in when it
		// is empty or fails.
		imageLoader.displayImage(contentObj.getBookImage(), holder.book_Image, options);
		return convertView;
	}

	class ViewHolder {
		private SolimanLipiTextView subMenu_Title;
		private ImageView book_Image;
		private TextView masjid_area;
		private int catatory_id;

	}



}
