/*
 * Backs a list of frame thumbnails: each row loads a small image through FrameImageLoader, and
 * tapping it decodes the full PNG from external storage into the static bitmap and shows a
 * confirmation dialog with it. Confirming sets dynamicFrames.finish, hands the bitmap to one of
 * Edit, AfterCamera or CameraUI according to the static edit and cameraframe flags, and finishes
 * the activity. The arrays, bitmap and flags are static, so every instance shares them and the
 * latest constructor call replaces the arrays; the flags must be set before a frame is confirmed.
 */
package com.selveren.adapter;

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
import com.selveren.ui.CameraUI;
import com.selveren.ui.Edit;
import com.selveren.ui.dynamicFrames;

import java.io.File;
import java.util.StringTokenizer;

public class GeneralFramesAdapter extends BaseAdapter {

    private static LayoutInflater inflater = null;
    private Activity activity;
    /**
     * Full-size and thumbnail file names, indexed by the same position; getCount uses the
     * thumbnail array's length.
     */
    public static String[] photo_url1, photo_url_small1;
    private FrameImageLoader imageLoader;
    /**
     * Holds the frame decoded on the last tap until setframe passes it on and clears it.
     */
    public static Bitmap bitmap;
    private File dir;
    public static Boolean edit, cameraframe;
    private Dialog dialog;
    private String packagename;

    public GeneralFramesAdapter(Activity a, String[] frames_bitmaps,
                                String[] frames_small, File dir, String packagename) {
        activity = a;
        this.dir = dir;
        photo_url1 = frames_bitmaps;
        photo_url_small1 = frames_small;
        this.packagename = packagename;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new FrameImageLoader(activity.getApplicationContext());
        // One dialog is built per adapter and reused for every tap; the tap handlers only swap its
        // image before showing it.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.framespopup);
        dialog.setCancelable(true);
        ImageView yesbutton = (ImageView) dialog.findViewById(R.id.popup_yes);
        yesbutton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before setframe runs, so it is already true by the time the activity is
                // finished.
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

    public int getCount() {
        return photo_url_small1.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    class ProfileHolder {
        ImageView photo;

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        final ProfileHolder profileHolder;
        if (rowView == null) {
            profileHolder = new ProfileHolder();
            rowView = inflater.inflate(R.layout.frame_list_item, null);
            profileHolder.photo = ((ImageView) rowView
                    .findViewById(R.id.frame_list_1));
            rowView.setTag(profileHolder);


        } else {
            profileHolder = (ProfileHolder) rowView.getTag();
        }

        // Rows are recycled, so the id and listener are reset on every call to match the current
        // position.
        profileHolder.photo.setId(position);
        profileHolder.photo.setOnClickListener(mListener(position));
        PopulateProfile(profileHolder, position);
        return rowView;
    }

    private OnClickListener mListener(final int position) {

        OnClickListener mListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The thumbnail name up to its first underscore names the full frame, e.g.
                // "rose_small.png" gives "rose" and loads Frames/<packagename>/rose.png.
                StringTokenizer tokens = new StringTokenizer(
                        photo_url_small1[position], "_");
                String small_url = tokens.nextToken();
                File path = new File(
                        Environment.getExternalStorageDirectory(),
                        ".VintageShot/Frames/" + packagename);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution.
                options.inSampleSize = 1;
                Log.i("frame small position", photo_url1[position]);
                Log.i("frame small position", small_url + ".png");

                bitmap = BitmapFactory.decodeFile(
                        path.getPath() + "/" + small_url + ".png", options);

                ImageView i = (ImageView) dialog.findViewById(R.id.popup_image);
                i.setImageBitmap(bitmap);
                dialog.show();
            }
        };
        return mListener;
    }

    private void setframe() {

        // Exactly one target gets the bitmap and the other two are cleared: Edit when edit is
        // true, AfterCamera when both flags are false, CameraUI otherwise.
        if (edit == true) {
            Edit.frame_drawable = bitmap;
            AfterCamera.frame_drawable = null;
            CameraUI.frame_drawable = null;
        } else if (edit == false && cameraframe == false) {
            AfterCamera.frame_drawable = bitmap;
            CameraUI.frame_drawable = null;
            Edit.frame_drawable = null;
        } else if (cameraframe = true) {
            Edit.frame_drawable = null;
            AfterCamera.frame_drawable = null;
            CameraUI.frame_drawable = bitmap;
        }
        activity.finish();
        // The chosen target already holds its own reference, so clearing the static field here
        // leaves the selected frame in place.
        bitmap = null;
    }

    private void PopulateProfile(ProfileHolder profileHolder, int pos) {

        // Thumbnails come from dir/packagename, while the tap handler reads the full frame from
        // the external .VintageShot/Frames folder.
        imageLoader.DisplayImage(dir + "/" + packagename + "/"
                + photo_url_small1[pos], profileHolder.photo,
                photo_url_small1[pos]);
    }

}
