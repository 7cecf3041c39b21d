package com.example.yelomerchantappp.additionalInformation.imageModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of /upload_images: the uploaded image's URL.
 */
public class ImageRef {

    @SerializedName("ref_image")
    @Expose
    private String refImage;

    public String getRefImage() {
        return refImage;
    }
}
