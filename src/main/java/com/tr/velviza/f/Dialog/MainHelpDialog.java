/*
 * Help screen opened over the main view. A gallery swipes through six manual pages from
 * ImageAdapter2, and a row of six indicator images marks the selected page with its number while
 * the rest show a dot. The close button plays a click sound and goes through onBackPressed, which
 * sets mainView.isAppRun back to true before dismissing. onStart stops the shared wait dialog in
 * BaseActivity.dialog, and onDestroy, run from BaseDialog.onStop, recycles the gallery views and
 * then the window's views.
 */
package com.tr.velviza.f.Dialog;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.tr.velviza.f.BaseActivity;
import com.tr.velviza.f.BaseGallery;
import com.tr.velviza.f.R;
import com.tr.velviza.f.mainview.MainView;
import com.tr.velviza.f.utils.RecycleUtils;
import com.tr.velviza.f.utils.WaitDialog;

public class MainHelpDialog extends BaseDialog {

	ImageAdapter2 imageAdapter2;

	MainView mainView;

	ImageView num1;
	ImageView num2;
	ImageView num3;
	ImageView num4;
	ImageView num5;
	ImageView num6;

	ImageView xbtn;

	SoundPool soundPool;
	int soundID;

	public MainHelpDialog(Context context, MainView _mainView) {
		// The super call has already added the content layout, so the findViewById lookups below
		// can succeed.
		super(context ,R.layout.dialog_mainhelp);
		mainView = _mainView;

		num1 = (ImageView) findViewById(R.id.num1);
		num2 = (ImageView) findViewById(R.id.num2);
		num3 = (ImageView) findViewById(R.id.num3);
		num4 = (ImageView) findViewById(R.id.num4);
		num5 = (ImageView) findViewById(R.id.num5);
		num6 = (ImageView) findViewById(R.id.num6);

		// At most 10 sounds play at once; load returns an id at once, but the sound only becomes
		// playable once loading completes.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundID = soundPool.load(context, R.raw.btn, 1);

		xbtn = (ImageView) findViewById(R.id.xbtn);
		xbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Full left and right volume, priority 0, no loop, normal rate.
				soundPool.play(soundID, 1, 1, 0, 0, 1);
				
				// Going through onBackPressed restores mainView.isAppRun exactly as the hardware
				// back key does.
				onBackPressed();
			}
		});
		BaseGallery gal = (BaseGallery) findViewById(R.id.gal);

		imageAdapter2 = new ImageAdapter2(context);
		gal.setAdapter(imageAdapter2);
		gal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				setNum(position);
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		

	}

	/**
	 * Position i in 0 to 5 gives indicator i+1 its numbered image and every other indicator a dot,
	 * e.g. i = 2 puts manual_num_03 on num3. Any other value leaves the indicators unchanged.
	 */
	private void setNum(int i) {

		if (i == 0) {
			num1.setBackgroundResource(R.drawable.manual_num_01);
			num2.setBackgroundResource(R.drawable.manual_dot);
			num3.setBackgroundResource(R.drawable.manual_dot);
			num4.setBackgroundResource(R.drawable.manual_dot);
			num5.setBackgroundResource(R.drawable.manual_dot);
			num6.setBackgroundResource(R.drawable.manual_dot);
		} else if (i == 1) {
			num1.setBackgroundResource(R.drawable.manual_dot);
			num2.setBackgroundResource(R.drawable.manual_num_02);
			num3.setBackgroundResource(R.drawable.manual_dot);
			num4.setBackgroundResource(R.drawable.manual_dot);
			num5.setBackgroundResource(R.drawable.manual_dot);
			num6.setBackgroundResource(R.drawable.manual_dot);
		} else if (i == 2) {
			num1.setBackgroundResource(R.drawable.manual_dot);
			num2.setBackgroundResource(R.drawable.manual_dot);
			num3.setBackgroundResource(R.drawable.manual_num_03);
			num4.setBackgroundResource(R.drawable.manual_dot);
			num5.setBackgroundResource(R.drawable.manual_dot);
			num6.setBackgroundResource(R.drawable.manual_dot);
		} else if (i == 3) {
			num1.setBackgroundResource(R.drawable.manual_dot);
			num2.setBackgroundResource(R.drawable.manual_dot);
			num3.setBackgroundResource(R.drawable.manual_dot);
			num4.setBackgroundResource(R.drawable.manual_num_04);
			num5.setBackgroundResource(R.drawable.manual_dot);
			num6.setBackgroundResource(R.drawable.manual_dot);
		} else if (i == 4) {
			num1.setBackgroundResource(R.drawable.manual_dot);
			num2.setBackgroundResource(R.drawable.manual_dot);
			num3.setBackgroundResource(R.drawable.manual_dot);
			num4.setBackgroundResource(R.drawable.manual_dot);
			num5.setBackgroundResource(R.drawable.manual_num_05);
			num6.setBackgroundResource(R.drawable.manual_dot);
		} else if (i == 5) {
			num1.setBackgroundResource(R.drawable.manual_dot);
			num2.setBackgroundResource(R.drawable.manual_dot);
			num3.setBackgroundResource(R.drawable.manual_dot);
			num4.setBackgroundResource(R.drawable.manual_dot);
			num5.setBackgroundResource(R.drawable.manual_dot);
			num6.setBackgroundResource(R.drawable.manual_num_06);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Stops the wait dialog held in BaseActivity.dialog once this dialog starts.
		WaitDialog.stop(BaseActivity.dialog);
	}

	@Override
	public void onBackPressed() {

		// Set before super so the flag is already true when the dialog is dismissed.
		mainView.isAppRun = true;

		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The gallery views are released first, then the decor view, and super repeats the base
		// clean-up afterwards.
		if (imageAdapter2 != null)
			imageAdapter2.recycle();
		
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		
		System.gc();
		
		super.onDestroy();
	}

}
