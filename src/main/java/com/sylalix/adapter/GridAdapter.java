/*
 * Shows one thumbnail per file name in a grid: the constructor stores the names in the static bmp
 * array and reads the folder once, getView reuses rows through a ProfileHolder and asks the image
 * loader to draw each file, and a tap opens EditShareDelete after writing the tapped index into
 * its static position field.
 */
package com.sylalix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylalix.R;
import com.sylalix.imageloaders.LandingScreenImageLoader;
import com.sylalix.support.LandingScreenGS;
import com.sylalix.ui.EditShareDelete;

import java.io.File;

public class GridAdapter extends BaseAdapter
{
    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater=null;
    private Activity mContext;
    private File Directory;
    private LandingScreenImageLoader imageLoader;

    /**
     * Static and public: building another adapter swaps this list for every instance, and both
     * getCount and PopulateProfile index into it.
     */
    public static String[] bmp;
    public GridAdapter(Activity c, String[] files) {
        mContext = c;
        inflater = (LayoutInflater)mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        imageLoader=new LandingScreenImageLoader(mContext.getApplicationContext());
        Directory = LandingScreenGS.getDir();
        bmp = files;

    }

    @Override
    public int getCount() {
        return bmp.length;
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

        ProfileHolder profileHolder= null;
        // A null convertView means there is no recycled row yet, so the row is inflated once and
        // its ImageView is cached in the tag, which lets later calls skip findViewById.
        if(convertView == null){
            profileHolder = new ProfileHolder();
            convertView = inflater.inflate(R.layout.griditem, null);
            profileHolder.photo=(ImageView) convertView.findViewById(R.id.gridimage);
            convertView.setTag(profileHolder);
        }else{
            profileHolder = (ProfileHolder)convertView.getTag();
        }

        profileHolder.photo.setId(position);
        // A new listener is bound on each call because a recycled row may now show a different
        // position.
        profileHolder.photo.setOnClickListener(mListener(position));
        PopulateProfile(profileHolder, position);
        return convertView;
    }

    class ProfileHolder{
        ImageView photo;
    }

    private View.OnClickListener mListener(final int position) {
        View.OnClickListener mlistener = new View.OnClickListener() {
            public void onClick(View v) {
                EditShareDelete.position = position;
                Intent intent = new Intent(mContext, EditShareDelete.class);
                mContext.startActivity(intent);
            } // End of onClick
        };// End of OnClickListener
        return mlistener;

    }

    private void PopulateProfile(ProfileHolder holder, int pos) {

        // The path joins the folder and the name with a slash, so folder /pics and name a.jpg give
        // /pics/a.jpg; the bare name is passed as well.
        imageLoader.DisplayImage(Directory + "/" + bmp[pos], holder.photo, bmp[pos]);

    }
}
