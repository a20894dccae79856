package com.wf.watermark.beauty.camera.config;

import android.util.Log;

import com.wf.watermark.beauty.camera.application.MainApplication;

import common.core.lib.util.AppUtil;
import common.core.lib.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    /**
     * Sends type, package, device id and version name as JSON in the log URL query.
     */
    public static void logEvent(String type) {
        Log.e("\u6253\u70b9->", type);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", type);
            jSONObject.put("pkg", MainApplication.getInstance().getPackageName());
            jSONObject.put("dot", true);
            jSONObject.put("imei", DeviceUtil.getImei(MainApplication.getInstance()));
            jSONObject.put("versionName", AppUtil.getVersionName(MainApplication.getInstance()));
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        new LogFetchTask().execute(jSONObject.toString());
    }

    public static void logEvent(String type, JSONObject jSONObject) {
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("type", type);
            jSONObject2.put("pkg", MainApplication.getInstance().getPackageName());
            jSONObject2.put("dot", true);
            // Android's JSONObject drops the key when the value is null, so a null extra is simply
            // omitted.
            jSONObject2.put("extra", jSONObject);
            jSONObject2.put("imei", DeviceUtil.getImei(MainApplication.getInstance()));
            jSONObject2.put("versionName", AppUtil.getVersionName(MainApplication.getInstance()));
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        new LogPostTask().execute(jSONObject2.toString());
    }
}
