/*
 * Runs the game screen: it hosts a PlayView inside the play frame, shows a difficulty picker and a
 * ten-row ranking board, and plays looping background music. Clicks on the picker and the ranking
 * buttons go to one listener, which changes Const.STEP and sends messages to playHandler to switch
 * panels or start play. Ranking rows are read from and written to preferences, indexed by
 * Const.STEP or stage and row. In-app billing runs in three steps: setup, an inventory query that
 * hides the lock images for owned levels, and a purchase flow whose result returns through
 * onActivityResult.
 */
package com.tr.velviza.f;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tr.velviza.f.Dialog.PlayHelpDialog;
import com.tr.velviza.f.billing.IabHelper;
import com.tr.velviza.f.billing.IabResult;
import com.tr.velviza.f.billing.Inventory;
import com.tr.velviza.f.billing.Purchase;
import com.tr.velviza.f.play.Const;
import com.tr.velviza.f.play.PlayView;
import com.tr.velviza.f.utils.PreferenceUtils;
import com.tr.velviza.f.utils.Utils;

public class PlayActivity extends BaseActivity {

	private ScrollView scrollView;

	private RelativeLayout sellecLayout, rankLayout;
	private ImageView easy, normal, hard, normalLock, hardLock;
	private ImageView next, help, list, back;

	private PlayView playView = null;
	private FrameLayout playlayout = null;

