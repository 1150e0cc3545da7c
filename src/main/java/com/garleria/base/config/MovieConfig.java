/*
 * Holds one mutable static flag, DOUBLE_CLICK, which starts false.
 */
package com.garleria.base.config;

public class MovieConfig {
    public static Boolean DOUBLE_CLICK = false;


}
