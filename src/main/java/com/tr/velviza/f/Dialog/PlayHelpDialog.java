/*
 * Two-page gameplay help dialog. A private adapter decodes two landscape bitmaps for a gallery,
 * and two indicator images mark which page is selected. The close button goes through
 * onBackPressed, which simply defers to the default dismiss. onStart stops the shared wait dialog,
 * and onDestroy, reached from BaseDialog.onStop, recycles the gallery views before the base
 * clean-up of the window.
 */
package com.tr.velviza.f.Dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.tr.velviza.f.BaseActivity;
import com.tr.velviza.f.BaseGallery;
import com.tr.velviza.f.R;
import com.tr.velviza.f.utils.RecycleUtils;
import com.tr.velviza.f.utils.Utils;
import com.tr.velviza.f.utils.WaitDialog;

import java.util.HashSet;
import java.util.Set;

public class PlayHelpDialog extends BaseDialog {

	/**
	 * Field initializers run after the BaseDialog constructor has added the layout and before the
	 * body below, so these lookups find the inflated views.
	 */
	private ImageView num1 = (ImageView) findViewById(R.id.num1);
	private ImageView num2 = (ImageView) findViewById(R.id.num2);
	private ImageView xbtn = (ImageView) findViewById(R.id.xbtn);

	private ImageAdapter imageAdapter;

	public PlayHelpDialog(Context context) {
		super(context ,R.layout.dialog_playhelp);

		xbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				onBackPressed();
			}
		});
		BaseGallery gal = (BaseGallery) findViewById(R.id.gal);

		imageAdapter = new ImageAdapter(context);
		gal.setAdapter(imageAdapter);
		gal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
					setNum(position);
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * Only 0 and 1 are handled: the selected page's indicator gets its number and the other gets a
	 * dot.
	 */
	private void setNum(int i) {
		
		if (i == 0) {
			num1.setBackgroundResource(R.drawable.manual_num_01);
			num2.setBackgroundResource(R.drawable.manual_dot);
		} else if (i == 1) {
			num1.setBackgroundResource(R.drawable.manual_dot);
			num2.setBackgroundResource(R.drawable.manual_num_02);
		} 
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Works like ImageAdapter2, but with two landscape pages and its views kept for recycle().
	 */
	private class ImageAdapter extends BaseAdapter {

		private Context mContext;
		private Bitmap[] mImages = new Bitmap[2];
		private Set<View> mRecycleSet = new HashSet<View>();
		
		public ImageAdapter(Context c) {
			mContext = c;

			
			mImages[0] = Utils.getBitmap(mContext, R.drawable.play_manual_00); 
			mImages[1] = Utils.getBitmap(mContext, R.drawable.play_manual_01); 
		}

		public int getCount() {
			return mImages.length;
		}

		public Object getItem(int position) {
			return mImages[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(mContext);
			} else {
				imageView = (ImageView) convertView;
			}

			imageView.setImageBitmap(mImages[position]);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Landscape 800 by 480 base size scaled per axis; with both scales at 1.0 each page is
			// 800 by 480 pixels.
			imageView.setLayoutParams(new Gallery.LayoutParams((int) (800 * BaseActivity.scaleWidth), (int) (480 * BaseActivity.scaleHeight)));
			
			mRecycleSet.add(imageView);
			
			return imageView;
		}

		public void recycle() {
			for (View v : mRecycleSet) {
				RecycleUtils.recursiveRecycle(v);
			}
		}
	}
	
	
	
	@Override
	protected void onStart() {
		super.onStart();
		
		WaitDialog.stop(BaseActivity.dialog);
		
	}

	@Override
	protected void onDestroy() {
		// Gallery views are recycled before super hands the decor view to RecycleUtils and
		// requests collection.
		if (imageAdapter != null) {
			imageAdapter.recycle();
		}
		
		super.onDestroy();
	}

}
