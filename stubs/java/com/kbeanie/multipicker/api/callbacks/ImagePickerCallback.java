// A stand-in for the image picker library's callback (com.kbeanie.multipicker), which cannot be had here.
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

/**
 * Told the result of {@code submit}: the chosen images, or why there are none.
 */
public interface ImagePickerCallback {

    void onImagesChosen(List<ChosenImage> images);

    void onError(String message);
}
