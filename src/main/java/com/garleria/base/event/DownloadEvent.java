package com.garleria.base.event;

/**
 * Asks the play screen to open the download (cache) panel.
 */
public class DownloadEvent {
}
