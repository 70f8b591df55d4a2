/*
 * Fills a grid with the icons of clipart packages. The icon file names come from the constructor
 * or, if none are passed, from the icons folder on external storage. The constructor also counts
 * the entries in the temporary and installed package folders, and PopulateProfile compares those
 * counts with the last index to decide how the "all" entry is hidden. Tapping an icon checks both
 * folders for that package. If neither folder has it, the tap hands the package details to
 * ZipDownloaderService and DownloadPackage through their static fields and opens the download
 * screen. Otherwise it opens ClipArtPackage. The value, key, savedDir and tmpDir fields are
 * static, so the most recently built adapter and the most recent call decide what every instance
 * sees.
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
import com.sylalix.imageloaders.ClipArtFileCache;
import com.sylalix.imageloaders.IconImageLoader;
import com.sylalix.service.ZipDownloaderService;
import com.sylalix.support.Database_Vintage;
import com.sylalix.ui.ClipArtPackage;
import com.sylalix.ui.DownloadPackage;

import java.io.File;
import java.util.StringTokenizer;

public class ClipartIconAdapter extends BaseAdapter {
  
  private Activity              mContext;
  private IconImageLoader       imageLoader;               // to load the icons of the clipart packages
                                                            
  /**
   * Static and reassigned by every constructor, so all instances inflate with the inflater of the
   * latest activity.
   */
  private static LayoutInflater inflater  = null;
  public static String[]        key;
  /**
   * The click listeners read this array when the tap happens, not when they are created. An
   * adapter built later therefore changes the names that older listeners resolve.
   */
  public static String[]        value;
  private ProfileHolder         profileHolder;
  private String[]              in_appname;
  private String                Url       = "http://www.contenthost.example/vintageshot/cliparts/";
  
  /**
   * Rewritten both by each PopulateProfile call and by each click, so they only describe the most
   * recent item touched.
   */
  public static File            savedDir, tmpDir;
                                
  // lastIndex is the last index of value, tmpCount the number of entries in the temp folder and
  // installedCount the number of installed packages
  private int                   lastIndex, tmpCount = 0, installedCount = 0;
  private String                folder, packagename;
  
  // constructor to initialize variable
  public ClipartIconAdapter(Activity c, String[] frame_key, String[] frame_string, String Url,
            String folder, String packagename) {
    mContext = c;
    inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    imageLoader = new IconImageLoader(mContext.getApplicationContext(), "cliparts");
    // Every icon URL in PopulateProfile is this base followed by the icon's file name.
    this.Url = "http://www.contenthost.example/vintageshot/cliparts/";
    
    value = frame_string;
    key = frame_key;
    this.folder = folder;
    this.packagename = packagename;
    
    in_appname = Database_Vintage.getClipart_inappname();
    
    // With no names passed, the icon file names already on disk are used. With neither, the
    // grid is empty.
    if (value == null) {
      File dir = new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Icons/cliparts/");
      // File.list returns null when the folder cannot be read, and that case falls through to the
      // empty array below.
      if (dir.exists()) value = dir.list();
    }
    if (value == null) value = new String[0];
    
    // This is -1 for an empty list. In that case the first condition in PopulateProfile cannot
    // match, but no cell exists to test it anyway.
    lastIndex = value.length - 1;
    
    File packagesDir = new File(Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/");
    String[] files = packagesDir.list();
    
    // This counts every entry in the folder, files as well as subfolders. A missing folder leaves
    // the count at 0.
    if (files != null) tmpCount = files.length;
    
    packagesDir = new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/");
    files = packagesDir.list();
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
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      // A new holder is made only for a freshly inflated view. A recycled view brings back its own
      // holder through its tag.
      profileHolder = new ProfileHolder();
      convertView = inflater.inflate(R.layout.iconitem, null);
      
      profileHolder.photo = (ImageView) convertView.findViewById(R.id.iconitem);
      
      convertView.setTag(profileHolder);
    }
    else profileHolder = (ProfileHolder) convertView.getTag();
    
    Log.i("IA value[position]", "" + value[position]);
    
    profileHolder.photo.setId(position);
    
    // A recycled view may have been disabled by an earlier tap or hidden by PopulateProfile, so
    // both states are reset here before the item is shown.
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
        
        // Disabled so that repeated taps do not start the next screen twice. It is enabled again
        // when getView next binds this view.
        view.setEnabled(false);
        
        int l = value[position].length();
        
        // Drops the last four characters, which assumes a three-letter extension. For example,
        // "retro.png" becomes "retro". A name shorter than four characters makes substring throw.
        String name = value[position].substring(0, l - 4);
        
        savedDir = new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/" + name.trim());
        tmpDir = new File(Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/" + name.trim());
        // The package counts as present if it is in either the installed folder or the temporary
        // folder. Only when it is in neither does the tap lead to a download.
        if (!savedDir.exists() && !tmpDir.exists()) {
          // These statics must be set before startActivity, because the download screen and the
          // service read the package details from them rather than from the Intent.
          ZipDownloaderService.packagevariable = packagename;
          ZipDownloaderService.packagename = name.trim();
          ZipDownloaderService.folder = folder;
          DownloadPackage.packagename = name.trim();
          DownloadPackage.type = "Cliparts";
          
          Intent framepack = new Intent(mContext, DownloadPackage.class);
          
          mContext.startActivity(framepack);
          
        }
        else {
          ClipArtPackage.packagename = name.trim();
          ClipArtFileCache.packagename = name.trim();
          Intent framepack = new Intent(mContext, ClipArtPackage.class);
          mContext.startActivity(framepack);
        }
        
      }
    };
    
    return mListener;
  }
  
  private void PopulateProfile(ProfileHolder profileHolder, int pos) {
    
    // value holds the icon file names of the packages
    imageLoader.DisplayImage(Url + value[pos], profileHolder.photo, value[pos]);
    
    // Keeps the text before the first dot, while the click handler drops the last four characters.
    // For "a.b.png", this gives "a" here but "a.b" on a tap.
    StringTokenizer tokens = new StringTokenizer(value[pos], ".");
    String name = tokens.nextToken();// file name without extension
    
    savedDir = new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/" + name.trim());
    tmpDir = new File(Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/" + name.trim());
    if (!savedDir.exists() && !tmpDir.exists()) {
      name.trim().equals("general");
    }
    Log.i("Url+value[pos]", Url + value[pos]);
    
    // && binds tighter than ||, so this holds when lastIndex is at most installedCount, below
    // tmpCount, or equal to tmpCount from 5 up. With six names (lastIndex 5) and five installed packages, the
    // "all" entry is removed with GONE; otherwise it only turns INVISIBLE and keeps its cell.
    if (lastIndex >= 5 && lastIndex == tmpCount || lastIndex < tmpCount || lastIndex == installedCount || lastIndex < installedCount) {
      // The "all" entry is treated differently from every other name. It either takes no space
      // (GONE) or stays blank in its cell (INVISIBLE), depending on the branch.
      if (!name.trim().equals("all")) {
        imageLoader.DisplayImage(Url + value[pos], profileHolder.photo, value[pos]);
        
        Log.i("a & b", lastIndex + "  " + tmpCount);
        Log.i("StringTokenizer", name.trim());
        savedDir = new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/" + name.trim());
        tmpDir = new File(Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/" + name.trim());
        if (!name.trim().equals("general")) {
          if (!savedDir.exists() && !tmpDir.exists()) {
          }
        }
        Log.i("Url+value[pos]", Url + value[pos]);
        
      }
      else {
        profileHolder.photo.setVisibility(View.GONE);
      }
    }
    else {
      Log.i("a & b", lastIndex + "  " + tmpCount);
      
      imageLoader.DisplayImage(Url + value[pos], profileHolder.photo, value[pos]);
      
      Log.i("StringTokenizer", name.trim());
      savedDir = new File(Environment.getExternalStorageDirectory(), "/.VintageShot/Cliparts/" + name.trim());
      tmpDir = new File(Environment.getExternalStorageDirectory(), "/.Cliparts/tmp/" + name.trim());
      if (!name.trim().equals("general")) {
        if (!savedDir.exists() && !tmpDir.exists()) {
        }
      }
      // INVISIBLE keeps the cell in the grid layout, unlike the GONE used in the other branch.
      if (name.trim().equals("all")) profileHolder.photo.setVisibility(View.INVISIBLE);
      Log.i("Url+value[pos]", Url + value[pos]);
      
    }
    
  }
  
  class ProfileHolder {
    ImageView photo;
  }
  
}
