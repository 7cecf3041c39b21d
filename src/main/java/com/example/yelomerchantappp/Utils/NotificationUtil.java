/*
 * Maps the notification-sound index in the stored login response to a channel name string resource
 * and to the matching raw sound resource. Both methods switch on the same setting, so a given
 * index always yields a consistent pair.
 */
package com.example.yelomerchantappp.Utils;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.database.CommonData;

public class NotificationUtil {
    public static int getChannelId(){
        switch (CommonData.getLoginResponseData().getNotificationSound()){
            case 0:return R.string.notifi_sound;
            case 1:return R.string.notifi_sound1;
            case 2:return R.string.notifi_sound2;
            case 3:return R.string.notifi_sound3;
            case 4:return R.string.notifi_sound4;
            case 5:return R.string.notifi_sound5;
            case 6:return R.string.notifi_sound6;
            case 7:return R.string.notifi_sound7;
            default:return R.string.notifi_sound;
        }
    }
    public static int getNotificationSound(){
        switch (CommonData.getLoginResponseData().getNotificationSound()){
            // Indices 0 and 1 play the same sound even though getChannelId gives them different
            // channel strings. Values outside 0 to 7 fall back to index 0's resources in both
            // methods.
            case 0: case 1:return  R.raw.notif;
            case 2:return R.raw.noti2;
            case 3:return R.raw.noti3;
            case 4:return R.raw.noti4;
            case 5:return R.raw.noti5;
            case 6:return R.raw.noti6;
            case 7:return R.raw.noti7;
            default:return R.raw.notif;
        }
    }
}
