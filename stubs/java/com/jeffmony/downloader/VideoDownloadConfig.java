// Stand-in for JeffMony VideoDownloader (com.jeffmony.downloader), written from this project's callers.
package com.jeffmony.downloader;

/** Settings built by {@link VideoDownloadManager.Build}: save root, timeouts (ms) and parallel tasks. */
public class VideoDownloadConfig {

    final String cacheRoot;
    final int readTimeOut;
    final int connTimeOut;
    final int concurrentCount;

    VideoDownloadConfig(String cacheRoot, int readTimeOut, int connTimeOut, int concurrentCount) {
        this.cacheRoot = cacheRoot;
        this.readTimeOut = readTimeOut;
        this.connTimeOut = connTimeOut;
        this.concurrentCount = concurrentCount;
    }
}
