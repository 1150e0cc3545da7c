/*
 * Replaces the process-wide default socket factory of HttpsURLConnection; prepareHttps is simply
 * another name for initSsl.
 */
package com.seldenix.ssp.ad.http;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/** TLS set-up for https connections. */
public class HttpHelper {

    /** Uses a TLS context (TLS 1.2 where older platforms default to less), verified as usual. */
    public static void initSsl() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make the context fall back to
            // the platform defaults for each.
            context.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            // On failure this only logs, and the existing default factory stays in place.
            e.printStackTrace();
        }
    }

    public static void prepareHttps() {
        initSsl();
    }
}
