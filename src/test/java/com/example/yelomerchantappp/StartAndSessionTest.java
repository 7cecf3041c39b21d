/*
 * Robolectric tests of the splash screen's routing and of the language strings fetched after
 * login. Each test sets up the login that AppTestCase saves (or none), starts the activity, then
 * lets time pass or polls until the expected screen is started or the data has arrived. A saved
 * login with an access token the server refuses is made by overwriting the token and saving the
 * login data again.
 */
package com.example.yelomerchantappp;

import android.content.Intent;

import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.UserUtil;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.home.activity.HomeActivity;
import com.example.yelomerchantappp.login.activity.LoginActivity;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.splash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launch and language strings.
 */
public class StartAndSessionTest extends AppTestCase {

    @Test
    public void launchWithoutLoginOpensLoginAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms, just under the three-second delay, the splash must still have started
        // nothing; 200 ms later, at 3100 ms, it must have opened login.
        idleFor(2900);
        // By the time the splash has been up for 2900 ms, a device token must already be stored.
        assertNotNull(CommonData.readDeviceToken());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(200);
        assertEquals(LoginActivity.class, nextStarted(splash));
    }

    @Test
    public void launchWithSavedLoginOpensHomeWithThePush() {
        loginAs("merchant@example.com", "merchant123");
        // The push JSON must reach home unchanged, passed on by the splash as the same extra.
        Intent intent = new Intent().putExtra("EXTRA_PUSH_DATA", "{\"job_id\":\"1001\"}");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"job_id\":\"1001\"}", started.getStringExtra("EXTRA_PUSH_DATA"));
    }

    @Test
    public void refusedTokenClearsTheLoginAndOpensLogin() {
        LoginData loginData = loginAs("merchant@example.com", "merchant123");
        loginData.setAccessToken("expired-token");
        // Saving the edited login makes the splash's check send a token that the server refuses.
        CommonData.saveLoginResponseData(loginData);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The poll runs the main thread itself on each round, so the refusal's callback can run
        // and start the login screen.
        waitFor(() -> {
            idleFor(100);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertEquals(LoginActivity.class, nextStarted(splash));
        // The refusal must also delete the saved login, not just change the screen.
        assertNull(CommonData.getLoginResponseData());
    }

    @Test
    public void stringsSentAfterLoginReplaceTheResource() {
        LoginData loginData = loginAs("merchant@example.com", "merchant123");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserUtil.onLogin(activity, loginData);
        waitFor(() -> CommonData.getLanguageStrings() != null);
        // R.string.summary is expected to be replaced by the server's string "Order summary".
        assertEquals("Order summary", TextUtil.getString(activity, R.string.summary));
        // The server's strings do not replace text_profile, so TextUtil must fall back to the
        // app's own resource.
        assertEquals(activity.getString(R.string.text_profile), TextUtil.getString(activity, R.string.text_profile));
        assertEquals("Orders", TextUtil.getTerminology().getORDERS());
    }
}
