package com.garleria.base.entity;

/**
 * Payload of a feedback message; only the type is used so far.
 */
public class DataDTO {
}
