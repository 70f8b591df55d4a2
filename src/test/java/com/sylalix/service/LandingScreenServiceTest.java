/*
 * Runs LandingScreenService once through Robolectric's intent-service controller and checks what
 * it leaves in LandingScreenGS. With a Camera++ folder in external storage, it should hold that
 * folder and its file names in descending name order. With no folder, or a plain file in its
 * place, the names should be null.
 */
package com.sylalix.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.sylalix.support.LandingScreenGS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LandingScreenServiceTest {

	@Test
	public void listsCameraPlusPlusNewestFirst() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Camera++");
		dir.mkdirs();
		// The files are created out of order, so the order of the result can only come from the
		// service's own sorting.
		for (String name : new String[] { "1700000000002.png", "1700000000001.png", "1700000000003.png" })
			new File(dir, name).createNewFile();

		Robolectric.buildIntentService(LandingScreenService.class).create().handleIntent();

		assertArrayEquals(new String[] { "1700000000003.png", "1700000000002.png", "1700000000001.png" },
				LandingScreenGS.getFilenames());
		assertEquals(dir, LandingScreenGS.getDir());
	}

	@Test
	public void noCameraPlusPlusFolderMeansNoNames() throws Exception {
		// A stale value is set first, so the null that follows proves the service overwrote it.
		LandingScreenGS.setFilenames(new String[] { "stale.png" });

		Robolectric.buildIntentService(LandingScreenService.class).create().handleIntent();

		assertNull(LandingScreenGS.getFilenames());
		// A file where the folder should be lists nothing either.
		new File(Environment.getExternalStorageDirectory(), "Camera++").createNewFile();
		Robolectric.buildIntentService(LandingScreenService.class).create().handleIntent();
		assertNull(LandingScreenGS.getFilenames());
	}
}
