/*
 * Backs a list of clipart images from one package, where each row loads its thumbnail from the
 * given directory plus the file name. A tap decodes the full image from the package folder under
 * .VintageShot/Cliparts, stores it in the static ClipartActivity.Clipart and closes the activity.
 * The file names sit in a static array that is shared by every instance and replaced by each
 * constructor call.
 */
package com.selveren.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylalix.R;
import com.sylalix.imageloaders.ClipArtImageLoader;
import com.selveren.ui.ClipartActivity;
import com.selveren.ui.dynamicClipArts;

import java.io.File;

public class GeneralClipArtsAdapter extends BaseAdapter {

	private Activity activity;
	private File dir;

	private static LayoutInflater inflater=null;
	public static String[] photo_url1;
	
	
	private ClipArtImageLoader imageLoader;
	
	private String packagename;

	/**
	 * musicList_dir is used only as the folder that thumbnails load from, while taps read from the
	 * packagename folder instead.
	 */
	public GeneralClipArtsAdapter(Activity a, String[] photo_url, File musicList_dir, String packagename) {
		activity = a;
		dir = musicList_dir;
		photo_url1 = photo_url;
		this.packagename = packagename;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		imageLoader =  new ClipArtImageLoader(activity.getApplicationContext());

	}

	public int getCount() {
		return photo_url1.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {



		ProfileHolder profileholder = null;
		View vi=convertView;

		// Only a new row is inflated, and recycled rows return their holder from the tag.
		if(convertView==null) {

			profileholder = new ProfileHolder();
			vi = inflater.inflate(R.layout.clip_list_item, null);
			profileholder.photo = (ImageView)vi.findViewById(R.id.frame_list);
			vi.setTag(profileholder);

		} else

			profileholder = (ProfileHolder) vi.getTag();

		profileholder.photo.setId(position);

		final String name1 =photo_url1[position];

		profileholder.photo.setOnClickListener(mListener(position,name1));



		PopulateProfile(profileholder, position);

		return vi;
	}

	private View.OnClickListener mListener(final int position, final String frame) {
		View.OnClickListener mListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				File packagedirectory= new File(Environment.getExternalStorageDirectory(), ".VintageShot/Cliparts/"+GeneralClipArtsAdapter.this.packagename);


				BitmapFactory.Options o = new BitmapFactory.Options();
				// A sample size of 1 decodes at full resolution, and decodeFile gives null if the
				// file cannot be decoded, so that null is stored as it is.
				o.inSampleSize = 1;
				Bitmap b = BitmapFactory.decodeFile(packagedirectory.getPath()
						+ "/"
						+frame, o);



				// Hand the chosen clipart back and close the picker
				ClipartActivity.Clipart=b;

						activity.finish();

				// This is set after the activity has been asked to finish, because finish() does
				// not stop this method and the line still runs.
				dynamicClipArts.finishact=true;




			}
		};

		return mListener;
	}

	private void PopulateProfile(final ProfileHolder profileHolder,
			final int pos) {


		imageLoader
				.DisplayImage(dir+"/"+photo_url1[pos], profileHolder.photo,photo_url1[pos]);
	}


	class ProfileHolder {
		ImageView photo;

	}


}
