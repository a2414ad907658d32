/*
 * Animated character that talks back, drawn on a SurfaceView. A drawing thread steps through the
 * current state's frame ids every FRAME_TIME ms and paints each frame on the 480x800 canvas.
 * Touches and a microphone thread switch state through setState, which resets the frame and starts
 * that state's sound. The state lives in the static STATE.NOW_STATE and all three threads read it,
 * while frame and frames are guarded by the view's monitor. surfaceCreated sets the touch scale
 * and starts both threads, and surfaceDestroyed ends them by clearing UIthread.
 */
package com.tr.velviza.f.mainview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;

import com.tr.velviza.f.utils.Graphics;
import com.tr.velviza.f.utils.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The character. Its loop thread draws the current sequence's frames in the 480x800 space that
 * TouchMatrix uses; touches and the voice heard start the other sequences.
 */
public class MainView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {

	/** Milliseconds a frame shows. */
	private static final int FRAME_TIME = 70;
	/** Milliseconds the character stands untouched before it plays NORMAL. */
	private static final int NORMAL_WAIT = 5000;

	/** The voice is recorded at RECORD_RATE and played back higher, at SPEAK_RATE. */
	private static final int RECORD_RATE = 22050;
	/**
	 * 33075 is 1.5 times 22050, so the playback raises the pitch by a ratio of 1.5 and lasts two
	 * thirds as long.
	 */
	private static final int SPEAK_RATE = 33075;
	/** A read whose loudest sample passes this is a voice. */
	private static final int THRESHOLD = 2000;
	/** At most this many seconds of voice are kept. */
	private static final int VOICE_SECONDS = 5;

	private Context context;
	private SurfaceHolder holder;
	private Graphics g;
	private Images images = new Images();
	public SoundManager soundManager = null;

	/** False while a dialog covers the character: the loop draws nothing and starts nothing. */
	public boolean isAppRun = true;
	/**
	 * Computed from the surface size in surfaceCreated; they are 0 before that.
	 */
	public float touchScaleX, touchScaleY;

	private Thread UIthread;
	/**
	 * A one-frame sequence, so IDLE shows the same image for as long as it lasts.
	 */
	private int[] idle = { images.imgIDLE };
	private int[] frames = idle;
	/**
	 * Index into frames of the next image to show; every setState resets it to 0.
	 */
	private int frame;
	/** When the character was last touched or spoken to. */
	private long lastTime;

	/**
	 * Where the current touch went down, in screen pixels, and whether it has already become a
	 * chair drag, after which the UP starts nothing.
	 */
	private float downX, downY;
	private boolean drag;

	public MainView(Context context) {
		super(context);
		this.context = context;
		holder = getHolder();
		holder.addCallback(this);
		// Graphics gets the 480x800 design size, which is the space the frames are drawn in.
		g = new Graphics(context, holder, 480, 800);
		soundManager = new SoundManager(context);
		// The view starts in IDLE before the surface exists, so frames is set before the loop
		// first reads it.
		setState(STATE.IDLE);
	}

	/**
	 * Makes state the current one: its frames from the start, and its sound.
	 */
	private synchronized void setState(int state) {
		// NOW_STATE is static, so every MainView shares it, and the listener and touch code read
		// it without this lock.
		STATE.NOW_STATE = state;
		frame = 0;
		// Resetting the clock here makes the NORMAL_WAIT countdown run from the last state change,
		// including the return to IDLE after a sequence.
		lastTime = System.currentTimeMillis();
		switch (state) {
		case STATE.IDLE:
			frames = idle;
			break;
		case STATE.NORMAL:
			frames = images.imgNORMAL;
			soundManager.playNormal();
			break;
		case STATE.LISTEN:
			frames = images.imgLISTEN;
			break;
		case STATE.SPEAK:
			frames = images.imgSPEAK;
			break;
		case STATE.SPEAKEND:
			frames = images.imgSPEAKEND;
			break;
		case STATE.HEAD:
			frames = images.imgHEAD;
			soundManager.playHead();
			break;
		case STATE.HANDLEFT:
			frames = images.imgHANDLEFT;
			soundManager.playHandL();
			break;
		case STATE.HANDRIGHT:
			frames = images.imgHANDRIGHT;
			soundManager.playHandR();
			break;
		case STATE.FOOTLEFT:
			frames = images.imgFOOTLEFT;
			soundManager.playFootL();
			break;
		case STATE.FOOTRIGHT:
			frames = images.imgFOOTRIGHT;
			soundManager.playFootR();
			break;
		case STATE.SUJIBOT:
			frames = images.imgBOT;
			soundManager.playBot();
			break;
		case STATE.BODY:
			frames = images.imgLAUGH;
			soundManager.playLaugh();
			break;
		case STATE.CHAIRTOUCH:
			frames = images.imgCHAIRTOUCH;
			soundManager.playChairTouch();
			break;
		case STATE.CHAIRDRAG:
			frames = images.imgCHAIRDRAG;
			soundManager.playChairDrag();
			break;
		}
	}

