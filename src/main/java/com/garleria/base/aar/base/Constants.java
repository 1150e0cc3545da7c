package com.garleria.base.aar.base;

/**
 * App-wide hosts, flags and preference keys. The API host is the setting {@code garleria.base_url}
 * (a Java system property), by default the stand-in server on this machine.
 */
public class Constants {
    public static String BASE_URL = System.getProperty("garleria.base_url", "http://127.0.0.1:8090/");
    /**
     * Prefix for relative image paths.
     */
    public static String DEFAULT_URL = BASE_URL;
    public static boolean ADD_TYPE = false;
    public static final String SHOW_TIME = "SHOW_TIME";
    public static final String IS_CONNECT = "IS_CONNECT";
}
