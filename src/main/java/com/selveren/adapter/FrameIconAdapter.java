/*
 * Backs a grid of frame package icons whose names come from the constructor or from the cached
 * frames icon folder, and each cell loads its image from the androidframes server URL plus the
 * file name. A tap opens FramesPackage when the package folder exists under the saved or tmp
 * frames directory, and otherwise starts DownloadPackage, handing the names over in static fields.
 * The static key and value arrays are shared by all instances and replaced on each construction.
 * Folder counts taken in the constructor decide whether an "all" entry is made GONE or INVISIBLE.
 */
package com.selveren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sylalix.R;
import com.selveren.imageloaders.FrameFileCache;
import com.sylalix.imageloaders.IconImageLoader;
import com.selveren.service.ZipDownloaderService;
import com.selveren.support.Database_Vintage;
import com.selveren.ui.DownloadPackage;
import com.selveren.ui.FramesPackage;

import java.io.File;

public class FrameIconAdapter extends BaseAdapter {

	public static String[] key = null, value = null;
	/**
	 * These are rewritten on every bind and click, and onClick computes them again before testing
	 * them.
	 */
	public static File savedDir = null, tmpDir = null;

	private Activity mContext;
	private static LayoutInflater inflater = null;
	private ProfileHolder profileHolder;
	private IconImageLoader imageLoader;

	private String[] in_appname;

	private String folder;

	private String Url = "http://content.example/vintageshot/frames/";
	private int lastIndex;
	/**
	 * These are the entry counts of the tmp and saved frames folders, taken once in the
	 * constructor, and each stays 0 when its folder is missing.
	 */
	private int tmpCount = 0, framesCount = 0;

	public FrameIconAdapter(Activity a, String[] frame_key,
			String[] frame_string, String server_url, String folder,
			String packagename) {

		mContext = a;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new IconImageLoader(mContext.getApplicationContext(),
				"frames");

		// This replaces the field's initial value, so icons always load from the androidframes
		// path.
		Url = "http://content.example/vintageshot/androidframes/";

		value = frame_string;
		key = frame_key;

		this.folder = folder;

		in_appname = Database_Vintage.getFrame_inappname();

		// Fall back to the locally cached icons
		if (value == null) {

			File iconDir = new File(Environment.getExternalStorageDirectory(),
					"/.VintageShot/Icons/frames/");

			if (iconDir.exists())
				value = iconDir.list();

		}
		if (value == null)
			value = new String[0];
		// value comes from frame_string or the cached icon folder listing, else it is
		// empty. E.g. 6 icons give lastIndex 5.
		lastIndex = value.length - 1;

		File tmpfiledir = new File(Environment.getExternalStorageDirectory(),
				"/.Frames/tmp/");

		String filelist[] = tmpfiledir.list();
		if (filelist != null)
			tmpCount = filelist.length;

		File framesfiledir = new File(
				Environment.getExternalStorageDirectory(),
				"/.VintageShot/Frames/");

		filelist = framesfiledir.list();
		if (filelist != null)
			framesCount = filelist.length;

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
		View vi = convertView;

		// A row is inflated only when none is recycled, and otherwise its holder comes back from
		// the tag.
		if (convertView == null) {

			profileHolder = new ProfileHolder();
			vi = inflater.inflate(R.layout.iconitem, null);
			profileHolder.photo = (ImageView) vi.findViewById(R.id.iconitem);
			vi.setTag(profileHolder);

		} else

			profileHolder = (ProfileHolder) vi.getTag();

		Log.i("IA value[position]", "" + value[position]);

		// These are reset on each bind because a recycled view may have been disabled by an
		// earlier click or hidden as an "all" entry.
		profileHolder.photo.setId(position);
		profileHolder.photo.setEnabled(true);
		profileHolder.photo.setVisibility(View.VISIBLE);

		profileHolder.photo.setOnClickListener(mListener(position));

		PopulateProfile(profileHolder, position);

		return vi;
	}

	private View.OnClickListener mListener(final int position) {

		View.OnClickListener mListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A disabled view takes no more clicks, so one tap launches one activity, and the
				// next bind enables it again.
				v.setEnabled(false);

				int length = value[position].length();

				// Package name is the icon file name without its extension
				String value_name = value[position].substring(0, length - 4);
				savedDir = new File(
						Environment.getExternalStorageDirectory(),
						"/.VintageShot/Frames/" + value_name.trim());
				tmpDir = new File(Environment.getExternalStorageDirectory(),
						"/.Frames/tmp/" + value_name.trim());

				boolean type = false;
				// The package is downloaded only if neither folder exists, so a package left in
				// tmp opens without downloading.
				if ((!savedDir.exists()) && (!tmpDir.exists()))
					type = true;
				else
					type = false;

				if (type) {

					// Frames always use the fixed androidframes/ server path, while cliparts pass
					// the constructor's package name.
					ZipDownloaderService.packagevariable = "androidframes/";
					ZipDownloaderService.packagename = value_name.trim();
					ZipDownloaderService.folder = folder;

					DownloadPackage.packagename = value_name.trim();
					DownloadPackage.type = "Frames";

					Intent credits = new Intent(mContext, DownloadPackage.class);
					mContext.startActivity(credits);

				} else {

					// The package screen and the frame file cache get the same name.
					FramesPackage.packagename = value_name.trim();
					FrameFileCache.packagename = value_name.trim();

					Intent frames = new Intent(mContext, FramesPackage.class);
					mContext.startActivity(frames);

				}
			}
		};

		return mListener;
	}

	private void PopulateProfile(final ProfileHolder profileHolder,
			final int pos) {

		String value_name = value[pos];
		int length = value_name.length();
		// This strips a four-character extension in the same way as onClick, e.g. "gold.png" gives
		// "gold".
		value_name = value[pos].substring(0, length - 4);

		// With 6 icons lastIndex is 5, so a tmpCount or framesCount of 5 or more takes this
		// branch, where an "all" entry is made GONE; otherwise it is made INVISIBLE and keeps its
		// cell.
		if ((lastIndex >= 5 && lastIndex == tmpCount)
				|| (lastIndex == framesCount)
				|| (lastIndex < tmpCount) || (lastIndex < framesCount)) {

			if (!value_name.equals("all")) {
				imageLoader.DisplayImage(Url + value[pos], profileHolder.photo,
						value[pos]);

				savedDir = new File(
						Environment.getExternalStorageDirectory(),
						"/.VintageShot/Frames/" + value_name);
				tmpDir = new File(Environment.getExternalStorageDirectory(),
						"/.Frames/tmp/" + value_name);

				if (value_name.trim().equals("general") || savedDir.exists()
						|| tmpDir.exists()) {
				}

			} else
				profileHolder.photo.setVisibility(View.GONE);
		} else {
			imageLoader.DisplayImage(Url + value[pos], profileHolder.photo,
					value[pos]);

			savedDir = new File(Environment.getExternalStorageDirectory(),
					"/.VintageShot/Frames/" + value_name);
			tmpDir = new File(Environment.getExternalStorageDirectory(),
					"/.Frames/tmp/" + value_name);

			if (value_name.trim().equals("general") || savedDir.exists()
					|| tmpDir.exists()) {
			}

			if (value_name.trim().equals("all")) {
				profileHolder.photo.setVisibility(View.INVISIBLE);
			}

		}

	}

	/**
	 * Holds one row's icon view, which is kept as the row's tag.
	 */
	class ProfileHolder {
		ImageView photo;

	}
}
