package com.miritra.oldhindisongs.listener;

import android.net.Uri;

/**
 * Passes a tap on a slider entry to the one registered listener: kind 0 an app's store Uri,
 * 1 a video, 2 a playlist.
 */
public class ClickCallbackListener {
    private static ClickCallbackListener mInstance;
    private CustomStateClickListener mListener;

    private ClickCallbackListener() {
    }

    public static ClickCallbackListener getInstance() {
        if (mInstance == null) {
            mInstance = new ClickCallbackListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateClickListener listener) {
        mListener = listener;
    }

    public void changeState(int kind, Uri uri, String code, String maxRecords) {
        if (mListener != null) {
            mListener.stateChangedClicked(kind, uri, code, maxRecords);
        }
    }

    public interface CustomStateClickListener {
        void stateChangedClicked(int kind, Uri uri, String code, String maxRecords);
    }
}
