package com.garleria.base.event;

/**
 * Asks to share the current video.
 */
public class ShareEvent {
}
