/*
 * Walks a view tree depth first. It detaches every background, and for image views it detaches the
 * drawable and recycles its bitmap, so the memory can be freed when a screen goes away.
 */
package com.tr.velviza.f.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class RecycleUtils {

	/**
	 * Frees the bitmaps that the image views of the tree show and lets go of every background.
	 * Backgrounds come from the shared resource cache, so they are dropped, not recycled.
	 */
	public static void recursiveRecycle(View root) {
		if (root == null) {
			return;
		}
		// Every view in the tree loses its background, groups included, before its children are
		// visited.
		root.setBackgroundDrawable(null);
		if (root instanceof ImageView) {
			// The drawable is read and then detached before its bitmap is recycled, so the view
			// never holds a recycled bitmap.
			Drawable drawable = ((ImageView) root).getDrawable();
			((ImageView) root).setImageDrawable(null);
			// Only bitmap drawables are recycled; other kinds are just detached.
			if (drawable instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
		} else if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				recursiveRecycle(group.getChildAt(i));
			}
		}
	}
}
