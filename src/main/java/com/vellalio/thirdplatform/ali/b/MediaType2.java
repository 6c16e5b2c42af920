package com.vellalio.thirdplatform.ali.b;

/**
 * Sets file suffix; GIF and IMAGE both go to image tables.
 */
public enum MediaType2 {
    VIDEO,
    IMAGE,
    GIF
}
