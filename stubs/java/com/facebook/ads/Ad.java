// Stand-in for Facebook Audience Network's Ad (its classes fail bytecode verification under Robolectric).
package com.facebook.ads;

public interface Ad {
}
