/*
 * Shows a progress dialog from its own looper thread. After start(), onLooperPrepared runs on that
 * thread and builds a full-screen, title-less, transparent dialog with the progress layout, scales
 * it with Utils.setDisplay and shows it. stop dismisses the dialog, waits briefly and ends the
 * looper. The thread is a daemon, so it does not keep the process alive.
 */
package com.tr.velviza.f.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.HandlerThread;
import android.view.Window;
import android.view.WindowManager;

import com.tr.velviza.f.R;

public class WaitDialog extends HandlerThread {
	Context mContext;
	private Dialog dialog;
    public WaitDialog (Context context) {
		super("");
		mContext = context;
		this.setDaemon(true);
	}
	@Override
	protected void onLooperPrepared() {
		dialog = new Dialog(mContext);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView adds the content.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.progress);
		Utils.setDisplay(dialog.getWindow().getDecorView());
		dialog.show();
	}
    public static void stop(WaitDialog dlg) {
		try {
			// Requires onLooperPrepared to have run already; until then dialog is still null.
			dlg.dialog.dismiss();
			Thread.sleep(100);
			// quitSafely still runs the dismiss that a call from another thread posts here.
			dlg.getLooper().quitSafely();
		} catch (InterruptedException e) {}
	}           
}
