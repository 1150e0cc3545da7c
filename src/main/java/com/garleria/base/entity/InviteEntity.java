package com.garleria.base.entity;

/**
 * An invited user; only the type is used so far.
 */
public class InviteEntity {
}
