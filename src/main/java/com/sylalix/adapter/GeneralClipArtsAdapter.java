/*
 * Shows the clipart files of one package as a grid of thumbnails, with each image loaded from the
 * given folder. Tapping a thumbnail decodes that file at full size from the package folder on
 * external storage. It then stores the result in ClipartActivity.Clipart, closes the hosting
 * activity and sets dynamicClipArts.finishact. The screen that receives the clipart gets it only
 * through those static fields.
 */
package com.sylalix.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylalix.R;
import com.sylalix.imageloaders.ClipArtImageLoader;
import com.sylalix.ui.ClipartActivity;
import com.sylalix.ui.dynamicClipArts;

import java.io.File;

public class GeneralClipArtsAdapter extends BaseAdapter {
  
  private Activity           activity;
  private File               dir;                         // to get the path where cliparts are stored
                                                          
  /**
   * Static, so a newly built adapter replaces the list that every instance and every pending
   * listener reads.
   */
  public static String[]     photo_url1;                  // array of clipart file names
                                                          
  private static LayoutInflater inflater = null;
  private ClipArtImageLoader    imageLoader;
  
  private String             packagename;
  
  // constructor to initialize variable
  public GeneralClipArtsAdapter(Activity act, String[] photo_url, File dir, String packagename) {
    activity = act;
    this.dir = dir;
    photo_url1 = photo_url;
    this.packagename = packagename;
    
    inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    imageLoader = new ClipArtImageLoader(activity.getApplicationContext());
  }
  
  @Override
  public int getCount() {
    // The list must not be null, or getCount fails when the grid first asks for its size.
    return photo_url1.length;
  }
  
  @Override
  public Object getItem(int position) {
    return position;
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  // create a list item view
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Recycled views carry their holder in their tag, so the image view is looked up only when a
    // view is first inflated.
    ProfileHolder profileHolder;
    
    if (convertView == null) {
      profileHolder = new ProfileHolder();
      convertView = inflater.inflate(R.layout.clip_list_item, null);
      profileHolder.photo = (ImageView) convertView.findViewById(R.id.frame_list);
      convertView.setTag(profileHolder);
    }
    else {
      profileHolder = (ProfileHolder) convertView.getTag();
    }
    
    profileHolder.photo.setId(position);
    
    String name1 = photo_url1[position];
    
    // Each bind creates a new listener for the current position and file name, which replaces the
    // listener a recycled view had before.
    profileHolder.photo.setOnClickListener(mListener(position, name1));
    PopulateProfile(profileHolder, position);
    
    return convertView;
  }
  
  // used to customize listener to GridView item
  private OnClickListener mListener(final int position, final String frame) {
    
    final OnClickListener mListener = new OnClickListener() {
      
      @Override
      public void onClick(View view) { // this method will be call when user click any images from
                                       // list
        
        File dir1 = new File(Environment.getExternalStorageDirectory(), ".VintageShot/Cliparts/"
                  + packagename);
        
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A sample size of 1 decodes the file at full resolution. If the file cannot be decoded,
        // decodeFile returns null and that null is what ClipartActivity receives.
        opts.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(dir1.getPath() + "/" + frame, opts);
        
        // The bitmap is stored before the activity finishes, so the screen below can read it when
        // it resumes.
        ClipartActivity.Clipart = bitmap;
        activity.finish();
        dynamicClipArts.finishact = true;
      }
      
    };
    
    return mListener;
  }
  
  private void PopulateProfile(ProfileHolder profileHolder, int pos) {
    // based on position set image to imageview
    imageLoader.DisplayImage(dir + "/" + photo_url1[pos], profileHolder.photo, photo_url1[pos]);
    
  }
  
  class ProfileHolder {
    ImageView photo;
  }
  
}
