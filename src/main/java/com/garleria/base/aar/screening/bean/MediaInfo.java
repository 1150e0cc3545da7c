/*
 * A mutable holder filled by setters and handed to DLNAPlayer.setDataSource. uri becomes the
 * CurrentURI, and id, name, uri and type build the DIDL-Lite metadata, where null text is sent
 * empty.
 */
package com.garleria.base.aar.screening.bean;

/** What to cast: id, address, title and type (1 image, 2 video, 3 audio). */
public class MediaInfo {

    private String mediaId;
    private String uri;
    private String mediaName;
    /**
     * Any value other than 1 or 3 is sent as video.
     */
    private int mediaType;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
