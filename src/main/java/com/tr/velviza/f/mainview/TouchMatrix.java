/*
 * Holds pixel bounds for named touch areas, each given as start and end values on x and y. The
 * fields are public, static and not final, so any code can read them or change them at runtime.
 * The two chair boxes overlap: Dchair spans y 400 to 670 and chair spans y 570 to 700.
 */
package com.tr.velviza.f.mainview;

public class TouchMatrix {
	//{{chair의 의자}}
	public static int Dchair_start_x = 95;
	public static int Dchair_end_x = 450;
	public static int Dchair_start_y = 400;
	public static int Dchair_end_y = 670;
	
	//의자다리만 추출한것
	public static int chair_start_x = 110;
	public static int chair_end_x = 450;
	public static int chair_start_y = 570;
	public static int chair_end_y = 700;
	
	//{{의자다리}}
		public static int FootL_start_x = 140;
		public static int FootL_end_x = 210;
		public static int FootL_start_y = 520;
		public static int FootL_end_y = 600;
		
		public static int FootR_start_x = 320;
		public static int FootR_end_x = 380;
		public static int FootR_start_y = 520;
		public static int FootR_end_y = 610;
	
	public static int handR_start_x = 100;
	public static int handR_end_x = 250;
	public static int handR_start_y = 360;
	public static int handR_end_y = 430;
	
	public static int handL_start_x = 290;
	public static int handL_end_x = 460;
	public static int handL_start_y = 360;
	public static int handL_end_y = 460;
	
	public static int head_start_x = 210;
	public static int head_end_x = 350;
	public static int head_start_y = 250;
	public static int head_end_y = 350;
	
	/**
	 * Touches the left edge, since it starts at x 0.
	 */
	public static int bot_start_x = 0;
	public static int bot_end_x = 90;
	public static int bot_start_y = 400;
	public static int bot_end_y = 460;
	
	public static int body_start_x = 160;
	public static int body_end_x = 380;
	public static int body_start_y =  340;
	public static int body_end_y = 540;
	
	
}
