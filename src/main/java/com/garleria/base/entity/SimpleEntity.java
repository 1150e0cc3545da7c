package com.garleria.base.entity;

/**
 * Reply of simple actions (collect, sign in, upload...); only the type is used so far.
 */
public class SimpleEntity {
}
