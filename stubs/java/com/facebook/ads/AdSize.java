// Stand-in for Facebook Audience Network's AdSize (its classes fail bytecode verification under Robolectric).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
