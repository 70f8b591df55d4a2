/*
 * Runs a photo editing screen that takes a bitmap from the static cs field, shows it as the
 * background of a preview layout, and lets the user apply pixel effects, overlay images and
 * frames. onCreate copies the bitmap into the static pixels array. Each effect method filters that
 * array and passes the result to setModifyView, which redraws the preview. Overlays are set as the
 * background of a separate image view, and frames as its image. Saving and the clipart step both
 * capture the preview layout's drawing cache, clear the editor's statics and finish, so the next
 * screen works only from the captured bitmap.
 */
package com.selveren.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylalix.R;
import com.sylalix.ui.AfterCamera;
import com.selveren.adapter.BlurFilterImageAdapter;
import com.selveren.adapter.FrameIconAdapter;
import com.selveren.adapter.GeneralFramesAdapter;
import com.selveren.adapter.ImageAdapter;
import com.sylalix.filter.AndroidUtils;
import com.sylalix.filter.ChannelMixFilter;
import com.sylalix.filter.ContourFilter;
import com.sylalix.filter.DiffuseFilter;
import com.sylalix.filter.EmbossFilter;
import com.selveren.filter.GrayscaleFilter;
import com.selveren.filter.InvertFilter;
import com.sylalix.filter.MaskFilter;
import com.sylalix.filter.PosterizeFilter;
import com.sylalix.filter.RGBAdjustFilter;
import com.selveren.filter.SolarizeFilter;
import com.sylalix.filter.TritoneFilter;
import com.selveren.service.ClipartUrlDownloaderService;
import com.selveren.service.LandingScreenService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Implements View.OnClickListener so that one onClick handles every toolbar button, the preview
 * and the frame close button. It tells them apart by comparing the clicked view against the stored
 * references.
 */
public class Edit extends Activity implements View.OnClickListener {

    LinearLayout top;
    LinearLayout bottom;
    private Gallery filter_blur_gallery;
    private Gallery filter_gallery;
    /**
     * The calling screen must set cs before starting this activity, because onCreate reads it once
     * and then clears it. frame_drawable is read in onResume, so a bitmap stored there while this
     * screen is not in front appears as the frame when it returns.
     */
    public static Bitmap cs, frame_drawable;
    /**
     * Pixels of the original photo, row by row, with width imageWidth and height imageHeight.
     * Every effect reads from here, so effects replace each other rather than stacking.
     */
    public static int[] pixels;
    public static int imageWidth, imageHeight;
    /**
     * photodrawable wraps the unfiltered photo and is reused by effect position 0 to restore it.
     * filter_drawable tracks the overlay last chosen from the overlay gallery, or null when none
     * is chosen.
     */
    public static Drawable photodrawable, filter_drawable;
    private ImageView back, add, frame, share, filter, tool;
    private FrameLayout photo;
    private ImageView frameandfilter;
    private ImageView photo_frame_close;

