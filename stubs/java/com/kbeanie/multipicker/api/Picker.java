// A stand-in for the image picker library's base (com.kbeanie.multipicker), which cannot be had here.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Shared part of the pickers: the request codes the activity routes back to {@code submit}, and
 * the step that makes the thumbnail and calls back (on the calling thread).
 */
public abstract class Picker {

    /** Request code of the gallery picker. */
    public static final int PICK_IMAGE_DEVICE = 3111;
    /** Request code of the camera. */
    public static final int PICK_IMAGE_CAMERA = 4222;
    private static final int THUMBNAIL_SIZE = 300;

    protected final Activity activity;
    protected ImagePickerCallback callback;

    protected Picker(Activity activity) {
        this.activity = activity;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /** The folder under the app's files that holds the copies and thumbnails. */
    protected File getFolder() {
        File folder = new File(activity.getFilesDir(), "multipicker");
        folder.mkdirs();
        return folder;
    }

    /** Makes the thumbnail of an image already in the folder and hands it to the callback. */
    protected void deliver(File original) throws IOException {
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        File thumbnail = new File(original.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_thumb.jpg");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > THUMBNAIL_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), options);
        if (bitmap != null) {
            try (OutputStream out = new FileOutputStream(thumbnail)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } else {
            try (InputStream in = new FileInputStream(original)) {
                copy(in, thumbnail);
            }
        }
        callback.onImagesChosen(Collections.singletonList(
                new ChosenImage(thumbnail.getPath())));
    }

    protected static void copy(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
