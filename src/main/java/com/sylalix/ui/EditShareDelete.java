/*
 * Shows one saved photo full-screen and lets the user edit, share or delete it. The file list,
 * folder and index come from LandingScreenGS and the static position field, so a caller must set
 * position before starting this screen. onResume decodes the file scaled to the screen and clears
 * images that other screens keep in static fields. Edit hands the decoded bitmap to Edit through a
 * static field. Delete removes the file, publishes the shortened list, and closes the screen after
 * a delay.
 */
package com.sylalix.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylalix.R;
import com.sylalix.adapter.BlurFilterImageAdapter;
import com.sylalix.adapter.ImageAdapter;
import com.sylalix.service.FrameUrlDownloaderService;
import com.sylalix.support.LandingScreenGS;

import java.io.File;

public class EditShareDelete extends Activity implements OnClickListener {

	/**
	 * bmp is the list of file names shown by the landing grid; bmpnew is built by Delete as that
	 * list minus the removed entry.
	 */
	private String[] bmp, bmpnew;
	private LinearLayout top;
	/**
	 * Static so the launching screen can set it before this activity starts; onDestroy resets it
	 * to 0.
	 */
	public static int position;

	private ImageView photo, edit, back, delete, share;

	private File Directory;
	private int heightd, widthd, newIndex = 0;
	/**
	 * Static so Edit can receive the decoded photo without passing it through the Intent.
	 */
	public static Bitmap bitmap;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editsharedelete);

		Intent ClipartUrlDownloaderService = new Intent(EditShareDelete.this,
				FrameUrlDownloaderService.class);
		startService(ClipartUrlDownloaderService);

		String deviceName = Build.MODEL;
		Log.i("deviceName", deviceName);
		Display display = getWindowManager().getDefaultDisplay();

		widthd = display.getWidth();
		heightd = display.getHeight();

		top = (LinearLayout) findViewById(R.id.esd_top);
		bmp = LandingScreenGS.getFilenames();
		photo = (ImageView) findViewById(R.id.photo);
		photo.setOnClickListener(this);

		back = (ImageView) findViewById(R.id.editsharedelete_back);
		back.setOnClickListener(this);

		edit = (ImageView) findViewById(R.id.edit);
		edit.setOnClickListener(this);

		share = (ImageView) findViewById(R.id.share);
		share.setOnClickListener(this);

		delete = (ImageView) findViewById(R.id.delete);
		delete.setOnClickListener(this);

		Directory = LandingScreenGS.getDir();

		// The confirmation dialog is built once here; Yes runs Delete and No only dismisses it.
		dialog = new Dialog(EditShareDelete.this);
		dialog.setContentView(R.layout.dialogwindow);
		dialog.setCancelable(true);
		dialog.setTitle("     Are You Sure Want to Delete");

		ImageView yesbutton = (ImageView) dialog.findViewById(R.id.dialog_yes);

		yesbutton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Delete();
				dialog.dismiss();
			}
		});

		ImageView nobutton = (ImageView) dialog.findViewById(R.id.dialog_no);
		nobutton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Computes a single downscale factor from the ratio of the image's shorter side to the
	 * matching requested size. Example: a 3000x2000 image with a 480x800 request takes the width >
	 * height branch, so the factor is round(2000 / 800) = 3. An image already within both limits
	 * keeps 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		int height = options.outHeight;
		int width = options.outWidth;
		Log.i("org h and w", height + " " + width);

		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {

			if (width > height) {
				inSampleSize = Math.round((float) height / reqHeight);
			} else {
				inSampleSize = Math.round((float) width / reqWidth);
			}
		}
		return inSampleSize;
	}

	@Override
	public void onResume() {
		super.onResume();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the dimensions into opts, so the sample size can be worked out
		// before any pixels are allocated.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(Directory.getPath() + "/" + bmp[position],
				opts);

		opts.inSampleSize = calculateInSampleSize(opts, widthd, heightd);
		opts.inJustDecodeBounds = false;
		// If decoding runs out of memory, the static bitmap keeps its earlier value, possibly
		// null, and the ImageView shows that.
		try {
			EditShareDelete.bitmap = BitmapFactory.decodeFile(Directory
					.getPath() + "/" + bmp[position], opts);

		} catch (OutOfMemoryError e) {
		}
		photo.setImageBitmap(EditShareDelete.bitmap);

		// Drops the images that the editor, camera, clipart and share screens held in static
		// fields, so their pixel buffers are not still referenced while this photo is shown.
		SocialNetwork.bitmap = null;
		Edit.cs = null;
		Edit.filter_drawable = null;
		Edit.frame_drawable = null;
		Edit.photodrawable = null;

		Edit.pixels = null;
		Edit.imageWidth = 0;
		Edit.imageHeight = 0;

		CameraUI.cs = null;
		CameraUI.filter_drawable = null;
		CameraUI.frame_drawable = null;

		AfterCamera.cs = null;
		AfterCamera.filter_drawable = null;
		AfterCamera.frame_drawable = null;

		AfterCamera.pixels = null;
		AfterCamera.imageWidth = 0;
		AfterCamera.imageHeight = 0;

		ClipartActivity.cs = null;
		ClipartActivity.Clipart = null;
		ClipartActivity.pixels = null;
		ClipartActivity.bg = null;
		ClipartActivity.bgmatrixBitmap = null;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the statics so the next launch starts at index 0 with no leftover bitmap.
		bitmap = null;
		bmpnew = null;
		Directory = null;
		position = 0;
		bmp = null;

	}

	public void onClick(View v) {

		if (v == edit) {
			/* Start the main edit for editing photo */
			int barHeight = top.getHeight();
			// Each branch stores 48 divided by the top bar height for the icon adapters. Example:
			// a 96 px bar gives 0.5, and a bar not yet laid out gives Infinity.
			float iconScale = (48F / barHeight);
			BlurFilterImageAdapter.height = iconScale;
			ImageAdapter.height = iconScale;
			// Edit.cs takes the bitmap before this screen drops its own static reference and
			// finishes.
			Edit.cs = bitmap;
			Intent edit = new Intent(EditShareDelete.this, Edit.class);
			startActivity(edit);
			bitmap = null;
			finish();

		} else if (v == delete) {
			int barHeight = top.getHeight();
			float iconScale = (48F / barHeight);
			Log.i("h", iconScale + "");
			BlurFilterImageAdapter.height = iconScale;
			ImageAdapter.height = iconScale;

			delete.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.fade));

			dialog.show();

		} else if (v == share) {
			int barHeight = top.getHeight();
			float iconScale = (48F / barHeight);
			Log.i("h", iconScale + "");
			BlurFilterImageAdapter.height = iconScale;
			ImageAdapter.height = iconScale;

			// Sharing passes only the file name, so SocialNetwork works from the stored file
			// rather than from the decoded bitmap.
			SocialNetwork.filenamemain = bmp[position];
			SocialNetwork.main = true;
			Intent social = new Intent(EditShareDelete.this,
					SocialNetwork.class);
			startActivity(social);

		} else if (v == back) {

			finish();

		}
	}

	public void Delete() {

		// Deletes the file at the current position, then rebuilds the name list without it.
		final File delfile = new File(Directory.getPath() + "/" + bmp[position]);
		delfile.delete();

		// The new array is one shorter, so bmp must hold at least the entry being deleted.
		bmpnew = new String[bmp.length - 1];

		Log.i("bmp length", bmp.length + "");

		// copy every name except the deleted one
		newIndex = 0;
		for (int i = 0; i < bmp.length; i++) {

			// Steps over the deleted index once. Example: bmp {a, b, c} with position 1 copies a,
			// skips b, copies c, giving {a, c}.
			if (i == position)
				i = i + 1;

			// When the deleted entry is the last one, the skip moves i past the end, and the loop
			// stops here.
			if (i >= bmp.length)
				break;

			bmpnew[newIndex] = bmp[i];

			Log.i("Loopcheck", bmpnew[newIndex]);

			newIndex = newIndex + 1;

		}

		Log.i("bmpnew length", bmpnew.length + "");

		// Other screens read the list from LandingScreenGS, so they see the shortened list from
		// now on.
		LandingScreenGS.setFilenames(bmpnew);

		Toast.makeText(EditShareDelete.this,
				"Please Wait Deleting Selected File", Toast.LENGTH_SHORT)
				.show();

		final Handler handler = new Handler();
		// After 2.5 s the media scanner is asked to drop the deleted file, then
		// the activity closes. The toast covers the wait.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				// Scanning the now-missing path lets the media store drop its entry for the
				// deleted file.
				MediaScannerConnection.scanFile(getApplicationContext(),
						new String[] { delfile.getPath() }, null, null);
				finish();

			}

		}, 2500);

	}
}
