/*
 * Tests the login and forgot-password screens against the local server; submit fills both fields
 * and presses login, and snackText reads the snackbar shown over an activity. The waits poll until
 * a started intent or a snackbar appears, because answers arrive on the main looper after the
 * network call returns.
 */
package com.example.yelomerchantappp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.forgotPassword.activity.ForgotPasswordActivity;
import com.example.yelomerchantappp.home.activity.HomeActivity;
import com.example.yelomerchantappp.login.activity.LoginActivity;
import com.example.yelomerchantappp.retrofit2.ServerConfig;
import com.hippo.HippoConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, access-token login and server mode, forgot password.
 */
public class LoginTest extends AppTestCase {

    /**
     * A good login starts home and finishes login. It also sets, from the server's answer, the
     * access token, the terminology loaded after login, the chat library's auth token and the
     * crash reporter's email key.
     */
    @Test
    public void loginWithGoodDetailsStoresTheSessionAndOpensHome() {
        HippoConfig.clearHippoData(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "merchant@example.com", "merchant123");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class, nextStarted(login));
        assertTrue(login.isFinishing());
        assertEquals("merchant-token-201", CommonData.getAccessToken());
        assertEquals("Orders", TextUtil.getTerminology().getORDERS());
        assertEquals("merchant-token-201", HippoConfig.getAttributes().getAuthToken());
        assertEquals("merchant@example.com", com.crashlytics.android.Crashlytics.getKeys().get("email"));
    }

    @Test
    public void invalidFieldsAreRefusedOnTheFieldWithoutARequest() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText etEmail = login.findViewById(R.id.etEmail), etPassword = login.findViewById(R.id.etPassword);
        // Each case gives an email, a password, the field expected to refuse them and that field's
        // error text. The cases are an empty email, an email with no domain suffix, an empty
        // password and a five-character password refused as too short.
        String[][] cases = {
                {"", "merchant123", "email", login.getString(R.string.error_enter_email)},
                {"merchant@example", "merchant123", "email", login.getString(R.string.error_valid_email)},
                {"merchant@example.com", "", "password", login.getString(R.string.error_enter_password)},
                {"merchant@example.com", "merch", "password", login.getString(R.string.error_password_length)}};
        for (String[] c : cases) {
            // Errors are cleared before each case, so a message left over from the previous case
            // cannot pass the check.
            etEmail.setError(null);
            etPassword.setError(null);
            submit(login, c[0], c[1]);
            idleFor(300);
            EditText refused = c[2].equals("email") ? etEmail : etPassword;
            assertEquals(c[3], String.valueOf(refused.getError()));
            // The refused field also takes focus, which puts the user on the field to correct.
            assertTrue(refused.hasFocus());
        }
        // A request would have brought the server's refusal in a snackbar.
        Thread.sleep(500);
        // The real sleep gives a network answer time to come back on its own thread, and idling
        // then delivers any callback it posted before the checks run.
        idleFor(100);
        assertNull(snackText(login));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /**
     * A wrong password shows the server's own message and keeps login open with nothing saved. The
     * forgot-password screen does the same for an email the server does not know, using the email
     * passed in its intent.
     */
    @Test
    public void refusalsShowTheServerMessageAndStay() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "merchant@example.com", "wrong-password");
        waitFor(() -> snackText(login) != null);
        assertEquals("Invalid password. Please try again.", snackText(login));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(CommonData.getLoginResponseData());

        Intent intent = new Intent().putExtra(ForgotPasswordActivity.EXTRA_EMAIL_ID, "nobody@example.com");
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        forgot.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> snackText(forgot) != null);
        assertEquals("This email is not registered with us.", snackText(forgot));
        assertFalse(forgot.isFinishing());
    }

    /**
     * The eye icon switches between the password transformation and plain text, and the field
     * starts masked.
     */
    @Test
    public void eyeIconShowsAndHidesThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText etPassword = login.findViewById(R.id.etPassword);
        View eye = login.findViewById(R.id.ivShowPassword);
        assertTrue(etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertFalse(etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertTrue(etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /**
     * The token field is visible by default, and the server button names the default mode.
     * Choosing TEST in the dialog closes it, saves the mode and switches the base URL to the test
     * resource; pressing Enter in the token field then logs in with the token alone.
     */
    @Test
    public void serverModeIsSavedAndEnterInTheTokenFieldLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button btnServer = login.findViewById(R.id.btnServer);
        EditText etToken = login.findViewById(R.id.etAccessTokenLogin);
        assertEquals(View.VISIBLE, etToken.getVisibility());
        assertEquals(ServerConfig.getDefaultAppMode().name(), btnServer.getText().toString());

        btnServer.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView modes = ((android.support.v7.app.AlertDialog) dialog).getListView();
        // The item is clicked at the enum's ordinal, so the dialog's list must keep the AppMode
        // order.
        int test = ServerConfig.AppMode.TEST.ordinal();
        modes.performItemClick(modes.getAdapter().getView(test, null, modes), test, test);
        assertFalse(dialog.isShowing());
        assertEquals("TEST", btnServer.getText().toString());
        assertEquals(ServerConfig.AppMode.TEST, CommonData.getAppMode());
        // Changing the mode changes the base URL that RestClient caches by, so the next call
        // builds a new interface for this URL, and the token login below goes through it.
        assertEquals(login.getString(R.string.base_url_test), ServerConfig.getBaseUrl(login));

        etToken.setText("freelance-token-301");
        etToken.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class, nextStarted(login));
        assertEquals("freelancer@example.com", CommonData.getLoginResponseData().getEmail());
    }

    /**
     * The email typed on login is handed to the forgot screen, which submits it, finishes with
     * RESULT_OK and returns the confirmation in EXTRA_SUCCESS_MESSAGE, while the server records a
     * reset for that address. Feeding that result back to login shows the same text in a snackbar.
     */
    @Test
    public void forgotPasswordSendsTheLinkAndLoginShowsTheMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText("merchant@example.com");
        login.findViewById(R.id.tvForgotPassword).performClick();
        Intent forgotIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), forgotIntent.getComponent().getClassName());

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, forgotIntent).setup().get();
        assertEquals("merchant@example.com", ((EditText) forgot.findViewById(R.id.etMail)).getText().toString());
        forgot.findViewById(R.id.btnSubmit).performClick();
        waitFor(forgot::isFinishing);
        String message = "A link to reset your password has been sent to merchant@example.com.";
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
        Intent result = shadowOf(forgot).getResultIntent();
        assertEquals(message, result.getStringExtra(LoginActivity.EXTRA_SUCCESS_MESSAGE));
        assertTrue(server.state().getAsJsonArray("password_resets").toString().contains("merchant@example.com"));

        // receiveResult needs the intent that started the screen, which is why forgotIntent is
        // kept.
        shadowOf(login).receiveResult(forgotIntent, Activity.RESULT_OK, result);
        waitFor(() -> snackText(login) != null);
        assertEquals(message, snackText(login));
    }

    private static void submit(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** The text of the snackbar shown over the activity, or null. */
    static String snackText(Activity activity) {
        // snackbar_text is the design library's id for the snackbar message, so findViewById finds
        // no view when no snackbar has been shown.
        TextView tv = activity.findViewById(R.id.snackbar_text);
        return tv == null ? null : tv.getText().toString();
    }
}
