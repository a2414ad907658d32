/*
 * Robolectric tests of the card game screen on an 800x480 landscape display. They cover level
 * locks and purchases, a full round of matching pairs, the ranking table kept in preferences, the
 * help pages and the music. The helpers read the play view's private fields by reflection and turn
 * a card's design coordinates into screen taps through the view's touch scale. open builds a fresh
 * activity and creates its surfaces, so reopening destroys the old surfaces first, and stop resets
 * the owned levels.
 */
package com.tr.velviza.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.TextView;

import com.tr.velviza.f.Dialog.PlayHelpDialog;
import com.tr.velviza.f.billing.IabHelper;
import com.tr.velviza.f.play.Card;
import com.tr.velviza.f.play.Const;
import com.tr.velviza.f.play.PlayView;
import com.tr.velviza.f.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowSurface.class)
public class PlayScreenTest {

	ActivityController<PlayActivity> controller;
	PlayActivity activity;
	PlayView playView;

	/** The device knows the music's length, so MediaPlayer.create gives a player. */
	static void knowMedia() {
		// Every data source gets the same 2400 ms duration.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2400, 0));
	}

	@Before
	public void start() {
		knowMedia();
		open();
	}

	void open() {
		controller = Robolectric.buildActivity(PlayActivity.class).setup();
		activity = controller.get();
		playView = (PlayView) ((FrameLayout) activity.findViewById(R.id.play_frame)).getChildAt(0);
		// Creating the surfaces starts the play view's loop, which rounds need.
		ShadowSurface.createAll();
	}

	@After
	public void stop() {
		ShadowSurface.destroyAll();
		// Owned levels are static test state, so they are reset here or the next test would start
		// with them bought.
		IabHelper.setOwnedForTest("normal", false);
		IabHelper.setOwnedForTest("hard", false);
	}

	static Object field(Object owner, String name) throws Exception {
		// Looks the field up on the object's own class, so inherited fields are not found.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	Card[] cards() throws Exception {
		return (Card[]) field(playView, "cards");
	}

	boolean played(int raw) throws Exception {
		return shadowOf(((com.tr.velviza.f.play.PlaySoundManager) field(playView, "soundManager")).soundPool)
				.wasResourcePlayed(raw);
	}

