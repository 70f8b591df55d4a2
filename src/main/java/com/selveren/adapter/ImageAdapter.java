/*
 * Supplies a gallery of fixed filter preview drawables, building a fresh square ImageView for each
 * position with a frame background, 3-pixel padding and the preview stretched to fill.
 */
package com.selveren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.sylalix.R;

public class ImageAdapter extends BaseAdapter {
	/**
	 * Computed once when the adapter is created, from the static height, so height must be set
	 * first; e.g. height 1.5 gives 55 / 1.5 = 36.67, truncated to 36 pixels per side.
	 */
	int h = (int) (55 / ImageAdapter.height);
	public static float height;
	private Context mContext;

	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return mImageIds.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are never recycled; convertView is ignored and a new ImageView is made every time.
		ImageView imageView = new ImageView(mContext);
		imageView.setBackgroundResource(R.drawable.imageframe);
		imageView.setImageResource(mImageIds[position]);
		imageView.setLayoutParams(new Gallery.LayoutParams(h, h));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setPadding(3, 3, 3, 3);
		return imageView;
	}

	/**
	 * Order fixes each preview's position in the gallery; tritonefilter appears twice, so two
	 * positions show the same image.
	 */
	private Integer[] mImageIds = { R.drawable.image2, R.drawable.grayscalefilter, R.drawable.maskfilter,
			R.drawable.channelmixfilter, R.drawable.channelmixfilter1,
			R.drawable.channelmixfilter2, R.drawable.channelmixfilter3,
			R.drawable.channelmixfilter4, R.drawable.channelmixfilter5,
			R.drawable.channelmixfilter6, R.drawable.channelmixfilter7,
			R.drawable.channelmixfilter8, R.drawable.channelmixfilter9,
			R.drawable.channelmixfilter10, R.drawable.rgb, R.drawable.rgb2,
			R.drawable.rgb3, R.drawable.rgb4, R.drawable.rgb5, R.drawable.tritonefilter,
			R.drawable.tritonefilter2, R.drawable.tritonefilter3,
			R.drawable.tritonefilter4, R.drawable.tritonefilter5,
			R.drawable.tritonefilter6, R.drawable.contour, R.drawable.invertfilter, 
			R.drawable.diffuse, R.drawable.tritonefilter, R.drawable.solarizefilter,
			R.drawable.posterizefilter2 };
}
