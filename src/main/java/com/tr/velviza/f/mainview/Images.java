/*
 * Keeps Android drawable resource IDs for a set of frame animations: one idle image ID and
 * thirteen int arrays, each an ordered run of frames from one numbered drawable series. There are
 * no methods, so callers read the arrays directly and do their own indexing. Most arrays list
 * their series' frame 001 twice, at indexes 0 and 1, which puts frame n at index n and makes the
 * length one more than the highest frame number. The listen, speak and speak-end arrays instead
 * split one listen_talk series into consecutive runs with no repeated opening frame.
 */
package com.tr.velviza.f.mainview;

import com.tr.velviza.f.R;

/**
 * All fields are instance fields and none is final, so each new Images allocates its own thirteen
 * arrays, and a change to an entry made through one instance is seen by every holder of that same
 * instance but not by other instances.
 */
public class Images {
	
	/**
	 * A single drawable ID rather than an array, so there is no frame index or length to track for
	 * the idle image.
	 */
	public int imgIDLE    = R.drawable.idle;
	/**
	 * 110 entries, indexes 0 to 109: indexes 0 and 1 both hold normal_001, and from index 1 on
	 * index n holds normal_n, so index 57 holds normal_057 and the last index, 109, holds
	 * normal_109. A loop running while index < length stops right after that last frame.
	 */
	public int[] imgNORMAL = {R.drawable.normal_001, R.drawable.normal_001, R.drawable.normal_002, R.drawable.normal_003,
			R.drawable.normal_004, R.drawable.normal_005, R.drawable.normal_006, R.drawable.normal_007, R.drawable.normal_008,
			R.drawable.normal_009, R.drawable.normal_010, R.drawable.normal_011, R.drawable.normal_012, R.drawable.normal_013,
			R.drawable.normal_014, R.drawable.normal_015, R.drawable.normal_016, R.drawable.normal_017, R.drawable.normal_018,
			R.drawable.normal_019, R.drawable.normal_020, R.drawable.normal_021, R.drawable.normal_022, R.drawable.normal_023,
			R.drawable.normal_024, R.drawable.normal_025, R.drawable.normal_026, R.drawable.normal_027, R.drawable.normal_028,
			R.drawable.normal_029, R.drawable.normal_030, R.drawable.normal_031, R.drawable.normal_032, R.drawable.normal_033,
			R.drawable.normal_034, R.drawable.normal_035, R.drawable.normal_036, R.drawable.normal_037, R.drawable.normal_038,
			R.drawable.normal_039, R.drawable.normal_040, R.drawable.normal_041, R.drawable.normal_042, R.drawable.normal_043,
			R.drawable.normal_044, R.drawable.normal_045, R.drawable.normal_046, R.drawable.normal_047, R.drawable.normal_048,
			R.drawable.normal_049, R.drawable.normal_050, R.drawable.normal_051, R.drawable.normal_052, R.drawable.normal_053,
			R.drawable.normal_054, R.drawable.normal_055, R.drawable.normal_056, R.drawable.normal_057, R.drawable.normal_058,
			R.drawable.normal_059, R.drawable.normal_060, R.drawable.normal_061, R.drawable.normal_062, R.drawable.normal_063,
			R.drawable.normal_064, R.drawable.normal_065, R.drawable.normal_066, R.drawable.normal_067, R.drawable.normal_068,
			R.drawable.normal_069, R.drawable.normal_070, R.drawable.normal_071, R.drawable.normal_072, R.drawable.normal_073,
			R.drawable.normal_074, R.drawable.normal_075, R.drawable.normal_076, R.drawable.normal_077, R.drawable.normal_078,
			R.drawable.normal_079, R.drawable.normal_080, R.drawable.normal_081, R.drawable.normal_082, R.drawable.normal_083,
			R.drawable.normal_084, R.drawable.normal_085, R.drawable.normal_086, R.drawable.normal_087, R.drawable.normal_088,
			R.drawable.normal_089, R.drawable.normal_090, R.drawable.normal_091, R.drawable.normal_092, R.drawable.normal_093,
			R.drawable.normal_094, R.drawable.normal_095, R.drawable.normal_096, R.drawable.normal_097, R.drawable.normal_098,
			R.drawable.normal_099, R.drawable.normal_100, R.drawable.normal_101, R.drawable.normal_102, R.drawable.normal_103,
			R.drawable.normal_104, R.drawable.normal_105, R.drawable.normal_106, R.drawable.normal_107, R.drawable.normal_108,
			R.drawable.normal_109};
	/**
	 * 30 entries with no repeated opening frame, unlike most arrays here, so index i holds
	 * listen_talk frame i+1: index 0 is listen_talk_001 and index 29, the last, is
	 * listen_talk_030. Code that assumes frame n sits at index n would be off by one on this
	 * array.
	 */
	public int[] imgLISTEN = {R.drawable.listen_talk_001, R.drawable.listen_talk_002, R.drawable.listen_talk_003,R.drawable.listen_talk_004,
			R.drawable.listen_talk_005, R.drawable.listen_talk_006, R.drawable.listen_talk_007, R.drawable.listen_talk_008,
			R.drawable.listen_talk_009, R.drawable.listen_talk_010, R.drawable.listen_talk_011, R.drawable.listen_talk_012,
			R.drawable.listen_talk_013, R.drawable.listen_talk_014, R.drawable.listen_talk_015, R.drawable.listen_talk_016,
			R.drawable.listen_talk_017, R.drawable.listen_talk_018, R.drawable.listen_talk_019, R.drawable.listen_talk_020,
			R.drawable.listen_talk_021, R.drawable.listen_talk_022, R.drawable.listen_talk_023, R.drawable.listen_talk_024,
			R.drawable.listen_talk_025, R.drawable.listen_talk_026, R.drawable.listen_talk_027, R.drawable.listen_talk_028,
			R.drawable.listen_talk_029, R.drawable.listen_talk_030};
	/**
	 * 26 entries that begin with listen_talk_030, the same frame that ends imgLISTEN, then run 031
	 * to 055, so index i holds frame 30+i: index 1 is listen_talk_031 and index 25 is
	 * listen_talk_055. Stepping through imgLISTEN and then imgSPEAK shows frame 030 twice in a
	 * row.
	 */
	public int[] imgSPEAK = {R.drawable.listen_talk_030,	R.drawable.listen_talk_031, R.drawable.listen_talk_032, R.drawable.listen_talk_033,
			R.drawable.listen_talk_034, R.drawable.listen_talk_035, R.drawable.listen_talk_036, R.drawable.listen_talk_037,
			R.drawable.listen_talk_038, R.drawable.listen_talk_039, R.drawable.listen_talk_040, R.drawable.listen_talk_041,
			R.drawable.listen_talk_042, R.drawable.listen_talk_043, R.drawable.listen_talk_044, R.drawable.listen_talk_045,
			R.drawable.listen_talk_046, R.drawable.listen_talk_047, R.drawable.listen_talk_048, R.drawable.listen_talk_049,
			R.drawable.listen_talk_050,	R.drawable.listen_talk_051, R.drawable.listen_talk_052, R.drawable.listen_talk_053,
			R.drawable.listen_talk_054, R.drawable.listen_talk_055};
	/**
	 * 11 entries, listen_talk_056 to listen_talk_066, picking up straight after imgSPEAK's last
	 * frame with no overlap; index i holds frame 56+i, so index 10 is listen_talk_066.
	 */
	public int[] imgSPEAKEND = {R.drawable.listen_talk_056, R.drawable.listen_talk_057, R.drawable.listen_talk_058, R.drawable.listen_talk_059,
			R.drawable.listen_talk_060, R.drawable.listen_talk_061, R.drawable.listen_talk_062, R.drawable.listen_talk_063,
			R.drawable.listen_talk_064, R.drawable.listen_talk_065, R.drawable.listen_talk_066};
	/**
	 * 54 entries with chair_drag_001 at both index 0 and index 1; index n holds chair_drag frame n
	 * for n from 1 to 53, so the last usable index is 53.
	 */
	public int[] imgCHAIRDRAG = {R.drawable.chair_drag_001, R.drawable.chair_drag_001, R.drawable.chair_drag_002, R.drawable.chair_drag_003,
			R.drawable.chair_drag_004, R.drawable.chair_drag_005, R.drawable.chair_drag_006, R.drawable.chair_drag_007,
			R.drawable.chair_drag_008, R.drawable.chair_drag_009, R.drawable.chair_drag_010, R.drawable.chair_drag_011,
			R.drawable.chair_drag_012, R.drawable.chair_drag_013, R.drawable.chair_drag_014, R.drawable.chair_drag_015,
			R.drawable.chair_drag_016, R.drawable.chair_drag_017, R.drawable.chair_drag_018, R.drawable.chair_drag_019,
			R.drawable.chair_drag_020, R.drawable.chair_drag_021, R.drawable.chair_drag_022, R.drawable.chair_drag_023,
			R.drawable.chair_drag_024, R.drawable.chair_drag_025, R.drawable.chair_drag_026, R.drawable.chair_drag_027,
			R.drawable.chair_drag_028, R.drawable.chair_drag_029, R.drawable.chair_drag_030, R.drawable.chair_drag_031,
			R.drawable.chair_drag_032, R.drawable.chair_drag_033, R.drawable.chair_drag_034, R.drawable.chair_drag_035,
			R.drawable.chair_drag_036, R.drawable.chair_drag_037, R.drawable.chair_drag_038, R.drawable.chair_drag_039,
			R.drawable.chair_drag_040, R.drawable.chair_drag_041, R.drawable.chair_drag_042, R.drawable.chair_drag_043,
			R.drawable.chair_drag_044, R.drawable.chair_drag_045, R.drawable.chair_drag_046, R.drawable.chair_drag_047,
			R.drawable.chair_drag_048, R.drawable.chair_drag_049, R.drawable.chair_drag_050, R.drawable.chair_drag_051,
			R.drawable.chair_drag_052, R.drawable.chair_drag_053};
	/**
	 * 44 entries laid out the same way: chair_touch_001 twice, then index n holds frame n up to
	 * index 43, which is chair_touch_043.
	 */
	public int[] imgCHAIRTOUCH = {R.drawable.chair_touch_001, R.drawable.chair_touch_001, R.drawable.chair_touch_002,
			R.drawable.chair_touch_003, R.drawable.chair_touch_004, R.drawable.chair_touch_005, R.drawable.chair_touch_006,
			R.drawable.chair_touch_007, R.drawable.chair_touch_008, R.drawable.chair_touch_009, R.drawable.chair_touch_010,
			R.drawable.chair_touch_011, R.drawable.chair_touch_012, R.drawable.chair_touch_013, R.drawable.chair_touch_014,
			R.drawable.chair_touch_015, R.drawable.chair_touch_016, R.drawable.chair_touch_017, R.drawable.chair_touch_018,
			R.drawable.chair_touch_019, R.drawable.chair_touch_020, R.drawable.chair_touch_021, R.drawable.chair_touch_022,
			R.drawable.chair_touch_023, R.drawable.chair_touch_024, R.drawable.chair_touch_025, R.drawable.chair_touch_026,
			R.drawable.chair_touch_027, R.drawable.chair_touch_028, R.drawable.chair_touch_029, R.drawable.chair_touch_030,
			R.drawable.chair_touch_031, R.drawable.chair_touch_032, R.drawable.chair_touch_033, R.drawable.chair_touch_034,
			R.drawable.chair_touch_035, R.drawable.chair_touch_036, R.drawable.chair_touch_037, R.drawable.chair_touch_038,
			R.drawable.chair_touch_039, R.drawable.chair_touch_040, R.drawable.chair_touch_041, R.drawable.chair_touch_042,
			R.drawable.chair_touch_043};
	/**
	 * 20 entries, foot_l_001 at indexes 0 and 1 and then frame n at index n up to foot_l_019 at
	 * index 19.
	 */
	public int[] imgFOOTLEFT = {R.drawable.foot_l_001, R.drawable.foot_l_001, R.drawable.foot_l_002, R.drawable.foot_l_003,
			R.drawable.foot_l_004, R.drawable.foot_l_005, R.drawable.foot_l_006, R.drawable.foot_l_007, R.drawable.foot_l_008,
			R.drawable.foot_l_009, R.drawable.foot_l_010, R.drawable.foot_l_011, R.drawable.foot_l_012, R.drawable.foot_l_013,
			R.drawable.foot_l_014, R.drawable.foot_l_015, R.drawable.foot_l_016, R.drawable.foot_l_017, R.drawable.foot_l_018,
			R.drawable.foot_l_019};
	/**
	 * 16 entries, last index 15 holding foot_r_015; this is four shorter than imgFOOTLEFT, so code
	 * reusing one index range for both feet must take each array's own length.
	 */
	public int[] imgFOOTRIGHT = {R.drawable.foot_r_001, R.drawable.foot_r_001, R.drawable.foot_r_002, R.drawable.foot_r_003,
			R.drawable.foot_r_004, R.drawable.foot_r_005, R.drawable.foot_r_006, R.drawable.foot_r_007, R.drawable.foot_r_008,
			R.drawable.foot_r_009, R.drawable.foot_r_010, R.drawable.foot_r_011, R.drawable.foot_r_012, R.drawable.foot_r_013,
			R.drawable.foot_r_014, R.drawable.foot_r_015};
	/**
	 * 50 entries, hand_l_001 at indexes 0 and 1, then frame n at index n up to hand_l_049 at index
	 * 49; same length and layout as imgHANDRIGHT.
	 */
	public int[] imgHANDLEFT = {R.drawable.hand_l_001, R.drawable.hand_l_001, R.drawable.hand_l_002, R.drawable.hand_l_003,
			R.drawable.hand_l_004, R.drawable.hand_l_005, R.drawable.hand_l_006, R.drawable.hand_l_007, R.drawable.hand_l_008,
			R.drawable.hand_l_009, R.drawable.hand_l_010, R.drawable.hand_l_011, R.drawable.hand_l_012, R.drawable.hand_l_013,
			R.drawable.hand_l_014, R.drawable.hand_l_015, R.drawable.hand_l_016, R.drawable.hand_l_017, R.drawable.hand_l_018,
			R.drawable.hand_l_019, R.drawable.hand_l_020, R.drawable.hand_l_021, R.drawable.hand_l_022, R.drawable.hand_l_023,
			R.drawable.hand_l_024, R.drawable.hand_l_025, R.drawable.hand_l_026, R.drawable.hand_l_027, R.drawable.hand_l_028,
			R.drawable.hand_l_029, R.drawable.hand_l_030, R.drawable.hand_l_031, R.drawable.hand_l_032, R.drawable.hand_l_033,
			R.drawable.hand_l_034, R.drawable.hand_l_035, R.drawable.hand_l_036, R.drawable.hand_l_037, R.drawable.hand_l_038,
			R.drawable.hand_l_039, R.drawable.hand_l_040, R.drawable.hand_l_041, R.drawable.hand_l_042, R.drawable.hand_l_043,
			R.drawable.hand_l_044, R.drawable.hand_l_045, R.drawable.hand_l_046, R.drawable.hand_l_047, R.drawable.hand_l_048,
			R.drawable.hand_l_049};
	/**
	 * 50 entries mirroring imgHANDLEFT with the hand_r series, so one index picks the same frame
	 * number on either side, e.g. index 20 gives hand_r_020 here and hand_l_020 there.
	 */
	public int[] imgHANDRIGHT = {R.drawable.hand_r_001, R.drawable.hand_r_001, R.drawable.hand_r_002, R.drawable.hand_r_003,
			R.drawable.hand_r_004, R.drawable.hand_r_005, R.drawable.hand_r_006, R.drawable.hand_r_007, R.drawable.hand_r_008,
			R.drawable.hand_r_009, R.drawable.hand_r_010, R.drawable.hand_r_011, R.drawable.hand_r_012, R.drawable.hand_r_013,
			R.drawable.hand_r_014, R.drawable.hand_r_015, R.drawable.hand_r_016, R.drawable.hand_r_017, R.drawable.hand_r_018,
			R.drawable.hand_r_019, R.drawable.hand_r_020, R.drawable.hand_r_021, R.drawable.hand_r_022, R.drawable.hand_r_023,
			R.drawable.hand_r_024, R.drawable.hand_r_025, R.drawable.hand_r_026, R.drawable.hand_r_027, R.drawable.hand_r_028,
			R.drawable.hand_r_029, R.drawable.hand_r_030, R.drawable.hand_r_031, R.drawable.hand_r_032, R.drawable.hand_r_033,
			R.drawable.hand_r_034, R.drawable.hand_r_035, R.drawable.hand_r_036, R.drawable.hand_r_037, R.drawable.hand_r_038,
			R.drawable.hand_r_039, R.drawable.hand_r_040, R.drawable.hand_r_041, R.drawable.hand_r_042, R.drawable.hand_r_043,
			R.drawable.hand_r_044, R.drawable.hand_r_045, R.drawable.hand_r_046, R.drawable.hand_r_047, R.drawable.hand_r_048,
			R.drawable.hand_r_049};
	/**
	 * 24 entries, hit_head_001 twice and then frame n at index n, ending with hit_head_023 at
	 * index 23.
	 */
	public int[] imgHEAD = {R.drawable.hit_head_001, R.drawable.hit_head_001, R.drawable.hit_head_002, R.drawable.hit_head_003,
			R.drawable.hit_head_004, R.drawable.hit_head_005, R.drawable.hit_head_006, R.drawable.hit_head_007, R.drawable.hit_head_008,
			R.drawable.hit_head_009, R.drawable.hit_head_010, R.drawable.hit_head_011, R.drawable.hit_head_012, R.drawable.hit_head_013,
			R.drawable.hit_head_014, R.drawable.hit_head_015, R.drawable.hit_head_016, R.drawable.hit_head_017, R.drawable.hit_head_018,
			R.drawable.hit_head_019, R.drawable.hit_head_020, R.drawable.hit_head_021, R.drawable.hit_head_022, R.drawable.hit_head_023};
	
