/*
 * Integer codes 1000 to 1013 for named states, plus one shared mutable field holding the current
 * state.
 */
package com.tr.velviza.f.mainview;

public class STATE {
	public static final int IDLE = 1000;
	public static final int NORMAL = 1001;
	public static final int LISTEN = 1002;
	public static final int SPEAK = 1003;
	public static final int SPEAKEND = 1004;
	public static final int CHAIRDRAG = 1005;
	public static final int CHAIRTOUCH = 1006;
	public static final int FOOTLEFT = 1007;
	public static final int FOOTRIGHT = 1008;
	public static final int HANDLEFT = 1009;
	public static final int HANDRIGHT = 1010;
	public static final int HEAD = 1011;
	public static final int SUJIBOT = 1012;
	public static final int BODY = 1013;
	
	
	/**
	 * Starts at 0, outside the 1000 to 1013 range, so it matches no code until assigned; being
	 * static and non-final, one value is shared by all code in the process.
	 */
	public static int NOW_STATE = 0;
}
