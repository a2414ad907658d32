/*
 * Helpers shared by the screens. setDisplay walks a view tree and multiplies sizes, margins,
 * positions and text sizes by the scale factors held in BaseActivity. getBitmap and getBitmap2
 * decode drawable resources, getNumberBitmap joins per-digit images into one bitmap, and shuffle
 * fills an array with a random permutation.
 */
package com.tr.velviza.f.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tr.velviza.f.BaseActivity;

import java.util.Random;

public class Utils {
	/**
	 * Scales each child's params before recursing into that child, so every level is scaled once.
	 * A ViewGroup that is not one of the four handled types is left alone with its children.
	 */
	public static void setDisplay(View view){
		if (view instanceof ViewGroup) {
			final ViewGroup vg = (ViewGroup) view;
			if (vg instanceof LinearLayout) {
				for (int i = 0; i < vg.getChildCount(); i++) {
					// The cast assumes each child carries params of its parent's type, which holds
					// for views inflated into that parent.
					final LinearLayout.LayoutParams lllp=(LinearLayout.LayoutParams) vg.getChildAt(i).getLayoutParams();
					// Only positive sizes are scaled; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
					// negative and pass through unchanged.
					if(lllp.width>0)lllp.width=(int) (lllp.width*BaseActivity.scaleWidth);
					if(lllp.height>0)lllp.height=(int) (lllp.height*BaseActivity.scaleHeight);
					lllp.setMargins((int)(lllp.leftMargin*BaseActivity.scaleWidth), (int)(lllp.topMargin*BaseActivity.scaleHeight), (int)(lllp.rightMargin*BaseActivity.scaleWidth), (int)(lllp.bottomMargin*BaseActivity.scaleHeight));
					vg.getChildAt(i).setLayoutParams(lllp);
					setDisplay(vg.getChildAt(i));
				}
			} else if (vg instanceof FrameLayout) {
				for (int i = 0; i < vg.getChildCount(); i++) {
					final FrameLayout.LayoutParams fllp=(FrameLayout.LayoutParams) vg.getChildAt(i).getLayoutParams();
					if(fllp.width>0)fllp.width=(int) (fllp.width*BaseActivity.scaleWidth);
					if(fllp.height>0)fllp.height=(int) (fllp.height*BaseActivity.scaleHeight);
					fllp.setMargins((int)(fllp.leftMargin*BaseActivity.scaleWidth), (int)(fllp.topMargin*BaseActivity.scaleHeight), (int)(fllp.rightMargin*BaseActivity.scaleWidth), (int)(fllp.bottomMargin*BaseActivity.scaleHeight));
					vg.getChildAt(i).setLayoutParams(fllp);
					setDisplay(vg.getChildAt(i));
				}
			} else if (vg instanceof RelativeLayout) {
				for (int i = 0; i < vg.getChildCount(); i++) {
					final RelativeLayout.LayoutParams rllp=(RelativeLayout.LayoutParams) vg.getChildAt(i).getLayoutParams();
					if(rllp.width>0)rllp.width=(int) (rllp.width*BaseActivity.scaleWidth);
					if(rllp.height>0)rllp.height=(int) (rllp.height*BaseActivity.scaleHeight);
					rllp.setMargins((int)(rllp.leftMargin*BaseActivity.scaleWidth), (int)(rllp.topMargin*BaseActivity.scaleHeight), (int)(rllp.rightMargin*BaseActivity.scaleWidth), (int)(rllp.bottomMargin*BaseActivity.scaleHeight));
					vg.getChildAt(i).setLayoutParams(rllp);
					setDisplay(vg.getChildAt(i));
				}
			} else if (vg instanceof AbsoluteLayout) {
				for (int i = 0; i < vg.getChildCount(); i++) {
					final AbsoluteLayout.LayoutParams allp=(AbsoluteLayout.LayoutParams) vg.getChildAt(i).getLayoutParams();
					if(allp.width>0)allp.width=(int) (allp.width*BaseActivity.scaleWidth);
					if(allp.height>0)allp.height=(int) (allp.height*BaseActivity.scaleHeight);
					allp.x=(int)(allp.x*BaseActivity.scaleWidth);
					allp.y=(int)(allp.y*BaseActivity.scaleHeight);
					vg.getChildAt(i).setLayoutParams(allp);
					setDisplay(vg.getChildAt(i));
				}
			}
		} else {
			if(view instanceof TextView){
				final TextView tv = (TextView)view;
				float scale;
				// Text is scaled by the smaller factor so it still fits on both axes. For example,
				// with scaleWidth 1.5 and scaleHeight 1.2, a 20px text becomes 24px.
				if(BaseActivity.scaleWidth<BaseActivity.scaleHeight){
					scale = BaseActivity.scaleWidth;
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,tv.getTextSize()*scale);
				}
				else{
					scale = BaseActivity.scaleHeight;
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,tv.getTextSize()*scale);
				}
			}
		}
	}
	/**
	 * An interrupt only prints a stack trace; the sleep returns early and the thread's interrupt
	 * flag stays cleared.
	 */
	public static void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	static public Bitmap getBitmap(Context context, int res) {
			DisplayMetrics metrics = new DisplayMetrics();
			final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			final int screenDensity = metrics.densityDpi;
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Setting the source density to the screen density makes the decoder treat the image
			// as already matching the screen, so it is not resized for the density folder it came
			// from.
			options.inDensity = screenDensity;
			return BitmapFactory.decodeResource(context.getResources(), res, options);
	}
	static public Bitmap getBitmap2(Context context, int res) {
		    DisplayMetrics metrics = new DisplayMetrics();
		    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		    wm.getDefaultDisplay().getMetrics(metrics);
		    int screenDensity = metrics.densityDpi;
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        // RGB_565 uses 2 bytes per pixel and no alpha, and inSampleSize 4 decodes at a quarter
	        // of the width and height. The result is then stretched to 480x800, the same logical
	        // screen whose centre Graphics uses.
	        options.inPreferredConfig = Bitmap.Config.RGB_565;
	        options.inSampleSize = 4;
	        options.inPurgeable = true;
	        options.inDensity = screenDensity;
	        Bitmap src = BitmapFactory.decodeResource(context.getResources(), res, options);
	        return Bitmap.createScaledBitmap(src, 480, 800, true);
	}
	/**
	 * Each character of number must be a digit; any other character makes parseInt throw
	 * NumberFormatException. The digit indexes kind, which needs an entry for every digit that
	 * appears. Images sit side by side, top-aligned, with width summed and height the tallest. For
	 * example, "42" with 30px and 32px glyphs gives a 62px-wide bitmap with the "2" at x=30. An
	 * empty string leads to a 0x0 createBitmap, which throws.
	 */
	public static Bitmap getNumberBitmap(Context context,String number,final int[] kind) {
		final Bitmap[] bitmaps=new Bitmap[number.length()];
		int width=0;
		int height=0;
		int num;
		for(int i=0;i<bitmaps.length;i++){
			num=Integer.parseInt(Character.toString(number.charAt(i)));
			bitmaps[i]=Utils.getBitmap(context,kind[num]);
			width+=bitmaps[i].getWidth();
			if(height<bitmaps[i].getHeight())height=bitmaps[i].getHeight();
		}
		final Bitmap returnBitmap=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Canvas canvas=new Canvas(returnBitmap);
		int x=0;
		for(int i=0;i<bitmaps.length;i++){
			canvas.drawBitmap(bitmaps[i],x,0,null);
			x+=bitmaps[i].getWidth();
		}
		return returnBitmap;
	}
	/**
	 * The input contents are ignored: the array is overwritten with 0..cnt-1, permuted in place
	 * and returned.
	 */
	public static int[] shuffle(int[] values){
        final int cnt=values.length;
        int[] idx=new int[cnt];
        final Random r=new Random();
        for(int i=0;i<cnt;i++){
        		values[i]=i;
        		// idx[i] is drawn from i to cnt-1, so each later swap in the second loop picks
        		// from positions not yet fixed. For cnt 3, idx[0] is 0, 1 or 2 and idx[2] is
        		// always 2.
        		idx[i]=i+r.nextInt(cnt-i);
        }
        for (int i=0;i<cnt;i++){
			int tmp = values[i];
			values[i] = values[idx[i]];
			values[idx[i]] = tmp;			
		}
        return values;
	}
}
