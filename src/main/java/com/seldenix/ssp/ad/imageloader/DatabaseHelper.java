/*
 * Keeps one row per download URL in a SQLite table so an interrupted download can pick up where it
 * stopped. Callers open the database themselves and pass it to every method; the helper only
 * builds the queries. A typical sequence is hasInfo to check for a row, insertInfo for a new
 * download, updateInfo as bytes arrive, and getInfo to read progress back.
 */
package com.seldenix.ssp.ad.imageloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Download records (url, file name, bytes done, total) so APK downloads can resume. */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE = "download_info";

    public DatabaseHelper(Context context) {
        super(context, "nmssp_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is the primary key, so a second insertInfo for the same URL breaks the constraint;
        // SQLiteDatabase.insert reports that by returning -1 instead of throwing.
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, path TEXT, downloaded INTEGER, total INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean hasInfo(SQLiteDatabase db, DownloadInfo info) {
        try (Cursor c = db.query(TABLE, null, "url=?", new String[]{info.getUrl()}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    public void insertInfo(SQLiteDatabase db, DownloadInfo info) {
        ContentValues v = new ContentValues();
        v.put("url", info.getUrl());
        v.put("path", info.getPath());
        v.put("downloaded", info.getDownloaded());
        v.put("total", info.getTotalSize());
        db.insert(TABLE, null, v);
    }

    /** The record of url; a new empty one when there is none. */
    public DownloadInfo getInfo(SQLiteDatabase db, String url) {
        // Starts with a null path so that a URL without a row comes back with its defaults;
        // columns 0 to 2 follow the projection order below.
        DownloadInfo info = new DownloadInfo(null, url);
        try (Cursor c = db.query(TABLE, new String[]{"path", "downloaded", "total"}, "url=?", new String[]{url},
                null, null, null)) {
            if (c.moveToFirst()) {
                info.setPath(c.getString(0));
                info.setDownloaded(c.getInt(1));
                info.setTotalSize(c.getInt(2));
            }
        }
        return info;
    }

    public DownloadInfo getDownloadInfo(SQLiteDatabase db, String url) {
        return getInfo(db, url);
    }

    public void updateInfo(SQLiteDatabase db, DownloadInfo info) {
        ContentValues v = new ContentValues();
        v.put("path", info.getPath());
        v.put("downloaded", info.getDownloaded());
        v.put("total", info.getTotalSize());
        db.update(TABLE, v, "url=?", new String[]{info.getUrl()});
    }

    public void updateDownloadInfo(SQLiteDatabase db, DownloadInfo info) {
        updateInfo(db, info);
    }
}
