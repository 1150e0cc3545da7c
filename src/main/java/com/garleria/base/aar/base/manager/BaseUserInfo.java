package com.garleria.base.aar.base.manager;

import java.io.Serializable;

/**
 * Base of the app's user info type, as held by UserManager.
 */
public class BaseUserInfo implements Serializable {
}
