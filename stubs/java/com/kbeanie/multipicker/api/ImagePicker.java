// A stand-in for the image picker library's gallery picker (com.kbeanie.multipicker), which cannot be had here.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picks an image from the device through the system picker (request code
 * {@link #PICK_IMAGE_DEVICE}); {@link #submit} copies it into the app's files.
 */
public class ImagePicker extends Picker {

    public ImagePicker(Activity activity) {
        super(activity);
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, PICK_IMAGE_DEVICE);
    }

    /** Takes the picker's result (its data Uri) and calls back. */
    public void submit(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            callback.onError("No image was chosen");
            return;
        }
        File target = new File(getFolder(), "IMG_" + System.currentTimeMillis());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            copy(in, target);
            deliver(target);
        } catch (IOException | SecurityException e) {
            callback.onError("Could not read the image: " + e.getMessage());
        }
    }}
