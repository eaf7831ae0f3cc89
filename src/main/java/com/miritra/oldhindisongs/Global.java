package com.miritra.oldhindisongs;

/**
 * Addresses of the app's web service. They point at the stub server (stubs/server) on this
 * machine's loopback; plain fields, so a test can point them at its own port.
 */
public class Global {
    public static String ServiceUrl = "http://127.0.0.1:8125/service";
    public static String ImageUrl = "http://127.0.0.1:8125/images/";
    public static String PrivacyUrl = "http://127.0.0.1:8125/privacy.html";
}
