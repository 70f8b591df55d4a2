/*
 * Supplies the image views for a gallery of filter thumbnails, with one entry per drawable in a
 * fixed list whose last entry is a cancel icon. Each view is a square whose side is derived from
 * the static height, so height must be set before an adapter is built.
 */
package com.sylalix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.sylalix.R;

public class BlurFilterImageAdapter extends BaseAdapter {
  
  private Context           mContext;
  public static float          height;
  /**
   * Computed once, when the instance is created, using float division and then truncating. For
   * example, a height of 2 gives 25 and a height of 0.4 gives 125. Changing height later does not
   * resize an adapter that already exists.
   */
  int                       h  = (int) (50 / height);
  
  // filter thumbnails shown in the gallery, the last one is the cancel icon
  
  private Integer[]         mImageIds = {
            R.drawable.itf1,
            R.drawable.itf2,
            R.drawable.itf3,
            R.drawable.itf4,
            R.drawable.itf5,
            R.drawable.itf6,
            R.drawable.itf7,
            R.drawable.itf8,
            R.drawable.itf9,
            R.drawable.itf10,
            R.drawable.itf11,
            R.drawable.itf12,
            R.drawable.itf13,
            R.drawable.itf14,
            R.drawable.itf15,
            R.drawable.itf16,
            R.drawable.cancel                    
  };
  
  // Constructor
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
  
  /**
   * Builds a new ImageView on every call without reusing convertView, so each view gets a fresh
   * background, image and size.
   */
  public View getView(int position, View convertView, ViewGroup parent) {
    Log.i("filter ImageAdapter", h + "");
    ImageView imageView = new ImageView(mContext);
    // Index 16 is the cancel icon, the last of the 17 ids. It is drawn without the frame
    // background that the filter thumbnails get.
    if (position != 16) {
      imageView.setBackgroundResource(R.drawable.imageframe);
    }
    
    imageView.setImageResource(mImageIds[position]);
    
    imageView.setLayoutParams(new Gallery.LayoutParams(h, h));
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    
    imageView.setPadding(3, 3, 3, 3);
    return imageView;
  }
  
}
