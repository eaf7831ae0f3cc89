// Stand-in for Facebook Audience Network's AdError (its classes fail bytecode verification under Robolectric).
package com.facebook.ads;

public class AdError {
    /** The error every load answers with: there is no ad service here. */
    public static final AdError NO_FILL = new AdError();
}
