/*
 * Robolectric tests of the main screen on a 480x800 portrait display with native graphics and the
 * ShadowSurface shadow, so the character's drawing can be read back as pixels. Each test drives
 * real clicks, touches and the fake microphone. It then checks the shared state, the sounds
 * played, the dialogs shown and the colours on the character's row. Many assertions poll with
 * Device.waitFor, because the character's drawing and listening threads run on their own time.
 */
package com.tr.velviza.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;

import com.tr.velviza.f.Dialog.MainHelpDialog;
import com.tr.velviza.f.Dialog.PromotionDialog;
import com.tr.velviza.f.mainview.MainView;
import com.tr.velviza.f.mainview.STATE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-port-mdpi", shadows = ShadowSurface.class)
public class MainScreenTest {

	// The placeholder frames' colours: IDLE, NORMAL, HEAD.
	static final int IDLE = Color.rgb(110, 120, 140), NORMAL = Color.rgb(40, 170, 60), HEAD = Color.rgb(240, 200, 0);

	Device.Mic mic = new Device.Mic();
	MainActivity activity;
	View screen;
	MainView mainView;

	@Before
	public void start() {
		// The source is installed before the activity is built, so the listener's recorder reads
		// from it.
		ShadowAudioRecord.setSource(mic);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		screen = activity.getWindow().getDecorView();
		// MainActivity adds the character as the main frame's first child.
		mainView = (MainView) ((FrameLayout) activity.findViewById(R.id.main_frame)).getChildAt(0);
		// Touches and frames count only after the surfaces exist.
		ShadowSurface.createAll();
	}

	@After
	public void stop() {
		// Destroying the surfaces lets the character's threads end before the next test.
		ShadowSurface.destroyAll();
	}

