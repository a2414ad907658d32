/*
 * Plain data for one card in a round: its position, face image id and bitmap, state, effect flag
 * and effect frames, which the play view reads and sets.
 */
package com.tr.velviza.f.play;

import android.graphics.Bitmap;

/**
 * One card of a round. state: 0 face down, 1 face up, 2 picked (its effect shows), 3 matched.
 */
public class Card {

	/**
	 * Top-left corner in the play view's design space; the tests tap at the corner plus half the
	 * card width.
	 */
	private int x, y;
	private int state;
	/**
	 * The two cards of a pair share a resId, which is how a card's twin is found.
	 */
	private int resId;
	private Bitmap bitmap;
	private boolean effectOn = false;
	// CardEffect rotates the sequence in place, so each card has its own copy.
	private int[] effectSeq = Const.S_EFFECT_IMG_RESOURCES.clone();

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public boolean isEffectOn() {
		return effectOn;
	}

	public void setEffectOn(boolean effectOn) {
		this.effectOn = effectOn;
	}

	public int[] getEffectSeq() {
		// Returns the card's own array, not a copy, so the caller's changes show in the card.
		return effectSeq;
	}
}
