package com.miritra.oldhindisongs;

import android.support.v7.app.AppCompatActivity;

/**
 * Opened from TabsActivity with its extras. The screen itself is not part of this project.
 */
public class TrendingVideosAllActivity extends AppCompatActivity {
}