	/**
	 * 39 entries, laugh_001 twice and then frame n at index n, ending with laugh_038 at index 38.
	 */
	public int[] imgLAUGH = {R.drawable.laugh_001, R.drawable.laugh_001, R.drawable.laugh_002, R.drawable.laugh_003, R.drawable.laugh_004,
			R.drawable.laugh_005, R.drawable.laugh_006, R.drawable.laugh_007, R.drawable.laugh_008, R.drawable.laugh_009, R.drawable.laugh_010,
			R.drawable.laugh_011, R.drawable.laugh_012, R.drawable.laugh_013, R.drawable.laugh_014, R.drawable.laugh_015, R.drawable.laugh_016,
			R.drawable.laugh_017, R.drawable.laugh_018, R.drawable.laugh_019, R.drawable.laugh_020, R.drawable.laugh_021, R.drawable.laugh_022,
			R.drawable.laugh_023, R.drawable.laugh_024, R.drawable.laugh_025, R.drawable.laugh_026, R.drawable.laugh_027, R.drawable.laugh_028,
			R.drawable.laugh_029, R.drawable.laugh_030, R.drawable.laugh_031, R.drawable.laugh_032, R.drawable.laugh_033, R.drawable.laugh_034,
			R.drawable.laugh_035, R.drawable.laugh_036, R.drawable.laugh_037, R.drawable.laugh_038};
	
