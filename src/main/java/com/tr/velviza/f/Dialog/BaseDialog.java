/*
 * Full-screen translucent dialog base. The constructor inflates a RelativeLayout resource as the
 * content and shades it black, and subclasses then find their views with findViewById. When the
 * window attaches, the decor view is passed to Utils.setDisplay. When the dialog stops, onDestroy
 * passes the decor view to RecycleUtils.recursiveRecycle and asks for garbage collection, so
 * subclasses put their extra clean-up in an onDestroy override.
 */
package com.tr.velviza.f.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tr.velviza.f.BaseActivity;
import com.tr.velviza.f.utils.RecycleUtils;
import com.tr.velviza.f.utils.Utils;

public class BaseDialog extends Dialog {

	public BaseDialog(Context context ,int id) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		Log.e("run","BaseActivity.scaleWidth : "+BaseActivity.scaleWidth);
		Log.e("run","BaseActivity.scaleHeight : "+BaseActivity.scaleHeight);
			
			// The layout's root must be a RelativeLayout or this cast throws; with a null parent,
			// the sizing comes from the params built next.
			RelativeLayout layout = (RelativeLayout)LayoutInflater.from(context).inflate(id, null);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			addContentView(layout, params);
			
			// Semi-transparent black backdrop behind the dialog content
			Paint paint = new Paint();
			  paint.setColor(Color.BLACK);
			  // Alpha 70 of 255 is about 27% opacity, so getColor yields 0x46000000.
			  paint.setAlpha(70);
			  layout.setBackgroundColor(paint.getColor());
		
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		
			
		Utils.setDisplay(getWindow().getDecorView());
	}

	// A Dialog has no onDestroy of its own: the clean-up runs when the dialog stops.
	@Override
	protected void onStop() {
		super.onStop();
		onDestroy();
	}

	/**
	 * Reached from onStop, so it runs each time the dialog stops.
	 */
	protected void onDestroy() {
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		
		System.gc();
	}


}
