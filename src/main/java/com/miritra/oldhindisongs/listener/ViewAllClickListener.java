/*
 * A singleton made on first use that relays taps on the home list's New and Trending buttons to a
 * single listener, which each setListener call replaces.
 */
package com.miritra.oldhindisongs.listener;

/**
 * Passes a tap on New (0) or Trending (1) to the one registered listener.
 */
public class ViewAllClickListener {
    private static ViewAllClickListener mInstance;
    private CustomStateViewAllClickListener mListener;

    private ViewAllClickListener() {
    }

    public static ViewAllClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new ViewAllClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateViewAllClickListener listener) {
        mListener = listener;
    }

    /**
     * The argument names the button, not a list position; nothing happens while no listener is
     * set.
     */
    public void changeState(int position) {
        if (mListener != null) {
            mListener.stateChangedViewAllVideos(position);
        }
    }

    public interface CustomStateViewAllClickListener {
        void stateChangedViewAllVideos(int position);
    }
}
