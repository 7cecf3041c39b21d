package com.example.yelomerchantappp;

import android.app.Activity;
import android.os.Looper;

import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.RestClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the server stand-in on this machine (port 8080, the URL the string
 * settings name), reset to its seed, with no saved login.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;

    @Before
    public void resetState() {
        if (server == null) {
            server = StubServer.start(8080);
        }
        server.reset();
        CommonData.clearData();
        CommonData.setAppMode(null);
        TextUtil.setLanguageStrings();
    }

    /** Idles the main looper until the condition holds, for up to 10 seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the server as the given seed user and saves the login like the app does. */
    protected static LoginData loginAs(String email, String password) {
        try {
            BaseModel baseModel = RestClient.getApiInterface(RuntimeEnvironment.getApplication())
                    .userLogin(new CommonParams.Builder().add("email", email).add("password", password)
                            .add("device_token", "test").add("language", "en").build().getMap())
                    .execute().body();
            LoginData loginData = baseModel.toResponseModel(LoginData.class);
            CommonData.saveLoginResponseData(loginData);
            TextUtil.setTerminology();
            return loginData;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that the given one started last, or null. */
    protected static Class<?> nextStarted(Activity activity) {
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent.getComponent().getClassName());
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
