/*
 * Runs a photo editing screen that layers clip art over a working bitmap, applies preset colour
 * filters and saves the result as a PNG. State is shared through public static fields: cs holds
 * the working image, pixels with imageWidth and imageHeight hold a pixel snapshot for the filters,
 * and Clipart carries a clip art image that onResume draws once and then clears. The add, lock and
 * share buttons flatten the on-screen layout into cs through its drawing cache, and lock and share
 * also rebuild pixels from it. Gallery positions 1 to 30 run a filter on pixels and show the
 * output through setModifyView. Share switches to a confirm state, where ok writes the file,
 * starts SocialNetwork and LandingScreenService, and finishes.
 */
package com.sylalix.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylalix.R;
import com.sylalix.adapter.ClipartIconAdapter;
import com.sylalix.adapter.GeneralClipArtsAdapter;
import com.sylalix.adapter.ImageAdapter;
import com.sylalix.clipart.ClipView;
import com.sylalix.filter.AndroidUtils;
import com.sylalix.filter.ChannelMixFilter;
import com.sylalix.filter.ContourFilter;
import com.sylalix.filter.DiffuseFilter;
import com.sylalix.filter.EmbossFilter;
import com.sylalix.filter.GrayscaleFilter;
import com.sylalix.filter.InvertFilter;
import com.sylalix.filter.MaskFilter;
import com.sylalix.filter.PosterizeFilter;
import com.sylalix.filter.RGBAdjustFilter;
import com.sylalix.filter.SolarizeFilter;
import com.sylalix.filter.TritoneFilter;
import com.sylalix.service.LandingScreenService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Handles every button click itself in onClick by comparing the clicked view with the stored
 * ImageView fields. The dialog buttons and the gallery get their own listeners in onCreate.
 */
public class ClipartActivity extends Activity implements View.OnClickListener {

	/**
	 * Container whose drawing cache is turned into bitmaps by SaveImage, share, add and lock, so
	 * whatever it shows, including background and placed clip art, ends up in cs.
	 */
	private LinearLayout photo_layout;
	/**
	 * Shows the working image. Each change goes through initClip, usually wrapped in
	 * setWillNotDraw(true) and setWillNotDraw(false) and followed by postInvalidate.
	 */
	private ClipView photo;

	/**
	 * Strip of filter choices filled by ImageAdapter; the tapped position picks the filter in the
	 * listener set up in onCreate.
	 */
	private Gallery filter_gallery;

	/**
	 * lock flattens placed clip art into the image, and clip_cancel redraws cs without it;
	 * onResume shows both only when Clipart was set.
	 */
	private ImageView lock;
	private ImageView back;
	private ImageView add;
	private ImageView share;
	private ImageView filter;
	private ImageView clip_cancel;
	/**
	 * ok and not_ok are visible only in the confirm state that share enters: ok saves and not_ok
	 * returns to the normal buttons.
	 */
	private ImageView ok;
	private ImageView not_ok;

	// added for clipart purpose
	public static Bitmap org;
	/**
	 * cs is the working image: add, lock and share replace it with a snapshot of photo_layout, and
	 * ok and SaveImage set it to null. bgmatrixBitmap and bg hold the background only while
	 * onCreate builds it.
	 */
	public static Bitmap cs, bgmatrixBitmap;
	/**
	 * When non-null at onResume it is drawn over cs and then cleared, so each clip art value is
	 * drawn once; most actions here also set it to null.
	 */
	public static Bitmap Clipart;

	/**
	 * Mirrors whether filter_gallery is showing, so every path that hides the gallery also resets
	 * this flag to keep the filter button's toggle in step.
	 */
	private boolean filter_scroll = false;
	/**
	 * Display width in pixels, read once in onCreate. It gives the horizontal scale of the
	 * background and, halved, the x of ClipView.position in add.
	 */
	private int width;
	/**
	 * imageWidth and imageHeight hold the width and height of the bitmap that pixels was built
	 * from; the filters rely on all three describing the same snapshot.
	 */
	public static int imageWidth;
	public static int imageHeight;
	/**
	 * Packed colour values of the snapshot, row by row, one int per pixel. Every filter method
	 * reads it, so it must be non-null when a gallery position from 1 to 30 is tapped.
	 */
	public static int[] pixels;
	/**
	 * Gives the target height of the background in onCreate and, halved, the y of
	 * ClipView.position in add.
	 */
	public static int h;

	/**
	 * Built in onCreate and shown only by onBackkeypress.
	 */
	private Dialog dialog;
	public static BitmapDrawable bg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before any findViewById call, because those lookups read views from
		// it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flclipartediting);
		dynamicClipArts.finishact = false;
		photo_layout = (LinearLayout) findViewById(R.id.Editing_photo_layout);

