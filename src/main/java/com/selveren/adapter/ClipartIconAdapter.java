/*
 * Backs a grid of clipart package icons whose names come from the constructor or, failing that,
 * from the cached icon folder, and each cell loads its icon through IconImageLoader from the
 * server URL plus the file name. Tapping an icon opens the package when its folder already exists
 * under the saved or tmp clipart directory, and otherwise starts the download screen, passing the
 * package name through static fields of the target classes. The static key and value arrays are
 * shared by every instance and replaced by each constructor call. Folder counts taken once in the
 * constructor decide how an "all" entry is hidden.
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
import com.selveren.imageloaders.ClipArtFileCache;
import com.selveren.imageloaders.IconFileCache;
import com.sylalix.imageloaders.IconImageLoader;
import com.selveren.service.ZipDownloaderService;
import com.selveren.support.Database_Vintage;
import com.selveren.ui.ClipArtPackage;
import com.selveren.ui.DownloadPackage;

import java.io.File;
import java.util.StringTokenizer;

public class ClipartIconAdapter extends BaseAdapter {

	public static String[] key = null, value = null;
	/**
	 * These are overwritten by every getView and every click, so they only hold the last package
	 * looked at, and onClick rebuilds them before it checks them.
	 */
	public static File savedDir = null, tmpDir = null;

	private Activity mContext;
	private static LayoutInflater inflater = null;
	private ProfileHolder profileHolder;
	private IconImageLoader imageLoader;

	private String[] in_appname;

	private String folder, packagename;

	private String Url = "http://content.example/vintageshot/cliparts/";

	private int lastIndex;
	/**
	 * These are the entry counts of the tmp and saved clipart folders, counted once here and
	 * compared with lastIndex in PopulateProfile.
	 */
	private int tmpCount = 0, clipartCount = 0;
	private IconFileCache fc;

	public ClipartIconAdapter(Activity a, String[] frame_key,
			String[] frame_string, String server_url, String folder,
			String packagename) {

		mContext = a;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new IconImageLoader(mContext.getApplicationContext(),
				"cliparts");

		Url = "http://content.example/vintageshot/cliparts/";

		value = frame_string;
		key = frame_key;

		this.folder = folder;
		this.packagename = packagename;

		in_appname = Database_Vintage.getClipart_inappname();

		// Fall back to the locally cached icons
		if (value == null) {
			File iconDir = new File(Environment.getExternalStorageDirectory(),
					"/.VintageShot/Icons/cliparts/");

			if (iconDir.exists())
				value = iconDir.list();
		}
		if (value == null)
			value = new String[0];
		// value comes from frame_string or the cached icon folder listing, else it is
		// empty. lastIndex is the last icon's index, e.g. 6 icons give 5.
		lastIndex = value.length - 1;

		File tmpfiledir = new File(Environment.getExternalStorageDirectory(),
				"/.Cliparts/tmp/");

		// list() returns null when the folder is missing, and in that case the count stays 0.
		String filelist[] = tmpfiledir.list();
		if (filelist != null)
			tmpCount = filelist.length;

		File clipartfiledir = new File(
				Environment.getExternalStorageDirectory(),
				"/.VintageShot/Cliparts/");

		filelist = clipartfiledir.list();
		if (filelist != null)
			clipartCount = filelist.length;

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

		// Only a new row is inflated, while a recycled row brings its holder back through its tag.
		if (convertView == null) {

			profileHolder = new ProfileHolder();
			vi = inflater.inflate(R.layout.iconitem, null);
			profileHolder.photo = (ImageView) vi.findViewById(R.id.iconitem);
			vi.setTag(profileHolder);

		} else {

			profileHolder = (ProfileHolder) vi.getTag();
		}

		Log.i("IA value[position]", "" + value[position]);

		// The id, enabled state and visibility are reset because a recycled view may have been
		// disabled by a click or hidden as an "all" entry.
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

				// A disabled view gets no further clicks, so a second tap cannot start a second
				// activity, and getView enables it again on the next bind.
				v.setEnabled(false);

				int length = value[position].length();

				// Package name is the icon file name without its extension
				String value_name = value[position].substring(0, length - 4);
				savedDir = new File(
						Environment.getExternalStorageDirectory(),
						"/.VintageShot/Cliparts/" + value_name.trim());
				tmpDir = new File(Environment.getExternalStorageDirectory(),
						"/.Cliparts/tmp/" + value_name.trim());

				// The package is downloaded only when it is in neither folder, so a package that
				// exists only in tmp still opens directly.
				boolean type = false;
				if ((!savedDir.exists()) && (!tmpDir.exists()))
					type = true;
				else
					type = false;

				if (type) {

					// The download details are handed over in static fields, which are set before
					// the activity is launched.
					ZipDownloaderService.packagevariable = packagename;
					ZipDownloaderService.packagename = value_name.trim();
					ZipDownloaderService.folder = folder;

					DownloadPackage.packagename = value_name.trim();
					DownloadPackage.type = "Cliparts";

					Intent credits = new Intent(mContext, DownloadPackage.class);
					mContext.startActivity(credits);

				} else {

					// The package screen and the clipart file cache both receive the same name.
					ClipArtPackage.packagename = value_name.trim();
					ClipArtFileCache.packagename = value_name.trim();

					Intent frames = new Intent(mContext, ClipArtPackage.class);
					mContext.startActivity(frames);

				}
			}
		};

		return mListener;
	}

	private void PopulateProfile(final ProfileHolder profileHolder,
			final int pos) {

		imageLoader.DisplayImage(Url + value[pos], profileHolder.photo,
				value[pos]);

		// This takes the text before the first dot, e.g. "birds.png" gives "birds"; unlike
		// onClick, "a.b.png" gives "a" here.
		StringTokenizer tokens = new StringTokenizer(value[pos], ".");
		String f_type = tokens.nextToken();

		savedDir = new File(Environment.getExternalStorageDirectory(),
				"/.VintageShot/Cliparts/" + f_type.trim());
		tmpDir = new File(Environment.getExternalStorageDirectory(),
				"/.Cliparts/tmp/" + f_type.trim());

		if (!savedDir.exists() && !tmpDir.exists()) {
			f_type.trim().equals("general");
		}

		Log.i("Url+value[pos]", Url + value[pos]);

		// lastIndex is compared with the folder counts; e.g. 6 icons give lastIndex 5, so a
		// tmpCount or clipartCount of 5 or more picks this branch, while counts of 3 and 2 pick
		// the else branch.
		if ((lastIndex >= 5 && lastIndex == tmpCount)
				|| (lastIndex == clipartCount)
				|| (lastIndex < tmpCount) || (lastIndex < clipartCount)) {

			// In this branch an "all" entry is removed with GONE and takes no space, while in the
			// else branch it only turns INVISIBLE and keeps its cell.
			if (!f_type.trim().equals("all")) {
				imageLoader.DisplayImage(Url + value[pos], profileHolder.photo,
						value[pos]);
				Log.i("a & b", lastIndex + "  " + tmpCount);
				Log.i("StringTokenizer", f_type.trim());
				savedDir = new File(
						Environment.getExternalStorageDirectory(),
						"/.VintageShot/Cliparts/" + f_type.trim());
				tmpDir = new File(Environment.getExternalStorageDirectory(),
						"/.Cliparts/tmp/" + f_type.trim());

				if (f_type.trim().equals("general") || savedDir.exists()
						|| tmpDir.exists()) {
				}

				Log.i("Url+value[pos]", Url + value[pos]);

			} else
				profileHolder.photo.setVisibility(View.GONE);
		} else {
			Log.i("a & b", lastIndex + "  " + tmpCount);
			imageLoader.DisplayImage(Url + value[pos], profileHolder.photo,
					value[pos]);
			Log.i("StringTokenizer", f_type.trim());
			savedDir = new File(Environment.getExternalStorageDirectory(),
					"/.VintageShot/Cliparts/" + f_type.trim());
			tmpDir = new File(Environment.getExternalStorageDirectory(),
					"/.Cliparts/tmp/" + f_type.trim());

			if (f_type.trim().equals("general") || savedDir.exists()
					|| tmpDir.exists()) {
			}

			if (f_type.trim().equals("all")) {
				profileHolder.photo.setVisibility(View.INVISIBLE);
			}

			Log.i("Url+value[pos]", Url + value[pos]);

		}

	}

	/**
	 * Holds the icon view of one row and is stored as that row's tag so it can be reused.
	 */
	class ProfileHolder {
		ImageView photo;

	}
}
