package com.wf.watermark.beauty.camera.config;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriHelper {
    public static Uri getFileUri(Context context, String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName(), new File(path));
        }
        return Uri.fromFile(new File(path));
    }

    private static String getPathLegacy(Context context, Intent data) {
        return FileUriHelper.queryDataColumn(context, data.getData(), null);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getPathFromDocument(Context context, Intent data) {
        String path = null;
        Uri uri = data.getData();
        // Non-document URIs fall through to the scheme checks below.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids look like "image:42"; the part after the colon is the row
                // _id, which is looked up in the external images table.
                String id = docId.split(":")[1];
                String selection = "_id=?";
                path = FileUriHelper.queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, new String[]{id});
                return path;
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids are parsed as numbers, so a non-numeric id throws
                // NumberFormatException.
                path = FileUriHelper.queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)), null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = FileUriHelper.queryDataColumn(context, uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI already carries the path.
            path = uri.getPath();
        }
        return path;
    }

    public static String getPathFromIntent(Context context, Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return FileUriHelper.getPathFromDocument(context, data);
        }
        return FileUriHelper.getPathLegacy(context, data);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection) {
        return FileUriHelper.queryDataColumn(context, uri, selection, null);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        // A null projection fetches all columns, but only _data is read.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    path = cursor.getString(index);
                }
            } finally {
                // Runs even if reading throws, so the cursor is always closed once obtained.
                cursor.close();
            }
        }
        return path;
    }
}
