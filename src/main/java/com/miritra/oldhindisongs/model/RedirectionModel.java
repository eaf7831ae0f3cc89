/*
 * Holds one top-slider entry, set once through the constructor and read only through getters, so
 * an entry cannot change after it is made. The adapter's sliderClicked picks the target by which
 * flag equals "1", checking redirection first, then single video, then playlist.
 */
package com.miritra.oldhindisongs.model;

import android.net.Uri;

/**
 * One slider entry: an app's store page, a single video or a playlist, by which flag is "1".
 */
public class RedirectionModel {
    private String image;
    private String isSliderRedirection;
    private Uri uri;
    private String isSliderPlaylist;
    private String sliderPlaylistCode;
    private String isSingalSliderVideo;
    private String singalSliderVideoUrl;
    /**
     * Sent along with the playlist code, and only for playlist entries; it is kept as text.
     */
    private String maxRecords;
    private String name;

    /**
     * Seven of the nine parameters are Strings in a fixed order, so swapped arguments still
     * compile; for example, sliderPlaylistCode comes before isSingalSliderVideo.
     */
    public RedirectionModel(String image, String isSliderRedirection, Uri uri, String isSliderPlaylist,
                            String sliderPlaylistCode, String isSingalSliderVideo, String singalSliderVideoUrl,
                            String maxRecords, String name) {
        this.image = image;
        this.isSliderRedirection = isSliderRedirection;
        this.uri = uri;
        this.isSliderPlaylist = isSliderPlaylist;
        this.sliderPlaylistCode = sliderPlaylistCode;
        this.isSingalSliderVideo = isSingalSliderVideo;
        this.singalSliderVideoUrl = singalSliderVideoUrl;
        this.maxRecords = maxRecords;
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getIsSliderRedirection() {
        return isSliderRedirection;
    }

    public Uri getUri() {
        return uri;
    }

    public String getIsSliderPlaylist() {
        return isSliderPlaylist;
    }

    public String getSliderPlaylistCode() {
        return sliderPlaylistCode;
    }

    public String getIsSingalSliderVideo() {
        return isSingalSliderVideo;
    }

    public String getSingalSliderVideoUrl() {
        return singalSliderVideoUrl;
    }

    public String getMaxRecords() {
        return maxRecords;
    }

    public String getName() {
        return name;
    }
}
