package com.wf.watermark.beauty.camera.net;

import com.wf.watermark.beauty.camera.server.ServerConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a feedback JSON to the opinion server. Blocking: call it off the UI thread.
 */
public class ResponseParser {

    /**
     * True when the server answers the POST with a 2xx code.
     */
    public boolean requestSuccess(String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.getOpinionUrl()).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } finally {
            connection.disconnect();
        }
    }
}
