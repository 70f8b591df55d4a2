/*
 * Checks with Robolectric that the launcher's SplashScreen leads, through the screens it starts,
 * to MainActivity's grid of the photos in the external photos folder, newest name first. It also
 * checks that a photo added while the landing screen is paused sends it back through the splash.
 * Every test starts from Host.device with LandingScreenGS's name list cleared.
 */
package com.sylalix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.GridView;

import com.sylalix.support.LandingScreenGS;
import com.sylalix.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The start: SplashScreen loads the saved photos and leads to the landing grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/**
	 * The photos folder on the emulated external storage; the tests fill it before launching, and
	 * the grid counts what it holds.
	 */
	private final File photos = new File(Environment.getExternalStorageDirectory(), "Camera++");

	@Before
	public void device() {
		Host.device();
		// The name list is static, so without this it would still hold names from an earlier test.
		LandingScreenGS.setFilenames(null);
	}

	/**
	 * Fails unless the chain of screens ended at MainActivity, then hands back its grid.
	 */
	private static GridView grid(Activity landing) {
		assertTrue(landing instanceof MainActivity);
		return (GridView) landing.findViewById(R.id.landing_gridview);
	}

	@Test
	public void theLauncherLeadsToTheLandingGridNewestFirst() throws Exception {
		photos.mkdirs();
		// Written out of name order (1, 3, 2), so the expected order 3, 2, 1 can only come from
		// the app sorting the names.
		for (String name : new String[] { "1700000000001.png", "1700000000003.png", "1700000000002.png" })
			Fixtures.photo(new File(photos, name), 0xff808080);

		GridView grid = grid(Host.launch(SplashScreen.class));

		assertEquals(3, grid.getAdapter().getCount());
		assertArrayEquals(new String[] { "1700000000003.png", "1700000000002.png", "1700000000001.png" },
				LandingScreenGS.getFilenames());
	}

	@Test
	public void withNoPhotosTheGridIsEmpty() {
		GridView grid = grid(Host.launch(SplashScreen.class));
		// No adapter at all and an empty adapter both count as an empty grid.
		assertTrue(grid.getAdapter() == null || grid.getAdapter().getCount() == 0);
	}

	@Test
	public void aPhotoAddedBehindItsBackSendsTheLandingScreenThroughTheSplashAgain() throws Exception {
		photos.mkdirs();
		Fixtures.photo(new File(photos, "1700000000001.png"), 0xff808080);
		Host.launch(SplashScreen.class);
		// A second landing screen built directly, so the test can drive its pause and resume by
		// hand.
		ActivityController<MainActivity> landing = Robolectric.buildActivity(MainActivity.class).setup();

		Fixtures.photo(new File(photos, "1700000000002.png"), 0xff808080);
		// On this resume the landing screen finds one more photo than it loaded, so it finishes
		// and starts the splash; follow then runs that chain to a fresh MainActivity that counts
		// 2.
		landing.pause().resume();

		assertTrue(landing.get().isFinishing());
		assertEquals(2, grid(Host.follow(landing.get())).getAdapter().getCount());
	}
}