	/** The character's row of the screen shows this colour. */
	boolean shows(int color) {
		Bitmap bitmap = ShadowSurface.screen(MainView.class);
		// Checks every fourth pixel of row 400, the middle of the height; a summed RGB difference
		// under 30 counts as a match, so (112,118,141) is 2+2+1=5 from IDLE.
		for (int x = 0; x < bitmap.getWidth(); x += 4) {
			int p = bitmap.getPixel(x, 400);
			if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
					+ Math.abs(Color.blue(p) - Color.blue(color)) < 30) {
				return true;
			}
		}
		return false;
	}

	boolean played(int raw) {
		// Asks the SoundPool shadow whether that raw resource has played at least once in this
		// test.
		return shadowOf(mainView.soundManager.soundPool).wasResourcePlayed(raw);
	}

	@Test
	public void startStandsThenPlaysNormalInSilence() throws Exception {
		Device.States states = new Device.States();
		// IDLE has to show first; NORMAL follows after 5 s of standing, so the wait allows 7 s.
		assertTrue(Device.waitFor(() -> shows(IDLE), 2000));
		assertEquals(STATE.IDLE, STATE.NOW_STATE);
		assertTrue(Device.waitFor(() -> STATE.NOW_STATE == STATE.NORMAL, 7000));
		assertTrue(played(R.raw.normal));
		assertTrue(Device.waitFor(() -> shows(NORMAL), 1000));
		// No state comes between the two, because silence never starts LISTEN.
		assertEquals(Arrays.asList(STATE.IDLE, STATE.NORMAL), states.finish());
	}

	@Test
	public void tapOnHeadPlaysHeadThenStands() throws Exception {
		// On the 480x800 mdpi screen this point falls in the head region of the design space.
		Device.tap(screen, 280, 300);
		// setState runs inside the touch handling, so the state has changed by the time tap
		// returns.
		assertEquals(STATE.HEAD, STATE.NOW_STATE);
		assertTrue(played(R.raw.hit_head));
		assertTrue(Device.waitFor(() -> shows(HEAD), 1000));
		// The HEAD sequence ends by itself, and nextFrame returns the character to IDLE.
		assertTrue(Device.waitFor(() -> STATE.NOW_STATE == STATE.IDLE, 4000));
		assertTrue(Device.waitFor(() -> shows(IDLE), 1000));
	}

	@Test
	public void tapInNoRegionChangesNothing() throws Exception {
		Device.tap(screen, 450, 200);
		Thread.sleep(300);
		assertEquals(STATE.IDLE, STATE.NOW_STATE);
		// laugh is the body's sound, so its absence shows that the tap missed the body as well.
		assertTrue(shadowOf(mainView.soundManager.soundPool).getResourcePlaybacks(R.raw.laugh).isEmpty());
		assertTrue(shows(IDLE));
	}

	@Test
	public void smallRegionsComeBeforeBodyAndChair() throws Exception {
		Device.tap(screen, 180, 530); // left foot and body
		assertEquals(STATE.FOOTLEFT, STATE.NOW_STATE);
		Device.tap(screen, 300, 450); // not while the foot plays
		assertEquals(STATE.FOOTLEFT, STATE.NOW_STATE);
		// Waits for the foot sequence to end, because taps count only while the character stands.
		assertTrue(Device.waitFor(() -> STATE.NOW_STATE == STATE.IDLE, 4000));
		Device.tap(screen, 350, 600); // right foot and chair
		assertEquals(STATE.FOOTRIGHT, STATE.NOW_STATE);
		assertTrue(played(R.raw.foot_r));
	}

	@Test
	public void dragOnChairPlaysChairDrag() {
		Device.touch(screen, MotionEvent.ACTION_DOWN, 300, 500);
		Device.touch(screen, MotionEvent.ACTION_MOVE, 300, 560);
		Device.touch(screen, MotionEvent.ACTION_UP, 300, 560);
		// The move from y 500 to 560 exceeds the touch slop and began in the chair's drag region,
		// so CHAIRDRAG starts and the UP after it starts nothing.
		assertEquals(STATE.CHAIRDRAG, STATE.NOW_STATE);
		assertTrue(played(R.raw.chair_drag));
	}

	@Test
	public void helpShowsSixPagesAndClosesByXOrBack() throws Exception {
		// The help click pauses the character and raises the wait dialog before the help dialog
		// shows.
		activity.findViewById(R.id.help).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help instanceof MainHelpDialog && help.isShowing());
		assertFalse(mainView.isAppRun);
		// A head tap while paused is consumed and starts nothing.
		Device.tap(screen, 280, 300);
		assertEquals("nothing starts behind the help", STATE.IDLE, STATE.NOW_STATE);
		// No screen resumes here, so the help dialog itself has to stop the wait dialog's thread.
		BaseActivity.dialog.join(2000);
		assertFalse("the wait dialog is stopped", BaseActivity.dialog.isAlive());

		Gallery gal = help.findViewById(R.id.gal);
		// Six pages; selecting the fourth lights its number and turns the first number into a dot.
		assertEquals(6, gal.getAdapter().getCount());
		gal.setSelection(3);
		// Idling the main looper runs the selection callbacks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.manual_num_04, shadowOf(help.findViewById(R.id.num4).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.manual_dot, shadowOf(help.findViewById(R.id.num1).getBackground()).getCreatedFromResId());

		help.findViewById(R.id.xbtn).performClick();
		assertFalse(help.isShowing());
		assertTrue(mainView.isAppRun);
		// The dialog's SoundPool is private, so reflection reads it to check the close button's
		// click sound.
		java.lang.reflect.Field pool = MainHelpDialog.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		assertTrue(shadowOf((SoundPool) pool.get(help)).wasResourcePlayed(R.raw.btn));

		activity.findViewById(R.id.help).performClick();
		help = ShadowDialog.getLatestDialog();
		help.onBackPressed(); // the back key
		assertFalse(help.isShowing());
		// Back as well as X resumes the character.
		assertTrue(mainView.isAppRun);
	}

	@Test
	public void moreShowsPagesAndGoOpensTheShownPage() {
		// More opens the promotion pages directly, without the wait dialog.
		activity.findViewById(R.id.more).performClick();
		Dialog more = ShadowDialog.getLatestDialog();
		assertTrue(more instanceof PromotionDialog && more.isShowing());
		View page = more.findViewById(R.id.promolayout);
		// The asserted backgrounds fix the page order: left from the start shows aeri, seven steps
		// right reach popo, and one step back shows peper.
		more.findViewById(R.id.help_left_Button).performClick();
		assertEquals(R.drawable.promotion_aeri, shadowOf(page.getBackground()).getCreatedFromResId());
		for (int i = 0; i < 7; i++) {
			more.findViewById(R.id.help_right_Button).performClick();
		}
		assertEquals(R.drawable.promotion_popo, shadowOf(page.getBackground()).getCreatedFromResId());
		more.findViewById(R.id.help_left_Button).performClick();
		assertEquals(R.drawable.promotion_peper, shadowOf(page.getBackground()).getCreatedFromResId());
		// Go opens the address of the page shown as an ACTION_VIEW intent and closes the dialog.
		more.findViewById(R.id.gourl).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith("com.tr.talkingpeper.f"));
		assertFalse(more.isShowing());

		activity.findViewById(R.id.more).performClick();
		more = ShadowDialog.getLatestDialog();
		// Closing the dialog instead starts no activity.
		more.findViewById(R.id.help_close_Button).performClick();
		assertFalse(more.isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void voiceIsHeardThenRepeatedHigher() throws Exception {
		// Collects every byte written to any AudioTrack, along with the sample rate of its format.
		ByteArrayOutputStream played = new ByteArrayOutputStream();
		int[] rate = new int[1];
		ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
			played.write(data, 0, data.length);
			rate[0] = format.getSampleRate();
		};
		ShadowAudioTrack.addAudioDataListener(listener);
		try {
			Device.States states = new Device.States();
			// Lets the listener read silence for a while before the voice begins.
			Thread.sleep(200);
			// Half a second of loud samples (11025) followed by silence; about a second of that
			// silence ends the recording.
			mic.loud = Device.RATE / 2;
			assertTrue(Device.waitFor(() -> STATE.NOW_STATE == STATE.SPEAKEND, 6000));
			assertTrue(Device.waitFor(() -> STATE.NOW_STATE == STATE.IDLE, 3000));
			// The whole talk cycle in order, with no other state between.
			assertEquals(Arrays.asList(STATE.IDLE, STATE.LISTEN, STATE.SPEAK, STATE.SPEAKEND, STATE.IDLE), states.finish());

			// The voice is played back at a higher rate than it was recorded.
			assertTrue(rate[0] > Device.RATE);
			ShortBuffer samples = ByteBuffer.wrap(played.toByteArray()).order(ByteOrder.nativeOrder()).asShortBuffer();
			int loud = 0;
			while (samples.hasRemaining()) {
				if (Math.abs(samples.get()) > 2000) {
					loud++;
				}
			}
			// Every loud sample heard is played exactly once, because the copy starts with the
			// first loud read and nothing is dropped before the quiet ends it.
			assertEquals(mic.loudGiven, loud);
			// The recording also keeps the second or more of quiet that ended it, so the sample
			// count is at least the loud samples plus RATE.
			assertTrue(played.size() / 2 >= mic.loudGiven + Device.RATE);
		} finally {
			// The listener is removed even when an assertion fails, so it collects no audio in
			// later tests.
			ShadowAudioTrack.removeAudioDataListener(listener);
		}
	}

	@Test
	public void buttonClickIsNoVoice() throws Exception {
		Device.States states = new Device.States();
		// The click sound sets the skip flag, and the 5512 loud samples that follow fall inside
		// the half-second window, so no LISTEN starts.
		activity.findViewById(R.id.more).performClick();
		mic.loud = Device.RATE / 4;
		Thread.sleep(1500);
		assertFalse(states.seen.contains(STATE.LISTEN));
		// After 1.5 s the window has passed, so the same burst now starts LISTEN.
		mic.loud = Device.RATE / 4;
		assertTrue(Device.waitFor(() -> STATE.NOW_STATE == STATE.LISTEN, 1500));
		states.finish();
	}

	@Test
	public void playOpensThePlayScreenBehindTheWaitDialog() throws Exception {
		// Play raises the wait dialog before it starts the play screen, and the dialog stays up
		// until that screen resumes.
		activity.findViewById(R.id.play).performClick();
		assertTrue(BaseActivity.dialog.isAlive());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
		// The play screen's music needs a known media length.
		PlayScreenTest.knowMedia();
		// Resuming the play screen stops the wait dialog.
		Robolectric.buildActivity(PlayActivity.class, intent).setup();
		BaseActivity.dialog.join(2000);
		assertFalse(BaseActivity.dialog.isAlive());
	}
}
