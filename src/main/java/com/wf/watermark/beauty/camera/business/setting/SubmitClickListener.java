/*
 * Starts a feedback submission on a submit tap, but only if validate passes, replacing any task
 * still running.
 */
package com.wf.watermark.beauty.camera.business.setting;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    SubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.validate()) {
            return;
        }
        // Cancel a submission that is still running
        if (activity.submitTask != null) {
            activity.submitTask.cancel(true);
            activity.submitTask = null;
        }
        activity.submitTask = activity.new SubmitTask();
        // Content goes first and contact second, matching params[0] and params[1] in
        // doInBackground.
        activity.submitTask.execute(new String[]{activity.contentInput.getText().toString(), activity.contactInput.getText().toString()});
        // Hidden again in onPostExecute.
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

}
