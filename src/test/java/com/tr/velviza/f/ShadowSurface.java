/*
 * Gives each SurfaceView a bitmap in place of its surface in Robolectric tests, and lets the app
 * draw into it through lockCanvas and unlockCanvasAndPost. getHolder puts every holder in one
 * static list. createAll then makes the bitmaps and sends surfaceCreated, screen and screenshot
 * read the bitmaps, and destroyAll sends surfaceDestroyed and empties the list. createAll must
 * come after layout, and destroyAll must end each test.
 */
package com.tr.velviza.f;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The device's part: each SurfaceView's holder draws into a bitmap of the view's size, and a test
 * creates and destroys the surfaces as a device would.
 */
@Implements(SurfaceView.class)
public class ShadowSurface extends ShadowSurfaceView {

	/**
	 * Static, so it is shared by all views and outlives a test until destroyAll clears it. Holders
	 * are in the order their views first asked.
	 */
	static final List<Holder> holders = new ArrayList<>();

	@RealObject
	SurfaceView view;
	private Holder holder;

	@Implementation
	protected SurfaceHolder getHolder() {
		if (holder == null) {
			// There is one holder per view, made on the first request. The shadow keeps it, so the
			// same view is not listed again after destroyAll.
			holder = new Holder(view);
			holders.add(holder);
		}
		return holder;
	}

	/** Gives every surface view its surface, as the window does once it is laid out. */
	public static void createAll() {
		// Both lists are copied because a callback may ask another view for its holder, or remove
		// itself, while the loop runs. Holders that already have a bitmap are skipped, so a second
		// call only serves newly listed views.
		for (Holder h : new ArrayList<>(holders)) {
			if (h.bitmap == null) {
				// The size comes from the view's current layout. A view that is still 0 by 0 makes
				// createBitmap throw.
				h.bitmap = Bitmap.createBitmap(h.view.getWidth(), h.view.getHeight(), Bitmap.Config.ARGB_8888);
				for (SurfaceHolder.Callback c : new ArrayList<>(h.callbacks)) {
					c.surfaceCreated(h);
				}
			}
		}
	}

	public static void destroyAll() {
		for (Holder h : holders) {
			for (SurfaceHolder.Callback c : new ArrayList<>(h.callbacks)) {
				c.surfaceDestroyed(h);
			}
		}
		holders.clear();
	}

	/** What the view of this class drew last. */
	public static Bitmap screen(Class<? extends SurfaceView> type) {
		for (Holder h : holders) {
			if (type.isInstance(h.view)) {
				// Waits for any thread that is between lockCanvas and unlockCanvasAndPost, so the
				// copy is a finished frame.
				h.lock.lock();
				try {
					return h.bitmap.copy(Bitmap.Config.ARGB_8888, false);
				} finally {
					h.lock.unlock();
				}
			}
		}
		return null;
	}

	/** Writes the screen as a user sees it: the surfaces, and the window's views over them. */
	public static void screenshot(Activity activity, File file) throws IOException {
		View decor = activity.getWindow().getDecorView();
		// The window's views without its background, which a surface shows through.
		View content = activity.findViewById(android.R.id.content);
		Bitmap views = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		content.draw(new Canvas(views));
		Bitmap out = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		int[] at = new int[2];
		// Surfaces go down first, at their window positions, and the views go on top, since a
		// surface lies behind its window. Surfaces of other windows, or not yet created, are left
		// out.
		for (Holder h : holders) {
			if (h.bitmap != null && h.view.getRootView() == decor) {
				h.view.getLocationInWindow(at);
				canvas.drawBitmap(h.bitmap, at[0], at[1], null);
			}
		}
		canvas.drawBitmap(views, 0, 0, null);
		file.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			out.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
	}

	static class Holder implements SurfaceHolder {
		final SurfaceView view;
		final List<Callback> callbacks = new ArrayList<>();
		/**
		 * Held from lockCanvas until unlockCanvasAndPost, which must come on the same thread, as
		 * ReentrantLock requires.
		 */
		final ReentrantLock lock = new ReentrantLock();
		Bitmap bitmap;

		Holder(SurfaceView view) {
			this.view = view;
		}

		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		public boolean isCreating() {
			return false;
		}

		/**
		 * Size and format requests are ignored. The surface is always the view's size in
		 * ARGB_8888.
		 */
		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Canvas lockCanvas() {
			if (bitmap == null) {
				// There is no surface before createAll, so callers get null, as SurfaceHolder
				// allows.
				return null;
			}
			lock.lock();
			return new Canvas(bitmap);
		}

		public Canvas lockCanvas(Rect dirty) {
			// The dirty area is ignored. The canvas covers the whole bitmap, which keeps the last
			// frame wherever nothing new is drawn.
			return lockCanvas();
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			lock.unlock();
		}

		public Rect getSurfaceFrame() {
			// Taken from the view's size now, which differs from the bitmap's if the view was
			// resized after createAll.
			return new Rect(0, 0, view.getWidth(), view.getHeight());
		}

		public Surface getSurface() {
			return null;
		}
	}
}
