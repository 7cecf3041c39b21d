// A stand-in for the image picker library's camera picker (com.kbeanie.multipicker), which cannot be had here.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Takes a photo with the system camera (request code {@link #PICK_IMAGE_CAMERA}) into a file under
 * the app's files (passed as a file Uri); {@link #submit} reads that file.
 */
public class CameraImagePicker extends Picker {

    private String outputPath;

    public CameraImagePicker(Activity activity) {
        super(activity);
    }

    /** Starts the camera and returns the path it writes to; keep it to {@link #reinitialize} later. */
    public String pickImage() {
        File output = new File(getFolder(), "CAM_" + System.currentTimeMillis() + ".jpg");
        outputPath = output.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        activity.startActivityForResult(intent, PICK_IMAGE_CAMERA);
        return outputPath;
    }

    /** Gives back the path from {@link #pickImage} after the activity was re-created. */
    public void reinitialize(String path) {
        outputPath = path;
    }

    /** Takes the camera's result (the photo is in the output file) and calls back. */
    public void submit(Intent data) {
        File photo = outputPath == null ? null : new File(outputPath);
        if (photo == null || !photo.exists() || photo.length() == 0) {
            callback.onError("No photo was taken");
            return;
        }
        try {
            deliver(photo);
        } catch (IOException e) {
            callback.onError("Could not read the photo: " + e.getMessage());
        }
    }
}
