package com.garleria.base.entity;

/**
 * A home recommendation block; only the type is used so far.
 */
public class RecommendEntity {
}
