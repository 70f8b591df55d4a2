/*
 * Shows the thumbnails of one frame package. Tapping a thumbnail decodes the matching full-size
 * frame and previews it in a yes/no dialog that is built once per adapter. Confirming sets
 * dynamicFrames.finish and passes the bitmap to whichever screen opened the list, chosen by the
 * static edit and cameraframe flags. It clears the other two screens' frames and then closes the
 * activity. The static bitmap links the tap to the confirmation: a tap fills it, and setframe uses
 * it and then clears it.
 */
package com.sylalix.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylalix.R;
import com.sylalix.imageloaders.FrameImageLoader;
import com.sylalix.ui.AfterCamera;
import com.sylalix.ui.CameraUI;
import com.sylalix.ui.Edit;
import com.sylalix.ui.dynamicFrames;

import java.io.File;
import java.util.StringTokenizer;

public class GeneralFramesAdapter extends BaseAdapter {
  
  private Activity           activity;
  private File               dir;                                 // to get the path where frames
                                                                  // are stored
  public static String[]     photo_url1;                          // array of big frames
  public static String[]     photo_url_small1;                    // array of small frames
  /**
   * Set on each tap and read when the user confirms. A later tap replaces the frame that the
   * dialog will apply.
   */
  public static Bitmap       bitmap;                              // frame as bitmap
  private FrameImageLoader      imageLoader;                                         // to load the images of
                                                                  // frames
  private static LayoutInflater     inflater            = null;

  /**
   * These flags are boxed Booleans. edit must be set before confirming, and cameraframe must also
   * be set whenever edit is false, or unboxing a null in setframe throws.
   */
  public static Boolean         edit;                             // true when opened from Edit

  public static Boolean         cameraframe;                      // true when opened from the camera
  private Dialog              dialog;

  private String              packagename;
  
  // constructor to initialize viriable
  public GeneralFramesAdapter(Activity act, String[] photo_url, String[] photo_url_small,
            File dir, String packagename) {
    activity = act;
    this.dir = dir;
    photo_url1 = photo_url;
    photo_url_small1 = photo_url_small;
    this.packagename = packagename;
    
    inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    imageLoader = new FrameImageLoader(activity.getApplicationContext());
    
    // One dialog is reused for every tap, and only its image is swapped each time.
    dialog = new Dialog(activity);
    
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.framespopup);
    dialog.setCancelable(true);
    
    ImageView yesbutton = (ImageView) dialog.findViewById(R.id.popup_yes);
    yesbutton.setOnClickListener(new OnClickListener() {
      
      @Override
      public void onClick(View v) {
        // The flag is set before setframe finishes the activity.
        dynamicFrames.finish = true;
        setframe();
        dialog.dismiss();
      }
    });
    
    ImageView nobutton = (ImageView) dialog.findViewById(R.id.popup_no);
    nobutton.setOnClickListener(new OnClickListener() {
      
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    
  }
  
  @Override
  public int getCount() {
    // The count follows the small-frame list. The tap also logs photo_url1 at the same index, so
    // that list must be at least as long.
    return photo_url_small1.length;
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
    ProfileHolder profileHolder;
    
    if (convertView == null) {
      profileHolder = new ProfileHolder();
      convertView = inflater.inflate(R.layout.frame_list_item, null);
      profileHolder.photo = (ImageView) convertView.findViewById(R.id.frame_list_1);
      convertView.setTag(profileHolder);
    }
    else {
      profileHolder = (ProfileHolder) convertView.getTag();
    }
    
    profileHolder.photo.setId(position);
    profileHolder.photo.setOnClickListener(mListener(position));
    PopulateProfile(profileHolder, position);
    
    return convertView;
  }
  
  // used to customize listener to GridView item
  private OnClickListener mListener(final int position) {
    
    final OnClickListener mListener = new OnClickListener() {
      
      @Override
      public void onClick(View view) { // this method will be call when user click any images from
                                       // list
        
        StringTokenizer tokens = new StringTokenizer(photo_url_small1[position], "_");
        // Takes the text before the first underscore. For example, "rose_small.png" gives "rose",
        // and the tap then loads "rose.png". A name without an underscore keeps its extension and
        // becomes "rose.png.png".
        String frameName = tokens.nextToken();
        
        File dir1 = new File(Environment.getExternalStorageDirectory(), ".VintageShot/Frames/"
                  + packagename);
        
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        Log.i("frame small position", photo_url1[position]);
        Log.i("frame small position", frameName + ".png");
        
        // decodeFile returns null for a missing or unreadable file, and the dialog then shows no
        // image.
        bitmap = BitmapFactory.decodeFile(dir1.getPath() + "/" + frameName + ".png", opts);
        ImageView frame = (ImageView) dialog.findViewById(R.id.popup_image);
        
        frame.setImageBitmap(bitmap);
        
        dialog.show();
        
      }
    };
    
    return mListener;
  }
  
  private void PopulateProfile(ProfileHolder profileHolder, int pos) {
    // based on position set image to imageview
    imageLoader.DisplayImage(dir + "/" + packagename + "/" + photo_url_small1[pos],
              profileHolder.photo, photo_url_small1[pos]);
  }
  
  class ProfileHolder {
    ImageView photo;
  }
  
  // set frame for CameraUI, Edit or AfterCamera based on which screen opened the list
  private void setframe() {
    // The Edit screen takes priority. Whenever edit is true, the other two screens' frames are
    // cleared, whatever cameraframe holds.
    if (edit) {
      Edit.frame_drawable = bitmap;
      AfterCamera.frame_drawable = null;
      CameraUI.frame_drawable = null;
    }
    else if (!edit && !cameraframe) {
      AfterCamera.frame_drawable = bitmap;
      CameraUI.frame_drawable = null;
      Edit.frame_drawable = null;
    }
    else if (cameraframe = true) {
      Edit.frame_drawable = null;
      AfterCamera.frame_drawable = null;
      CameraUI.frame_drawable = bitmap;
    }
    activity.finish();
    // Cleared after the hand-off. The receiving screen's field still holds the frame, and the next
    // tap decodes a new one.
    bitmap = null;
  }
  
}
