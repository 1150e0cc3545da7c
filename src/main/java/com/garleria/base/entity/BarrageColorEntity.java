package com.garleria.base.entity;

/**
 * A colour offered when sending a barrage; only the type is used so far.
 */
public class BarrageColorEntity {
}
