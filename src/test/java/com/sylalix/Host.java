package com.sylalix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/** Runs what the app hands to Android in tests: the services it starts, and its background work. */
public class Host {

	/** The activities started in this test, with their controllers. */
	private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

	/** A device as the app expects it: external storage mounted. */
	public static void device() {
		controllers.clear();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Robolectric's native graphics look up their JNI classes on first use, and two threads
		// making that first use at once can abort the JVM; so the main thread makes it here.
		try {
			File file = new File(Environment.getExternalStorageDirectory(), ".host");
			Fixtures.photo(file, 0);
			BitmapFactory.decodeFile(file.getPath());
			file.delete();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts a service, as the app does with startService. */
	public static void startService(Class<?> service) {
		Application app = RuntimeEnvironment.getApplication();
		app.startService(new Intent(app, service));
	}

	/** Runs the next service the app started, as Android would run an IntentService; returns its name. */
	@SuppressWarnings("unchecked")
	public static String runNextService() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = shadowOf(app).getNextStartedService();
		if (intent == null)
			return null;
		String name = intent.getComponent().getClassName();
		Robolectric.buildIntentService((Class<? extends IntentService>) Class.forName(name), intent).create()
				.handleIntent();
		return name;
	}

	/** Runs the services the app starts, those they start included, up to max of them. */
	public static void runServices(int max) throws Exception {
		for (int i = 0; i < max && runNextService() != null; i++)
			shadowOf(Looper.getMainLooper()).idle();
	}

	/** No network: neither mobile nor wifi is connected. */
	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	/** Starts an activity as Android would, and follows the activities it starts; returns the last. */
	public static Activity launch(Class<? extends Activity> activity) {
		return follow(start(Robolectric.buildActivity(activity)));
	}

	private static Activity start(ActivityController<? extends Activity> controller) {
		controllers.put(controller.get(), controller);
		return shown(controller.setup().get());
	}

	/** Brings a screen back to the front, as when the one above it closes; returns where that leads. */
	public static Activity returnTo(Activity activity) {
		// The screens that finished above it go first, as Android destroys them.
		for (Activity finished : new ArrayList<>(controllers.keySet()))
			if (finished.isFinishing() && finished != activity)
				controllers.remove(finished).pause().stop().destroy();
		controllers.get(activity).pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		return follow(shown(activity));
	}

	/** Creates the surfaces of the activity's SurfaceViews, as the window system does once they show. */
	public static Activity shown(Activity activity) {
		surfaces(activity.getWindow().getDecorView());
		return activity;
	}

	private static void surfaces(View view) {
		if (view instanceof SurfaceView) {
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
				callback.surfaceCreated(holder);
				callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				surfaces(((ViewGroup) view).getChildAt(i));
		}
	}

	/**
	 * Starts what the activity has asked to start, and so on; returns the last activity started.
	 * It stops at an activity of another app (an intent without a component).
	 */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) {
		Activity current = from;
		for (Intent next; (next = shadowOf(current).peekNextStartedActivity()) != null
				&& next.getComponent() != null;) {
			shadowOf(current).getNextStartedActivity();
			try {
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				current = start(Robolectric.buildActivity(cls, next));
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
		return current;
	}

	/** Waits up to 20 s for the condition, letting the main thread run its queue meanwhile. */
	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("waited for " + what, condition.getAsBoolean());
	}
}
