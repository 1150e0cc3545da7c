/*
 * Only groups the barrage event types posted on the event bus.
 */
package com.garleria.base.event;

/**
 * EventBus events of barrages.
 */
public class BarrageEvent {

    /** Send a barrage with this text. */
    public static class Send {
        /**
         * The text exactly as given to the constructor; nothing here trims or checks it.
         */
        public String content;

        public Send(String content) {
            this.content = content;
        }
    }
}
