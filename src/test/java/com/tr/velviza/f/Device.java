/*
 * Test helpers that act as the user and the device. They provide a microphone source for
 * Robolectric's AudioRecord shadow that gives a set number of loud samples in real time. A daemon
 * watcher logs each change of the character's state. Touch, tap and polling helpers drive the real
 * view hierarchy.
 */
package com.tr.velviza.f;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** What a user and a device do: touches, a microphone, waiting. */
public class Device {

	static final int RATE = 22050;

	/** A microphone in real time: loud samples while some are asked for, else silence. */
	static class Mic implements ShadowAudioRecord.AudioRecordSource {
		/**
		 * loud is the number of loud samples still to give, which tests set; each read counts it
		 * down and counts loudGiven up.
		 */
		volatile int loud;
		volatile int loudGiven;

		public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
			Arrays.fill(data, offset, offset + size, (short) 0);
			for (int i = 0; i < size && loud > 0; i++, loud--, loudGiven++) {
				// Samples alternate between +8000 and -8000, so each one is well above a 2000
				// threshold in absolute value.
				data[offset + i] = (short) (i % 2 == 0 ? 8000 : -8000);
			}
			try {
				// Sleeping for the read's length paces the reads like a real microphone; 2048
				// samples take about 93 ms.
				Thread.sleep(size * 1000L / RATE);
			} catch (InterruptedException e) {
			}
			return size;
		}
	}

	/** Every state the character takes, in order, while it runs. */
	static class States extends Thread {
		final java.util.List<Integer> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
		volatile boolean on = true;

		States() {
			setDaemon(true);
			start();
		}

		/** Takes one last sample, and returns every state seen once the watcher has ended. */
		java.util.List<Integer> finish() throws InterruptedException {
			on = false;
			join();
			return seen;
		}

		public void run() {
			while (true) {
				// The flag is read before sampling, so once finish clears on, the loop takes one
				// more sample and then ends.
				boolean last = !on;
				int now = com.tr.velviza.f.mainview.STATE.NOW_STATE;
				// Only changes are recorded, so the list gives the distinct states in order; a
				// state shorter than the 5 ms poll can be missed.
				if (seen.isEmpty() || seen.get(seen.size() - 1) != now) {
					seen.add(now);
				}
				if (last) {
					return;
				}
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	static void touch(View root, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event goes to the window's root view in window pixels, so it reaches whichever child
		// lies under x and y, as a real touch would.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void tap(View root, float x, float y) {
		touch(root, MotionEvent.ACTION_DOWN, x, y);
		touch(root, MotionEvent.ACTION_UP, x, y);
	}

	static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			// Returns false once millis ms pass without the condition, which is checked about
			// every 10 ms.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(10);
		}
		return true;
	}
}
