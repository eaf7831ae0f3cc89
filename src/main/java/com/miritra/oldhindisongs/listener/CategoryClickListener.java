/*
 * Relays a category-cell tap from the adapter to a single listener through a singleton made on
 * first use; setListener replaces any earlier listener, and a tap made while none is set is
 * dropped.
 */
package com.miritra.oldhindisongs.listener;

/**
 * Passes a tap on a category cell of the home list to the one registered listener.
 */
public class CategoryClickListener {
    private static CategoryClickListener mInstance;
    private CustomStateCategoryClickListener mListener;

    private CategoryClickListener() {
    }

    public static CategoryClickListener getInstance() {
        // Every caller shares this one instance, and with it the one listener.
        if (mInstance == null) {
            mInstance = new CategoryClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateCategoryClickListener listener) {
        mListener = listener;
    }

    public void changeState(int position) {
        if (mListener != null) {
            mListener.stateChangedCategoryVideos(position);
        }
    }

    public interface CustomStateCategoryClickListener {
        void stateChangedCategoryVideos(int position);
    }
}
