// A stand-in for the image picker library's chosen image (com.kbeanie.multipicker), which cannot be had here.
package com.kbeanie.multipicker.api.entity;

/**
 * An image copied into the app's files, with a thumbnail beside it.
 */
public class ChosenImage {

    private final String originalPath;
    private final String thumbnailPath;
    private final String displayName;
    private final String mimeType;

    public ChosenImage(String originalPath, String thumbnailPath, String displayName, String mimeType) {
        this.originalPath = originalPath;
        this.thumbnailPath = thumbnailPath;
        this.displayName = displayName;
        this.mimeType = mimeType;
    }

    /** The full-size copy in the app's files. */
    public String getOriginalPath() {
        return originalPath;
    }

    /** A smaller copy (longest side at most 300 px), or a plain copy when the image cannot be decoded. */
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** For example "image/jpeg"; null when unknown. */
    public String getMimeType() {
        return mimeType;
    }
}
