/*
 * Promotion pager. Left and right buttons step a page index through six background images, clamped
 * to 0 to 5. The go button opens the store address at the same index in Url, so the two arrays
 * must stay in the same order and length. The close button dismisses the dialog, and so does every
 * go-button press.
 */
package com.tr.velviza.f.Dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.tr.velviza.f.R;

public class PromotionDialog extends BaseDialog {

	/**
	 * Entry i is opened when Page[i] is the page on show.
	 */
	private String[] Url = new String[] {
			"https://play.google.com/store/apps/details?id=com.ti.talkingaeri.f",
			"https://play.google.com/store/apps/details?id=com.tr.velviza.f",
			"https://play.google.com/store/apps/details?id=com.tr.talkinghori.f",
			"https://play.google.com/store/apps/details?id=com.tr.talkingnari.f",
			"https://play.google.com/store/apps/details?id=com.tr.talkingpeper.f",
			"https://play.google.com/store/apps/details?id=com.to.talkingpopof"};

	private int[] Page = { R.drawable.promotion_aeri, R.drawable.promotion_bufer, R.drawable.promotion_hori, R.drawable.promotion_nari,
			R.drawable.promotion_peper, R.drawable.promotion_popo };

	private FrameLayout layout = null;
	
	private Context context;
	public PromotionDialog(Context c) {
		super(c ,R.layout.dialog_promotion);
		context = c;
		
		layout = (FrameLayout)findViewById(R.id.promolayout);
		
		findViewById(R.id.help_close_Button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		findViewById(R.id.help_left_Button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pageNum--;

				// Clamps at the first page, so pressing left on page 0 keeps it at 0.
				if (pageNum <= 0)
					pageNum = 0;

				layout.setBackgroundResource(Page[pageNum]);
			}
		});

		findViewById(R.id.help_right_Button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pageNum++;

				// Clamps at the last page, so pressing right on page 5 keeps it at 5.
				if (pageNum >= Page.length)
					pageNum = Page.length - 1;

				layout.setBackgroundResource(Page[pageNum]);
			}
		});

		findViewById(R.id.gourl).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goURL(Url[pageNum]);
				
			}
		});
	}

	private void goURL(String string) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(string));
		
		// Only a non-empty address starts an activity; the dialog is dismissed either way.
		if(string.length() > 0){
			context.startActivity(i);
		}
		
		dismiss();
	}
	
	/**
	 * Shared by all three navigation handlers; it starts at 0, the first entry of both arrays.
	 */
	private int pageNum = 0;
}
