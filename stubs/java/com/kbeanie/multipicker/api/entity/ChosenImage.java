// A stand-in for the image picker library's chosen image (com.kbeanie.multipicker), which cannot be had here.
package com.kbeanie.multipicker.api.entity;

/**
 * An image copied into the app's files, with a thumbnail beside it.
 */
public class ChosenImage {

    private final String thumbnailPath;

    public ChosenImage(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    /** A smaller copy (longest side at most 300 px), or a plain copy when the image cannot be decoded. */
    public String getThumbnailPath() {
        return thumbnailPath;
    }
}
