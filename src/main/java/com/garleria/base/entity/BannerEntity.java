package com.garleria.base.entity;

/**
 * A banner of banner/get_list; only the type is used so far.
 */
public class BannerEntity {
}
