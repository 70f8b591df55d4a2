/*
 * Fills a grid with the icons of frame packages, which are loaded from the frames server folder.
 * The names come from the constructor or from the frame icons on external storage. The constructor
 * also records the last index and the counts of the temporary and installed package folders, and
 * PopulateProfile compares them to decide whether the "all" entry is removed or left blank. A tap
 * looks for the package in the installed folder and the temporary folder. If it is in neither, the
 * tap fills the static fields of ZipDownloaderService and DownloadPackage and opens the download
 * screen. Otherwise it opens FramesPackage. The statics value, key, savedDir and tmpDir are shared
 * by all instances.
 */
package com.sylalix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylalix.R;
import com.sylalix.imageloaders.FrameFileCache;
import com.sylalix.imageloaders.IconImageLoader;
import com.sylalix.service.ZipDownloaderService;
import com.sylalix.support.Database_Vintage;
import com.sylalix.ui.DownloadPackage;
import com.sylalix.ui.FramesPackage;

import java.io.File;

public class FrameIconAdapter extends BaseAdapter {
  
  private Activity              mContext;
  private IconImageLoader       imageLoader;               // to load the icons of the frame packages
                                                            
  private static LayoutInflater inflater  = null;
  public static String[]        key;
  /**
   * Static, so the listeners of every instance read the names of whichever adapter was built last.
   */
  public static String[]        value;
  private ProfileHolder         profileHolder;
  private String[]              in_appname;
  private String                Url       = "http://www.contenthost.example/vintageshot/frames/";
                                                          
  // lastIndex is the last index of value, tmpCount the number of entries in the temp folder and
  // installedCount the number of installed packages
  private int                   lastIndex, tmpCount, installedCount = 0;
  private String                folder;
                                                          
  public static File            savedDir, tmpDir;
                                
  // constructor to initialize variable
  public FrameIconAdapter(Activity c, String[] frame_key, String[] frame_string, String Url,
            String folder, String packagename) {
    mContext = c;
    inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    imageLoader = new IconImageLoader(mContext.getApplicationContext(), "frames");
    // Icon URLs are built on this base rather than on the field's initial value.
    this.Url = "http://www.contenthost.example/vintageshot/androidframes/";
    
    value = frame_string;
    key = frame_key;
    this.folder = folder;
    
    in_appname = Database_Vintage.getFrame_inappname();
    
    // With no names passed, the icon file names on disk are used. With neither, the grid is
    // empty.
    if (value == null) {
      File dir = new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Icons/frames/");
      if (dir.exists()) value = dir.list();
    }
    // An empty array keeps getCount and the rest of the adapter working when no names exist at
    // all.
    if (value == null) value = new String[0];
    
    // For an empty list this is -1, which none of the comparisons with the folder counts can make
    // use of, because there are no cells.
    lastIndex = value.length - 1;
    
    File packagesDir = new File(Environment.getExternalStorageDirectory(), "/.Frames/tmp/");
    String[] files = packagesDir.list();
    
    if (files != null) tmpCount = files.length;
    
    packagesDir = new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames/");
    files = packagesDir.list();
    // Counts every entry in the installed frames folder, whether it is a file or a folder.
    if (files != null) installedCount = files.length;
    
  }
  
  @Override
  public int getCount() {
    return value.length;
  }
  
  @Override
  public Object getItem(int position) {
    return null;
  }
  
  @Override
  public long getItemId(int position) {
    return 0;
  }
  
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    
    if (convertView == null) {
      profileHolder = new ProfileHolder();
      convertView = inflater.inflate(R.layout.iconitem, null);
      
      profileHolder.photo = (ImageView) convertView.findViewById(R.id.iconitem);
      
      convertView.setTag(profileHolder);
    }
    else profileHolder = (ProfileHolder) convertView.getTag();
    
    Log.i("IA value[position]", "" + value[position]);
    
    profileHolder.photo.setId(position);
    
