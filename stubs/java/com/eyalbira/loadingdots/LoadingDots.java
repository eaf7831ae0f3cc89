// Stand-in for the LoadingDots view (not served here): three dots in a text view.
package com.eyalbira.loadingdots;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LoadingDots extends TextView {
    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("\u25CF \u25CF \u25CF");
    }
}
