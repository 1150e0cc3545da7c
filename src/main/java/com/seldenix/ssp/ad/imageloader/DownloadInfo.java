/*
 * Mutable record of one download: a file name resolved against DownloadThread's saveDir, the
 * source URL, bytes written so far and the expected total. DownloadThread updates it while
 * streaming, stores it through DatabaseHelper.updateInfo so a later run can resume, and polls
 * paused after each chunk to stop early.
 */
package com.seldenix.ssp.ad.imageloader;

public class DownloadInfo
{
	public String path; //文件存储路径+文件名
	public String url; //下载路径
	public int downloaded; //已下载大小
	/**
	 * Set to -1 by DownloadThread.fetchContentLength when the size check gets a non-200 response;
	 * DownloadThread treats any value up to 0 as an unknown size.
	 */
	public int totalSize; //文件总大小

	public boolean paused = false; //是否停止下载




	public String getPath()
	{
		return path;
	}

	public int getDownloaded()
	{
		return downloaded;
	}

	public int getTotalSize()
	{
		return totalSize;
	}

	public String getUrl()
	{
		return url;
	}

	public boolean isPaused()
	{
		return paused;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public void setDownloaded(int downloaded)
	{
		this.downloaded = downloaded;
	}

	public void setTotalSize(int totalSize)
	{
		this.totalSize = totalSize;
	}

	public void setPaused(boolean paused)
	{
		this.paused = paused;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public DownloadInfo(String path, String url)
	{
		super();
		this.path = path;
		this.url = url;
	}

	public DownloadInfo()
	{
	}

	public void onPauseChanged(boolean paused)
	{
		return;
	}
}
