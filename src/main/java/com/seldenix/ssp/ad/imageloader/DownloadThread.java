/*
 * Downloads one file into saveDir on a background thread, resuming from bytes already recorded or
 * already on disk. run first asks the server for the total size. It then opens a Range GET from
 * the resume offset, follows one 302 by hand, and writes each chunk through a RandomAccessFile at
 * that offset. Progress reaches the listener through progressHandler on the main looper, and the
 * shared DownloadInfo is saved through DatabaseHelper. When run ends, the listener gets
 * downloadFinish unless the download failed short of the total; in that case the path leaves
 * DownLoadTask.downloadingApkList.
 */
package com.seldenix.ssp.ad.imageloader;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.seldenix.ssp.ad.core.AllianceAdHandler;
import com.seldenix.ssp.ad.http.HttpHelper;
import com.seldenix.ssp.ad.utils.SADefaultThreadFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLHandshakeException;

public class DownloadThread extends Thread
{
	public DownloadInfo info;
	public DatabaseHelper dbHelper;
	public SQLiteDatabase database;
	public Handler mainHandler;
	public Handler progressHandler;
	public OnProgressListener listener;
	/**
	 * Counts whole-file bytes, starting at the resume offset, so the finish check can compare it
	 * with totalSize.
	 */
	public int progress = 0;
	public String saveDir = "";
	/**
	 * Both handlers use the main looper, so listener callbacks run on the main thread whichever
	 * thread builds this object.
	 */
	public Looper looper = Looper.getMainLooper();
	public DownloadThread(DownloadInfo info, DatabaseHelper dbHelper,
			OnProgressListener listener, String saveDir,AllianceAdHandler adHandler)
	{
		this.mainHandler = new Handler(looper);
		this.progressHandler = new Handler(looper)
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Code 291 carries arg1 as the total size and arg2 as the bytes downloaded; code
				// 292 marks the end of the transfer.
				switch (msg.what)
				{
				//进度刷新
				case 291:
 					if (DownloadThread.this.listener != null)
					{
						DownloadThread.this.listener.updateProgress(msg.arg1, msg.arg2, ApkDownloadManager.getInstance().adHandler);
					}
					break;
				case 292:
					if (DownloadThread.this.listener != null)
					{
						DownloadThread.this.listener.downloadFinish(ApkDownloadManager.getInstance().adHandler);
					}
				default:
					break;
				}
			}
		};
		this.saveDir = saveDir;
		this.info = info;
		this.dbHelper = dbHelper;
		// Opened once here and reused by every updateInfo call during the download.
		this.database = dbHelper.getWritableDatabase();
		this.listener = listener;
		info.onPauseChanged(true);
	}

	@Override
	public void run()
	{
		Thread.currentThread().setUncaughtExceptionHandler(SADefaultThreadFactory.handler);
		// Runs synchronously before the main request, so totalSize is already set when the Range
		// header is built and the branch is chosen.
		fetchContentLength();
		HttpURLConnection conn = null;
		RandomAccessFile raf = null;
		boolean failed = false;

		try
		{
			URL url = new URL(info.getUrl());
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(3000);
			conn.setInstanceFollowRedirects(true);

			 // 本地文件大小游标
			int old_size = info.getDownloaded();
			// 本地文件路径
			info.setPath(info.getPath().replace("\"", ""));
			// Quotes are stripped from the path before it is resolved. getLocalFileSize creates a
			// missing file, so a fresh download sees size 0.
			File file = new File(saveDir, info.getPath());
			// 本地文件大小
			long size = getLocalFileSize(file);
			//本地文件为空，从头开始下载
			if(size == 0){
				// Example: a record claiming 5000 bytes with an empty file restarts at byte 0.
				info.setDownloaded(0);
				old_size = 0;
			}
			//没有记录的进度但本地文件已有内容，以本地文件大小为进度
			else if (size>0&&old_size == 0)
			{
				// Example: no recorded progress but a 5000-byte file resumes at byte 5000. When
				// both are non-zero, the recorded count wins over the file length.
				old_size = (int)size;
				info.setDownloaded(old_size);
			}

			conn.setRequestProperty("Range", "bytes=" + old_size + "-" + info.getTotalSize());

			// In rwd mode each write reaches storage synchronously; seeking to old_size keeps the
			// bytes already written and continues after them.
			raf = new RandomAccessFile(file, "rwd");
			raf.seek(old_size);
			InputStream inputStream = null;
			if (info.getDownloaded() == 0 && old_size > 0)
				progress = progress + old_size;
			else
				progress = progress + info.getDownloaded();
			//Content-Length头找不到
			if(info.getTotalSize() <= 0){
				Log.e("ADallianceLog","无法获知下载文件大小 ");
				// Progress maximum for this branch is 100 MiB (104857600 bytes), replaced only
				// when the redirect target reports a positive length.
				int total =1024 * 1024 * 100 ;
				inputStream = conn.getInputStream();
				int resCode = conn.getResponseCode();
				// A 200 keeps the current stream. A 302 is followed once by hand, and anything
				// after the last ".apk" in Location is dropped.
				if (resCode == 200){
				}else if(resCode == 302){
					String location = conn.getHeaderField("Location");
					int apkIndex = location.lastIndexOf(".apk");
					if(apkIndex == -1){
					}else{
						location = location.substring(0,apkIndex+4);
					}
					if(location != null){
						conn.disconnect();
						// The redirect target is opened once only to read its length. A second
						// connection then carries the Range request and supplies the stream.
						conn = DownLoadTask.openConnection(location);
						//通过重定向地址获取文件大小
						total = conn.getContentLength();
						if(total > 0){
							info.setTotalSize(total);
							conn.disconnect();
							conn = DownLoadTask.openConnection(location);
							conn.setRequestMethod("GET");
							conn.setConnectTimeout(3000);
							conn.setInstanceFollowRedirects(true);
							conn.setRequestProperty("Range", "bytes=" + old_size + "-" + total);
							inputStream = conn.getInputStream();
						}
					}
				}
				//读取缓冲区
				byte[] buffer = new byte[4096];
				//读取的长度
				int length = 0;
				//当前进度
				int temProgress = info.getDownloaded();
				// Every chunk updates DownloadInfo and saves it right away, so a later run resumes
				// just after the last written chunk.
				while ((length = inputStream.read(buffer)) != -1)
				{
					//写入文件
					raf.write(buffer, 0, length);
					//总进度
					temProgress += length;
					//当前进度
					progress += length;
					//通过handler更新主线程UI
					info.setDownloaded(temProgress);
					dbHelper.updateInfo(database,info);
					Message message = new Message();
					message.what = 291;
					message.arg1 = total;
					message.arg2 = info.getDownloaded();
					progressHandler.sendMessage(message);
					// Pause is polled once per read of up to 4096 bytes. The current chunk is
					// already written when the loop stops.
					if (info.isPaused())
					{
						info.onPauseChanged(false);
						dbHelper.updateInfo(database,info);
						break;
					}
				}
				info.onPauseChanged(false);
				dbHelper.updateInfo(database,info);
			}else{
				inputStream = conn.getInputStream();
				int resCode = conn.getResponseCode();
				if (resCode == 200){
				}else if(resCode == 302){
					String location = conn.getHeaderField("Location");
					int apkIndex = location.lastIndexOf(".apk");
					if(apkIndex == -1){
					}else{
						location = location.substring(0,apkIndex+4);
					}
					if(location != null){
						conn.disconnect();
						conn = DownLoadTask.openConnection(location);
						inputStream = conn.getInputStream();
					}
				}
				//读取缓冲区
				byte[] buffer = new byte[4096];
				//读取的长度
				int length = 0;
				// This loop never writes the database per chunk. Each posted task copies the
				// shared progress field, which may already be ahead of the chunk that queued it.
				while ((length = inputStream.read(buffer)) != -1)
				{
					//写入文件
					raf.write(buffer, 0, length);
					//当前进度
					progress += length;
					//通过handler更新主线程UI
					mainHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							Thread.currentThread().setUncaughtExceptionHandler(SADefaultThreadFactory.handler);
							info.setDownloaded(progress);
							Message message = new Message();
							message.what = 291;
							message.arg1 = info.getTotalSize();
							message.arg2 = info.getDownloaded();
							progressHandler.sendMessage(message);
						}
					});
					if (info.isPaused())
					{
						info.onPauseChanged(false);
						dbHelper.updateInfo(database,info);
						break;
					}
				}

				//数据下载完毕.
				mainHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						Thread.currentThread().setUncaughtExceptionHandler(SADefaultThreadFactory.handler);
						info.onPauseChanged(false);
						// Posted after every per-chunk update on the same looper, so it runs after
						// them and saves the final downloaded count.
						dbHelper.updateInfo(database,info);
					}
				});

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any exception, including one while following the redirect, only sets failed. The
			// partial file stays on disk for a later resume.
			failed = true;
		}
		finally
		{
			if (conn != null)
			{
				conn.disconnect();
			}

			try
			{
				if (raf != null)
				{
					raf.close();
				}
				
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			
			// A failed download is not finished, unless the file was already whole (the server
			// refuses its empty range).
			if (!failed || progress == info.getTotalSize())
			{
				Message message = new Message();
				message.what = 292;
				progressHandler.sendMessage(message);
			}
			else
			{
				// Not downloading any more: a later tap on the ad may start it again.
				mainHandler.post(() -> DownLoadTask.downloadingApkList.remove(info.getPath()));
			}
		}
	}

	/**
	 * 获取本地文件的大小
	 */
	public static long getLocalFileSize(File file) throws IOException
	{

		// For an existing file, FileInputStream.available gives the bytes readable from position
		// 0, which is its length. A missing file is created, along with its parent directories,
		// and reported as 0.
		long size = 0;
		if (file.exists())
		{
			try (FileInputStream fis = new FileInputStream(file))
			{
				size = fis.available();
			}
		}
		else
		{
			File parent = file.getParentFile();
			if (!parent.exists())
			{
				parent.mkdirs();
			}

			file.createNewFile();
			Log.e("获取文件大小", "文件不存在!");
		}

		return size;
	}

	/**
	 * 获取Content-Length头字段的值.
	 */
	public final void fetchContentLength()
	{
		// Separate GET used only to read Content-Length, which HttpURLConnection reports as -1
		// when the header is absent.
		HttpURLConnection conn = null;
		try
		{
			URL url = new URL(info.getUrl());
			String protocol = url.getProtocol().toLowerCase();//转换为小写
			if(protocol.equals("https")){
				HttpHelper.prepareHttps();
			}
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(3000);
			conn.setInstanceFollowRedirects(true);
			int total = -1;

			// Any status other than 200 stores -1, which run treats as an unknown size.
			if (conn.getResponseCode() == 200)
			{
				total = conn.getContentLength();
			}
			
			info.setTotalSize(total);

			// The download directory is created only when a positive length was found.
			if (total > 0)
			{
				File dir = new File(ApkDownloadManager.downloadDir);
				if (!dir.exists())
				{
					dir.mkdirs();
				}
			}

		} catch (SSLHandshakeException e) {
			e.printStackTrace();
		}catch (IOException e)
		{
			e.printStackTrace();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		finally 
		{
			if (conn != null)
			{
				try
				{
					conn.disconnect();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
