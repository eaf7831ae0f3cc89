/*
 * A singleton made on first use that relays a featured or trending strip tap to a single listener,
 * sending the item's index within its own list together with the kind; a later setListener
 * replaces the earlier one.
 */
package com.miritra.oldhindisongs.listener;

/**
 * Passes a tap on a featured (kind 0) or trending (kind 1) item to the one registered listener.
 */
public class FeatureClickListener {
    private static FeatureClickListener mInstance;
    private CustomStateFeatureClickListener mListener;

    private FeatureClickListener() {
    }

    public static FeatureClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new FeatureClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateFeatureClickListener listener) {
        mListener = listener;
    }

    /**
     * A tap made while no listener is set is dropped silently.
     */
    public void changeState(int position, int kind) {
        if (mListener != null) {
            mListener.stateChangedFeatureVideos(position, kind);
        }
    }

    public interface CustomStateFeatureClickListener {
        void stateChangedFeatureVideos(int position, int kind);
    }
}
