package com.garleria.base;

/**
 * App-wide EventBus events.
 */
public class Event {

    /** Skin changed; isDefault selects the default colours. */
    public static class ChangeSkin {
        public boolean isDefault;
    }
}