	/**
	 * 97 entries, suji_bot_001 twice and then frame n at index n up to suji_bot_096 at index 96;
	 * after imgNORMAL's 110 this is the longest sequence here.
	 */
	public int[] imgBOT = {R.drawable.suji_bot_001, R.drawable.suji_bot_001, R.drawable.suji_bot_002, R.drawable.suji_bot_003, R.drawable.suji_bot_004, R.drawable.suji_bot_005, R.drawable.suji_bot_006,
			R.drawable.suji_bot_007, R.drawable.suji_bot_008, R.drawable.suji_bot_009, R.drawable.suji_bot_010, R.drawable.suji_bot_011, R.drawable.suji_bot_012, R.drawable.suji_bot_013, R.drawable.suji_bot_014,
			R.drawable.suji_bot_015, R.drawable.suji_bot_016, R.drawable.suji_bot_017, R.drawable.suji_bot_018, R.drawable.suji_bot_019, R.drawable.suji_bot_020, R.drawable.suji_bot_021, 
			R.drawable.suji_bot_022, R.drawable.suji_bot_023, R.drawable.suji_bot_024, R.drawable.suji_bot_025, R.drawable.suji_bot_026, R.drawable.suji_bot_027, R.drawable.suji_bot_028, 
			R.drawable.suji_bot_029, R.drawable.suji_bot_030, R.drawable.suji_bot_031, R.drawable.suji_bot_032, R.drawable.suji_bot_033, R.drawable.suji_bot_034, R.drawable.suji_bot_035, 
			R.drawable.suji_bot_036, R.drawable.suji_bot_037, R.drawable.suji_bot_038, R.drawable.suji_bot_039, R.drawable.suji_bot_040, R.drawable.suji_bot_041, R.drawable.suji_bot_042,
			R.drawable.suji_bot_043, R.drawable.suji_bot_044, R.drawable.suji_bot_045, R.drawable.suji_bot_046, R.drawable.suji_bot_047, R.drawable.suji_bot_048, R.drawable.suji_bot_049, 
			R.drawable.suji_bot_050, R.drawable.suji_bot_051, R.drawable.suji_bot_052, R.drawable.suji_bot_053, R.drawable.suji_bot_054, R.drawable.suji_bot_055, R.drawable.suji_bot_056,
			R.drawable.suji_bot_057, R.drawable.suji_bot_058, R.drawable.suji_bot_059, R.drawable.suji_bot_060, R.drawable.suji_bot_061, R.drawable.suji_bot_062, R.drawable.suji_bot_063,
			R.drawable.suji_bot_064, R.drawable.suji_bot_065, R.drawable.suji_bot_066, R.drawable.suji_bot_067, R.drawable.suji_bot_068, R.drawable.suji_bot_069, R.drawable.suji_bot_070,
			R.drawable.suji_bot_071, R.drawable.suji_bot_072, R.drawable.suji_bot_073, R.drawable.suji_bot_074, R.drawable.suji_bot_075, R.drawable.suji_bot_076, R.drawable.suji_bot_077,
			R.drawable.suji_bot_078, R.drawable.suji_bot_079, R.drawable.suji_bot_080, R.drawable.suji_bot_081, R.drawable.suji_bot_082, R.drawable.suji_bot_083, R.drawable.suji_bot_084, 
			R.drawable.suji_bot_085, R.drawable.suji_bot_086, R.drawable.suji_bot_087, R.drawable.suji_bot_088, R.drawable.suji_bot_089, R.drawable.suji_bot_090, R.drawable.suji_bot_091, 
			R.drawable.suji_bot_092, R.drawable.suji_bot_093, R.drawable.suji_bot_094, R.drawable.suji_bot_095, R.drawable.suji_bot_096};
	
	
}