		// The drawing cache stays off until a snapshot is needed. Each snapshot path turns it off
		// and on, builds it and then reads it.
		photo_layout.setDrawingCacheEnabled(false);

		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		display.getHeight();

		// dialog box for file not saved exit
		dialog = new Dialog(ClipartActivity.this);
		// Yes dismisses the dialog and finishes the activity; no only dismisses it. Cancelable, so
		// the back key also closes it.
		dialog.setContentView(R.layout.dialogwindow);
		dialog.setCancelable(true);
		dialog.setTitle("File Not Saved,Exit ?");

		ImageView yesbutton = (ImageView) dialog.findViewById(R.id.dialog_yes);
		yesbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});

		ImageView nobutton = (ImageView) dialog.findViewById(R.id.dialog_no);
		nobutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		/* photo canvas creation */
		Bitmap base = Bitmap.createBitmap(cs);
		// cs must already be set when this screen starts: it is copied into base here and read
		// again below for the filter snapshot.
		photo = (ClipView) findViewById(R.id.Editing_photo_preview);

		// Drawing is switched off while initClip takes the new bitmap and switched back on
		// afterwards. postInvalidate then asks for a redraw.
		photo.setWillNotDraw(true);
		photo.initClip(this, null, base, base.getWidth(), base.getHeight());
		photo.setWillNotDraw(false);
		photo.postInvalidate();

		// setting the background
		Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.bg);
		// First pass stretches the background to width by h. For example, a 240 by 320 resource on
		// a 480 wide screen with h of 640 gets scales of 2 and 2.
		int bgWidth = icon.getWidth();
		int bgHeight = icon.getHeight();
		float bgcswidth = ((float) width / bgWidth);
		float bgcsHeight = ((float) h / bgHeight);
		Matrix bgmatrix = new Matrix();
		bgmatrix.postScale(bgcswidth, bgcsHeight);
		bgmatrixBitmap = Bitmap.createBitmap(icon, 0, 0, bgWidth, bgHeight,
				bgmatrix, true);
		bg = new BitmapDrawable(bgmatrixBitmap);
		bgmatrix.reset();
		// k is the ratio of the bitmap width to the drawable's intrinsic width, and the next two
		// lines reduce to k for both axes. A 480 wide bitmap with an intrinsic width of 320 gives
		// k = 1.5, so both sides grow by 1.5.
		float k = ((float)bgmatrixBitmap.getWidth() /bg.getIntrinsicWidth());
		bgcswidth = (bgmatrixBitmap.getWidth()*k) / bgmatrixBitmap.getWidth();
		bgcsHeight = (bgmatrixBitmap.getHeight()*k) / bgmatrixBitmap.getHeight();
		Matrix bgmatrix1 = new Matrix();
		bgmatrix1.postScale(bgcswidth, bgcsHeight);
		bgmatrixBitmap = Bitmap.createBitmap(bgmatrixBitmap, 0, 0, bgmatrixBitmap.getWidth(), bgmatrixBitmap.getHeight(),
				bgmatrix1, true);
		bg = new BitmapDrawable(bgmatrixBitmap);

		// After the drawable is attached to photo, the static fields are cleared; the view keeps
		// its own reference to the background.
		photo.setBackgroundDrawable(bg);
		bgmatrixBitmap = null;
		bg = null;
		bgmatrix1.reset();

		/* for filters */
		imageWidth = cs.getWidth();
		imageHeight = cs.getHeight();
		// Built at start so the filters work before lock or share has rebuilt the snapshot.
		pixels = AndroidUtils.bitmapToIntArray(cs);

		lock = (ImageView) findViewById(R.id.c_Editing_lock);
		lock.setOnClickListener(this);

		back = (ImageView) findViewById(R.id.c_Editing_back);
		back.setOnClickListener(this);

		add = (ImageView) findViewById(R.id.c_Editing_add);
		add.setOnClickListener(this);

		share = (ImageView) findViewById(R.id.c_Editing_share);
		share.setOnClickListener(this);

		clip_cancel = (ImageView) findViewById(R.id.c_Editing_clip_cancel);
		clip_cancel.setOnClickListener(this);

		filter = (ImageView) findViewById(R.id.c_Editing_filter);
		filter.setOnClickListener(this);

		not_ok = (ImageView) findViewById(R.id.c_Editing_not_ok);
		not_ok.setOnClickListener(this);
		// Both start hidden; only share makes them visible.
		not_ok.setVisibility(View.INVISIBLE);

		ok = (ImageView) findViewById(R.id.c_Editing_ok);
		ok.setOnClickListener(this);
		ok.setVisibility(View.INVISIBLE);

		/* preparing for filter imformation to show */
		filter_gallery = (Gallery) findViewById(R.id.clipart_gallery);
		// The gallery's positions must match the switch below: 0 restores org, 1 to 30 each call
		// one filter method, and any other position does nothing.
		filter_gallery.setAdapter(new ImageAdapter(this));
		filter_scroll = false;
		filter_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				switch (position) {

				// Unlike the filters this does not read pixels, so it shows org even after lock or
				// share has rebuilt the snapshot.
				case 0:
					photo.setWillNotDraw(true);
					photo.initClip(ClipartActivity.this, null, org,
							org.getWidth(),
							org.getHeight());
					photo.setWillNotDraw(false);
					photo.postInvalidate();

					break;
				case 1:
					GrayscaleFilter();
					break;
				case 2:
					MaskFilter();
					break;
				case 3:
					ChannelMixFilter();
					break;
				case 4:
					ChannelMixFilter1();
					break;
				case 5:
					// Uses the same channel values as position 3.
					ChannelMixFilter2();
					break;
				case 6:
					ChannelMixFilter3();
					break;
				case 7:
					ChannelMixFilter4();
					break;
				case 8:
					ChannelMixFilter5();
					break;
				case 9:
					ChannelMixFilter6();
					break;
				case 10:
					ChannelMixFilter7();
					break;
				case 11:
					ChannelMixFilter8();
					break;
				case 12:
					ChannelMixFilter9();
					break;
				case 13:
					// Uses the same channel values as position 9.
					ChannelMixFilter10();
					break;
				case 14:
					RGB();
					break;
				case 15:
					RGB2();
					break;
				case 16:
					RGB3();
					break;
				case 17:
					RGB4();
					break;
				case 18:
					RGB5();
					break;
				case 19:
					TritoneFilter();
					break;
				case 20:
					TritoneFilter2();
					break;
				case 21:
					TritoneFilter3();
					break;
				case 22:
					TritoneFilter4();
					break;
				case 23:
					TritoneFilter5();
					break;
				case 24:
					TritoneFilter6();
					break;
				case 25:
					Contour();
					break;
				case 26:
				InvertFilter();
					break;
				case 27:
					Diffuse();
					break;
				case 28:
					// Position 28 calls the same method as position 19.
					TritoneFilter();
					break;
				case 29:
					SolarizeFilter();
					break;
				case 30:
					PosterizeFilter2();
					break;
				default:
					break;
				}
			}
		});
		// Hidden at start, in step with filter_scroll set to false above.
		filter_gallery.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onDestroy() {
		// Clearing the static clip art here keeps a later instance from drawing it in onResume.
		super.onDestroy();
		Clipart = null;
	}

	@Override
	public void onResume() {
		// Clears static images held by other screens, then sets the buttons depending on whether
		// Clipart was set while this screen was away.
		super.onResume();

		// clearing of previous photo..
		ClipartIconAdapter.savedDir = null;
		ClipartIconAdapter.tmpDir = null;
		ClipartIconAdapter.key = null;
		ClipartIconAdapter.value = null;

		GeneralClipArtsAdapter.photo_url1 = null;

		SocialNetwork.bitmap = null;

		CameraUI.cs = null;
		CameraUI.frame_drawable = null;
		CameraUI.filter_drawable = null;

		EditShareDelete.bitmap = null;

		Edit.cs = null;
		Edit.filter_drawable = null;
		Edit.frame_drawable = null;
		Edit.photodrawable = null;
		Edit.pixels = null;
		Edit.imageWidth = 0;
		Edit.imageHeight = 0;

		AfterCamera.cs = null;
		AfterCamera.filter_drawable = null;
		AfterCamera.frame_drawable = null;
		AfterCamera.pixels = null;
		AfterCamera.imageWidth = 0;
		AfterCamera.imageHeight = 0;

		// Clip art present: draw it over cs, and enable lock and clip_cancel so the user can
		// flatten it or drop it.
		if (Clipart != null) {

			photo.setWillNotDraw(true);
			// cs is the base that add stored before dynamicClipArts was started.
			photo.initClip(ClipartActivity.this, Clipart, cs,
					cs.getWidth(), cs.getHeight());
			photo.setWillNotDraw(false);
			photo.postInvalidate();

			// enabling all the buttons
			filter_gallery.setVisibility(View.INVISIBLE);
			clip_cancel.setVisibility(View.VISIBLE);
			filter_scroll = false;
			lock.setEnabled(true);
			lock.setVisibility(View.VISIBLE);
			add.setEnabled(true);
			share.setEnabled(true);
			lock.setImageResource(R.drawable.unlock);
			filter.setEnabled(true);

			// Clearing it makes the clip art one-shot, so a later resume with no new clip art
			// takes the else branch.
			Clipart = null;
		} else {
			// disabling and hiding the lock and clip cancel buttons
			filter_gallery.setVisibility(View.INVISIBLE);
			filter_scroll = false;
			lock.setEnabled(false);
			share.setEnabled(true);
			filter.setEnabled(true);
			lock.setImageResource(R.drawable.lock);
			lock.setVisibility(View.INVISIBLE);
			clip_cancel.setVisibility(View.GONE);
			Clipart = null;

		}

		CameraUI.cs = null;
		CameraUI.filter_drawable = null;
		CameraUI.frame_drawable = null;
	}

	/* for saving the file after edit; false when the file could not be written */
	private boolean SaveImage() {

		// disable the gallery
		filter_gallery.setVisibility(View.INVISIBLE);
		// Hiding the gallery first keeps its strip out of any redraw before the snapshot below.
		filter_scroll = false;

		// re-draw the layout
		photo_layout.setDrawingCacheEnabled(false);

		/* reclaim the resource for bitmap */
		photo_layout.setDrawingCacheEnabled(true);
		// Turning the cache off and on drops any earlier cache, so buildDrawingCache renders the
		// layout as it looks now.
		photo_layout.buildDrawingCache();
		// Here cs holds the bitmap returned by getDrawingCache directly; share, add and lock pass
		// it through Bitmap.createBitmap instead.
		cs = photo_layout.getDrawingCache();

		int newWidth = cs.getWidth();
		int newHeight = cs.getHeight();

		// Scales to a fixed 600 by 750 output whatever the layout size. A 480 by 600 snapshot
		// gives scales of 1.25 and 1.25.
		float csWidth = ((float) 600 / newWidth);
		float csHeight = ((float) 750 / newHeight);
		Matrix csmatrix = new Matrix();
		csmatrix.postScale(csWidth, csHeight);
		Bitmap csresizedBitmap = Bitmap.createBitmap(cs, 0, 0, newWidth, newHeight, csmatrix, true);

		// The millisecond timestamp names the file and is handed to SocialNetwork, so both refer
		// to the same PNG.
		long filename = System.currentTimeMillis();
		try {
			String baseDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			File folder = new File(baseDir, "Camera++");
			// The result of mkdir is ignored and exists() decides: an existing folder works, and a
			// folder that cannot be made raises the IOException below.
			folder.mkdir();
			if (folder.exists()) {
				// createNewFile's result is not checked; FileOutputStream creates or truncates the
				// file either way.
				File file = new File(folder, filename + ".png");
				file.createNewFile();
				OutputStream os = new FileOutputStream(file);
				csresizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				os.close();
			} else
				throw new IOException("No folder " + folder);
			Toast.makeText(this, "Image Saved Successfully",
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// On failure the method returns false before the media scan, the SocialNetwork start
			// and finish, so onClick can keep the confirm state.
			Toast.makeText(this, "Error", Toast.LENGTH_SHORT)
					.show();
			return false;
		}

		cs = null;
		// Asking the media scanner for the new file makes it show up in galleries.
		MediaScannerConnection.scanFile(getApplicationContext(), new String[] { new File(Environment.getExternalStorageDirectory(),
				"Camera++/" + filename + ".png").getPath() }, null, null);
		
		/* passing the values and redirecting to SocialNetwork */
		SocialNetwork.main = false;
		// SocialNetwork reads these static fields, so they are set before startActivity.
		SocialNetwork.filename = filename;
		Intent social = new Intent(ClipartActivity.this,SocialNetwork.class);
		startActivity(social);
		csmatrix.reset();
		// finish only schedules the close, so the service start and the return below still run.
		finish();

		//landing screen service, after one clipart added
		Intent service = new Intent(ClipartActivity.this,LandingScreenService.class);
		startService(service);
		return true;

	}

	/* on click listeners for buttons */
	@Override
	public void onClick(View v) {
		// Share freezes the layout into cs, redraws it as the base image, rebuilds pixels from it
		// and enters the confirm state where only ok and not_ok are visible.
		if (v == share) {

			/* Reinitilize the Arrays */
			pixels = null;

			/* for rescaling the bitmap */

			// re-draw the layout
			photo_layout.setDrawingCacheEnabled(false);

			/* reclaim the resource for bitmap */
			photo_layout.setDrawingCacheEnabled(true);
			// Same cache reset as in SaveImage, so the snapshot matches what is on screen.
			photo_layout.buildDrawingCache();
			cs = Bitmap.createBitmap(photo_layout.getDrawingCache());
			
			photo.setWillNotDraw(true);
			// Null clip art means the flattened snapshot is drawn alone.
			photo.initClip(ClipartActivity.this, null, cs,
					cs.getWidth(), cs.getHeight());
			photo.setWillNotDraw(false);
			photo.postInvalidate();

			lock.setImageResource(R.drawable.lock);

			// disable the gallery
			filter_gallery.setVisibility(View.INVISIBLE);
			filter_scroll = false;

			// Enabling and disabling those buttons only necessary when saving
			// after edit
			ok.setVisibility(View.VISIBLE);
			not_ok.setVisibility(View.VISIBLE);
			filter.setVisibility(View.INVISIBLE);
			share.setVisibility(View.INVISIBLE);
			back.setVisibility(View.INVISIBLE);
			add.setVisibility(View.INVISIBLE);
			lock.setVisibility(View.INVISIBLE);
			clip_cancel.setVisibility(View.GONE);
			Clipart = null;

			// for filters
			imageWidth = cs.getWidth();
			// pixels is rebuilt from the snapshot so that imageWidth, imageHeight and pixels
			// describe the same image.
			imageHeight = cs.getHeight();
			pixels = AndroidUtils.bitmapToIntArray(cs);
		}

		// This chain is separate from the share check above; a share click matches none of its
		// branches.
		if (v == clip_cancel) {

			// Redraws cs without clip art. Because the clip art was never flattened, it is
			// dropped, and lock and clip_cancel are hidden again.
			photo.setWillNotDraw(true);
			photo.initClip(ClipartActivity.this, null, cs,
					cs.getWidth(), cs.getHeight());
			photo.setWillNotDraw(false);
			photo.postInvalidate();

			lock.setImageResource(R.drawable.lock);
			lock.setVisibility(View.INVISIBLE);
			clip_cancel.setVisibility(View.GONE);

		} else if (v == ok) {
			ok.setVisibility(View.INVISIBLE);
			not_ok.setVisibility(View.INVISIBLE);

			// SaveImage finishes the activity, so the state reset below only matters until the
			// screen closes. When the file cannot be written, the confirm state stays.
			if (!SaveImage()) {
				ok.setVisibility(View.VISIBLE);
				not_ok.setVisibility(View.VISIBLE);
				return;
			}

			// enabling the buttons
			filter.setVisibility(View.VISIBLE);
			// Reached only when SaveImage succeeded and has already asked for finish.
			share.setVisibility(View.VISIBLE);
			back.setVisibility(View.VISIBLE);
			add.setVisibility(View.VISIBLE);
			lock.setVisibility(View.VISIBLE);
			filter_gallery.setVisibility(View.INVISIBLE);
			filter_scroll = false;
			Clipart = null;
			
			/* reinitiliize the arrays */
			cs = null;
			bgmatrixBitmap = null;
			bg = null;
			pixels = null;
			imageWidth = imageHeight = 0;

		} else if (v == not_ok) {
			// not_ok keeps cs and pixels as share set them, so later filters work on that
			// flattened snapshot.
			ok.setVisibility(View.INVISIBLE);
			not_ok.setVisibility(View.INVISIBLE);

			// enabling the buttons
			filter.setVisibility(View.VISIBLE);
			share.setVisibility(View.VISIBLE);
			back.setVisibility(View.VISIBLE);
			add.setVisibility(View.VISIBLE);
			lock.setVisibility(View.VISIBLE);
		} else if (v == back) {
			// Goes to AfterCamera and closes this screen without the unsaved-file dialog.
			Intent i = new Intent(ClipartActivity.this, AfterCamera.class);
			startActivity(i);
			finish();
		} else if (v == add) {

			// re-draw the layout
			photo_layout.setDrawingCacheEnabled(false);

			/* reclaim the resource for bitmap */
			photo_layout.setDrawingCacheEnabled(true);
			// Flattens the current layout into cs so the screen comes back to that image when
			// dynamicClipArts returns.
			photo_layout.buildDrawingCache();
			cs = null;
			Bitmap cache = photo_layout.getDrawingCache();
			cs = Bitmap.createBitmap(cache);

			photo.initClip(ClipartActivity.this, Clipart, cs,
					cs.getWidth(), cs.getHeight());
			// These stay disabled until onResume runs again: it re-enables share and filter in
			// both branches, and lock only when clip art arrived.
			lock.setEnabled(false);
			share.setEnabled(false);
			filter.setEnabled(false);
			bgmatrixBitmap = null;
			bg = null;
			filter_gallery.setVisibility(View.INVISIBLE);
			filter_scroll = false;
			ClipView.scale = (float) 1;
			// Puts the clip art position at the screen centre; a 480 wide screen with h of 640
			// gives (240, 320).
			ClipView.position.set((width / 2), (h / 2));
			Clipart = null;
			Intent frames = new Intent(ClipartActivity.this,
					dynamicClipArts.class);
			startActivity(frames);
		} else if (v == lock) {

			/* Reinitilize the Arrays */
			pixels = null;

			// Removing all the zoom and rotation to the image
			clip_cancel.setVisibility(View.GONE);
			// Controls are disabled while the layout is flattened. add, share and filter are
			// enabled again at the end; lock stays off until new clip art arrives.
			lock.setEnabled(false);
			add.setEnabled(false);
			share.setEnabled(false);
			filter.setEnabled(false);
			// disable the gallery
			filter_gallery.setVisibility(View.INVISIBLE);
			filter_scroll = false;
			lock.setImageResource(R.drawable.lock);
			lock.setVisibility(View.INVISIBLE);

			// re-draw the layout
			photo_layout.setDrawingCacheEnabled(false);

			/* reclaim the resource for bitmap */
			photo_layout.setDrawingCacheEnabled(true);
			photo_layout.buildDrawingCache();
			// The snapshot includes the clip art as placed, so afterwards it is part of cs and of
			// pixels, and clip_cancel can no longer remove it.
			cs = Bitmap.createBitmap(photo_layout.getDrawingCache());

			photo.initClip(ClipartActivity.this, null, cs,
					cs.getWidth(), cs.getHeight());
			ClipView.scale = (float) 1;
			bg = null;
			bgmatrixBitmap = null;
			Clipart = null;

			// for filters
			imageWidth = cs.getWidth();
			imageHeight = cs.getHeight();
			// For a 480 by 640 snapshot this is 307200 ints.
			pixels = AndroidUtils.bitmapToIntArray(cs);

			lock.setEnabled(false);
			add.setEnabled(true);
			share.setEnabled(true);
			filter.setEnabled(true);
		} else if (v == filter) {

			// Each press flips the gallery between shown and hidden, with filter_scroll tracking
			// which one is current.
			if (filter_scroll == false) {
				filter_gallery.setVisibility(View.VISIBLE);
				filter_scroll = true;
			} else if (filter_scroll == true) {
				filter_gallery.setVisibility(View.INVISIBLE);
				filter_scroll = false;
			}
		}
	}

	/**
	 * Shows a filtered pixel array in place of the current image. pixels must hold at least
	 * imageWidth times imageHeight values, read row by row with a stride of imageWidth. The static
	 * pixels and cs are left untouched, so each filter starts from the same snapshot and filters
	 * never compound.
	 */
	protected void setModifyView(int[] pixels, int imageWidth, int imageHeight) {

		// Drawing stays off while the bitmap is built and handed over; both exits below turn it
		// back on.
		photo.setWillNotDraw(true);

		Bitmap mFilterBitmap = null;
		try {
			// Stride imageWidth means the pixel at (x, y) is read from index y * imageWidth + x;
			// with a width of 480, (10, 2) is index 970.
			mFilterBitmap = Bitmap.createBitmap(pixels, 0, imageWidth,
					imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			Toast.makeText(this, "Your Device is Running Out Of Memory",
					Toast.LENGTH_SHORT).show();
		}
		// When the bitmap could not be made, the view keeps its previous image and only drawing is
		// restored.
		if (mFilterBitmap == null) {
			photo.setWillNotDraw(false);
			return;
		}

		photo.initClip(ClipartActivity.this, null, mFilterBitmap,
				mFilterBitmap.getWidth(), mFilterBitmap.getHeight());
		photo.setWillNotDraw(false);
		photo.postInvalidate();
		// Clipart is cleared so a later onResume does not draw old clip art over the filtered
		// image.
		Clipart = null;
	}

	/* ChannelMixFilter(50,150,250) */
	public void ChannelMixFilter() {
		// Each mix method builds a new filter with fixed channel values and shows the result of
		// filtering pixels.
		ChannelMixFilter channelmixfilter = new ChannelMixFilter();
		channelmixfilter.setIntoR(50);
		channelmixfilter.setIntoG(150);
		channelmixfilter.setIntoB(250);
		// pixels is passed in as it stands and is not reassigned here. It is null after ok or
		// onBackkeypress until share or lock rebuilds it.
		int[] mColors = channelmixfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* ChannelMixFilter(150,50,250) */
	public void ChannelMixFilter1() {
		ChannelMixFilter channelmixfilter = new ChannelMixFilter();
		channelmixfilter.setIntoR(150);
		channelmixfilter.setIntoG(50);
		channelmixfilter.setIntoB(250);
		int[] mColors = channelmixfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* ChannelMixFilter(50,150,250) */
	public void ChannelMixFilter2() {
		// Same channel values as ChannelMixFilter, so gallery positions 3 and 5 give the same
		// result.
		ChannelMixFilter channelmixfilter = new ChannelMixFilter();
		channelmixfilter.setIntoR(50);
		channelmixfilter.setIntoG(150);
		channelmixfilter.setIntoB(250);
		int[] mColors = channelmixfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* ChannelMixFilter(250,50,150) */
	public void ChannelMixFilter3() {
		ChannelMixFilter channelmixfilter = new ChannelMixFilter();
		channelmixfilter.setIntoR(250);
		channelmixfilter.setIntoG(50);
		channelmixfilter.setIntoB(150);
		int[] mColors = channelmixfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* ChannelMixFilter(0,0,250) */
	public void ChannelMixFilter4() {
		ChannelMixFilter channelmixfilter = new ChannelMixFilter();
		channelmixfilter.setIntoR(0);
		channelmixfilter.setIntoG(0);
		channelmixfilter.setIntoB(250);
		int[] mColors = channelmixfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* ChannelMixFilter(0,250,0) */
	public void ChannelMixFilter5() {
		ChannelMixFilter channelmixfilter = new ChannelMixFilter();
		channelmixfilter.setIntoR(0);
		channelmixfilter.setIntoG(250);
		channelmixfilter.setIntoB(0);
		int[] mColors = channelmixfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* ChannelMixFilter(250,0,0) */
	public void ChannelMixFilter6() {
		ChannelMixFilter channelmixfilter = new ChannelMixFilter();
		channelmixfilter.setIntoR(250);
		channelmixfilter.setIntoG(0);
		channelmixfilter.setIntoB(0);
		int[] mColors = channelmixfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* ChannelMixFilter(250,250,0) */
	public void ChannelMixFilter7() {
		ChannelMixFilter channelmixfilter = new ChannelMixFilter();
		channelmixfilter.setIntoR(250);
		channelmixfilter.setIntoG(250);
		channelmixfilter.setIntoB(0);
		int[] mColors = channelmixfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* ChannelMixFilter(250,0,250) */
	public void ChannelMixFilter8() {
		ChannelMixFilter channelmixfilter = new ChannelMixFilter();
		channelmixfilter.setIntoR(250);
		channelmixfilter.setIntoG(0);
		channelmixfilter.setIntoB(250);
		int[] mColors = channelmixfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* ChannelMixFilter(0,250,250) */
	public void ChannelMixFilter9() {
		ChannelMixFilter channelmixfilter = new ChannelMixFilter();
		channelmixfilter.setIntoR(0);
		channelmixfilter.setIntoG(250);
		channelmixfilter.setIntoB(250);
		int[] mColors = channelmixfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* ChannelMixFilter(250,0,0) */
	public void ChannelMixFilter10() {
		// Same channel values as ChannelMixFilter6, so gallery positions 9 and 13 give the same
		// result.
		ChannelMixFilter channelmixfilter = new ChannelMixFilter();
		channelmixfilter.setIntoR(250);
		channelmixfilter.setIntoG(0);
		channelmixfilter.setIntoB(0);
		int[] mColors = channelmixfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* PosterizeFilter(5) */
	public void PosterizeFilter2() {
		PosterizeFilter posterizefilter = new PosterizeFilter();
		posterizefilter.setNumLevels(5);
		int[] mColors = posterizefilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void TritoneFilter() {
		// The three colours are passed to the filter as plain ints. The TritoneFilter variants
		// differ only in these three values.
		TritoneFilter tritonefilter = new TritoneFilter();
		tritonefilter.setHighColor(-14260634);
		tritonefilter.setMidColor(-4788498);
		tritonefilter.setShadowColor(-384479);
		int[] mColors = tritonefilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void TritoneFilter2() {
		TritoneFilter tritonefilter = new TritoneFilter();
		tritonefilter.setHighColor(-279621);
		tritonefilter.setMidColor(-8039084);
		tritonefilter.setShadowColor(-8458514);
		int[] mColors = tritonefilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void TritoneFilter3() {
		TritoneFilter tritonefilter = new TritoneFilter();
		tritonefilter.setHighColor(-279621);
		tritonefilter.setMidColor(-14994637);
		tritonefilter.setShadowColor(-15693688);
		int[] mColors = tritonefilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void TritoneFilter4() {
		TritoneFilter tritonefilter = new TritoneFilter();
		tritonefilter.setHighColor(-15169400);
		tritonefilter.setMidColor(-13946061);
		tritonefilter.setShadowColor(-559242);
		int[] mColors = tritonefilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void TritoneFilter5() {
		TritoneFilter tritonefilter = new TritoneFilter();
		tritonefilter.setHighColor(-9437185);
		tritonefilter.setMidColor(-13946061);
		tritonefilter.setShadowColor(-559242);
		int[] mColors = tritonefilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	public void TritoneFilter6() {
		TritoneFilter tritonefilter = new TritoneFilter();
		tritonefilter.setHighColor(-16497596);
		tritonefilter.setMidColor(-1048577);
		tritonefilter.setShadowColor(-16427691);
		int[] mColors = tritonefilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* RGB(-0.92f, 0.5f, -0.92f) */
	public void RGB() {
		// The factors go to RGBAdjustFilter unchanged. RGB, RGB2 and RGB3 move the 0.50 factor
		// across the three channels; RGB4 and RGB5 swap which channel gets -0.96.
		RGBAdjustFilter rgbadjustfilter = new RGBAdjustFilter();
		rgbadjustfilter.setRFactor(-0.92f);
		rgbadjustfilter.setGFactor(0.50f);
		rgbadjustfilter.setBFactor(-0.92f);
		int[] mColors = rgbadjustfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* RGB(0.5f,-0.92f,-0.92f) */
	public void RGB2() {
		RGBAdjustFilter rgbadjustfilter = new RGBAdjustFilter();
		rgbadjustfilter.setRFactor(0.50f);
		rgbadjustfilter.setGFactor(-0.92f);
		rgbadjustfilter.setBFactor(-0.92f);
		int[] mColors = rgbadjustfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* RGB(-0.92f, -0.92f, 0.5f) */
	public void RGB3() {
		RGBAdjustFilter rgbadjustfilter = new RGBAdjustFilter();
		rgbadjustfilter.setRFactor(-0.92f);
		rgbadjustfilter.setGFactor(-0.92f);
		rgbadjustfilter.setBFactor(0.50f);
		int[] mColors = rgbadjustfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* RGB(.35f, .35f, -.96f) */
	public void RGB4() {
		RGBAdjustFilter rgbadjustfilter = new RGBAdjustFilter();
		rgbadjustfilter.setRFactor(0.35f);
		rgbadjustfilter.setGFactor(0.35f);
		rgbadjustfilter.setBFactor(-.96f);
		int[] mColors = rgbadjustfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* RGB(-.96f, .35f, .35f) */
	public void RGB5() {
		RGBAdjustFilter rgbadjustfilter = new RGBAdjustFilter();
		rgbadjustfilter.setRFactor(-.96f);
		rgbadjustfilter.setGFactor(0.35f);
		rgbadjustfilter.setBFactor(0.35f);
		int[] mColors = rgbadjustfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* Diffuse(11) */
	public void Diffuse() {
		DiffuseFilter diffusefilter = new DiffuseFilter();
		diffusefilter.setScale(11);
		int[] mColors = diffusefilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* Contour(14, .48f, .95f) */
	public void Contour() {
		ContourFilter contourfilter = new ContourFilter();
		contourfilter.setLevels(14);
		contourfilter.setOffset(.48f);
		contourfilter.setScale(.95f);
		int[] mColors = contourfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* Emboss(1.22f, 0, 0) */
	public void Emboss() {
		// Emboss, Emboss2 and Emboss3 differ only in azimuth, elevation and bump height.
		EmbossFilter embossfilter = new EmbossFilter();
		embossfilter.setAzimuth(1.22f);
		embossfilter.setElevation(0);
		embossfilter.setBumpHeight(0);
		int[] mColors = embossfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* Emboss(.35f, .22f, .97f) */
	public void Emboss2() {
		EmbossFilter embossfilter = new EmbossFilter();
		embossfilter.setAzimuth(.35f);
		embossfilter.setElevation(.22f);
		embossfilter.setBumpHeight(.97f);
		int[] mColors = embossfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* Emboss(.35f, .66f, .97f) */
	public void Emboss3() {
		EmbossFilter embossfilter = new EmbossFilter();
		embossfilter.setAzimuth(.35f);
		embossfilter.setElevation(.66f);
		embossfilter.setBumpHeight(.97f);
		int[] mColors = embossfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* InvertFilter() */
	public void InvertFilter() {
		// Invert, mask, solarize and grayscale take no settings; each only runs its filter on the
		// snapshot and shows the result.
		InvertFilter invertfilter = new InvertFilter();
		int[] mColors = invertfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* MaskFilter() */
	public void MaskFilter() {
		MaskFilter maskfilter = new MaskFilter();
		int[] mColors = maskfilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* SolarizeFilter() */
	public void SolarizeFilter() {
		SolarizeFilter solarizefilter = new SolarizeFilter();
		int[] mColors = solarizefilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/* GrayscaleFilter() */
	public void GrayscaleFilter() {
		GrayscaleFilter grayscalefilter = new GrayscaleFilter();
		int[] mColors = grayscalefilter.filter(pixels, imageWidth, imageHeight);
		setModifyView(mColors, imageWidth, imageHeight);
	}

	/**
	 * Runs the base back handling, clears the static clip art, background and filter snapshot,
	 * then shows the exit dialog built in onCreate.
	 */
	public void onBackkeypress() {
		super.onBackPressed();
		Log.i("Back key pressed", "Back key pressed");

		Clipart = null;
		bgmatrixBitmap = null;
		bg = null;
		pixels = null;
		imageWidth = imageHeight = 0;
		dialog.show();
	}
}
