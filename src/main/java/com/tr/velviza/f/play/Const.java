/*
 * Holds shared settings for the card game: the game state codes, the 60-second round, the time bar
 * size, and per-step board geometry indexed by STEP (0 to 2). Creating an instance fills
 * S_CARD_POSITIONS, so a Const object must exist before any code reads those positions; until then
 * the table holds only nulls. S_CARD_IMG_RESOURCES supplies the eight character faces that
 * PlayView draws pairs from.
 */
package com.tr.velviza.f.play;

import android.graphics.Point;

import com.tr.velviza.f.R;

public class Const {
	// 게임 상태


	public static final int S_START = 0;
	public static final int S_PLAY = 1;
	public static final int S_GAMEOVER = 2;
	public static final int S_RESULT = 3;
	public static final int S_STOP = 4;
	
	
	public static final int S_TIME_PROGRESS_WIDTH = 416;
	public static final int S_TIME_PROGRESS_HEIGHT = 10;
	/**
	 * One round is 60 000 ms, and PlayView works out the percentage of time left from it.
	 */
	public static final long S_PLAY_TIME = 60 * 1000;
	
	
	public static final int S_DEFAULT_HIGH_SCORE = 0;
	
	// {{이판 스탭 3가지, 0~2  }}
	public static int STEP = 0;
	
	// {{가로로 카드가 출현하는 수 3,4,5 개}}
	public static int[] STEP_WIDTH = {3,4,5};
	
	// {{판 좌표 x, 카드 들어갈 좌표설정}}
	public static final int[] S_MATRIX_X = {111, 71, 42};
	public static final int[] S_MATRIX_Y = {47, 51, 57};
	public static final int[] S_MATRIX_WIDTH = {288, 368, 426};
	public static final int[] S_MATRIX_HEIGHT = {202, 192, 182};
	/**
	 * Ten columns are enough for the largest step, which has 2 rows of 5 cards.
	 */
	public static Point[][] S_CARD_POSITIONS = new Point[3][10];
	
	/**
	 * PlayView uses this as both the width and the height of a square card.
	 */
	public static final int[] S_CARD_WIDTH = {87,85,78};
	
	/**
	 * Spaces the cards evenly across the board width, with integer division. Step 0: 288/3 = 96,
	 * so x is 111, 207, 303 and y is 47 or 47+101 = 148. Step 2: 426/5 = 85, so x is 42 to 382.
	 * Slots fill row by row, with the top row first.
	 */
	public Const(){
		// 3: 스텝0,1,2
		for (int s = 0; s < 3; s++) {
			int cnt = 0;
			// 2: 가로 2줄
			for (int i = 0; i < 2; i++) {
				// STEP_WIDTH: 가로로 출현하는 카드개수 : 3,4,5 개
				for (int j = 0; j < STEP_WIDTH[s]; j++) {
					// 각각의 3,4,5 카드별, x,y 좌표 설정 작업!
					int x = S_MATRIX_WIDTH[s] / STEP_WIDTH[s] * j + S_MATRIX_X[s];
					int y = (S_MATRIX_HEIGHT[s] / 2) * i + S_MATRIX_Y[s];
					S_CARD_POSITIONS[s][cnt] = new Point(x, y);
					cnt++;
				}
			}
		}
	}
	
	
	public static int[] S_CARD_IMG_RESOURCES = {
		R.drawable.play_card_aeri,
		R.drawable.play_card_bufer,
		R.drawable.play_card_eggbot,
		R.drawable.play_card_hori,
		R.drawable.play_card_nari,
		R.drawable.play_card_peper,
		R.drawable.play_card_popo,
		R.drawable.play_card_sujibot
	};
	
	public static int[] S_EFFECT_IMG_RESOURCES = {
		R.drawable.sub02_eff01,
		R.drawable.sub02_eff02,
		R.drawable.sub02_eff03,
		R.drawable.sub02_eff04,
		R.drawable.sub02_eff05,
		R.drawable.sub02_eff06,
		R.drawable.sub02_eff07,
		R.drawable.sub02_eff08,
		R.drawable.sub02_eff09,
		R.drawable.sub02_eff10
	};
}
