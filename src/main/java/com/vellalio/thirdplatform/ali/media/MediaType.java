/*
 * Kinds of media a save accepts, which choose file suffix and collection.
 */
package com.vellalio.thirdplatform.ali.media;

public enum MediaType {
    VIDEO,
    IMAGE,
    GIF
}
