/*
 * Single-method listener for the loaded VideoEntity, so it can be supplied as a lambda.
 */
package com.garleria.base.manager;

import com.garleria.base.entity.VideoEntity;

/**
 * Told when the details of the shown video are loaded.
 */
public interface OnMovieDetailsChanged {
    void onMovieDetailsChanged(VideoEntity videoEntity);
}
