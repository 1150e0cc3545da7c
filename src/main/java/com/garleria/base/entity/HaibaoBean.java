package com.garleria.base.entity;

/**
 * Invite poster config of video/system; only the type is used so far.
 */
public class HaibaoBean {
}
