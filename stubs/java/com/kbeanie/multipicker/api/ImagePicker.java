// A stand-in for the image picker library's gallery picker (com.kbeanie.multipicker), which cannot be had here.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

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
        String displayName = getDisplayName(uri);
        String mimeType = activity.getContentResolver().getType(uri);
        if (mimeType == null) {
            mimeType = URLConnection.guessContentTypeFromName(displayName);
        }
        File target = new File(getFolder(), "IMG_" + System.currentTimeMillis() + "_" + displayName);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            copy(in, target);
            deliver(target, displayName, mimeType);
        } catch (IOException | SecurityException e) {
            callback.onError("Could not read the image: " + e.getMessage());
        }
    }

    private String getDisplayName(Uri uri) {
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }
}
