// Stand-in for Umeng analytics (com.umeng.analytics), written from this project's callers.
package com.umeng.analytics;

import android.content.Context;

/** Analytics entry point; this stand-in keeps no session and sends nothing. */
public class MobclickAgent {

    /** Called before the process ends so pending session data could be saved; there is none here. */
    public static void onKillProcess(Context context) {
    }
}
