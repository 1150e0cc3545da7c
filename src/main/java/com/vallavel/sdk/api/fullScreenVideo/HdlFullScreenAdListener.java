/*
 * Callbacks for a full-screen video from load through play, click and close, or failure with its
 * ad unit id.
 */
package com.vallavel.sdk.api.fullScreenVideo;

/** Full-screen video events; closed before its end, the video reports onSkipped first. */
public interface HdlFullScreenAdListener {
    void onLoad();

    void onPlayStart();

    void onPlayEnd();

    void onSkipped();

    void onClick();

    void onClose();

    void onError(int code, String msg, String adsId);
}
