/*
 * Shows and dismisses one full-screen spinner dialog held in a static field. showSpinnerDialog
 * records the context and posts the show step to a Handler on the calling thread, which must have
 * a Looper.
 */
package com.selveren.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.sylalix.R;

public class Camera_Utils {
	private static boolean cancelable = false;
	private static Context context;
	public static Dialog dialog;

	public static Handler mProgressHandler;

	public static Runnable mShowCustomSpinnerDialog = new Runnable() {
		@Override
		public void run() {

			try {
				Log.i("DVO", "4");
				showSpinner(context);
			} catch (Exception e) {
				Log.i("DVO", "5" + e.getMessage());
				e.printStackTrace();
			}

		}

		private void showSpinner(Context ctx) {
			try {
				// Any spinner already showing is dismissed first, so the static field never loses
				// track of a visible dialog.
				if (isDialogShown()) {
					dismissSpinnerDialog();
				}
				dialog = new Dialog(ctx, android.R.style.Theme_Translucent);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(cancelable);
				dialog.setContentView(R.layout.process_spinner);
				dialog.show();
				Log.i("DVO", "8");
			} catch (Exception e) {
				Log.i("DVO", "9" + e);
				e.printStackTrace();
				dialog = null;
			}
		}
	};

	public static void showSpinnerDialog(Context ctx, boolean canceled) {

		try {
			context = ctx;
			mProgressHandler = new Handler();
			mProgressHandler.post(mShowCustomSpinnerDialog);
			// The posted runnable can only run after this method returns to the calling thread's
			// Looper, so it still sees this value.
			cancelable = canceled;
		} catch (Exception e) {
			dialog = null;
		}
	}

	/**
	 * False when no dialog exists, so callers may check it before any spinner was made.
	 */
	public static boolean isDialogShown() {
		return dialog != null && dialog.isShowing();
	}

	public static void dismissSpinnerDialog() {
		try {

			if (isDialogShown()) {
				dialog.dismiss();
				dialog = null;
			}

			dialog.dismiss();
			dialog = null;

		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
	}

}
