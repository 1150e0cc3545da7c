/*
 * Groups a request event with no data and a result event that carries the new state.
 */
package com.garleria.base.event;

/**
 * EventBus events of collecting a video.
 */
public class CollectedEvent {

    /** Asks to toggle the collect state of the current video. */
    public static class Start {
    }

    /** The collect state changed on the server. */
    public static class Success {
        /**
         * The state after the change: true once collected, false once removed.
         */
        public boolean isCollected;

        public Success(boolean isCollected) {
            this.isCollected = isCollected;
        }
    }
}
