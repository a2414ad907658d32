/*
 * Gallery adapter that decodes six fixed drawables into bitmaps once, in the constructor, and
 * serves each one as a full-size ImageView page. Each view it hands out is remembered in a set, so
 * recycle() can release them all together when the owning dialog is torn down.
 */
package com.tr.velviza.f.Dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.tr.velviza.f.BaseActivity;
import com.tr.velviza.f.R;
import com.tr.velviza.f.utils.RecycleUtils;
import com.tr.velviza.f.utils.Utils;

import java.util.HashSet;
import java.util.Set;

class ImageAdapter2 extends BaseAdapter {

	private Context mContext;
	/**
	 * The array length fixes the page count: getCount returns 6.
	 */
	private Bitmap[] mImages = new Bitmap[6];
	private Set<View> mRecycleSet = new HashSet<View>();
	
	public ImageAdapter2(Context c) {
		mContext = c;

		mImages[0] = Utils.getBitmap(mContext, R.drawable.main_manual_000); 
		mImages[1] = Utils.getBitmap(mContext, R.drawable.main_manual_001); 
		mImages[2] = Utils.getBitmap(mContext, R.drawable.main_manual_002); 
		mImages[3] = Utils.getBitmap(mContext, R.drawable.main_manual_003); 
		mImages[4] = Utils.getBitmap(mContext, R.drawable.main_manual_004); 
		mImages[5] = Utils.getBitmap(mContext, R.drawable.main_manual_005); 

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

	/**
	 * Reuses convertView when given; position must be 0 to 5 or the array lookup throws.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(mContext);
		} else {
			imageView = (ImageView) convertView;
		}

		imageView.setImageBitmap(mImages[position]);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Portrait 480 by 800 base size, scaled per axis, so a scaleWidth of 1.5 gives 720 pixels
		// of width.
		imageView.setLayoutParams(new Gallery.LayoutParams((int) (480 * BaseActivity.scaleWidth), (int) (800 * BaseActivity.scaleHeight)));

		// A set holds each view once even when the same view is reused for many positions.
		mRecycleSet.add(imageView);

		return imageView;
	}

	public void recycle() {
		for (View v : mRecycleSet) {
			RecycleUtils.recursiveRecycle(v);
		}
	}
}
