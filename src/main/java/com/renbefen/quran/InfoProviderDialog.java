/*
 * Shows a message dialog as an activity and returns the user's choice to the caller. Title,
 * message, delete id, delete index and a cancelable flag come from intent extras and override the
 * defaults set in the constructor. When cancelable is true, the OK button reads as delete and a
 * cancel button is shown. OK returns RESULT_OK with delete_id and delete_index; cancel returns
 * RESULT_CANCELED. Both results carry "process" set to true.
 */
package com.renbefen.quran;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * <p>The Information Provider to display dialogue messages in the application.</p>
 *
 */
@SuppressWarnings("ALL")
public class InfoProviderDialog extends AppCompatActivity implements View.OnClickListener {

    /**
     * These defaults hold only when no extras are passed; once extras exist, a missing key makes
     * the matching string null.
     */
    public String dialogTitle, dialogMessage, deleteId, deleteIndex;
    public boolean cancelable;

    public InfoProviderDialog()
    {
        this.dialogTitle = "Info";
        this.dialogMessage = "";
        this.deleteId = "";
        this.deleteIndex = "";
        this.cancelable = false;
    }

    /**
     * Both outcomes put "process" true in the result, so the caller tells them apart only by
     * result code; only a confirmed result carries delete_id and delete_index.
     */
    public final void finishWithResult(boolean confirmed) {
        Intent returnIntent = new Intent();
        if (confirmed) {
            returnIntent.putExtra("process", true);
            returnIntent.putExtra("delete_id", deleteId);
            returnIntent.putExtra("delete_index", deleteIndex);
            setResult(Activity.RESULT_OK, returnIntent);
        } else {
            returnIntent.putExtra("process", true);
            setResult(Activity.RESULT_CANCELED, returnIntent);
        }
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Clicks on views other than btn_ok and btn_cancel are ignored.
        int id = v.getId();
        if (id != R.id.btn_cancel) {
            if (id != R.id.btn_ok) {
                return;
            }
            finishWithResult(true);
            return;
        }
        finishWithResult(false);
    }

    /**
     * <p>Called when the activity is first created, this method initializes the activity and its views.</p>
     * <p>This method is called when the activity is first created, and performs the following initialization tasks:</p>
     * <ul>
     *     <li>Initializes the views</li>
     *     <li>Initializes the analytics</li>
     * </ul>
     * @param savedInstanceState the captured state (current configuration) of the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_dialog);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            dialogTitle = extras.getString("title");
            dialogMessage = extras.getString("message");
            deleteId = extras.getString("delete_id");
            deleteIndex = extras.getString("delete_index");
            cancelable = extras.getBoolean("cancelable");
        }

        // The cast requires the application class to be HolyQuran; this screen is tracked as
        // "Intro".
        HolyQuran quranApp = (HolyQuran) this.getApplication();
        quranApp.initAnalytics(this);
        quranApp.trackScreen("Intro");

        Button cancel_btn = findViewById(R.id.btn_cancel);
        Button ok_btn = findViewById(R.id.btn_ok);

        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

        // A non-cancelable dialog hides cancel with INVISIBLE rather than GONE, so the button's
        // space in the layout stays reserved.
        if (cancelable) {
            ok_btn.setText(getString(R.string.btn_delete));
            cancel_btn.setVisibility(View.VISIBLE);
        } else {
            ok_btn.setText(getString(R.string.btn_ok));
            cancel_btn.setVisibility(View.INVISIBLE);
        }

        TextView dialogTitleTv = findViewById(R.id.dialog_title);
        TextView dialogMessageTv = findViewById(R.id.dialog_msg);
        dialogTitleTv.setText(dialogTitle);
        dialogMessageTv.setText(dialogMessage);
    }

}
