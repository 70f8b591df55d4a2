/*
 * Opens the clip-art screen, ClipartActivity, the way a user reaches it: splash, landing grid
 * photo, Edit, then add. It then checks what ClipView draws and how the screen's buttons behave.
 * ClipView.position and ClipView.scale, and ClipartActivity's Clipart, cs and org, are statics
 * that the tests read or set directly. pixel renders the view into an offscreen bitmap to sample
 * what is on screen, and touch builds multi-pointer MotionEvents for drags and pinches. The cases
 * cover placing, dragging, pinching, cancelling and locking a clip, a colour preset, share with
 * its confirmation, a failing save, and back.
 */
package com.sylalix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import com.sylalix.Fixtures;
import com.sylalix.Host;
import com.sylalix.R;
import com.sylalix.SplashScreen;
import com.sylalix.clipart.ClipView;
import com.sylalix.filter.GrayscaleFilter;
import com.sylalix.support.LandingScreenGS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The clip-art screen, reached from a saved photo through Edit's add button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipArtScreenTest {

	/**
	 * Two colours distinct enough that one sampled pixel tells whether the photo or the clip was
	 * drawn there.
	 */
	private static final int PHOTO = 0xff808080, CLIP = 0xffe05010;
	private final File photos = new File(Environment.getExternalStorageDirectory(), "Camera++");
	private Activity screen;
	private ClipView view;

	@Before
	public void openFromEdit() throws Exception {
		Host.device();
		photos.mkdirs();
		Fixtures.photo(new File(photos, "1700000000001.png"), PHOTO);
		// LandingScreenGS is static; clearing it drops names a previous test left behind.
		LandingScreenGS.setFilenames(null);
		Activity landing = Host.launch(SplashScreen.class);
		((GridView) landing.findViewById(R.id.landing_gridview)).getChildAt(0).findViewById(0).performClick();
		// Each tap idles the main looper before following, so work that the click handler posts
		// has run before the new activity is taken.
		screen = tap(tap(Host.follow(landing), R.id.edit), R.id.Editing_add);
		assertTrue(screen instanceof ClipartActivity);
		// The ClipView sits under the same id that the editing screens use for their photo
		// preview.
		view = (ClipView) screen.findViewById(R.id.Editing_photo_preview);
	}

	private static Activity tap(Activity on, int id) {
		// Returns whichever activity the click started, as Host.follow reports it.
		on.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return Host.follow(on);
	}

	private int pixel(float x, float y) {
		// Draws the whole view, background included, into an ARGB_8888 bitmap the size of the
		// view. The coordinates are truncated to int and must lie inside the view, or getPixel
		// throws IllegalArgumentException.
		Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(drawn));
		return drawn.getPixel((int) x, (int) y);
	}

	/** Picks a 40x40 clip as the clip-art package screen does, and returns to this screen. */
	private void pickClip() {
		// The package screen is only checked for its type; no icon is chosen on it. The clip comes
		// from the static ClipartActivity.Clipart, set before returning.
		Activity icons = tap(screen, R.id.c_Editing_add);
		assertTrue(icons instanceof dynamicClipArts);
		Bitmap clip = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		clip.eraseColor(CLIP);
		ClipartActivity.Clipart = clip;
		Host.returnTo(screen);
	}

	/**
	 * Each finger is an {x, y} pair given pointer id 0 to n-1. Down time and event time are both
	 * now, precision is 1, and meta state, buttons, device, edge flags, source and flags are 0.
	 * The event goes straight to the view.
	 */
	private void touch(int action, float[]... fingers) {
		int n = fingers.length;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = fingers[i][0];
			coords[i].y = fingers[i][1];
		}
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void thePhotoShowsOverTheBackground() {
		assertTrue(view.getBackground() != null);
		// The photo fills the background, so a corner pixel shows its colour.
		assertEquals(PHOTO, pixel(10, 10));
	}

	@Test
	public void aClipIsPlacedAtTheCentreDraggedPinchedAndCancelled() {
		pickClip();
		float x = ClipView.position.x, y = ClipView.position.y;
		// The clip starts horizontally centred on the display; x is truncated for the comparison.
		assertEquals(screen.getWindowManager().getDefaultDisplay().getWidth() / 2, (int) x);
		assertEquals(CLIP, pixel(x, y));
		// A 40 px clip centred on position reaches 20 px to each side, so x+30 is already photo.
		assertEquals(PHOTO, pixel(x + 30, y));

		// A drag that starts on the clip and moves by (30, 10) moves position by the same amount.
		// Afterwards x-10 lies 40 px left of the new centre and shows photo.
		touch(MotionEvent.ACTION_DOWN, new float[] { x, y });
		touch(MotionEvent.ACTION_MOVE, new float[] { x + 30, y + 10 });
		touch(MotionEvent.ACTION_UP, new float[] { x + 30, y + 10 });
		assertEquals(x + 30, ClipView.position.x, 0.01);
		assertEquals(CLIP, pixel(x + 30, y + 10));
		assertEquals(PHOTO, pixel(x - 10, y));

		// The pinch starts off the clip, at (10, 10), and still scales it.
		touch(MotionEvent.ACTION_DOWN, new float[] { 10, 10 });
		// The second finger's down carries pointer index 1 in the action's index bits.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[] { 10, 10 }, new float[] { 30, 10 });
		touch(MotionEvent.ACTION_MOVE, new float[] { 10, 10 }, new float[] { 70, 10 });
		// The fingers start 20 px apart (10 to 30) and end 60 px apart (10 to 70): 60 / 20 gives a
		// scale of 3.
		assertEquals(3, ClipView.scale, 0.01);
		assertEquals(CLIP, pixel(x + 30 + 50, y + 10)); // 40 px wide, three times over

		screen.findViewById(R.id.c_Editing_clip_cancel).performClick();
		// Cancel removes the clip, so the photo shows where it last was.
		assertEquals(PHOTO, pixel(x + 30, y + 10));
	}

	@Test
	public void lockFlattensTheClipIntoThePhotoAndAnotherCanBeAdded() {
		pickClip();
		ImageView lock = (ImageView) screen.findViewById(R.id.c_Editing_lock);
		// The lock button's image starts as the unlock drawable and changes to the lock drawable
		// once pressed.
		assertEquals(R.drawable.unlock, shadowOf(lock.getDrawable()).getCreatedFromResId());
		float x = ClipView.position.x, y = ClipView.position.y;
		lock.performClick();
		assertEquals(R.drawable.lock, shadowOf(lock.getDrawable()).getCreatedFromResId());
		// Locking draws the clip into the static cs bitmap at its position, and add becomes usable
		// again for a further clip.
		assertEquals(CLIP, ClipartActivity.cs.getPixel((int) x, (int) y));
		assertTrue(screen.findViewById(R.id.c_Editing_add).isEnabled());
		pickClip();
		assertEquals(View.VISIBLE, lock.getVisibility());
	}

	@Test
	public void aPresetRecoloursThePhoto() {
		screen.findViewById(R.id.c_Editing_filter).performClick();
		Gallery presets = (Gallery) screen.findViewById(R.id.clipart_gallery);
		assertEquals(View.VISIBLE, presets.getVisibility());
		presets.performItemClick(null, 1, 1);
		// The expected value is computed with the same GrayscaleFilter on the photo colour, so
		// preset 1 must apply exactly that filter.
		assertEquals(new GrayscaleFilter().filterRGB(0, 0, PHOTO), pixel(10, 10));
	}

	@Test
	public void shareAsksFirstThenSavesAndShows() throws Exception {
		screen.findViewById(R.id.c_Editing_share).performClick();
		// The first share press only shows the confirm button. not_ok hides it again and brings
		// share back.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.c_Editing_ok).getVisibility());
		screen.findViewById(R.id.c_Editing_not_ok).performClick();
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.c_Editing_ok).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.c_Editing_share).getVisibility());

		screen.findViewById(R.id.c_Editing_share).performClick();
		Activity social = tap(screen, R.id.c_Editing_ok);
		assertTrue(social instanceof SocialNetwork);
		// The confirmed save writes a 600x750 PNG named SocialNetwork.filename into Camera++ and
		// passes its path to the media scanner.
		File saved = new File(photos, SocialNetwork.filename + ".png");
		Bitmap png = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(600, png.getWidth());
		assertEquals(750, png.getHeight());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
		// Running the queued services lets LandingScreenService list the new file.
		Host.runServices(5);
		assertTrue(Arrays.asList(LandingScreenGS.getFilenames()).contains(saved.getName()));
	}

	@Test
	public void aSaveThatCannotBeWrittenSaysSoAndStays() throws Exception {
		new File(photos, "1700000000001.png").delete();
		photos.delete();
		// Camera++ is now a file, so writing the PNG fails.
		photos.createNewFile(); // a file where the folder should be
		screen.findViewById(R.id.c_Editing_share).performClick();
		screen.findViewById(R.id.c_Editing_ok).performClick();
		// The failure shows an "Error" toast and starts nothing. The screen stays open with the
		// confirm button still visible.
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.c_Editing_ok).getVisibility());
	}

	@Test
	public void backOpensTheNewPhotoEditor() {
		screen.findViewById(R.id.c_Editing_back).performClick();
		// Back starts AfterCamera and finishes this screen.
		assertEquals(AfterCamera.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
