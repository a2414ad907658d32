/*
 * Runs a card-matching game on a SurfaceView. A background loop, started in surfaceCreated, draws
 * frames in a 500x300 logical space through Graphics and moves state from S_START through S_PLAY,
 * S_GAMEOVER and S_RESULT back to -1. Meanwhile onTouchEvent, on the UI thread, turns cards over
 * and compares pairs, so both threads share cards, selCnt, isPlaying, state and score. A card in
 * state 0 is face down, 1 is face up, 2 is selected and animated by the loop, and 3 is matched and
 * no longer drawn. Clearing every pair in time calls nextStage, which rebuilds the board and
 * restarts the loop but keeps the elapsed time.
 */
package com.tr.velviza.f.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tr.velviza.f.PlayActivity;
import com.tr.velviza.f.R;
import com.tr.velviza.f.utils.Graphics;
import com.tr.velviza.f.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PlayView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {

	/**
	 * The cast means the view must be created by a PlayActivity.
	 */
	private PlayActivity play;
	/**
	 * Set in surfaceCreated as real canvas pixels per logical unit, so that logical card boxes can
	 * be compared with touch coordinates.
	 */
	public float touchScaleX, touchScaleY;
	/**
	 * The loop measures the time left from this value, and nextStage moves it back to keep time
	 * already used.
	 */
	private long startTime;
	private PlaySoundManager soundManager = null;
	private Context context;

	private Bitmap mainBg = null;
	private Bitmap timeProgBar = null;
	private Bitmap timeIcon = null;
	private Bitmap defCardImg = null;
	private Bitmap scoreImg = null;

	private int[] scoreNum = {
			R.drawable.play_num_0,
			R.drawable.play_num_1, 
			R.drawable.play_num_2,
			R.drawable.play_num_3,
			R.drawable.play_num_4,
			R.drawable.play_num_5,
			R.drawable.play_num_6,
			R.drawable.play_num_7,
			R.drawable.play_num_8, 
			R.drawable.play_num_9 };

	/**
	 * The current bar width in pixels, starting at the full 416; the time icon is drawn at
	 * progWidth + 41, so it moves left as time runs out.
	 */
	private int progWidth = Const.S_TIME_PROGRESS_WIDTH;

	private SurfaceHolder holder;
	private Graphics g;

	private boolean isPlaying;
	
	/**
	 * The render loop runs while this is non-null; setting it to null stops the loop at its next
	 * check.
	 */
	private Thread UIthread;
	/**
	 * -1 idle, or Const's S_START (start a round), S_PLAY, S_GAMEOVER, S_RESULT (report the
	 * result). The loop advances through these.
	 */
	public int state = -1;
	/**
	 * Goes up by one for each matched pair and carries over across stages.
	 */
	public int score = 0;
	private int highscore;
	/**
	 * Counts cards picked in the current attempt, from 0 to 2.
	 */
	private int selCnt;
	private Card[] cards;

	/**
	 * Gates cardSound so each call plays at most one voice; onTouchEvent sets it true again after
	 * every selection.
	 */
	private boolean once = true;
	private boolean loop = true;
	
	/**
	 * Bound to the looper of the thread that builds the view; message 0 hands the final score and
	 * current STEP to the activity.
	 */
	Handler endHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if(msg.what == 0){
	
				play.setList();
				play.setRank(score,Const.STEP);
				
			}
		}
	};
	
	public PlayView(Context context) {
		super(context);
		play = (PlayActivity)context;
		this.context = context;
		holder = getHolder();
		holder.addCallback(this);
		// The logical size of 500x300 matches the divisors used for touchScaleX and touchScaleY.
		g = new Graphics(context, holder, 500, 300);
		soundManager = new PlaySoundManager(context);

		mainBg = Utils.getBitmap(context, R.drawable.play_bg);
		scoreImg = Utils.getBitmap(context, R.drawable.play_score);
		timeProgBar = Utils.getBitmap(context, R.drawable.play_timepro);
		timeIcon = Utils.getBitmap(context, R.drawable.play_time_icon2);
		defCardImg = Utils.getBitmap(context, R.drawable.play_card_def);
		// Const class에 있는 카드사이즈값으로 리사이즈
		defCardImg = Bitmap.createScaledBitmap(defCardImg,
				Const.S_CARD_WIDTH[Const.STEP], Const.S_CARD_WIDTH[Const.STEP],
				false);

	}

	/**
	 * Resets the selection, reloads images that were cleared, and deals a new board for the
	 * current STEP.
	 */
	public void init() {

		isPlaying = false;
		selCnt = 0;
		// 그래픽 불러오는것
		if (timeProgBar == null) {
			timeProgBar = Utils.getBitmap(context, R.drawable.play_timepro);
		}
		if (timeIcon == null) {
			timeIcon = Utils.getBitmap(context, R.drawable.play_time_icon2);
		}

		// Reloaded each time because STEP may have changed the card size.
		defCardImg = Utils.getBitmap(context, R.drawable.play_card_def);
		// Const class에 있는 카드사이즈값으로 리사이즈
		defCardImg = Bitmap.createScaledBitmap(defCardImg,
				Const.S_CARD_WIDTH[Const.STEP], Const.S_CARD_WIDTH[Const.STEP],
				false);
		setInitCards();

	}

	// {{카드 초기 세팅 메소드!  for setInitCards()}}
	private void setInitCards() {
		
		// 카드 3가지 스텝 변경 switch문
		switch (Const.STEP) {
		case 0:
			cards = new Card[6];
			break;
		case 1:
			cards = new Card[8];
			break;
		case 2:
			cards = new Card[10];
			break;

		}
		
		// 카드 자리 위치 셔플하기!
		int[] shuffleNums = new int[cards.length];
		for (int i = 0; i < shuffleNums.length; i++)
			shuffleNums[i] = i;
		shuffleNums=Utils.shuffle(shuffleNums);

		// 카드 캐릭 2개씩 뽑아서 + 어레이리스트로 집어넣기
		ArrayList<Integer> arrayList = new ArrayList<Integer>();
		Random rd = new Random();
		// A random starting character. The deck takes STEP_WIDTH consecutive faces, wrapping past
		// the end, each added twice. With 8 faces, step 2 and cnt = 6, it uses faces 6, 7, 0, 1
		// and 2. Since at most 5 of 8 are taken, the faces are distinct.
		int cnt = rd.nextInt(Const.S_CARD_IMG_RESOURCES.length);
		for (int i = 0; i < Const.STEP_WIDTH[Const.STEP]; i++) {
			for (int j = 0; j < 2; j++) {
				if( (i+cnt)>=Const.S_CARD_IMG_RESOURCES.length ){
					arrayList.add(Const.S_CARD_IMG_RESOURCES[i+cnt-Const.S_CARD_IMG_RESOURCES.length]);
				}
				else {
					arrayList.add(Const.S_CARD_IMG_RESOURCES[i+cnt]);
				}
				
			}
		}
		// 카드 캐릭터 어레이 리스트 셔플하기
		Collections.shuffle(arrayList);

		// 실제 카드별 좌표와 캐릭터 할당하기
		for (int i = 0; i < Const.STEP_WIDTH[Const.STEP] * 2; i++) {
			cards[i] = new Card();
			// 카드 좌표 셔플하기!!
			cards[i].setX(Const.S_CARD_POSITIONS[Const.STEP][shuffleNums[i]].x);
			cards[i].setY(Const.S_CARD_POSITIONS[Const.STEP][shuffleNums[i]].y);
			int res = arrayList.get(i);
			// Const class에 있는 카드사이즈값으로 리사이즈
			cards[i].setBitmap(Bitmap.createScaledBitmap(
					Utils.getBitmap(context, res),
					Const.S_CARD_WIDTH[Const.STEP],
					Const.S_CARD_WIDTH[Const.STEP], false));
			// Pairs are matched by this id, and cardSound picks its voice from it.
			cards[i].setResId(res);
		}
	}

	// {{카드 초기 세팅 메소드!  for setInitCards()끝 }}
	public void run() {

		// A loop that starts on a new surface mid-round (S_PLAY) goes on taking touches.
		isPlaying = state == Const.S_PLAY;

		// Draws a first frame of background, bar and icon before the loop starts.
		g.lock();
		// 그래픽 초기화
		g.drawBitmap(mainBg, 0, 0);
		g.drawBitmap(timeProgBar, 41, 278);
		// 캐릭터이미지가 점진적으로 움직이올 대다가 !
		g.drawBitmap(timeIcon, progWidth + 41, 270);

		g.unlock();

		// 시작
		while (UIthread != null) {

			// At -1 nothing is drawn and the loop only sleeps.
			if (state != -1) {
				if (state == Const.S_START) {
					timeProgBar = null;
					// A new game starts from 0; nextStage goes straight to S_PLAY and keeps the score.
					score = 0;
					init();
					// Blocks this thread for about a second while the ready screen shows.
					showReadyGo();
					for (int i = 0; i < cards.length; i++) {
						cards[i].setState(0);
					}
					// Moves state from S_START (0) to S_PLAY (1).
					state++;
					
					startTime = System.currentTimeMillis();
					
					isPlaying = true;

				} else if (state == Const.S_PLAY) {
					
					// The percentage of time left, using integer math. After 15 000 ms:
					// 15000*100/60000 = 25, so per = 75. At 60 000 ms or more, per is 0 or less
					// and the game ends.
					int per = (int) (100 - ((System.currentTimeMillis() - startTime) * 100 / Const.S_PLAY_TIME ));
					if(per <= 0){
						
						state++;
						// Skips drawing and sleeping, so the next pass handles S_GAMEOVER at once.
						continue;
					}
					
					// For per = 75: 0.75 * 416 = 312 pixels. When per is 1 the width is still 4,
					// so the crop below never gets a width of zero.
					progWidth = (int)((float) per/100 * Const.S_TIME_PROGRESS_WIDTH ) ;
					// Crops the bitmap cropped on the last pass; this works because the width only
					// shrinks while a round goes on.
					timeProgBar = Bitmap.createBitmap(timeProgBar,0, 0, progWidth, Const.S_TIME_PROGRESS_HEIGHT);

				}
				else if(state == Const.S_GAMEOVER){
					
					// Stops touches before the game over overlay shows.
					isPlaying = false;
					soundManager.playGameover();
					showGameOver();
					state++;
					if(highscore <= score){
						
					}
				}
				else if(state == Const.S_RESULT){
					// Reports the end to the activity through its handler and through endHandler.
					// State then goes to -1, but this pass still draws one last frame.
					play.playHandler.sendEmptyMessage(2);
					endHandler.sendEmptyMessage(0);
					state = -1;
					
				}
				// 그래픽 락&언락 => 여기서 실제 그림을
				// 그리고있는것!
				setGraphicLock(true);

				// Selected cards are drawn face up here, over the base frame, along with their
				// effect.
				for (int i = 0; i < cards.length; i++) {
					// 뒤집힌 카드 그리기!
					if (cards[i].getState() == 2) {
						g.drawBitmap(cards[i].getBitmap(), cards[i].getX(),
								cards[i].getY());
						showSelEffect(cards[i]);
					}
				}

				setGraphicLock(false);

			}// 실제 그래픽 그리기 작업!! state !=-1;
			
			// With a 50 ms pause, the loop draws at most about 20 frames a second.
			trySleep(50);
		}// 마지막 while(UIthread != null),

	}// run 메소드

	/**
	 * Plays the voice for a card face; the sujibot face uses the eggbot sound.
	 */
	private void cardSound(int id) {

		if (once) {

			once = false;
			
			switch (id) {

			case R.drawable.play_card_aeri:
				soundManager.playAeri();
				break;

			case R.drawable.play_card_bufer:
				soundManager.playBuffer();
				break;

			case R.drawable.play_card_eggbot:
				soundManager.playEggbot();
				break;

			case R.drawable.play_card_hori:
				soundManager.playHori();
				break;

			case R.drawable.play_card_nari:
				soundManager.playNari();
				break;

			case R.drawable.play_card_peper:
				soundManager.playPepper();
				break;

			case R.drawable.play_card_popo:
				soundManager.playPopo();
				break;

			case R.drawable.play_card_sujibot:
				soundManager.playEggbot();
				break;
			}
		}

	}


	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Only finger-up events count, and only while isPlaying, so touches during the ready or
		// game over screens are ignored.
		if (isPlaying && event.getAction() == MotionEvent.ACTION_UP) {


			//카드 크기가 각각등 달라지기때문에.
			for (int i = 0; i < cards.length; i++) {
				// 카드별 좌표 따로해서 X뻥튀기에 멤버변수활용!
				int mX = (int) (cards[i].getX() * touchScaleX);
				int mY = (int) (cards[i].getY() * touchScaleY);
				int mX2 = (int) (mX + Const.S_CARD_WIDTH[Const.STEP] * touchScaleX);
				int mY2 = (int) (mY + Const.S_CARD_WIDTH[Const.STEP] * touchScaleY);
				
				// A card can be picked only while it is face down (state 0) and fewer than two are
				// picked, so picked or matched cards cannot be chosen again.
				if (mX < event.getX() && mY < event.getY() && mX2 > event.getX()
						&& mY2 > event.getY() && selCnt < 2 && cards[i].getState() == 0) {
					selCnt++;
					// In state 2 the render loop draws the card face up with its effect.
					cards[i].setState(2);// !!show effect!!
					cardSound(cards[i].getResId());
					once = true;
					if (selCnt == 2) {
						// After drawing one frame, the UI thread sleeps for 500 ms, while the
						// render loop keeps showing both picked cards.
						setGraphicLock(true);
						setGraphicLock(false);
						trySleep(500);
						// Reset before comparing, so the next touch starts a new attempt whatever
						// the result.
						selCnt = 0;

						// Looks for the other card in state 2; there can be at most one, because
						// matched cards move to state 3.
						for (int j = 0; j < cards.length; j++) {

							// 카드좌표별 각각 뽑은 2개 카드 비교하기
							if (cards[i].getResId() == cards[j].getResId() && i != j
									&& cards[j].getState() == 2) {

								// rightCard!!!!!!!!
								cards[i].setState(3);// !!hide cards!!
								// State 3 cards are skipped by every draw and can no longer be
								// picked.
								cards[j].setState(3);// !!hide cards!!
								score++;
								
								soundManager.playCorrect();
								// A stage only advances if the last pair was cleared within the
								// 60-second round.
								if (isFinish() && (System.currentTimeMillis() - startTime <  Const.S_PLAY_TIME ) ) {
									nextStage();
								}

								// Returns at once so the mismatch branch cannot also run for this
								// pair.
								return true;

							} else if (i != j && cards[j].getState() == 2) {
								// No match, so both cards go back to face down and can be picked
								// again.
								cards[i].setState(0);
								cards[j].setState(0);
								soundManager.playWrong();
							}
						}
					}
					return true;
				}
			}
			return true;
		}

		Log.e("run", "isPlaying : " + isPlaying);
		return true;

	}// onTouchEvent() end

	/**
	 * True only when every card is in state 3; an empty deck also gives true.
	 */
	private boolean isFinish() {
		boolean fin = true;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getState() != 3) {
				fin = false;
				break;
			}
		}
		return fin;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.e("run","surfaceCreated");
		Canvas canvas = holder.lockCanvas();

		// Example: a 1280x720 canvas gives 2.56 and 2.4.
		touchScaleX = (float) canvas.getWidth() / 500;
		touchScaleY = (float) canvas.getHeight() / 300;

		holder.unlockCanvasAndPost(canvas);
		
		// A new render loop starts each time the surface is created; run sets isPlaying only if
		// state is already S_PLAY.
		UIthread = new Thread(this);
		UIthread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// Does not wait; the loop sees null at its next check and returns.
		UIthread = null;

	}

	/**
	 * Runs on the touch thread: it stops the loop, deals a new board for the current STEP, and
	 * restarts the loop in S_PLAY with the used time kept.
	 */
	private void nextStage() {
		
		long time = System.currentTimeMillis() - startTime;
		
		// Stops the old loop; the 500 ms sleep that follows gives it time to leave its 50 ms pass.
		UIthread = null;
		
		trySleep(500);
		init();
		
		
		showReadyGo();

		for (int i = 0; i < cards.length; i++) {
			cards[i].setState(0);
		}

		// Going straight to S_PLAY skips the S_START branch, which would reset startTime and the bar.
		state = Const.S_PLAY;
		// 경과 시간을 유지한 채로 프로그레스바 다시 이어가기
		startTime = System.currentTimeMillis() - time;
		UIthread = new Thread(this);
		UIthread.start();
		trySleep(100);
		// Set again here because the new loop could read state before it was S_PLAY.
		isPlaying = true;
	}

	/**
	 * With true, it locks and paints the base frame of background, score, time bar and face-down
	 * cards; callers may draw more, then must call it with false to post the frame.
	 */
	private void setGraphicLock(boolean lock) {
		if (lock) {
			g.lock();

			g.drawBitmap(mainBg, 0, 0);
			
			g.drawBitmap(scoreImg,174,15);
			g.drawBitmap(Utils.getNumberBitmap(context, String.valueOf(score), scoreNum), 256, 9);
			
			g.drawBitmap(timeProgBar, 41, 278);
			// 캐릭터이미지가 점진적으로 움직이올 대다가 !
			g.drawBitmap(timeIcon, progWidth + 41, 270);
			
			// States 2 and 3 draw nothing here; the run loop draws state 2 cards after this.
			for (int i = 0; i < cards.length; i++) {
				if (cards[i].getState() == 0) {
					// 카드 뒤집어진것 그릴때!
					g.drawBitmap(defCardImg, cards[i].getX(), cards[i].getY());
				} else if (cards[i].getState() == 1) {
					g.drawBitmap(cards[i].getBitmap(), cards[i].getX(), cards[i].getY());

				} else if (cards[i].getState() == 2) {

				} else if (cards[i].getState() == 3) {

				}
			}
		} else {
			g.unlock();
		}
	}

	/**
	 * Shows a plain frame for 500 ms, then plays the start sound with the start overlay for 500
	 * ms, then a plain frame, blocking the calling thread for about a second.
	 */
	private void showReadyGo() {
		setGraphicLock(true);
		setGraphicLock(false);
		trySleep(500);

		soundManager.playStart();
		
		setGraphicLock(true);
		g.drawBitmap(Utils.getBitmap(context, R.drawable.play_start), 0, 0);
		setGraphicLock(false);

		trySleep(500);

		setGraphicLock(true);
		setGraphicLock(false);
	}

	/**
	 * The overlay stays for 2 seconds on the loop thread before a plain frame replaces it.
	 */
	private void showGameOver() {
		setGraphicLock(true);
		g.drawBitmap(Utils.getBitmap(context, R.drawable.play_gameover), 0, 0);
		setGraphicLock(false);

		trySleep(2000);

		setGraphicLock(true);
		setGraphicLock(false);
	}

	/**
	 * An interrupt cuts the sleep short with no error.
	 */
	private void trySleep(long mills) {
		try {
			Thread.sleep(mills);
		} catch (Exception e) {
		}
	}

	/**
	 * Starts one effect thread per card while its effect flag is off, then draws the frame named
	 * first in the card's effect sequence, decoded and scaled on each call.
	 */
	private void showSelEffect(Card card) {
		// 이펙트 추가
		if (!card.isEffectOn()) {
			CardEffect effect = new CardEffect(card);
			effect.start();
			card.setEffectOn(true);
		}

		g.drawBitmap(
				Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
						context.getResources(), card.getEffectSeq()[0]),
						Const.S_CARD_WIDTH[Const.STEP],
						Const.S_CARD_WIDTH[Const.STEP], false), card.getX(),
				card.getY());
	}

	/**
	 * Shifts the effect sequence one step left every 50 ms, so {a,b,c} becomes {b,c,a}. It runs
	 * while the card stays in state 2 and a render loop exists.
	 */
	class CardEffect extends Thread {
		Card card = null;
		int[] seq;

		public CardEffect(Card card) {
			this.card = card;
			seq = card.getEffectSeq();
		}

		public void run() {
			super.run();
			while (card.getState() == 2 && UIthread != null) {
				int temp = seq[0];
				for (int i = 0; i < seq.length; i++) {
					if(i+1>=seq.length)break;
					seq[i] = seq[i + 1];
				}
				seq[seq.length - 1] = temp;
				trySleep(50);
			}
			// Clearing the flag lets a later selection start a new effect thread.
			card.setEffectOn(false);
		}
	}

}// PlayView클래스
