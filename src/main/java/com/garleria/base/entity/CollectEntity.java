package com.garleria.base.entity;

/**
 * A collected or watched video of the user lists; only the type is used so far.
 */
public class CollectEntity {
}
