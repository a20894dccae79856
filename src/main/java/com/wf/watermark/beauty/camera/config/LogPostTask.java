/*
 * Background task that performs one HTTP GET on the log URL, passing its first argument as the p
 * query value, and returns the response.
 */
package com.wf.watermark.beauty.camera.config;

import android.os.AsyncTask;

import com.wf.watermark.beauty.camera.server.LogEndpoint;

import common.core.lib.net.HttpUtil;

final class LogPostTask extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String ... params) {
        return HttpUtil.get(LogEndpoint.getLogUrl() + "?p=" + params[0]);
    }
}