	public MediaPlayer bgm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);

		displayWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		displayHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();

		// Scale factors compare the real display to an 800x480 layout; for example, a 1600x960
		// screen gives 2.0 for both.
		scaleWidth = displayWidth / 800.0f;
		scaleHeight = displayHeight / 480.0f;

		Utils.setDisplay(getWindow().getDecorView());
		
		new Const();
		
		playlayout = (FrameLayout) findViewById(R.id.play_frame);

		playView = new PlayView(PlayActivity.this);
		playlayout.addView(playView);

		// The order matters: init() finds the lock images before inAppInit() can start the async
		// inventory query whose callback hides them, and rankInit() fills the row arrays before it
		// calls setList().
		init();
		rankInit();
		inAppInit();

	}

	private void init() {
		sellecLayout = (RelativeLayout) findViewById(R.id.sellec);
		rankLayout = (RelativeLayout) findViewById(R.id.ranklayout);

		easy = (ImageView) findViewById(R.id.easy);
		normal = (ImageView) findViewById(R.id.normal);
		hard = (ImageView) findViewById(R.id.hard);

		normalLock = (ImageView) findViewById(R.id.normal_lock);
		hardLock = (ImageView) findViewById(R.id.hard_lock);

		easy.setOnClickListener(clickListener);
		normal.setOnClickListener(clickListener);
		hard.setOnClickListener(clickListener);
		normalLock.setOnClickListener(clickListener);
		hardLock.setOnClickListener(clickListener);

		// The player is made here, started, and looped; onResume calls start again and onPause
		// pauses it, so it only plays while the screen is in front. onDestroy releases it.
		bgm = MediaPlayer.create(getBaseContext(), R.raw.play_bgm);
		bgm.setVolume(1, 1);
		bgm.setLooping(true);
		bgm.start();
	}

	private void rankInit() {
		scrollView = (ScrollView) findViewById(R.id.rankScroll);
		back = (ImageView) findViewById(R.id.back);
		list = (ImageView) findViewById(R.id.list);
		next = (ImageView) findViewById(R.id.next);
		help = (ImageView) findViewById(R.id.help);

		back.setOnClickListener(clickListener);
		list.setOnClickListener(clickListener);
		next.setOnClickListener(clickListener);
		help.setOnClickListener(clickListener);

		// The rankName, rankScore and editName arrays are field initializers, so they already
		// exist here even though they are declared lower in the class.
		rankName[0] = (TextView) findViewById(R.id.rank1_name);
		rankName[1] = (TextView) findViewById(R.id.rank2_name);
		rankName[2] = (TextView) findViewById(R.id.rank3_name);
		rankName[3] = (TextView) findViewById(R.id.rank4_name);
		rankName[4] = (TextView) findViewById(R.id.rank5_name);
		rankName[5] = (TextView) findViewById(R.id.rank6_name);
		rankName[6] = (TextView) findViewById(R.id.rank7_name);
		rankName[7] = (TextView) findViewById(R.id.rank8_name);
		rankName[8] = (TextView) findViewById(R.id.rank9_name);
		rankName[9] = (TextView) findViewById(R.id.rank10_name);

		rankScore[0] = (TextView) findViewById(R.id.rank1_score);
		rankScore[1] = (TextView) findViewById(R.id.rank2_score);
		rankScore[2] = (TextView) findViewById(R.id.rank3_score);
		rankScore[3] = (TextView) findViewById(R.id.rank4_score);
		rankScore[4] = (TextView) findViewById(R.id.rank5_score);
		rankScore[5] = (TextView) findViewById(R.id.rank6_score);
		rankScore[6] = (TextView) findViewById(R.id.rank7_score);
		rankScore[7] = (TextView) findViewById(R.id.rank8_score);
		rankScore[8] = (TextView) findViewById(R.id.rank9_score);
		rankScore[9] = (TextView) findViewById(R.id.rank10_score);

		editName[0] = (EditText) findViewById(R.id.edit_1);
		editName[1] = (EditText) findViewById(R.id.edit_2);
		editName[2] = (EditText) findViewById(R.id.edit_3);
		editName[3] = (EditText) findViewById(R.id.edit_4);
		editName[4] = (EditText) findViewById(R.id.edit_5);
		editName[5] = (EditText) findViewById(R.id.edit_6);
		editName[6] = (EditText) findViewById(R.id.edit_7);
		editName[7] = (EditText) findViewById(R.id.edit_8);
		editName[8] = (EditText) findViewById(R.id.edit_9);
		editName[9] = (EditText) findViewById(R.id.edit_10);

		setList();
	}

	private TextView[] rankName = new TextView[10];
	private TextView[] rankScore = new TextView[10];

	/**
	 * Every button on the screen shares this listener, which picks the action from the view id.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.easy) {
				// STEP is the difficulty index (0 to 2) that selects which row of RANK_NAME and
				// RANK_SCORE is read; message 1 then starts play.
				Const.STEP = 0;
				playHandler.sendEmptyMessage(1);
			} else if (v.getId() == R.id.normal) {
				Const.STEP = 1;
				playHandler.sendEmptyMessage(1);
			} else if (v.getId() == R.id.hard) {
				Const.STEP = 2;
				playHandler.sendEmptyMessage(1);
			} else if (v.getId() == R.id.normal_lock) {
				purchaseDialog(0);
			} else if (v.getId() == R.id.hard_lock) {
				purchaseDialog(1);
			} else if (v.getId() == R.id.back) {
				onBackPressed();
			} else if (v.getId() == R.id.list) {
				playHandler.sendEmptyMessage(0);
			} else if (v.getId() == R.id.next) {
				// Cycles the board through difficulties 0, 1, 2 and back to 0, then reloads the
				// rows for the new index.
				Const.STEP++;
				if (Const.STEP >= 3) {
					Const.STEP = 0;
				}
				setList();
			} else if (v.getId() == R.id.help) {
				PlayActivity.this.progressStart();
				new PlayHelpDialog(PlayActivity.this).show();
			}
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		progressStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bgm != null) {
			bgm.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (bgm != null) {
			bgm.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bgm != null) {
			bgm.release();
		}
	}

	/**
	 * A Handler, so other code can ask for panel changes with a message code: 0 shows the picker
	 * and hides the ranking, 1 starts play and hides the picker, 2 shows the ranking.
	 */
	public Handler playHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 0) {
				rankLayout.setVisibility(View.GONE);
				sellecLayout.setVisibility(View.VISIBLE);
				
			} else if (msg.what == 1) {
				playView.state = Const.S_START;
				sellecLayout.setVisibility(View.GONE);
			} else if (msg.what == 2) {
				rankLayout.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * n is 0 for the normal level or 1 for the hard level. It picks the dialog text and, on OK, is
	 * saved as pidNum and used as an index into Pid.
	 */
	private void purchaseDialog(final int n) {
		String substance = null;
		if (n == 0) {
			substance = getString(R.string.purchase_normal);
		} else if (n == 1) {
			substance = getString(R.string.purchase_hard);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(substance);
		builder.setNegativeButton(getString(R.string.cancel), null);
		builder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Setting pidNum to something other than -1 is what lets
						// mPurchaseFinishedListener record the purchase later.
						pidNum = n;
						purchaseItem(pidNum);
					}
				});
		builder.show();
	}

	/**
	 * Fills all ten rows for the current STEP; a row with no stored entry shows "EMPTY" and a
	 * score of 0.
	 */
	public void setList() {
		for (int i = 0; i < rankName.length; i++) {
			rankName[i]
					.setText(PreferenceUtils.getStringByPreference(
							PlayActivity.this,
							PreferenceUtils.RANK_NAME[Const.STEP][i], "EMPTY"));
			rankScore[i].setText(PreferenceUtils.getStringByPreference(
					PlayActivity.this,
					PreferenceUtils.RANK_SCORE[Const.STEP][i], "0"));
		}
	}

	private int editIndex;

	/**
	 * Finds the first row whose stored score for this stage is lower than count, writes count into
	 * that row, and shows the name box there. If count beats no row, nothing is stored and the
	 * list is only reloaded. Stored scores are read with Integer.valueOf, so a non-numeric value
	 * throws NumberFormatException.
	 */
	public void setRank(int count, final int stage) {
		for (int i = 0; i < rankName.length; i++) {

			// The comparison is strict: a count equal to a stored score goes below that row, not
			// above it.
			if (count > Integer.valueOf(PreferenceUtils.getStringByPreference(
					PlayActivity.this, PreferenceUtils.RANK_SCORE[stage][i],
					"0"))) {
				Log.e("run", "" + i + " 번째 등록");
				setScroll(i);
				// shift the entries from i downwards by one place
				for (int k = rankName.length; k >= i; k--) {
					int score = Integer
							.valueOf(PreferenceUtils.getStringByPreference(
									PlayActivity.this,
									PreferenceUtils.RANK_SCORE[stage][k], "0"));
					String name = PreferenceUtils
							.getStringByPreference(PlayActivity.this,
									PreferenceUtils.RANK_NAME[stage][k],
									"EMPTY");
					PreferenceUtils.setPreference(PlayActivity.this,
							PreferenceUtils.RANK_SCORE[stage][k],
							String.valueOf(stage));
					PreferenceUtils.setPreference(PlayActivity.this,
							PreferenceUtils.RANK_NAME[stage][k], "");
					if ((k + 1) < 11) {
						PreferenceUtils.setPreference(PlayActivity.this,
								PreferenceUtils.RANK_SCORE[stage][k + 1],
								String.valueOf(score));
						PreferenceUtils.setPreference(PlayActivity.this,
								PreferenceUtils.RANK_NAME[stage][k + 1], name);

					}
				}
				PreferenceUtils.setPreference(PlayActivity.this,
						PreferenceUtils.RANK_SCORE[stage][i],
						String.valueOf(count));

				// editIndex is a field, not a local, because the editor listener reads it later
				// when the user presses Done.
				editIndex = i;
				editName[i].setVisibility(View.VISIBLE);
				editName[i]
						.setOnEditorActionListener(new TextView.OnEditorActionListener() {

							@Override
							public boolean onEditorAction(TextView v,
									int actionId, KeyEvent event) {
								// Only the Done action saves: the typed text replaces the row's
								// name on screen and in preferences, and the box is hidden again.
								// The listener returns false, so the keyboard still does its own
								// Done handling.
								if (actionId == EditorInfo.IME_ACTION_DONE) {
									String editname = editName[editIndex].getText()
											.toString();
									editName[editIndex].setVisibility(View.GONE);
									rankName[editIndex].setText(editname);
									PreferenceUtils.setPreference(
											PlayActivity.this,
											PreferenceUtils.RANK_NAME[stage][editIndex],
											editname);
								}
								return false;
							}
						});
				// Stops after the first row that fits, so one score fills at most one row.
				break;
			}
		}

		// Reloads the rows from preferences using Const.STEP, so the change only shows if stage
		// equals the current STEP.
		setList();
	}

	private EditText[] editName = new EditText[10];

	/**
	 * The scroll is posted so it runs after layout; it moves to row times 49 pixels, so row 3
	 * scrolls to y = 147.
	 */
	private void setScroll(int i) {
		scrollRow = i;
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.smoothScrollTo(0, scrollRow * 49);
			}
		});
	}

	private int scrollRow = 0;

	final private String TAG = "run";

	/**
	 * Request code handed to launchPurchaseFlow; handleActivityResult in onActivityResult matches
	 * the returned result against it.
	 */
	private final int RC_REQUEST = 10001;
	private IabHelper mHelper;

	private String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	private void inAppInit() {
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging(false);

		// Setup is async; only when it succeeds is the inventory queried. On failure nothing is
		// queried and the lock images keep their layout visibility.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					return;
				}
				Log.d(TAG, "Setup successful. Querying inventory.");
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
	}

	/**
	 * Product ids: index 0 is the normal level and index 1 the hard level, the same indexes
	 * purchaseDialog and purchaseItem use.
	 */
	private String[] Pid = { "normal", "hard" };

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Is it a failure?
			boolean pur = false;
			// On a failed query the stored NORMAL and HARD flags stay as they were. On success
			// each flag is overwritten to match the inventory, including false for items not
			// owned.
			if (result.isFailure()) {
				return;
			}
			Purchase normalPurchase = inventory.getPurchase(Pid[0]);
			pur = normalPurchase != null
					&& verifyDeveloperPayload(normalPurchase);
			PreferenceUtils.setPreference(PlayActivity.this,
					PreferenceUtils.NORMAL, pur);
			Log.e(TAG, "normalPurchase : " + normalPurchase);
			Log.e(TAG, "normalPurchase : " + pur);

			Purchase hardPurchase = inventory.getPurchase(Pid[1]);
			pur = hardPurchase != null && verifyDeveloperPayload(hardPurchase);
			PreferenceUtils.setPreference(PlayActivity.this,
					PreferenceUtils.HARD, pur);
			Log.e(TAG, "hardPurchase : " + hardPurchase);
			Log.e(TAG, "hardPurchase : " + pur);
			// The lock images are hidden from the stored flags, which were just written from this
			// query.
			if (PreferenceUtils.getBooleanByPreference(PlayActivity.this,
					PreferenceUtils.NORMAL, false)) {
				normalLock.setVisibility(View.GONE);
			}
			if (PreferenceUtils.getBooleanByPreference(PlayActivity.this,
					PreferenceUtils.HARD, false)) {
				hardLock.setVisibility(View.GONE);
			}

			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);
		}
	};

	/**
	 * Only logs the payload and returns true, so a non-null purchase always passes the checks in
	 * both listeners.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		Log.e(TAG, "payload : " + payload);
		return true;
	}

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			if (result.isFailure()) {
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				return;
			}

			Log.d(TAG, "Purchase successful.");
			// pidNum is -1 until a purchase dialog is confirmed; the SKU, not pidNum, decides
			// which flag is set and which lock image is hidden.
			if (pidNum != -1) {
				if (purchase.getSku().equals(Pid[0])) {
					PreferenceUtils.setPreference(PlayActivity.this,
							PreferenceUtils.NORMAL, true);
					normalLock.setVisibility(View.GONE);
					Log.d(TAG, "Purchase is NORMAL.");
				} else if (purchase.getSku().equals(Pid[1])) {
					PreferenceUtils.setPreference(PlayActivity.this,
							PreferenceUtils.HARD, true);
					hardLock.setVisibility(View.GONE);
					Log.d(TAG, "Purchase is HARD.");
				}
			}
		}
	};

	private int pidNum = -1;

	/**
	 * Starts the purchase flow for Pid[pn] with an empty payload; pn must be 0 or 1, or Pid[pn]
	 * throws. The result arrives later in mPurchaseFinishedListener.
	 */
	public void purchaseItem(int pn) {
		Log.d(TAG, "[purchaseItem] pidNum : " + pn);
		Log.d(TAG, "[purchaseItem] Pid[pn] : " + Pid[pn]);
		String payload = "";
		mHelper.launchPurchaseFlow(this, Pid[pn], RC_REQUEST,
				mPurchaseFinishedListener, payload);

	}

	/**
	 * Purchase results come back as an activity result; mHelper must see them first for the
	 * purchase listener to fire, and any other request goes to the default handling.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {

			// IAB 헬퍼가 이 이벤트를 처리하지 않음
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

}
