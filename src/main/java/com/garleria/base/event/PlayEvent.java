package com.garleria.base.event;

/**
 * EventBus events of the play screen.
 */
public class PlayEvent {

    /** Re-apply the promotion tab switch (tuiguang_site_status). */
    public static class SetHideView {
    }

    /** Show the vertical episode button. */
    public static class SetView {
    }

    /** Hide the vertical episode button. */
    public static class SetDefaultView {
    }

    /** Reload the current video. */
    public static class Refresh {
    }
}
