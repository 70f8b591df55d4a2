/*
 * Shows and dismisses one shared full-screen spinner dialog through static state:
 * showSpinnerDialog stores the context and cancel flag and posts mShowCustomSpinnerDialog to a
 * Handler, whose run replaces any visible dialog, and dismissSpinnerDialog closes it and clears
 * the dialog field.
 */
package com.sylalix.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.sylalix.R;

public class Camera_Utils {
	public static Handler mProgressHandler;
	private static Context context;
	public static Dialog dialog;
	private static boolean cancelable = false;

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

		private void showSpinner(Context context) {
			try {

				if (Camera_Utils.isDialogShown()) {
					dismissSpinnerDialog();
				}

				dialog = new Dialog(context, android.R.style.Theme_Translucent);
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

	public static void showSpinnerDialog(Context context, boolean c) {

		try {
			Camera_Utils.context = context;
			// The Handler binds to the calling thread's Looper; on a thread without one the
			// constructor throws, and the catch leaves dialog null.
			mProgressHandler = new Handler();
			mProgressHandler.post(mShowCustomSpinnerDialog);
			// The post only queues the Runnable, so on the same thread this assignment still
			// happens before showSpinner reads cancelable.
			cancelable = c;

		} catch (Exception e) {
			dialog = null;
		}

	}

	public static boolean isDialogShown() {

		return (dialog!=null && dialog.isShowing());
	}

	/**
	 * Dismisses the spinner dialog.
	 */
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
