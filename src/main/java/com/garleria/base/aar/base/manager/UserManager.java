/*
 * Static holder of one IUserProxy: get returns null until init, which stores the proxy before
 * calling the proxy's own init.
 */
package com.garleria.base.aar.base.manager;

/**
 * Holds the user store that the app registers at its start.
 */
public class UserManager {
    private static IUserProxy userProxy;

    public static void init(IUserProxy proxy) {
        userProxy = proxy;
        proxy.init();
    }

    public static IUserProxy get() {
        return userProxy;
    }
}
