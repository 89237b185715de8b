/*
 * Turns a picked image Uri into a file path, and makes timestamped image file names. getPath tries
 * three cases in order. A file Uri gives its path. A system-picker media document is rewritten
 * into a query on the images table by id. Any other content Uri is queried directly for the data
 * column.
 */
package com.telrodex.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片路径与文件名
 */
public class ImageUtil {

    /**
     * File path behind a picked picture: a file Uri gives its path; a content Uri (also a media
     * document from the system picker) gives its "_data" column. Null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // docId 形如 "image:123"
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // Rewrites the document Uri into a query on the external images table. The part of the
            // id after the last ':' picks the row, so "image:123" gives _id = "123".
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.Images.Media._ID + "=?";
            selectionArgs = new String[]{split[split.length - 1]};
        }
        // Content Uris and rewritten documents reach this point. Any other scheme, including a
        // document from another provider that isn't a content Uri, gives null.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read. getColumnIndexOrThrow throws when the column is
                // missing, and the catch then turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return inside the try block.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 以当前时间生成图片文件名，如 IMG_20240101120000.jpg
     */
    public static String getImageName() {
        // The name resolves only to the second, so two names made within the same second are
        // equal.
        return "IMG_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }
}
