/*
 * Feeds a Gallery a fixed list of drawable previews, each shown as a square framed ImageView whose
 * side length comes from the static height at the moment the adapter is built.
 */
package com.sylalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.sylalix.R;

public class ImageAdapter extends BaseAdapter {
    /**
     * Runs during construction, so height must be set first; a height of 1.5 gives 55 / 1.5 =
     * 36.67, truncated to 36, and a height of 0 gives infinity, which the cast turns into
     * Integer.MAX_VALUE.
     */
    int imageSize =(int)(55/height);
    private Context mContext;

    public static float height;
    public ImageAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return mImageIds.length;
    }

    /**
     * Both position-based methods return the index itself, which is also the index into mImageIds.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A new ImageView is built on every call and convertView is not reused; the frame is the
     * background, and the 3 px padding insets the FIT_XY image so the frame shows around it.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundResource(R.drawable.imageframe);
        imageView.setImageResource(mImageIds[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(imageSize, imageSize));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setPadding(3, 3, 3, 3);
        return imageView;
    }

    private Integer[] mImageIds = {
            
            R.drawable.image2,
            R.drawable.grayscalefilter,
            R.drawable.maskfilter,
            R.drawable.channelmixfilter,
            R.drawable.channelmixfilter1,
            R.drawable.channelmixfilter2,
            R.drawable.channelmixfilter3,
            R.drawable.channelmixfilter4,
            R.drawable.channelmixfilter5,
            R.drawable.channelmixfilter6,
            R.drawable.channelmixfilter7,
            R.drawable.channelmixfilter8,
            R.drawable.channelmixfilter9,
            R.drawable.channelmixfilter10,
            R.drawable.rgb,
            R.drawable.rgb2,
            R.drawable.rgb3,
            R.drawable.rgb4,
            R.drawable.rgb5,
            R.drawable.tritonefilter,
            R.drawable.tritonefilter2,
            R.drawable.tritonefilter3,
            R.drawable.tritonefilter4,
            R.drawable.tritonefilter5,
            R.drawable.tritonefilter6,
            R.drawable.contour,
            R.drawable.invertfilter,
            R.drawable.diffuse,
            R.drawable.tritonefilter,
            R.drawable.solarizefilter,

            
               R.drawable.posterizefilter2 
               };
}
