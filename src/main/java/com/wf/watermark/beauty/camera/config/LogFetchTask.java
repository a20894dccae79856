/*
 * AsyncTask that, off the main thread, requests the log URL with its first argument as the p query
 * parameter and returns the response body.
 */
package com.wf.watermark.beauty.camera.config;

import android.os.AsyncTask;

import com.wf.watermark.beauty.camera.server.LogEndpoint;

import common.core.lib.net.HttpUtil;

final class LogFetchTask extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String ... params) {
        return HttpUtil.get(LogEndpoint.getLogUrl() + "?p=" + params[0]);
    }
}