	/**
	 * Returns the frame to draw and moves on. IDLE holds its frame, LISTEN its last one while the
	 * voice goes on, SPEAK loops until the playback ends; the others end standing.
	 */
	private synchronized int nextFrame() {
		// The frame is read before the index moves, so the first call after setState returns frame
		// 0. For example, a 3-frame HEAD returns frames 0, 1 and 2, and the third call also
		// switches to IDLE, whose frame shows on the next tick.
		int res = frames[frame];
		if (frame < frames.length - 1) {
			frame++;
		} else if (STATE.NOW_STATE == STATE.SPEAK) {
			frame = 0;
		} else if (STATE.NOW_STATE != STATE.IDLE && STATE.NOW_STATE != STATE.LISTEN) {
			// setState runs while this method holds the same monitor; the lock is reentrant, so
			// the nested call does not block.
			setState(STATE.IDLE);
		}
		return res;
	}

	/**
	 * Only IDLE and NORMAL accept taps, drags and a new voice, so a tap never cuts short a
	 * sequence that is already playing.
	 */
	private boolean isStanding() {
		return STATE.NOW_STATE == STATE.IDLE || STATE.NOW_STATE == STATE.NORMAL;
	}

	public void run() {
		// Runs until surfaceDestroyed sets UIthread to null.
		while (UIthread != null) {
			// While paused, nothing advances but lastTime keeps ageing, so after a pause longer
			// than NORMAL_WAIT the IDLE character goes to NORMAL on the first tick.
			if (isAppRun) {
				if (STATE.NOW_STATE == STATE.IDLE
						&& System.currentTimeMillis() - lastTime > NORMAL_WAIT) {
					setState(STATE.NORMAL);
				}
				// On every tick the bitmap is fetched anew by frame id, and lock, draw and unlock
				// run in this order; unlock also gets the bitmap.
				Bitmap bitmap = Utils.getBitmap2(context, nextFrame());
				g.lock();
				g.drawBitmap(bitmap);
				g.unlock(bitmap);
			}
			// The loop sleeps even when paused, so a frame lasts 70 ms plus the time to load and
			// draw it.
			trySleep(FRAME_TIME);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While paused, touches are consumed and nothing is recorded or started.
		if (!isAppRun) {
			return true;
		}
		// Screen pixels to the 480x800 space.
		float x = event.getX() / touchScaleX;
		float y = event.getY() / touchScaleY;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The down point stays in screen pixels and is scaled only when it is checked against
			// the chair's drag region.
			downX = event.getX();
			downY = event.getY();
			drag = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Movement is measured in screen pixels as |dx|+|dy| against the system touch slop;
			// with a slop of 8, for example, a 60-pixel vertical move passes.
			int slop = ViewConfiguration.get(context).getScaledTouchSlop();
			// Only the down point has to lie in the drag region, and the finger may then leave it;
			// once drag is set, later moves do nothing.
			if (!drag && isStanding()
					&& Math.abs(event.getX() - downX) + Math.abs(event.getY() - downY) > slop
					&& isIn(downX / touchScaleX, downY / touchScaleY, TouchMatrix.Dchair_start_x,
							TouchMatrix.Dchair_end_x, TouchMatrix.Dchair_start_y, TouchMatrix.Dchair_end_y)) {
				drag = true;
				setState(STATE.CHAIRDRAG);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP && !drag && isStanding()) {
			touch(x, y);
		}
		return true;
	}

	/**
	 * The small regions come before the body and the chair, which overlap them.
	 */
	private void touch(float x, float y) {
		// The first region that matches wins, and a point exactly on an edge matches no region.
		if (isIn(x, y, TouchMatrix.head_start_x, TouchMatrix.head_end_x, TouchMatrix.head_start_y, TouchMatrix.head_end_y)) {
			setState(STATE.HEAD);
		} else if (isIn(x, y, TouchMatrix.handL_start_x, TouchMatrix.handL_end_x, TouchMatrix.handL_start_y, TouchMatrix.handL_end_y)) {
			setState(STATE.HANDLEFT);
		} else if (isIn(x, y, TouchMatrix.handR_start_x, TouchMatrix.handR_end_x, TouchMatrix.handR_start_y, TouchMatrix.handR_end_y)) {
			setState(STATE.HANDRIGHT);
		} else if (isIn(x, y, TouchMatrix.FootL_start_x, TouchMatrix.FootL_end_x, TouchMatrix.FootL_start_y, TouchMatrix.FootL_end_y)) {
			setState(STATE.FOOTLEFT);
		} else if (isIn(x, y, TouchMatrix.FootR_start_x, TouchMatrix.FootR_end_x, TouchMatrix.FootR_start_y, TouchMatrix.FootR_end_y)) {
			setState(STATE.FOOTRIGHT);
		} else if (isIn(x, y, TouchMatrix.bot_start_x, TouchMatrix.bot_end_x, TouchMatrix.bot_start_y, TouchMatrix.bot_end_y)) {
			setState(STATE.SUJIBOT);
		} else if (isIn(x, y, TouchMatrix.body_start_x, TouchMatrix.body_end_x, TouchMatrix.body_start_y, TouchMatrix.body_end_y)) {
			setState(STATE.BODY);
		} else if (isIn(x, y, TouchMatrix.chair_start_x, TouchMatrix.chair_end_x, TouchMatrix.chair_start_y, TouchMatrix.chair_end_y)) {
			// A point in no region leaves the state and lastTime unchanged, so the NORMAL
			// countdown keeps running.
			setState(STATE.CHAIRTOUCH);
		}
	}

	private boolean isIn(float x, float y, int startX, int endX, int startY, int endY) {
		// Both bounds are exclusive on both axes, so x equal to startX or endX counts as outside.
		return startX < x && x < endX && startY < y && y < endY;
	}

	/**
	 * Size changes are ignored, and the touch scale keeps the values that surfaceCreated computed.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The canvas is locked only to read the surface size and is posted back unchanged.
		Canvas canvas = holder.lockCanvas();

		// Surface size to the 480x800 space, as PlayView does for its 500x300.
		touchScaleX = (float) canvas.getWidth() / 480;
		touchScaleY = (float) canvas.getHeight() / 800;

		holder.unlockCanvasAndPost(canvas);

		// Each new surface restarts from IDLE with a fresh drawing thread and a fresh listener;
		// both run until UIthread becomes null.
		setState(STATE.IDLE);
		UIthread = new Thread(this);
		UIthread.start();
		new Listener().start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the field is the only stop signal: both threads finish their current pass, and
		// the listener then stops and releases the recorder.
		UIthread = null;
	}

	private void trySleep(long mills) {
		// An interrupt is swallowed, and the sleep just ends early.
		try {
			Thread.sleep(mills);
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the microphone while the character stands or listens, and runs until the loop ends.
	 * A loud read starts LISTEN and keeps the voice; about a second of quiet, or a full buffer,
	 * plays it back higher.
	 */
	class Listener extends Thread {

		public void run() {
			// getMinBufferSize returns bytes, and each read takes half that many 16-bit samples; a
			// 4096-byte minimum, for example, gives 2048-sample reads of about 93 ms at 22050 Hz.
			int size = AudioRecord.getMinBufferSize(RECORD_RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORD_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
			// Without a working recorder the listener returns at once, and the character still
			// draws and takes touches.
			if (record.getState() != AudioRecord.STATE_INITIALIZED) {
				record.release();
				return;
			}
			short[] buffer = new short[size / 2];
			// 110250 samples, which is five seconds at RECORD_RATE.
			short[] voice = new short[RECORD_RATE * VOICE_SECONDS];
			int length = 0;
			// length is how much of voice is filled, and quiet counts the samples since the last
			// loud read.
			int quiet = 0;
			// Samples still to pass unheard: a button's click is no voice.
			int skip = 0;

			record.startRecording();
			while (UIthread != null) {
				int n = record.read(buffer, 0, buffer.length);
				// Reads go on while the app is paused or a sequence plays, but those samples are
				// dropped; a read that returns nothing simply leads to the next read.
				if (n <= 0 || !isAppRun || !(isStanding() || STATE.NOW_STATE == STATE.LISTEN)) {
					continue;
				}
				// The flag is cleared here so that one click opens one skip window of half a
				// second, 11025 samples.
				if (soundManager.btn) {
					soundManager.btn = false;
					skip = RECORD_RATE / 2;
				}
				if (skip > 0) {
					// skip may go below zero, and the whole read is dropped even when the window
					// ends partway through it; for example, 11025 samples in 2048-sample reads
					// drop six reads.
					skip -= n;
					continue;
				}
				boolean loud = false;
				// One sample above THRESHOLD, of either sign, makes the whole read loud.
				for (int i = 0; i < n; i++) {
					if (Math.abs(buffer[i]) > THRESHOLD) {
						loud = true;
						break;
					}
				}
				// Outside LISTEN, only a loud read starts a recording; it resets both counters and
				// becomes the first chunk kept.
				if (STATE.NOW_STATE != STATE.LISTEN) {
					if (!loud) {
						continue;
					}
					setState(STATE.LISTEN);
					length = 0;
					quiet = 0;
				}
				// The copy is clamped to the space left, so voice never overflows; when the buffer
				// is full, the check below plays it.
				n = Math.min(n, voice.length - length);
				System.arraycopy(buffer, 0, voice, length, n);
				length += n;
				// A loud read resets the quiet run, and a quiet read adds its length; with
				// 2048-sample reads, 11 quiet reads (22528 samples) pass RECORD_RATE, which is
				// about one second of silence.
				quiet = loud ? 0 : quiet + n;
				if (quiet >= RECORD_RATE || length == voice.length) {
					// speak blocks this thread while it plays, so the microphone is not read;
					// reads are then dropped through SPEAKEND until IDLE returns, and the next
					// loud read starts a fresh recording.
					speak(voice, length);
				}
			}
			record.stop();
			record.release();
		}

		/**
		 * Plays the kept voice at the higher rate while SPEAK loops, then SPEAKEND.
		 */
		private void speak(short[] voice, int length) {
			// SPEAK is set before the track is built, so its looping frames show during playback.
			setState(STATE.SPEAK);
			int size = AudioTrack.getMinBufferSize(SPEAK_RATE, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SPEAK_RATE,
					AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, size,
					AudioTrack.MODE_STREAM);
			// The end time comes from the sample count at the playback rate: 33075 samples play in
			// 1000 ms, and a 22050-sample recording in about 667 ms.
			long end = System.currentTimeMillis() + length * 1000L / SPEAK_RATE;
			// 16-bit samples as bytes in the platform's order.
			ByteBuffer bytes = ByteBuffer.allocate(length * 2).order(ByteOrder.nativeOrder());
			// The short view shares the byte buffer's backing array, so putting the samples fills
			// the bytes that write sends.
			bytes.asShortBuffer().put(voice, 0, length);
			track.play();
			// The sleep that follows covers any sound still playing, and Math.max keeps it from
			// going negative when the write has already taken that long.
			track.write(bytes.array(), 0, length * 2);
			trySleep(Math.max(0, end - System.currentTimeMillis()));
			track.stop();
			track.release();
			// SPEAKEND plays its frames once, and then nextFrame returns the character to IDLE.
			setState(STATE.SPEAKEND);
		}
	}
}
