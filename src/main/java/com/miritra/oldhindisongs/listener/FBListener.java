package com.miritra.oldhindisongs.listener;

/**
 * Tells the one registered listener that a Facebook interstitial was dismissed or failed to
 * load, so that it opens the chosen screen.
 */
public class FBListener {
    private static FBListener mInstance;
    private CustomStateFBListener mListener;

    private FBListener() {
    }

    public static FBListener getInstance() {
        if (mInstance == null) {
            mInstance = new FBListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateFBListener listener) {
        mListener = listener;
    }

    public CustomStateFBListener getListener() {
        return mListener;
    }

    public void changeState() {
        if (mListener != null) {
            mListener.stateChangedFB();
        }
    }

    public interface CustomStateFBListener {
        void stateChangedFB();
    }
}
