package com.wf.watermark.beauty.camera.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import java.io.File;

public class AppFlags {
    public static boolean previewReady = false;
    public static boolean inBackground = false;

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static void playVideo(Context context, String videoPath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // So the player can read the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // getUriForFile throws IllegalArgumentException when the path lies outside the
                // provider's configured roots; the catch below absorbs it.
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName(), new File(videoPath)), "video/*");
            } else {
                intent.setDataAndType(Uri.parse("file://" + videoPath), "video/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
