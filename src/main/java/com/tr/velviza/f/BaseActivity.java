/*
 * Base class for every screen. It keeps the scale factors from the design size to the display, and
 * one wait dialog that all screens share. progressStart blocks the calling thread until the
 * dialog's thread runs its looper. The next screen to resume then stops that dialog, so code that
 * opens another screen or dialog calls progressStart first.
 */
package com.tr.velviza.f;

import android.app.Activity;
import android.os.Handler;

import com.tr.velviza.f.utils.WaitDialog;

import java.util.concurrent.CountDownLatch;

/**
 * Base of the screens. scaleWidth and scaleHeight map the screen's design pixels to the display;
 * dialog is the wait dialog that shows while the next screen or dialog loads.
 */
public class BaseActivity extends Activity {

	/**
	 * Static, so every screen sees the factors the main screen computed; they stay 1.0 until an
	 * onCreate sets them.
	 */
	public static float scaleWidth = 1.0f;
	public static float scaleHeight = 1.0f;

	/**
	 * Static and shared, because the screen that stops the dialog in onResume may be a different
	 * instance from the one that started it.
	 */
	public static WaitDialog dialog;

	protected int displayWidth, displayHeight;

	/**
	 * Shows the wait dialog and returns once it is up: a message posted to its thread runs only
	 * after onLooperPrepared has shown it.
	 */
	public void progressStart() {
		dialog = new WaitDialog(this);
		dialog.start();
		// The latch lets the caller wait until the posted message has run on the dialog's looper.
		final CountDownLatch shown = new CountDownLatch(1);
		new Handler(dialog.getLooper()).post(new Runnable() {
			@Override
			public void run() {
				shown.countDown();
			}
		});
		// An interrupt ends the wait early and is swallowed, so the method can return before the
		// dialog shows.
		try {
			shown.await();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * The screen that comes to the front stops the wait dialog that the last screen started.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Null before any screen has called progressStart; isAlive skips a dialog that has already
		// stopped.
		if (dialog != null && dialog.isAlive()) {
			WaitDialog.stop(dialog);
		}
	}
}
