package com.sylalix;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The start command (see README): launches the app from its launcher in Robolectric, with the
 * content stand-in up, follows the screens it opens to the landing screen, prints that screen's
 * visible views and writes a picture of it to target/landing.png. -Dphotos=DIR copies the photos
 * of DIR into the device's Camera++ first. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.device();
		ContentServer server = new ContentServer(new File("stubs/content"), 0).start();
		try {
			String photos = System.getProperty("photos");
			if (photos != null) {
				File camera = new File(Environment.getExternalStorageDirectory(), "Camera++");
				camera.mkdirs();
				for (File photo : new File(photos).listFiles())
					if (photo.isFile())
						Files.copy(photo.toPath(), new File(camera, photo.getName()).toPath());
			}
			Activity screen = Host.launch(SplashScreen.class);
			View root = screen.getWindow().getDecorView();
			Host.waitFor("the landing screen", () -> !root.isLayoutRequested());
			Thread.sleep(1000); // the thumbnails load in the background
			Host.waitFor("the thumbnails", () -> true);

			System.out.println("Screen: " + screen.getClass().getName());
			print(root, screen.getResources(), "");
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			File png = new File("target/landing.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Picture: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	private static void print(View view, Resources resources, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		String id = "";
		if (view.getId() >>> 24 == 0x7f || view.getId() >>> 24 == 0x01)
			id = " #" + resources.getResourceEntryName(view.getId());
		else if (view.getId() != View.NO_ID)
			id = " #" + view.getId();
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getWidth() + "x"
				+ view.getHeight() + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), resources, indent + "  ");
	}
}
