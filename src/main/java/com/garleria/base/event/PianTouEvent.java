/*
 * Groups the intro-skip events; SeTTime carries the position the player jumps to.
 */
package com.garleria.base.event;

/**
 * EventBus events of skipping the intro.
 */
public class PianTouEvent {

    /** Seek the player to str_time (ms). */
    public static class SeTTime {
        public long str_time;

        public SeTTime(long str_time) {
            this.str_time = str_time;
        }
    }
}
