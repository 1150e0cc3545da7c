/*
 * Keeps one shared download manager that records APK download tasks in a SQLite database and in an
 * in-memory map keyed by URL, and starts one DownloadThread per download. createInstance must run
 * before getInstance, which otherwise returns null. startDownload reads the task back from the
 * database, so saveTask for that URL has to be called first.
 */
package com.seldenix.ssp.ad.imageloader;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.seldenix.ssp.ad.core.AllianceAdHandler;

import java.util.HashMap;
import java.util.Map;

public class ApkDownloadManager
{
	// 下载文件存储目录
	public static String downloadDir = Environment
			.getExternalStorageDirectory()
			+ "/azhong";
	public DatabaseHelper dbHelper;
	public SQLiteDatabase database;
	public OnProgressListener listener;
	public Map<String, DownloadInfo> tasks = new HashMap<String, DownloadInfo>();
	public static ApkDownloadManager instance;
	public String saveDir = "";
	public AllianceAdHandler adHandler;

	public static ApkDownloadManager getInstance(){
		return instance;
	}
	public static ApkDownloadManager createInstance(DatabaseHelper dbHelper,
			AllianceAdHandler adHandler,OnProgressListener listener)
	{
		if (instance == null)
		{
			if (instance == null)
			{
				instance = new ApkDownloadManager(dbHelper, listener);
			}
		}
		// The handler and listener are replaced on every call, even when the instance already
		// exists, so the latest caller's values apply to later downloads.
		instance.adHandler = adHandler;
		// 设置下载listener
		instance.setListener(listener);
		return instance;
	}

	public ApkDownloadManager(DatabaseHelper dbHelper,
			OnProgressListener listener)
	{
		this.dbHelper = dbHelper;
		this.listener = listener;
		this.database = dbHelper.getWritableDatabase();
	}

	public void saveTask(DownloadInfo info)
	{
		boolean isExist = dbHelper.hasInfo(database, info);
		if (!isExist)
		{
			database = dbHelper.getWritableDatabase();
			dbHelper.insertInfo(database, info);
			tasks.put(info.getUrl(), info);
		}
		else
		{
			database = dbHelper.getWritableDatabase();
			DownloadInfo info2 = dbHelper
					.getInfo(database, info.getUrl());
			// An entry already in the map is kept, so a task that is running keeps the same
			// DownloadInfo object and its paused flag.
			if (!tasks.containsKey(info.getUrl()))
				tasks.put(info.getUrl(), info2);
		}
	}

	public void setListener(OnProgressListener listener)
	{
		this.listener = listener;
	}

	public void startDownload(String url, String saveDir)
	{
		// saveDir is shared manager state, so a later call changes it for everyone, while each
		// thread receives the value current when it was created.
		this.saveDir = saveDir;
		database = dbHelper.getWritableDatabase();
		DownloadInfo info = dbHelper.getInfo(database, url);
		// Replaces any map entry with the database copy, so a pause set on the old object no
		// longer reaches this new thread.
		tasks.put(url, info);
		DownloadThread thread = new DownloadThread(tasks.get(url), dbHelper,
				listener, this.saveDir,instance.adHandler);
		thread.start();
	}

	public void cancelTask(String url)
	{
		// Only sets the paused flag on the map entry; the URL must already be in tasks.
		tasks.get(url).setPaused(true);
	}

}