	int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a level and waits for ready-go to end. */
	void startRound(int level) throws Exception {
		activity.findViewById(level).performClick();
		// Runs the tasks the click posted, then polls isPlaying, which turns true only after
		// ready-go.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Device.waitFor(() -> {
			try {
				return (Boolean) field(playView, "isPlaying");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, 5000));
	}

	void tap(Card card) {
		// Taps the card's centre: its corner plus half the step's card width on both axes, scaled
		// to screen pixels.
		float middle = card.getX() + Const.S_CARD_WIDTH[Const.STEP] / 2f;
		Device.tap(activity.getWindow().getDecorView(), middle * playView.touchScaleX,
				(card.getY() + Const.S_CARD_WIDTH[Const.STEP] / 2f) * playView.touchScaleY);
	}

	Card twin(Card card) throws Exception {
		for (Card c : cards()) {
			// The other card with the same resource id is the twin; null means there is none.
			if (c != card && c.getResId() == card.getResId()) {
				return c;
			}
		}
		return null;
	}

	/** Runs the clock out and waits for the ranking. */
	void timeOut() throws Exception {
		Field startTime = PlayView.class.getDeclaredField("startTime");
		startTime.setAccessible(true);
		// Setting startTime back by a full play time makes the loop find the clock expired on its
		// next pass.
		startTime.setLong(playView, System.currentTimeMillis() - Const.S_PLAY_TIME);
		assertTrue(Device.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			// State -1 and a visible ranking together mark the end of the round.
			return playView.state == -1 && visibility(R.id.ranklayout) == View.VISIBLE;
		}, 5000));
	}

	@Test
	public void locksAskToBuyAndStayWhenUnpaid() throws Exception {
		assertEquals(View.VISIBLE, visibility(R.id.normal_lock));
		assertEquals(View.VISIBLE, visibility(R.id.hard_lock));
		activity.findViewById(R.id.normal_lock).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.purchase_normal), shadowOf(ask).getMessage().toString());
		// Declining the purchase leaves the lock in place.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(View.VISIBLE, visibility(R.id.normal_lock));

		activity.findViewById(R.id.hard_lock).performClick();
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.purchase_hard), shadowOf(ask).getMessage().toString());
		// Accepting also leaves the lock when no purchase completes, and HARD stays false in
		// preferences.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(View.VISIBLE, visibility(R.id.hard_lock));
		assertFalse(PreferenceUtils.getBooleanByPreference(activity, PreferenceUtils.HARD, false));

		startRound(R.id.easy);
		// The easy level deals six cards, three pairs, and hides the level selector.
		assertEquals(6, cards().length);
		assertEquals(View.GONE, visibility(R.id.sellec));
	}

	@Test
	public void boughtLevelsOpenAtStart() throws Exception {
		IabHelper.setOwnedForTest("normal", true);
		IabHelper.setOwnedForTest("hard", true);
		// The old activity's surfaces are destroyed before a new one is built, so its loop ends.
		ShadowSurface.destroyAll();
		open();
		assertEquals(View.GONE, visibility(R.id.normal_lock));
		assertEquals(View.GONE, visibility(R.id.hard_lock));
		startRound(R.id.normal);
		// Normal deals 8 cards and hard deals 10.
		assertEquals(8, cards().length);

		ShadowSurface.destroyAll();
		open();
		startRound(R.id.hard);
		assertEquals(10, cards().length);
	}

	@Test
	public void roundMatchesPairsGoesToNextStageThenEnds() throws Exception {
		activity.findViewById(R.id.easy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A tap during ready-go must not turn a card; the loop below checks that every card is
		// still face down.
		Device.tap(activity.getWindow().getDecorView(), 400, 240); // during ready-go
		startRound(R.id.easy);
		Card[] cards = cards();
		for (Card c : cards) {
			assertEquals(0, c.getState());
		}
		Card a = cards[0];
		Card b = twin(a);
		// A card that is not a's twin: cards[1], unless that card is b.
		Card other = cards[1] == b ? cards[2] : cards[1];

		Device.tap(activity.getWindow().getDecorView(), 5, 5); // outside every card
		tap(a);
		tap(a); // already turned
		// The second tap on a picked card changes nothing.
		assertEquals(2, a.getState());
		tap(other);
		// A wrong second card turns both cards face down at once, plays the wrong sound and scores
		// nothing.
		assertEquals(0, a.getState());
		assertEquals(0, other.getState());
		assertTrue(played(R.raw.play_wrong));
		assertEquals(0, playView.score);

		// The app goes to the background and comes back mid-round: the new loop keeps taps counting.
		Thread loop = (Thread) field(playView, "UIthread");
		playView.surfaceDestroyed(playView.getHolder());
		// Waits for the old loop to end before the new surface starts another.
		loop.join(2000);
		playView.surfaceCreated(playView.getHolder());
		Thread back = (Thread) field(playView, "UIthread");
		// TIMED_WAITING means the new loop has reached its sleep, so it is running.
		assertTrue(Device.waitFor(() -> back.getState() == Thread.State.TIMED_WAITING, 5000));
		tap(a);
		tap(b);
		// A matched pair is marked 3 and scores one point.
		assertEquals(3, a.getState());
		assertEquals(3, b.getState());
		assertEquals(1, playView.score);
		assertTrue(played(R.raw.play_correct));

		// The clock is read before the rest are cleared, to check that the next stage does not
		// restart it.
		long elapsed = System.currentTimeMillis() - (Long) field(playView, "startTime");
		for (Card c : cards) {
			if (c.getState() == 0) {
				Card t = twin(c);
				tap(c);
				tap(t);
			}
		}
		// Matching every pair deals a new array of face-down cards, which is the next stage.
		assertNotSame(cards, cards());
		for (Card c : cards()) {
			assertEquals(0, c.getState());
		}
		// Three pairs in all: the one matched above and the two cleared here.
		assertEquals(3, playView.score);
		assertTrue("the clock runs on", System.currentTimeMillis() - (Long) field(playView, "startTime") >= elapsed);

		timeOut();
		assertTrue(played(R.raw.play_gameover));
	}

	@Test
	public void rankingTakesTheScoreAndKeepsTheName() throws Exception {
		// Seeds the easy table with scores 5, 1 and 0.
		String[] names = { "A", "B", "C" };
		String[] scores = { "5", "1", "0" };
		for (int i = 0; i < 3; i++) {
			PreferenceUtils.setPreference(activity, PreferenceUtils.RANK_NAME[0][i], names[i]);
			PreferenceUtils.setPreference(activity, PreferenceUtils.RANK_SCORE[0][i], scores[i]);
		}
		startRound(R.id.easy);
		List<Card> left = new ArrayList<>(java.util.Arrays.asList(cards()));
		// Two pairs score 2, which ranks between 5 and 1, so B and C each move down one place.
		for (int pair = 0; pair < 2; pair++) {
			Card c = left.get(0), t = twin(c);
			left.remove(c);
			left.remove(t);
			tap(c);
			tap(t);
		}
		timeOut();
		assertEquals(View.GONE, visibility(R.id.sellec));
		assertEquals("5", text(R.id.rank1_score));
		assertEquals("2", text(R.id.rank2_score));
		assertEquals("B", text(R.id.rank3_name));
		assertEquals("1", text(R.id.rank3_score));
		assertEquals("C", text(R.id.rank4_name));
		assertEquals("0", text(R.id.rank4_score));
		EditText edit = activity.findViewById(R.id.edit_2);
		// Only the new entry's row gets a name field.
		assertEquals(View.VISIBLE, edit.getVisibility());
		assertEquals(View.GONE, visibility(R.id.edit_1));
		edit.setText("ME");
		// Done saves the name and hides the field.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(View.GONE, edit.getVisibility());
		assertEquals("ME", text(R.id.rank2_name));

		// Next cycles through the tables: the following one is empty, and two more steps return to
		// easy with A first.
		activity.findViewById(R.id.next).performClick();
		assertEquals("EMPTY", text(R.id.rank1_name));
		activity.findViewById(R.id.next).performClick();
		activity.findViewById(R.id.next).performClick();
		assertEquals("A", text(R.id.rank1_name));
		// List returns to the level selection.
		activity.findViewById(R.id.list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, visibility(R.id.sellec));
		assertEquals(View.GONE, visibility(R.id.ranklayout));

		startRound(R.id.easy);
		assertEquals("a new game starts from 0", 0, playView.score);

		ShadowSurface.destroyAll();
		// The reopened screen reads the saved table, so the new name and the shifted rows persist.
		open();
		assertEquals("ME", text(R.id.rank2_name));
		assertEquals("B", text(R.id.rank3_name));
		// Back finishes the screen and raises the wait dialog, and the main screen stops it when
		// it resumes.
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
		assertTrue("the wait dialog shows", BaseActivity.dialog.isAlive());
		Robolectric.buildActivity(MainActivity.class).setup();
		BaseActivity.dialog.join(2000);
		assertFalse(BaseActivity.dialog.isAlive());
	}

	@Test
	public void playHelpShowsTwoPagesAndCloses() throws Exception {
		activity.findViewById(R.id.help).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help instanceof PlayHelpDialog && help.isShowing());
		BaseActivity.dialog.join(2000);
		assertFalse("the wait dialog is stopped", BaseActivity.dialog.isAlive());
		Gallery gal = help.findViewById(R.id.gal);
		assertEquals(2, gal.getAdapter().getCount());
		// Two pages; selecting the second lights its number and turns the first into a dot.
		gal.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.manual_num_02, shadowOf(help.findViewById(R.id.num2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.manual_dot, shadowOf(help.findViewById(R.id.num1).getBackground()).getCreatedFromResId());
		help.findViewById(R.id.xbtn).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void musicLoopsAndPausesWithTheScreen() {
		assertTrue(activity.bgm.isPlaying());
		assertTrue(activity.bgm.isLooping());
		// Pausing the activity pauses the music.
		controller.pause();
		assertFalse(activity.bgm.isPlaying());
	}
}
