/*
 * Main screen. It measures the display, sets the shared scale factors against a 480x800 design,
 * and puts the character view into the main frame. It then wires the three buttons. Play and help
 * raise the wait dialog before they open the play screen or the help dialog, and help also pauses
 * the character. More opens the promotion dialog without the wait dialog.
 */
package com.tr.velviza.f;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tr.velviza.f.Dialog.MainHelpDialog;
import com.tr.velviza.f.Dialog.PromotionDialog;
import com.tr.velviza.f.mainview.MainView;
import com.tr.velviza.f.utils.Utils;

public class MainActivity extends BaseActivity {

	private MainView mainView = null;
	private FrameLayout mainlayout = null;

	private ImageView play, help, more;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		displayWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		displayHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();

		// The axes scale separately, so the design can stretch; for example, a 720x1280 display
		// gives 1.5 and 1.6.
		scaleWidth = displayWidth / 480.0f;
		scaleHeight = displayHeight / 800.0f;

		Utils.setDisplay(getWindow().getDecorView());

		mainlayout = (FrameLayout) findViewById(R.id.main_frame);

		mainView = new MainView(MainActivity.this);
		mainlayout.addView(mainView);

		play = (ImageView) findViewById(R.id.play);
		help = (ImageView) findViewById(R.id.help);
		more = (ImageView) findViewById(R.id.more);

		play.setOnClickListener(clickListener);
		help.setOnClickListener(clickListener);
		more.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Every button plays the click sound first, whatever it opens.
			mainView.soundManager.btn();
			if (v.getId() == R.id.play) {
				progressStart();
				startActivity(new Intent(MainActivity.this, PlayActivity.class));
			} else if (v.getId() == R.id.help) {
				// Pauses the character's drawing loop and listener, so nothing plays or starts
				// behind the help dialog.
				mainView.isAppRun = false;
				progressStart();
				new MainHelpDialog(MainActivity.this, mainView).show();
			} else if (v.getId() == R.id.more) {
				new PromotionDialog(MainActivity.this).show();
			}
		}
	};
}
