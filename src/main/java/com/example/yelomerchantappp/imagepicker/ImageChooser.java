/*
 * Lets the user pick an image from the gallery or take one with the camera through the multipicker
 * library, then hands the result to the hosting activity. selectImage shows a two-entry dialog,
 * and the choice builds an ImagePicker or a CameraImagePicker, registers this object as its
 * callback and starts it. The camera picker returns the output path, which is stored. When the
 * activity forwards its result, onActivityResult rebuilds any picker that is missing on this
 * instance and submits the intent. The library then answers through onImagesChosen, which forwards
 * to the activity's loadImage, or through onError, which shows a snackbar.
 */
package com.example.yelomerchantappp.imagepicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

/**
 * Offers gallery or camera, starts the picker from the activity and hands the chosen images to the
 * activity, which must implement OnImageSelectListener. The activity routes its results for
 * Picker.PICK_IMAGE_DEVICE and Picker.PICK_IMAGE_CAMERA to onActivityResult.
 */
public class ImageChooser implements ImagePickerCallback {

    private Activity activity;
    private OnImageSelectListener listener;
    private ImagePicker imagePicker;
    private CameraImagePicker cameraImagePicker;
    /**
     * File the camera writes to, kept to reinitialize a picker recreated after the result.
     */
    private String pickerPath;

    public ImageChooser(Activity activity) {
        this.activity = activity;
        // The cast runs at construction, so an activity that does not implement
        // OnImageSelectListener fails here with a ClassCastException rather than later when images
        // arrive.
        this.listener = (OnImageSelectListener) activity;
    }

    /**
     * Shows the two sources; the pick starts the matching picker.
     */
    public void selectImage() {
        String[] items = {TextUtil.getString(activity, R.string.text_gallery),
                TextUtil.getString(activity, R.string.text_camera)};
        new AlertDialog.Builder(activity)
                .setTitle(TextUtil.getString(activity, R.string.text_select_image))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items: 0 is the gallery entry and any other
                        // index, in practice 1, starts the camera.
                        if (which == 0)
                            pickFromGallery();
                        else
                            takePicture();
                    }
                }).show();
    }

    private void pickFromGallery() {
        imagePicker = new ImagePicker(activity);
        imagePicker.setImagePickerCallback(this);
        imagePicker.pickImage();
    }

    private void takePicture() {
        cameraImagePicker = new CameraImagePicker(activity);
        cameraImagePicker.setImagePickerCallback(this);
        pickerPath = cameraImagePicker.pickImage();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns before any picker is touched, so neither
        // onImagesChosen nor onError is called.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == Picker.PICK_IMAGE_DEVICE) {
            // The field is null when this instance did not start the gallery pick itself; a new
            // picker with this callback can still process the returned intent.
            if (imagePicker == null) {
                imagePicker = new ImagePicker(activity);
                imagePicker.setImagePickerCallback(this);
            }
            imagePicker.submit(data);
        } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
            if (cameraImagePicker == null) {
                cameraImagePicker = new CameraImagePicker(activity);
                cameraImagePicker.setImagePickerCallback(this);
                // A camera picker rebuilt here has not taken the photo itself, so it is given the
                // path that takePicture stored before it submits the result.
                cameraImagePicker.reinitialize(pickerPath);
            }
            cameraImagePicker.submit(data);
        }
    }

    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        // The list is passed on as the library delivered it, with no filtering or copying.
        listener.loadImage(images);
    }

    @Override
    public void onError(String message) {
        // Errors go only to a snackbar on the activity; the listener is not called, so the
        // activity gets no images on failure.
        Utils.snackBar(activity, message);
    }

    public interface OnImageSelectListener {
        void loadImage(List<ChosenImage> images);
    }
}
