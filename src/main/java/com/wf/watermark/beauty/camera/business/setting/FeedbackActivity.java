/*
 * Feedback screen that takes a message and a contact, with the two text watchers removing emoji
 * from both fields. A tap on submit runs validate through SubmitClickListener, which starts a
 * SubmitTask. The task sends the text, package name and user id as JSON off the main thread. Back
 * on the main thread, it hides the progress bar, re-enables the button and shows a success or
 * failure toast, closing the screen on success. Package-private fields are shared with the watcher
 * and listener classes.
 */
package com.wf.watermark.beauty.camera.business.setting;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.PermissionActivity;
import com.wf.watermark.beauty.camera.net.ResponseParser;

import lib.common.base.util.InputUtils;

import org.json.JSONObject;

public class FeedbackActivity extends PermissionActivity {

    EditText contentInput;

    EditText contactInput;

    private Button submitButton;

    ProgressBar loadingBar;

    private TextView titleView;

    /**
     * The task now running, or null; SubmitClickListener cancels and replaces it on each valid
     * submit.
     */
    SubmitTask submitTask;

    /**
     * Text of the last successful submission; the empty start value never matches, because
     * validate rejects empty content first.
     */
    private String lastContent = "";

    class SubmitTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread inside execute(), before the background work, and blocks
            // repeat taps until onPostExecute.
            submitButton.setEnabled(false);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // A cancelled task gets onCancelled instead of this, so the replacing task is the one
            // that resets the bar and button.
            super.onPostExecute(success);
            loadingBar.setVisibility(View.GONE);
            submitButton.setEnabled(true);
            // Unboxed here; doInBackground only ever returns true or false.
            if (success) {
                lastContent = contentInput.getText().toString();
                Toast.makeText(
                        FeedbackActivity.this,
                        getResources().getString(R.string.feedback_succ),
                        Toast.LENGTH_SHORT
                ).show();
                finish();
            } else {
                Toast.makeText(
                        FeedbackActivity.this,
                        getResources().getString(R.string.feedback_fail),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }

        @Override
        protected Boolean doInBackground(String[] params) {
            try {
                // params must hold content at 0 and contact at 1, as SubmitClickListener passes
                // them.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("content", params[0]);
                jsonObject.put("contact", params[1]);
                jsonObject.put("packageName", getPackageName());
                jsonObject.put("uid", InputUtils.getUid(getApplicationContext()));
                ResponseParser responseParser = new ResponseParser();
                return responseParser.requestSuccess(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast; with both
     * fields empty, only the content message appears.
     */
    final boolean validate() {
        String content = contentInput.getText().toString();
        String contact = contactInput.getText().toString();
        if (content.isEmpty()) {
            Toast.makeText(
                    FeedbackActivity.this,
                    getResources().getString(R.string.feedback_content),
                    Toast.LENGTH_SHORT
            ).show();
            return false;
        }
        if (contact.isEmpty()) {
            Toast.makeText(
                    FeedbackActivity.this,
                    getResources().getString(R.string.feedback_contact),
                    Toast.LENGTH_SHORT
            ).show();
            return false;
        }
        if (content.length() < 1) {
            Toast.makeText(
                    FeedbackActivity.this,
                    getResources().getString(R.string.feedback_too_short),
                    Toast.LENGTH_SHORT
            ).show();
            return false;
        }
        // The same content was already sent successfully
        if (lastContent.equals(content)) {
            // Reports success again without making a second request.
            Toast.makeText(
                    FeedbackActivity.this,
                    getResources().getString(R.string.feedback_succ),
                    Toast.LENGTH_SHORT
            ).show();
            return false;
        }
        return true;
    }

    private void initViews() {
        loadingBar = findViewById(R.id.loading);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText(R.string.title_feedback);
        findView(R.id.toolbar_back).setOnClickListener(new FeedbackBackListener(this));
        contentInput = findViewById(R.id.feedback_content);
        contactInput = findViewById(com.aiming.mdt.R.id.contact);
        contentInput.addTextChangedListener(new ContentWatcher(this));
        contactInput.addTextChangedListener(new ContactWatcher(this));
        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
    }

}
