/*
 * Lets every screen built on it react to push events while it is in the foreground. The receiver
 * is registered in onResume and removed in onPause, so only a resumed activity gets the local
 * broadcast. Each broadcast is parsed as JSON and passed to handlePushNotification. That method
 * plays a sound and shows a one-button dialog; pressing the button calls navigateToPushDetails,
 * which opens project or order details depending on the push type. Shared helpers also resolve
 * string resources and open the full-screen image viewer.
 */
package com.example.yelomerchantappp.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.NotificationUtil;
import com.example.yelomerchantappp.Utils.OrderUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.dialog.SingleBtnDialog;
import com.example.yelomerchantappp.database.PushConstants;
import com.example.yelomerchantappp.orderDetails.activity.OrderDetailsActivity;
import com.example.yelomerchantappp.plugin.Log;
import com.example.yelomerchantappp.projectDetails.activity.ProjectDetailsActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }

    /**
     * Needs job_id as an int and text as a string; getInt or getString throws JSONException when
     * either is absent. socket_type is read as a string and must parse as an integer.
     */
    public void handlePushNotification(JSONObject pushData) throws JSONException {
        int jobId = pushData.getInt("job_id");
        String message = pushData.getString("text");
        int pushType = Integer.valueOf(pushData.getString("socket_type"));

        playSoundInForegroundNotification();

        // The dialog text is the push message, then the space and hash string resources, then the
        // job id.
        SingleBtnDialog.with(this)
                .setMessage(message + getStrings(R.string.empty_space) + getStrings(R.string.hash) + jobId)
                .setOptionPositive(getStrings(R.string.text_ok))
                .setCallback(new SingleBtnDialog.OnActionPerformed() {
                    @Override
                    public void positive() {
                        // pushType and jobId are captured from this call, so the button acts on
                        // the push that opened this dialog.
                        navigateToPushDetails(pushType, jobId);
                    }
                }).show();
    }

    /**
     * A push type that matches neither constant is ignored and nothing opens.
     */
    public void navigateToPushDetails(int pushType, int id) {
        // 25: project push, 10: order push
        if(pushType == PushConstants.PUSH_TYPE_PROJECT_POSTED)
            openProjectDetails(id);
        else if(pushType == PushConstants.PUSH_TYPE_ORDER_PLACED)
            openOrderDetails(id);

    }


    private void openOrderDetails(int orderId) {
        // OrderUtil picks the target activity class, but the id is always put under
        // OrderDetailsActivity's extra key.
        Intent intent = new Intent(this, OrderUtil.getOrderDetailsActivity());
        intent.putExtra(OrderDetailsActivity.EXTRA_ORDER_ID, orderId);
        startActivity(intent);
    }

    private void openProjectDetails(int projectId) {
        Intent intent = new Intent(this, ProjectDetailsActivity.class);
        intent.putExtra(ProjectDetailsActivity.EXTRA_PROJECT_ID, projectId);
        startActivity(intent);
    }

    public String getStrings(int id) {
        // Uses this activity as the Context for TextUtil's lookup.
        return getStrings(this, id);
    }

    private String getStrings(Context context, int id) {
        return TextUtil.getString(context, id);
    }


    /**
     * pos is the page the viewer opens on; the list is sent whole as an extra.
     */
    public void viewImages(ArrayList<String> images, int pos) {
        Intent intent = new Intent(this, ViewImagesActivity.class);
        intent.putExtra(ViewImagesActivity.EXTRA_IMAGE_LIST, images);
        intent.putExtra(ViewImagesActivity.EXTRA_CURRENT_POS, pos);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, paired with the unregister in onPause, so no duplicate
        // registration builds up across pause and resume cycles.
        registerReceiver();
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause so no push dialog is shown over a paused screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onPause();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only this one action is in the filter, so broadcasts with any other action never reach
        // the receiver.
        intentFilter.addAction(PushConstants.EVENT_PROJECT_POSTED);
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, intentFilter);
    }

    /**
     * Created once per activity instance, so the same object is registered and unregistered.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("===========", "==========");
            try {
                // The extra carries the payload as a JSON string; malformed JSON or a missing
                // field lands in the catch below, and no sound or dialog follows.
                JSONObject jsonObject = new JSONObject(intent.getStringExtra(PushConstants.EXTRA_PUSH_DATA));

                handlePushNotification(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    private void playSoundInForegroundNotification(){
        MediaPlayer mp = MediaPlayer.create(this, Uri.parse("android.resource://" + getPackageName() + "/" +
                NotificationUtil.getNotificationSound())); mp.start();
        // The player is released once the sound has played.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
    }
}
