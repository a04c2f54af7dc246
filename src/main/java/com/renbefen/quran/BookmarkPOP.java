/*
 * Shows a popup that confirms a bookmark for the page passed in the "page_id" extra. onCreate
 * parses that page, builds a surah title and a juz label from fixed page ranges, and fills an
 * editable title field with the title already selected. Both buttons go through closeWithResult,
 * which either returns the page and title to the caller or keeps the popup open with a snack when
 * the title is too short.
 */
package com.renbefen.quran;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.SnackDismissTask;

import app.data.SurahNames;
import app.quran.core.SettingsManager;

public class BookmarkPOP extends AppCompatActivity implements View.OnClickListener {

	public LinearLayout snackView;
	public TextView snackMessage;
	public EditText titleEdit;
	/**
	 * This default is kept when the intent has no page id, which gives page 0.
	 */
	public String pageId = "0";

	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(final View view) {
		// Clicks from views other than the two buttons fall through without effect.
		switch (view.getId()) {
		case R.id.btn_save:
			closeWithResult(true);
			break;
		case R.id.btn_cancel:
			closeWithResult(false);
			break;

		}

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_bookmark);

		HolyQuran quranApp = SettingsManager.getInstance(this).quranApp;
		if (quranApp != null) {
			quranApp.trackScreen("BookmarkPOP");
		}
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without a page id the default is kept.
			pageId = extras.getString("page_id", pageId);
		}

		Button saveButton = findViewById(R.id.btn_save);
		Button cancelButton = findViewById(R.id.btn_cancel);

		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		TextView juzName = findViewById(R.id.txt_Juz);
		TextView surahName = findViewById(R.id.txt_surah);

		TextView txtPageNo = findViewById(R.id.txt_page);
		titleEdit = findViewById(R.id.cust_title);

		// The cast requires the application class to be HolyQuran; initAnalytics is called before
		// trackScreen on it.
		HolyQuran application = (HolyQuran) getApplication();
		application.initAnalytics(this);
		application.trackScreen("BookmarksPOP");

		SurahNames sNames = new SurahNames(0);
		int pageNo = 0;

		// An empty page id gives page 0; any other value must be decimal digits, since parseInt
		// throws otherwise and nothing here catches it.
		if (pageId.length() > 0) {
			pageNo = Integer.parseInt(pageId);
		}
		String juzStr = "";
		String title;
		String pageStr;
		// Pages 1 and 851 both show "Cover Page" with empty juz and page texts.
		if (pageNo == 1 || pageNo == 851) {
			title = "Cover Page";
			pageStr = "";
		} else {

			// Every other page, including the default 0, gets a surah title and at least the juz
			// prefix.
			title = getString(R.string.surah) + " " + sNames.getSurahName(pageNo);
			juzStr = getString(R.string.juz) + " ";
			// Three outer bands (2–280, 281–558, 559–850) narrow the search, and each inner range
			// picks one label that pairs a transliterated name with Arabic text. Most ranges span
			// 28 pages, so page 100 falls in 85–112 and gets the fourth label. A page outside
			// 2–850, such as 0, keeps only the prefix.
			if (pageNo >= 2 && pageNo <= 280) {
				if (pageNo >= 2 && pageNo < 29) {
					juzStr = juzStr + "Alaf Lam Meem - \u0627\u0644\u0645";
				} else if (pageNo >= 29 && pageNo < 57) {
					juzStr = juzStr + "Sayaqool - \u0633\u064e\u064a\u064e\u0642\u064f\u0648\u0644\u064f";
				} else if (pageNo >= 57 && pageNo < 85) {
					juzStr = juzStr + "Tilkal Rusull - \u062a\u0650\u0644\u0652\u0643\u064e \u0627\u0644\u0631\u0651\u064f\u0633\u064f\u0644\u064f";
				} else if (pageNo >= 85 && pageNo < 113) {
					juzStr = juzStr + "Lan Tana Loo - \u0644\u064e\u0646\u0652 \u062a\u064e\u0646\u064e\u0627\u0644\u064f\u0648\u0627";
				} else if (pageNo >= 113 && pageNo < 141) {
					juzStr = juzStr + "Wal Mohsanat - \u0648\u064e\u0627\u0644\u0652\u0645\u064f\u062d\u0652\u0635\u064e\u0646\u064e\u0627\u062a\u064f";
				} else if (pageNo >= 141 && pageNo < 169) {
					juzStr = juzStr + "La Yuhibbullah - \u0644\u064e\u0627 \u064a\u064f\u062d\u0650\u0628\u0651\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u064f";
				} else if (pageNo >= 169 && pageNo < 197) {
					juzStr = juzStr + "Wa Iza Samiu - \u0648\u064e\u0625\u0650\u0630\u064e\u0627 \u0633\u064e\u0645\u0650\u0639\u064f\u0648\u0627";
				} else if (pageNo >= 197 && pageNo < 225) {
					juzStr = juzStr + "Wa Lau Annana - \u0648\u064e\u0644\u064e\u0648\u0652 \u0623\u064e\u0646\u0651\u064e\u0646\u064e\u0627";
				} else if (pageNo >= 225 && pageNo < 253) {
					juzStr = juzStr + "Qalal Malao - \u0642\u064e\u0627\u0644\u064e \u0627\u0644\u0652\u0645\u064e\u0644\u064e\u0623\u064f";
				} else if (pageNo >= 253 && pageNo < 281) {
					juzStr = juzStr + "Wa A'lamu - \u0648\u064e\u0627\u0639\u0652\u0644\u064e\u0645\u064f\u0648\u0627";
				}
			} else if (pageNo >= 281 && pageNo <= 558) {

				if (pageNo >= 281 && pageNo < 309) {
					juzStr = juzStr + "Yatazeroon - \u064a\u064e\u0639\u0652\u062a\u064e\u0630\u0650\u0631\u064f\u0648\u0646\u064e";
				} else if (pageNo >= 309 && pageNo < 337) {
					juzStr = juzStr + "Wa Mamin Da'abat - \u0648\u064e\u0645\u064e\u0627 \u0645\u0650\u0646\u0652 \u062f\u064e\u0627\u0628\u0651\u064e\u0629\u064d ";
				} else if (pageNo >= 337 && pageNo < 365) {
					juzStr = juzStr + "Wa Ma Ubrioo - \u0648\u064e\u0645\u064e\u0627 \u0623\u064f\u0628\u064e\u0631\u0651\u0650\u0626\u064f";
				} else if (pageNo >= 365 && pageNo < 393) {
					juzStr = juzStr + "Rubama - \u0631\u064f\u0628\u064e\u0645\u064e\u0627";
				} else if (pageNo >= 393 && pageNo < 421) {
					juzStr = juzStr + "Subhanallazi - \u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u064a ";
				} else if (pageNo >= 421 && pageNo < 449) {
					juzStr = juzStr + "Qal Alam - \u0642\u064e\u0627\u0644\u064e \u0623\u064e\u0644\u064e\u0645\u0652";
				} else if (pageNo >= 449 && pageNo < 477) {
					juzStr = juzStr + "Aqtarabo - \u0627\u0642\u0652\u062a\u064e\u0631\u064e\u0628\u064e";
				} else if (pageNo >= 477 && pageNo < 505) {
					juzStr = juzStr + "Qadd Aflaha - \u0642\u064e\u062f\u0652 \u0623\u064e\u0641\u0652\u0644\u064e\u062d\u064e";
				} else if (pageNo >= 505 && pageNo < 533) {
					juzStr = juzStr + "Wa Qalallazina - \u0648\u064e\u0642\u064e\u0627\u0644\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e";
				} else if (pageNo >= 533 && pageNo < 559) {
					juzStr = juzStr + "A'man Khalaq - \u0623\u064e\u0645\u0651\u064e\u0646\u0652 \u062e\u064e\u0644\u064e\u0642\u064e";
				}
			} else if (pageNo >= 559 && pageNo <= 850) {
				// The ranges in this band vary in width, for example 587–612 covers 26 pages and
				// 667–696 covers 30.
				if (pageNo >= 559 && pageNo < 587) {
					juzStr = juzStr + "Utlu Ma Oohi - \u0627\u062a\u0652\u0644\u064f \u0645\u064e\u0627 \u0623\u064f\u0648\u062d\u0650\u064a\u064e";
				} else if (pageNo >= 587 && pageNo < 613) {
					juzStr = juzStr + "Wa Manyaqnut - \u0648\u064e\u0645\u064e\u0646\u0652 \u064a\u064e\u0642\u0652\u0646\u064f\u062a\u0652";
				} else if (pageNo >= 613 && pageNo < 641) {
					juzStr = juzStr + "Wa Mali - \u0648\u064e\u0645\u064e\u0627 \u0644\u0650\u064a\u064e";
				} else if (pageNo >= 641 && pageNo < 667) {
					juzStr = juzStr + "Faman Azlam - \u0641\u064e\u0645\u064e\u0646\u0652 \u0623\u064e\u0638\u0652\u0644\u064e\u0645\u064f";
				} else if (pageNo >= 667 && pageNo < 697) {
					juzStr = juzStr + "Elahe Yuruddo -  \u0650\u0644\u064e\u064a\u0652\u0647\u0650 \u064a\u064f\u0631\u064e\u062f\u0651\u064f";
				} else if (pageNo >= 697 && pageNo < 727) {
					juzStr = juzStr + "Ha'a Meem - \u062d\u0645";
				} else if (pageNo >= 727 && pageNo < 757) {
					juzStr = juzStr + "Qala Fama Khatbukum - \u0642\u064e\u0627\u0644\u064e \u0641\u064e\u0645\u064e\u0627 \u062e\u064e\u0637\u0652\u0628\u064f\u0643\u064f\u0645\u0652";
				} else if (pageNo >= 757 && pageNo < 787) {
					juzStr = juzStr + "Qadd Sami Allah - \u0642\u064e\u062f\u0652 \u0633\u064e\u0645\u0650\u0639\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f";
				} else if (pageNo >= 787 && pageNo < 819) {
					juzStr = juzStr + "Tabarakallazi - \u062a\u064e\u0628\u064e\u0627\u0631\u064e\u0643\u064e \u0627\u0644\u0651\u064e\u0630\u0650\u064a";
				} else if (pageNo >= 819 && pageNo <= 850) {
					juzStr = juzStr + "Amma Yatasa'aloon - \u0639\u064e\u0645\u0651\u064e \u064a\u064e\u062a\u064e\u0633\u064e\u0627\u0621\u064e\u0644\u064f\u0648\u0646\u064e";
				}
			}
			pageStr = getString(R.string.pageno) + " " + pageNo;
		}

		juzName.setText(juzStr);
		txtPageNo.setText(pageStr);
		surahName.setText(title);

		// The title is selected in full so that typing replaces the suggested title instead of
		// adding to it.
		titleEdit.setText(title);
		titleEdit.selectAll();

		snackView = findViewById(R.id.snack_view);
		snackMessage = findViewById(R.id.snack_message);
		// The snack starts hidden and is shown only by closeWithResult.
		snackView.setVisibility(View.GONE);

	}

	/**
	 * On save, the result is RESULT_OK with page_id and save_title only when the title has
	 * two or more characters. A shorter title shows a 2-second snack and returns without
	 * finishing, so the popup stays open. Cancel returns RESULT_CANCELED with only process=true.
	 */
	public final void closeWithResult(final boolean save) {
		Intent data;
		int result = RESULT_CANCELED;
		if (save) {
			// At least two characters are needed, the same rule as in BookmarkManager.
			if (titleEdit.getText().toString().length() > 1) {
				result = RESULT_OK;
				data = new Intent();
				data.putExtra("process", true);
				// pageId is returned as the string received, or "0" when the intent had none.
				data.putExtra("page_id", "" + pageId);
				data.putExtra("save_title", titleEdit.getText().toString());

			} else {

				// The background is set each time before the snack is shown, and the early return
				// below skips setResult and finish.
				snackView.setBackgroundResource(R.drawable.snack_view);
				snackMessage.setText(getString(R.string.enter_bm_title));
				snackView.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new SnackDismissTask(this), 2000);

				return;
			}
		} else {

			data = new Intent();
			data.putExtra("process", true);

		}

		// Every path that reaches this line has assigned data, because the short-title case
		// returns above.
		setResult(result, data);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