    /**
     * These flags record whether the effects gallery and the overlay gallery are open. The filter
     * and tools buttons decide from the flag, not from the view's visibility, whether to show or
     * hide. Every branch that hides a gallery therefore resets its flag too, or the next tap would
     * do the opposite of what the user expects.
     */
    private boolean filter_scroll = false, filter_scroll_effects = false;
    /**
     * Display size in pixels, read in onCreate and used only by add to stretch the captured
     * preview to the full width and to the height left between the bars.
     */
    int widthd, heightd;
    public static boolean filtr = false, fram = false, blur = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editing);

        dynamicFrames.finish = false;
        Intent ClipartUrlDownloaderService = new Intent(this, ClipartUrlDownloaderService.class);
        startService(ClipartUrlDownloaderService);

        Display display = getWindowManager().getDefaultDisplay();
        widthd = display.getWidth();
        heightd = display.getHeight();

        top = (LinearLayout) findViewById(R.id.edit_top);
        bottom = (LinearLayout) findViewById(R.id.edit_bottom);

        //gallery for effects
        filter_blur_gallery = (Gallery) findViewById(R.id.Editing_blurfilter_gallery);
        filter_blur_gallery.setAdapter(new BlurFilterImageAdapter(this));
        // setSelection moves the overlay gallery to index 4 without calling its item click
        // listener, so no overlay is applied until the user taps one.
        filter_blur_gallery.setSelection(4);

        back = (ImageView) findViewById(R.id.Editing_back);
        back.setOnClickListener(this);

        add = (ImageView) findViewById(R.id.Editing_add);
        add.setOnClickListener(this);

        share = (ImageView) findViewById(R.id.Editing_share);
        share.setOnClickListener(this);

        filter = (ImageView) findViewById(R.id.Editing_filter);
        filter.setOnClickListener(this);

        tool = (ImageView) findViewById(R.id.Editing_tools);
        tool.setOnClickListener(this);

        frame = (ImageView) findViewById(R.id.Editing_frame);
        frame.setOnClickListener(this);

        //Inflating Image On Background
        photo = (FrameLayout) findViewById(R.id.Editing_photo_preview);
        photo.setOnClickListener(this);
        // With no hand-off bitmap there is nothing to edit, so the activity finishes. finish only
        // schedules the close, so the rest of onCreate still runs, and the null checks below guard
        // each use of cs.
        if (cs == null) {
            finish();
        }
        if (cs != null) {
            // Kept in a static because effect position 0 puts this same drawable back to show the
            // unfiltered photo, without building a bitmap again from pixels.
            photodrawable = new BitmapDrawable(cs);
            photo.setBackgroundDrawable(photodrawable);
        }

        frameandfilter = (ImageView) findViewById(R.id.Editing_photo_frame);

        photo_frame_close = (ImageView) findViewById(R.id.Editing_photo_frame_close);
        // The close button is hidden at start; onResume shows it only when frame_drawable holds a
        // frame to display.
        photo_frame_close.setVisibility(View.INVISIBLE);
        photo_frame_close.setOnClickListener(this);

        if (cs != null) {
            imageWidth = cs.getWidth();
            imageHeight = cs.getHeight();
            // imageWidth and imageHeight are set together with the array, so every effect method
            // can pass one consistent size to its filter and to setModifyView.
            pixels = AndroidUtils.bitmapToIntArray(cs);
        }

        // cs is cleared right after the copy, so the static no longer holds the hand-off bitmap.
        // From here on, only pixels, imageWidth and imageHeight describe the photo.
        cs = null;

        //gallery for effects
        filter_gallery = (Gallery) findViewById(R.id.editing_gallery);
        // ImageAdapter supplies the effect thumbnails. The click listener below maps each tapped
        // position to one effect method.
        filter_gallery.setAdapter(new ImageAdapter(this));
        filter_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The position number is the only link between a tapped thumbnail and its effect,
                // so adding or moving an effect means editing this switch. Each effect filters the
                // stored original, so tapping several in a row shows only the last one. Positions
                // above 30 fall to default and change nothing.
                switch (position) {

                    case 0:
                        // Restores the original look by putting back photodrawable, which
                        // setModifyView had replaced with a filtered bitmap.
                        photo.setBackgroundDrawable(photodrawable);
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
        //Gallery Click Listener for Effects Ended
        //Gallery Click Listener For Blur/Filter Effects

        filter_blur_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Positions 0 to 15 each load one tfv drawable and set it as frameandfilter's
                // background, replacing any earlier overlay, and position 16 removes it. Frames
                // are set as the image of the same view, and an ImageView draws its image over its
                // background, so an overlay and a frame can show together.
                switch (position) {
                    case 0:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv1);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 1:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv2);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 2:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv3);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 3:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv4);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 4:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv5);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 5:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv6);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 6:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv7);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 7:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv8);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 8:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv9);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 9:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv10);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 10:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv11);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 11:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv12);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 12:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv13);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 13:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv14);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 14:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv15);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 15:
                        filter_drawable = getResources().getDrawable(R.drawable.tfv16);
                        frameandfilter.setBackgroundDrawable(filter_drawable);
                        break;

                    case 16:
                        // Clearing the static together with the background keeps filter_drawable
                        // in step with what is on screen.
                        filter_drawable = null;
                        frameandfilter.setBackgroundDrawable(null);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Most branches first recompute a height ratio for both gallery adapters from the top bar's
     * current height, then close any open gallery and reset its flag.
     */
    public void onClick(View v) {

        if (v == share) {
            int s = top.getHeight();
            // The ratio is 44 divided by the top bar's height in pixels. For a 60 px bar it is 44
            // / 60 ≈ 0.733. Before layout getHeight returns 0, and float division then gives
            // Infinity rather than throwing.
            final float height = (44 / (float) s);
            BlurFilterImageAdapter.height = height;
            ImageAdapter.height = height;
            // Both galleries are hidden and their flags reset here, so if the save fails and the
            // editor stays open, the toggles still start from a known state.
            photo_frame_close.setVisibility(View.INVISIBLE);
            filter_blur_gallery.setVisibility(View.INVISIBLE);
            filter_gallery.setVisibility(View.INVISIBLE);
            filter_scroll = false;
            filter_scroll_effects = false;
            // On success SaveImage opens the sharing screen and finishes this activity. On failure
            // it shows an error and returns, leaving the editor as it was.
            SaveImage();
        } else if (v == photo) {
            // Tapping the preview only closes any open gallery. The current effect, overlay and
            // frame remain on screen.
            int s = top.getHeight();
            final float height = (44 / (float) s);
            BlurFilterImageAdapter.height = height;
            ImageAdapter.height = height;
            filter_blur_gallery.setVisibility(View.INVISIBLE);
            filter_gallery.setVisibility(View.INVISIBLE);
            filter_scroll = false;
            filter_scroll_effects = false;
        } else if (v == back) {
            // Going back clears the hand-off bitmap, the overlay, the frame and photodrawable
            // before finishing, so these statics do not keep those drawables alive after the
            // editor closes.
            filter_drawable = null;
            frame_drawable = null;
            cs = null;
            photodrawable = null;
            finish();

        } else if (v == add) {

            int s = top.getHeight();
            final float height = (44 / (float) s);
            BlurFilterImageAdapter.height = height;
            ImageAdapter.height = height;
            // h is the combined height of the top and bottom bars from the current layout.
            // Subtracting it from the display height below gives the space the preview fills.
            int h = top.getHeight() + bottom.getHeight();

            // Clearing these statics does not change the views. They still show their current
            // drawables when the drawing cache is taken below.
            filter_drawable = null;
            frame_drawable = null;

            photo_frame_close.setVisibility(View.INVISIBLE);
            filter_blur_gallery.setVisibility(View.INVISIBLE);
            filter_gallery.setVisibility(View.INVISIBLE);
            filter_scroll = false;
            filter_scroll_effects = false;

            // Building the drawing cache renders the preview layout into a bitmap that belongs to
            // the view. onResume turns the cache off again whenever this screen comes back to the
            // front.
            photo.setDrawingCacheEnabled(true);
            photo.buildDrawingCache();

            Bitmap bitmap = photo.getDrawingCache();
            int width = bitmap.getWidth();
            int height1 = bitmap.getHeight();

            // For example, on a 480x800 display with bars of 60 and 90 px, photoHeight is 650. A
            // 480x600 capture is then scaled by 1.0 across and about 1.083 down.
            int photoHeight = heightd - h;

            Matrix matrix = new Matrix();
            // The two scales are computed separately, so the capture is stretched to fill widthd
            // by photoHeight and does not keep its aspect ratio.
            float scaleWidth = ((float) widthd) / width;
            float scaleHeight = ((float) photoHeight) / height1;

            matrix.postScale(scaleWidth, scaleHeight);
            // With the filter flag set to true, createBitmap smooths the pixels while scaling
            // instead of copying the nearest one.
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height1, matrix, true);

            // ClipartActivity is handed photoHeight, and the single resized bitmap object is
            // stored in both its cs and org fields.
            ClipartActivity.h = photoHeight;
            ClipartActivity.cs = resizedBitmap;
            ClipartActivity.org = resizedBitmap;
            frame_drawable = null;
            filter_drawable = null;
            // All editor statics, including the pixel copy and its size, are released here. This
            // activity finishes next, and ClipartActivity works only from the resized capture.
            photodrawable = null;
            cs = null;
            pixels = null;
            imageWidth = 0;
            imageHeight = 0;
            Intent clipart = new Intent(Edit.this, ClipartActivity.class);
            startActivity(clipart);
            finish();
            matrix.reset();
        } else if (v == frame) {
            // Frame picking happens in dynamicFrames. The current frame is removed from the view
            // and from frame_drawable first, so that onResume shows only a frame chosen during
            // this visit. GeneralFramesAdapter.edit stays true while that screen is on top, and
            // onResume sets it back to false.
            dynamicFrames.finish = false;
            int s = top.getHeight();
            final float height = (44 / (float) s);
            BlurFilterImageAdapter.height = height;
            ImageAdapter.height = height;
            filter_blur_gallery.setVisibility(View.INVISIBLE);
            filter_gallery.setVisibility(View.INVISIBLE);
            filter_scroll = false;
            filter_scroll_effects = false;
            frame_drawable = null;
            photo_frame_close.setVisibility(View.INVISIBLE);
            // Clearing the image removes the frame but leaves any overlay on the view's background
            // in place.
            frameandfilter.setImageDrawable(null);
            GeneralFramesAdapter.edit = true;
            GeneralFramesAdapter.cameraframe = false;
            Intent frames = new Intent(Edit.this, dynamicFrames.class);
            startActivity(frames);
        } else if (v == filter) {
            int s = top.getHeight();
            final float height = (44 / (float) s);
            BlurFilterImageAdapter.height = height;
            ImageAdapter.height = height;
            // Toggles the effects gallery from filter_scroll. The effects gallery and the overlay
            // gallery are toggled separately, so both can be open at once.
            if (!filter_scroll) {
                filter_gallery.setVisibility(View.VISIBLE);
                filter_scroll = true;
            } else if (filter_scroll) {
                filter_gallery.setVisibility(View.INVISIBLE);
                filter_scroll = false;
            }
        } else if (v == tool) {
            int s = top.getHeight();
            final float height = (44 / (float) s);
            BlurFilterImageAdapter.height = height;
            ImageAdapter.height = height;
            // Same toggle for the overlay gallery, driven by filter_scroll_effects.
            if (!filter_scroll_effects) {
                filter_blur_gallery.setVisibility(View.VISIBLE);
                filter_scroll_effects = true;
            } else if (filter_scroll_effects) {
                filter_blur_gallery.setVisibility(View.INVISIBLE);
                filter_scroll_effects = false;
            }
        } else if (v == photo_frame_close) {
            // Removes only the frame image. The overlay background stays, and frame_drawable keeps
            // its value, so onResume will show the frame again the next time this screen returns
            // to the front.
            frameandfilter.setImageBitmap(null);
            photo_frame_close.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time this screen comes to the front, it clears the bitmaps, arrays and sizes held
        // in the statics of other screens and adapters. This class's own statics are not touched
        // here, so the photo being edited survives trips to the frame picker.
        FrameIconAdapter.savedDir = null;
        FrameIconAdapter.tmpDir = null;
        FrameIconAdapter.key = null;
        FrameIconAdapter.value = null;
        EditShareDelete.bitmap = null;
        AfterCamera.cs = null;
        AfterCamera.filter_drawable = null;
        AfterCamera.frame_drawable = null;
        AfterCamera.pixels = null;
        AfterCamera.imageWidth = 0;
        AfterCamera.imageHeight = 0;
        CameraUI.cs = null;
        CameraUI.frame_drawable = null;
        CameraUI.filter_drawable = null;
        ClipartActivity.cs = null;
        ClipartActivity.org = null;
        ClipartActivity.pixels = null;
        ClipartActivity.imageWidth = 0;
        ClipartActivity.imageHeight = 0;
        ClipartActivity.bgmatrixBitmap = null;
        ClipartActivity.bg = null;
        SocialNetwork.bitmap = null;

        // Both galleries start hidden with their flags reset, which is the state the toggles in
        // onClick expect.
        filter_blur_gallery.setVisibility(View.INVISIBLE);
        filter_gallery.setVisibility(View.INVISIBLE);
        filter_scroll = false;
        filter_scroll_effects = false;
        // Turns off the drawing cache that an earlier capture may have enabled on the preview.
        photo.setDrawingCacheEnabled(false);
        // A frame_drawable set while this screen was not in front is shown as the frame image, and
        // its close button becomes visible so the user can remove it.
        if (frame_drawable != null) {
            frameandfilter.setImageBitmap(frame_drawable);
            photo_frame_close.setVisibility(View.VISIBLE);
        }
        GeneralFramesAdapter.edit = false;
    }

    /**
     * Only the frame and overlay are cleared here. photodrawable, pixels, imageWidth and
     * imageHeight stay set until back, add or SaveImage clears them.
     */
    public void onDestroy() {
        super.onDestroy();
        frame_drawable = null;
        filter_drawable = null;
    }

    /**
     * Captures the preview, scales it to 600 by 750, and writes it as a PNG into a folder under
     * external storage. The file is named by the current time in milliseconds. On success it
     * starts SocialNetwork and LandingScreenService and finishes this activity.
     */
    private void SaveImage() {

        photo_frame_close.setVisibility(View.INVISIBLE);

        // One timestamp is taken and reused, so the file name, the path passed to the media
        // scanner and SocialNetwork.filename all refer to the same file.
        long filename = System.currentTimeMillis();
        photo.setDrawingCacheEnabled(true);
        photo.buildDrawingCache();

        Bitmap cs = photo.getDrawingCache();
        int width = cs.getWidth();
        int height1 = cs.getHeight();
        // The fixed target size stretches any capture. A 480 by 650 preview, for example, scales
        // by 600 / 480 = 1.25 across and 750 / 650 ≈ 1.154 down.
        float scaleWidth = (((float) 600)) / width;
        float scaleHeight = (((float) 750)) / height1;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(cs, 0, 0, width, height1, matrix, true);

        try {
            String baseDir = android.os.Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            String fileName = filename + ".png";
            File folder = new File(baseDir, "Camera++");
            // mkdir returns false when the folder already exists, so its result is ignored and the
            // exists check decides whether to write.
            folder.mkdir();
            if (folder.exists()) {
                File file = new File(folder, fileName);
                // createNewFile leaves an existing file of the same name in place, and
                // FileOutputStream then truncates and overwrites it.
                file.createNewFile();
                OutputStream os = new FileOutputStream(file);
                // PNG is lossless, so Bitmap.compress ignores the quality value of 100 for this
                // format.
                resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.close();
            } else
                throw new IOException("No folder " + folder);
            Toast.makeText(Edit.this, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // Nothing was saved, so the editor stays open.
            Toast.makeText(Edit.this, "Error", Toast.LENGTH_SHORT).show();
            return;
        }
        // Asks the media scanner for the new file so that it shows up in galleries.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[] { new File(Environment.getExternalStorageDirectory(), "Camera++/" + filename + ".png").getPath() }, null, null);
        // SocialNetwork is given the timestamp that names the saved file, and its main flag is set
        // to false before it starts.
        SocialNetwork.main = false;
        SocialNetwork.filename = filename;
        // The editor's statics are released only after a successful save. The error path above
        // returns before this point and keeps them, so the user can edit further or try again.
        pixels = null;
        imageWidth = 0;
        imageHeight = 0;
        Edit.cs = null;
        frame_drawable = null;
        filter_drawable = null;
        photodrawable = null;
        Intent social = new Intent(Edit.this, SocialNetwork.class);
        startActivity(social);
        Intent photoservice = new Intent(Edit.this, LandingScreenService.class);
        startService(photoservice);
        finish();
        matrix.reset();
    }

    /**
     * Turns a filtered pixel array into a bitmap and sets it as the preview's background,
     * replacing photodrawable or the previous effect. createBitmap reads the array row by row with
     * a stride equal to width, so the array must hold at least width times height ints.
     * setWillNotDraw is switched back to false after the swap, and postInvalidate then asks for a
     * redraw.
     */
    protected void setModifyView(int[] pixels, int width, int height) {
        photo.setWillNotDraw(true);
        Bitmap filterBitmap = null;
        try {
            // With ARGB_8888, each int is read as one 32-bit pixel, so the alpha and colors come
            // out exactly as the filter returned them.
            filterBitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError oe) {
            Toast.makeText(this, "Your Device is Running Out Of Memory", Toast.LENGTH_SHORT).show();
        }
        Drawable filterDrawable = new BitmapDrawable(filterBitmap);
        photo.setBackgroundDrawable(filterDrawable);
        photo.setWillNotDraw(false);
        photo.postInvalidate();
    }

    /**
     * Each effect method builds one configured filter, runs it over pixels with size imageWidth by
     * imageHeight, and shows the result. pixels must still be set, which holds only between
     * onCreate and add, SaveImage or back.
     */
    public void ChannelMixFilter() {
        // The ChannelMixFilter methods differ only in the three into values, which are passed to
        // the filter as given. Each one reads the stored original pixels, so choosing another
        // variant replaces the earlier result rather than mixing on top of it.
        ChannelMixFilter channelMix = new ChannelMixFilter();
        channelMix.setIntoR(50);
        channelMix.setIntoG(150);
        channelMix.setIntoB(250);
        int[] colors = channelMix.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void ChannelMixFilter1() {
        ChannelMixFilter channelMix = new ChannelMixFilter();
        channelMix.setIntoR(150);
        channelMix.setIntoG(50);
        channelMix.setIntoB(250);
        int[] colors = channelMix.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void ChannelMixFilter2() {
        ChannelMixFilter channelMix = new ChannelMixFilter();
        channelMix.setIntoR(50);
        channelMix.setIntoG(150);
        channelMix.setIntoB(250);
        int[] colors = channelMix.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void ChannelMixFilter3() {
        ChannelMixFilter channelMix = new ChannelMixFilter();
        channelMix.setIntoR(250);
        channelMix.setIntoG(50);
        channelMix.setIntoB(150);
        int[] colors = channelMix.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void ChannelMixFilter4() {
        ChannelMixFilter channelMix = new ChannelMixFilter();
        channelMix.setIntoR(0);
        channelMix.setIntoG(0);
        channelMix.setIntoB(250);
        int[] colors = channelMix.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void ChannelMixFilter5() {
        ChannelMixFilter channelMix = new ChannelMixFilter();
        channelMix.setIntoR(0);
        channelMix.setIntoG(250);
        channelMix.setIntoB(0);
        int[] colors = channelMix.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void ChannelMixFilter6() {
        ChannelMixFilter channelMix = new ChannelMixFilter();
        channelMix.setIntoR(250);
        channelMix.setIntoG(0);
        channelMix.setIntoB(0);
        int[] colors = channelMix.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void ChannelMixFilter7() {
        ChannelMixFilter channelMix = new ChannelMixFilter();
        channelMix.setIntoR(250);
        channelMix.setIntoG(250);
        channelMix.setIntoB(0);
        int[] colors = channelMix.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void ChannelMixFilter8() {
        ChannelMixFilter channelMix = new ChannelMixFilter();
        channelMix.setIntoR(250);
        channelMix.setIntoG(0);
        channelMix.setIntoB(250);
        int[] colors = channelMix.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void ChannelMixFilter9() {
        ChannelMixFilter channelMix = new ChannelMixFilter();
        channelMix.setIntoR(0);
        channelMix.setIntoG(250);
        channelMix.setIntoB(250);
        int[] colors = channelMix.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void ChannelMixFilter10() {
        ChannelMixFilter channelMix = new ChannelMixFilter();
        channelMix.setIntoR(250);
        channelMix.setIntoG(0);
        channelMix.setIntoB(0);
        int[] colors = channelMix.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void PosterizeFilter2() {
        // The number of levels is the only setting this variant changes before filtering the
        // original pixels.
        PosterizeFilter posterize = new PosterizeFilter();
        posterize.setNumLevels(5);

        int[] colors = posterize.filter(pixels, imageWidth, imageHeight);

        setModifyView(colors, imageWidth, imageHeight);
    }

    public void TritoneFilter() {
        // The TritoneFilter methods differ only in the three color ints passed for highlights,
        // midtones and shadows. Each runs on the original pixels, so switching between variants
        // never compounds colors.
        TritoneFilter Filter = new TritoneFilter();
        Filter.setHighColor(-14260634);
        Filter.setMidColor(-4788498);
        Filter.setShadowColor(-384479);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void TritoneFilter2() {
        TritoneFilter Filter = new TritoneFilter();
        Filter.setHighColor(-279621);
        Filter.setMidColor(-8039084);
        Filter.setShadowColor(-8458514);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void TritoneFilter3() {
        TritoneFilter Filter = new TritoneFilter();
        Filter.setHighColor(-279621);
        Filter.setMidColor(-14994637);
        Filter.setShadowColor(-15693688);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void TritoneFilter4() {
        TritoneFilter Filter = new TritoneFilter();
        Filter.setHighColor(-15169400);
        Filter.setMidColor(-13946061);
        Filter.setShadowColor(-559242);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void TritoneFilter5() {
        TritoneFilter Filter = new TritoneFilter();
        Filter.setHighColor(-9437185);
        Filter.setMidColor(-13946061);
        Filter.setShadowColor(-559242);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void TritoneFilter6() {
        TritoneFilter Filter = new TritoneFilter();
        Filter.setHighColor(-16497596);
        Filter.setMidColor(-1048577);
        Filter.setShadowColor(-16427691);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void RGB() {
        // The RGB methods differ only in the three per-channel factors handed to RGBAdjustFilter.
        // Each builds a fresh filter, so no setting carries over from one variant to the next.
        RGBAdjustFilter Filter = new RGBAdjustFilter();
        Filter.setRFactor(-0.92f);
        Filter.setGFactor(0.5f);
        Filter.setBFactor(-0.92f);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void RGB2() {
        RGBAdjustFilter Filter = new RGBAdjustFilter();
        Filter.setRFactor(0.5f);
        Filter.setGFactor(-0.92f);
        Filter.setBFactor(-0.92f);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void RGB3() {
        RGBAdjustFilter Filter = new RGBAdjustFilter();
        Filter.setRFactor(-0.92f);
        Filter.setGFactor(-0.92f);
        Filter.setBFactor(0.5f);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void RGB4() {
        RGBAdjustFilter Filter = new RGBAdjustFilter();
        Filter.setRFactor(0.35f);
        Filter.setGFactor(0.35f);
        Filter.setBFactor(-0.96f);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void RGB5() {
        RGBAdjustFilter Filter = new RGBAdjustFilter();
        Filter.setRFactor(-0.96f);
        Filter.setGFactor(0.35f);
        Filter.setBFactor(0.35f);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void Diffuse() {
        // Only the scale is changed here, and the filter runs on the original pixels like every
        // other effect.
        DiffuseFilter Filter = new DiffuseFilter();
        Filter.setScale(11f);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void Contour() {

        // Levels, offset and scale are set on a fresh ContourFilter, so the output depends only on
        // these three values and the stored original.
        ContourFilter Filter = new ContourFilter();
        Filter.setLevels(14f);
        Filter.setOffset(0.48f);
        Filter.setScale(0.95f);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void Emboss() {

        // The Emboss methods differ only in azimuth, elevation and bump height, and each follows
        // the same filter-then-display path as the other effects.
        EmbossFilter Filter = new EmbossFilter();
        Filter.setAzimuth(1.22f);
        Filter.setElevation(0.00f);
        Filter.setBumpHeight(0.00f);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void Emboss2() {

        EmbossFilter Filter = new EmbossFilter();
        Filter.setAzimuth(0.35f);
        Filter.setElevation(0.22f);
        Filter.setBumpHeight(0.97f);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void Emboss3() {

        EmbossFilter Filter = new EmbossFilter();
        Filter.setAzimuth(0.35f);
        Filter.setElevation(0.66f);
        Filter.setBumpHeight(0.97f);
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    /**
     * Invert, Mask, Solarize and Grayscale run their filters without changing any setting, so each
     * result depends only on that filter's defaults and the stored original pixels.
     */
    public void InvertFilter() {
        InvertFilter Filter = new InvertFilter();
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void MaskFilter() {
        MaskFilter Filter = new MaskFilter();
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void SolarizeFilter() {
        SolarizeFilter Filter = new SolarizeFilter();
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }

    public void GrayscaleFilter() {
        GrayscaleFilter Filter = new GrayscaleFilter();
        int[] colors = Filter.filter(pixels, imageWidth, imageHeight);
        setModifyView(colors, imageWidth, imageHeight);
    }
}
