/*
 * Supplies a Gallery with 17 square thumbnail ImageViews, one for each drawable in mImageIds, and
 * the last of them is drawn without the frame background. The side length comes from the static
 * height, which is read once when the adapter is built.
 */
package com.selveren.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.sylalix.R;

public class BlurFilterImageAdapter extends BaseAdapter {
	private Context mContext;
	public static float height;
	/**
	 * This is computed at construction from the static height, so height must be set before the
	 * adapter is created; e.g. height 0.5 gives 50 / 0.5 = 100 pixels.
	 */
	int size = (int) (50 / height);

	public BlurFilterImageAdapter(Context c) {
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
		Log.i("filter ImageAdapter",""+size);
		// A new view is built on every call, and convertView is never reused.
		ImageView iv = new ImageView(mContext);
		// The last entry (cancel) is drawn without a frame
		if (position != 16) 
			iv.setBackgroundResource(R.drawable.imageframe);
		iv.setImageResource(mImageIds[position]);
		iv.setLayoutParams(new Gallery.LayoutParams(size,size));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setPadding(3, 3, 3, 3);
		return iv;
	}

	private Integer[] mImageIds = { R.drawable.itf1, R.drawable.itf2,
			R.drawable.itf3, R.drawable.itf4, R.drawable.itf5, R.drawable.itf6,
			R.drawable.itf7, R.drawable.itf8, R.drawable.itf9, R.drawable.itf10,
			R.drawable.itf11, R.drawable.itf12, R.drawable.itf13,
			R.drawable.itf14,R.drawable.itf15,R.drawable.itf16,
			R.drawable.cancel};

}
