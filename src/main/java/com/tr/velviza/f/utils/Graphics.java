/*
 * Lets drawing code use a fixed logical size on a SurfaceHolder. lock takes the surface canvas and
 * scales it so width by height logical units fill it. Draw calls then go through the shared canvas
 * field, and unlock posts the frame. Calls must run lock, then draws, then unlock, and every draw
 * is skipped while canvas is null.
 */
package com.tr.velviza.f.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class Graphics {
	public Canvas canvas;
	private float width;
	private float height;
	private SurfaceHolder holder;
	public Graphics(Context context, SurfaceHolder holder,float width,float height){
		super();
		this.holder=holder;
		this.width=width;
		this.height=height;
	}
	public void lock(){
		this.canvas = holder.lockCanvas();
		if(this.canvas!=null){
			// Example: a 960-pixel-wide surface with width 480 gives a scale of 2, so logical x
			// 100 lands on pixel 200.
			float scaleWidth = this.canvas.getWidth() / width;
			float scaleHeight = this.canvas.getHeight() / height;
			this.canvas.scale(scaleWidth, scaleHeight);
		}
	}
	public void unlock(){
		if(this.canvas!=null)holder.unlockCanvasAndPost(this.canvas);
	}
	public void unlock(Bitmap bitmap){
		if(this.canvas!=null)holder.unlockCanvasAndPost(this.canvas);
		bitmap.recycle();
	}
	public void drawBitmap(Bitmap bitmap, float x, float y) {
		if(this.canvas!=null)this.canvas.drawBitmap(bitmap, x, y, null);
	}
	public void drawBitmap(Bitmap bitmap) {
		// Centres the bitmap on logical point 240,400. For example, a 100x60 bitmap is drawn at
		// 190,370.
		final int x=(int) (240- 0.5*bitmap.getWidth());
		final int y=(int) (400 - 0.5*bitmap.getHeight());
		if(this.canvas!=null)this.canvas.drawBitmap(bitmap, x, y, null);
	}
}
