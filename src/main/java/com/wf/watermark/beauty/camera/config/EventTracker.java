/*
 * Sends analytics events. Each call builds a JSON object with the event type, package name, a dot
 * flag, the value from DeviceUtil.getImei and the version name. The serialized JSON goes to a
 * background task, which requests the log URL with it as the p parameter. The second overload also
 * nests caller-supplied extra JSON.
 */
package com.wf.watermark.beauty.camera.config;

import android.util.Log;

import com.wf.watermark.beauty.camera.application.MainApplication;

import common.core.lib.util.AppUtil;
import common.core.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    public static void logEvent(String type) {
        Log.e("\u6253\u70b9->", type);
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("pkg", MainApplication.getInstance().getPackageName());
            json.put("dot", true);
            json.put("imei", DeviceUtil.getImei(MainApplication.getInstance()));
            json.put("versionName", AppUtil.getVersionName(MainApplication.getInstance()));
        }
        catch (JSONException e) {
            // If a put fails, the partly filled object is still sent below.
            e.printStackTrace();
        }
        // Under the AsyncTask contract, execute must be called from the main thread.
        new LogFetchTask().execute(json.toString());
    }

    public static void logEvent(String type, JSONObject extra) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("pkg", MainApplication.getInstance().getPackageName());
            json.put("dot", true);
            json.put("extra", extra);
            json.put("imei", DeviceUtil.getImei(MainApplication.getInstance()));
            json.put("versionName", AppUtil.getVersionName(MainApplication.getInstance()));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        new LogPostTask().execute(json.toString());
    }
}
