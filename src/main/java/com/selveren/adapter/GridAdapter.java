/*
 * Fills a grid with images whose file names come from the constructor, loading each through
 * LandingScreenImageLoader from the directory LandingScreenGS.getDir() returns at construction
 * time. Tapping a cell writes its position to the static EditShareDelete.position and then opens
 * EditShareDelete, which is how the chosen index reaches that screen. The names array is static,
 * so a new adapter replaces it for every instance.
 */
package com.selveren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylalix.R;
import com.sylalix.imageloaders.LandingScreenImageLoader;
import com.selveren.support.LandingScreenGS;
import com.selveren.ui.EditShareDelete;

import java.io.File;

public class GridAdapter extends BaseAdapter{

	private Activity mContext;
	/**
	 * Image file names; their count is the number of grid cells.
	 */
	public static String[] bmp;
	private LandingScreenImageLoader imageLoader;
	private File Directory;
	private static LayoutInflater inflater = null;
    public GridAdapter(Activity c,String[] bitmaps) {
        mContext = c;
        inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new LandingScreenImageLoader(mContext.getApplicationContext());
		Directory=LandingScreenGS.getDir();
		bmp=bitmaps;
		
    }

	public int getCount() {
		return bmp.length;
	}

	/**
	 * No item object or stable id is offered; callers work from the position alone.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	} 
	
	class ProfileHolder
	  {
	      ImageView photo;
	     
	  }
	public View getView(int position, View convertView, ViewGroup parent) {
		 View rowView = convertView;
		    final ProfileHolder profileHolder;
		    if (rowView == null)
		    {
		        profileHolder = new ProfileHolder();
		        rowView = inflater.inflate(R.layout.griditem, null);
		      
		        profileHolder.photo = ((ImageView) rowView.findViewById(R.id.gridimage));
		        
		        rowView.setTag(profileHolder);
		        
		    }
		    else
		    {
		        profileHolder = (ProfileHolder) rowView.getTag();
		    }
		    
		    // Reset on each call because a recycled cell would otherwise keep the listener of an
		    // earlier position.
		    profileHolder.photo.setId(position);
		 
		    profileHolder.photo.setOnClickListener(mListener(position));

	        PopulateProfile(profileHolder, position);

	        return rowView;
	}

	private OnClickListener mListener(final int position) {

	    OnClickListener mStartDialogListener = new OnClickListener() {

	        @Override
	        public void onClick(View v) { 
				// Set before startActivity so the value is already in place when the new activity
				// starts.
				EditShareDelete.position = position;
				Intent i=new Intent(mContext,EditShareDelete.class);
				mContext.startActivity(i);
			}

	        
	    };
	                   
	                                   
	    return mStartDialogListener; 
	}  
	  private void PopulateProfile(ProfileHolder profileHolder, int pos)
	    {

		  imageLoader.DisplayImage(Directory+"/"+bmp[pos], profileHolder.photo, bmp[pos]);
	    }
	       
	}