    // Undoes any disabling from an earlier tap and any hiding by PopulateProfile, because views
    // are recycled.
    profileHolder.photo.setEnabled(true);
    profileHolder.photo.setVisibility(View.VISIBLE);
    profileHolder.photo.setOnClickListener(mListener(position));
    PopulateProfile(profileHolder, position);
    
    return convertView;
  }
  
  private OnClickListener mListener(final int position) {
    
    final OnClickListener mListener = new OnClickListener() {
      
      @Override
      public void onClick(View view) {
        
        // Blocks a second tap from opening the next screen again until getView binds this view
        // anew.
        view.setEnabled(false);
        
        int l = value[position].length();
        // Removes a three-character extension and its dot. For example, "lace.png" becomes "lace",
        // and the click handler then looks up the folders under that name after trimming it.
        String name = value[position].substring(0, l - 4);
        
        savedDir = new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames/" + name.trim());
        tmpDir = new File(Environment.getExternalStorageDirectory(), "/.Frames/tmp/" + name.trim());
        // A package found in either folder is opened directly. Only one missing from both is
        // downloaded.
        if (!savedDir.exists() && !tmpDir.exists()) {
          // Unlike the clipart adapter, the remote folder here is fixed rather than taken from a
          // constructor argument.
          ZipDownloaderService.packagevariable = "androidframes/";
          ZipDownloaderService.packagename = name.trim();
          ZipDownloaderService.folder = folder;
          DownloadPackage.packagename = name.trim();
          DownloadPackage.type = "Frames";
          
          Intent framepack = new Intent(mContext, DownloadPackage.class);
          
          mContext.startActivity(framepack);
        }
        else {
          FramesPackage.packagename = name.trim();
          FrameFileCache.packagename = name.trim();
          Intent framepack = new Intent(mContext, FramesPackage.class);
          mContext.startActivity(framepack);
        }
        
      }
    };
    
    return mListener;
  }
  
  private void PopulateProfile(ProfileHolder profileHolder, final int pos) {
    String s = value[pos];
    int l = s.length();
    
    // Uses the same four-character cut as the click handler, so a cell and its tap refer to the
    // same package name.
    final String name = value[pos].substring(0, l - 4);
    
    // Holds when lastIndex is at most installedCount, below tmpCount, or equal to tmpCount from 5
    // up. For example, 4 names (lastIndex 3) with 3 installed packages remove the "all" entry with GONE;
    // otherwise it goes INVISIBLE and keeps its space.
    if (lastIndex >= 5 && lastIndex == tmpCount || lastIndex == installedCount || lastIndex < tmpCount || lastIndex < installedCount) {
      if (!name.equals("all")) {
        // The icon is loaded only for names other than "all". The "all" entry gets no image in
        // this branch.
        imageLoader.DisplayImage(Url + value[pos], profileHolder.photo, value[pos]);
        savedDir = new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames/" + name);
        tmpDir = new File(Environment.getExternalStorageDirectory(), "/.Frames/tmp/" + name);
        if (!name.trim().equals("general")) {
          if (!savedDir.exists() && !tmpDir.exists()) {
            
          }
          
        }
      }
      else profileHolder.photo.setVisibility(View.GONE);
    }
    else {
      imageLoader.DisplayImage(Url + value[pos], profileHolder.photo, value[pos]);
      
      savedDir = new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Frames/" + name);
      tmpDir = new File(Environment.getExternalStorageDirectory(), "/.Frames/tmp/" + name);
      if (!name.trim().equals("general")) {
        if (!savedDir.exists() && !tmpDir.exists()) {
          
        }
      }
      // The "all" entry keeps its cell but shows nothing, whereas the other branch removes it from
      // the layout.
      if (name.trim().equals("all")) profileHolder.photo.setVisibility(View.INVISIBLE);
    }
    
  }
  
  class ProfileHolder {
    ImageView photo;
  }
  
}
