/*
 * Holds a restart flag and a seek start position in static fields, so every GSYConfig object,
 * INSTANCE included, reads and writes the same two values.
 */
package com.garleria.base.exoplay;

/**
 * Description: gsy播放记录
 */
public final class GSYConfig {
    public static boolean isRestartVideoPlay = false;
    public static long seekStart;
    public static final GSYConfig INSTANCE = new GSYConfig();

    /**
     * Instance accessors wrap the static fields, so calling them on INSTANCE equals direct static
     * access.
     */
    public final boolean isRestartVideoPlay() {
        return isRestartVideoPlay;
    }

    public final void setRestartVideoPlay(boolean restartVideoPlay) {
        isRestartVideoPlay = restartVideoPlay;
    }

    public final long getSeekStart() {
        return seekStart;
    }

    public final void setSeekStart(long start) {
        seekStart = start;
    }
}
