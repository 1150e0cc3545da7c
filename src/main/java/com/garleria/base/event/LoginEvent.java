package com.garleria.base.event;

/**
 * EventBus events of the account.
 */
public class LoginEvent {

    /** The user logged in or out, or the user info was refreshed. */
    public static class UserInfoChanged {
    }
}
