/*
 * Callbacks that DownloadThread delivers on the main looper: progress as total and downloaded
 * bytes, then one finish notice per run.
 */
package com.seldenix.ssp.ad.imageloader;

import com.seldenix.ssp.ad.core.AllianceAdHandler;

/**
 * 更新进度的监听器
 */
public interface OnProgressListener
{
	/**
	 * 更新下载进度
	 */
	void updateProgress(int max, int progress, AllianceAdHandler adHandler);

	void downloadFinish(AllianceAdHandler adHandler);
}
