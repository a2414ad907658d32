/*
 * Runs MainActivity on a 480 by 800 pixel screen (mdpi, so one pixel per dp) with a silent
 * microphone. It creates the surfaces after layout, lets a second pass, then composes a
 * screenshot.
 */
package com.tr.velviza.f;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;

/**
 * Starts the app as a device would: the launcher activity, its surfaces, a moment of the
 * character, then a screenshot in target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-port-mdpi", shadows = ShadowSurface.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		// A quiet microphone that delivers its samples in real time.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			// Sleeps as long as the samples would take at 22050 per second: 2205 samples wait 100
			// ms. An interrupt only cuts the wait short, and the full size is still returned.
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				java.util.Arrays.fill(data, offset, offset + size, (short) 0);
				try {
					Thread.sleep(size * 1000L / 22050);
				} catch (InterruptedException e) {
				}
				return size;
			}
		});
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Comes after setup() so the views have their laid-out sizes when the bitmaps are made.
		ShadowSurface.createAll();
		// Gives whatever draws on the surfaces one second of real time before the shot.
		Thread.sleep(1000);
		File file = new File("target/main-screen.png");
		ShadowSurface.screenshot(activity, file);
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	@After
	public void stop() {
		// Empties the static holder list, so the next test starts without these views.
		ShadowSurface.destroyAll();
	}
}
