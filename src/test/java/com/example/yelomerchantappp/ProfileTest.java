/*
 * Drives the profile screens under Robolectric: each test logs in with loginAs, builds
 * HomeActivity, gets the ProfileDetailActivity intent through tapProfile, and builds each later
 * screen from the intent its shadow recorded. Activities built separately are not linked, so every
 * result is handed back by hand with receiveResult under the intent that started it. Successful
 * updates are checked by reading the stored account back through server.user. Refusals are checked
 * by the field's error text or the snackbar, and by the screen staying open. pickRow, glideModel,
 * setText and text are view helpers shared by all the tests.
 */
package com.example.yelomerchantappp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.additionalInformation.AdditionalInformationActivity;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.home.activity.HomeActivity;
import com.example.yelomerchantappp.home.model.managerData.RoleData;
import com.example.yelomerchantappp.placeapi.PlaceSearchActivity;
import com.example.yelomerchantappp.profile.activity.ProfileDetailActivity;
import com.example.yelomerchantappp.profile.activity.marketplaceSfDetail.MarketplaceSfData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile tab, account details, address search, logo upload, additional information.
 */
public class ProfileTest extends AppTestCase {

    /**
     * The manager login hides two home cards, and the profile intent carries both the storefront
     * data and the role data.
     */
    @Test
    public void profileTabShowsTheUserAndOpensAccountDetailsWithStoreAndRole() {
        loginAs("manager@example.com", "manager123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Omar Said", text(home, R.id.tvProfileName));
        assertEquals("manager@example.com", text(home, R.id.tvProfileEmail));
        // For this manager account the configuration and chat-with-admin cards are both GONE.
        assertEquals(View.GONE, home.findViewById(R.id.cvConfiguration).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cvChatWithAdmin).getVisibility());
        Intent intent = tapProfile(home);
        assertEquals(ProfileDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The storefront arrives as a Serializable extra, and its logo must equal the logo stored
        // for the account.
        MarketplaceSfData data = (MarketplaceSfData) intent.getSerializableExtra(ProfileDetailActivity.EXTRA_MODEL_CLASS);
        assertEquals(server.user("manager@example.com").get("logo").getAsString(), data.getLogo());
        // The role comes as a separate extra, which tapProfile waits for only when
        // CommonData.isManager() is true.
        assertEquals("Order manager", ((RoleData) intent.getSerializableExtra(ProfileDetailActivity.EXTRA_MODEL_CLASS_MANAGER)).getRoleName());
    }

    @Test
    public void merchantUpdatesDetailsWithCountryAndLanguageThenHomeRestarts() {
        loginAs("merchant@example.com", "merchant123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent intent = tapProfile(home);
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, intent).setup().get();
        // The stored phone is shown in two parts: the dial code in tvCountryCode and the local
        // digits in metPhoneNumber.
        assertEquals("+91", text(profile, R.id.tvCountryCode));
        assertEquals("9876543210", text(profile, R.id.metPhoneNumber));
        // Switches the screen into edit mode before the fields are changed.
        profile.findViewById(R.id.tvEdit).performClick();
        setText(profile, R.id.metName, "Ravi Sharma");
        setText(profile, R.id.metEmail, "ravi@example.com");
        setText(profile, R.id.metPhoneNumber, "7700900999");
        profile.findViewById(R.id.rlCountryCode).performClick();
        // The country list is a RecyclerView inside a dialog, so pickRow scrolls it row by row
        // until it finds the row's text.
        pickRow(ShadowDialog.getLatestDialog(), R.id.recyclerCountryPicker, R.id.tvCountryName, "United Kingdom");
        // Choosing the row replaces only the dial code; the typed digits stay as they are.
        assertEquals("+44", text(profile, R.id.tvCountryCode));
        profile.findViewById(R.id.etSelectLanguage).performClick();
        pickRow(ShadowDialog.getLatestDialog(), R.id.recyclerLanguagePicker, R.id.tvLanguage, "Français");
        profile.findViewById(R.id.btnUpdate).performClick();
        // The update is asynchronous, and the activity finishing marks the point where the server
        // has answered.
        waitFor(profile::isFinishing);

        // The account is now found under the new email, which shows the email change reached the
        // server.
        JsonObject user = server.user("ravi@example.com");
        assertEquals("Ravi Sharma", user.get("first_name").getAsString());
        // The phone is stored as dial code plus digits, "+44" + "7700900999" = "+447700900999",
        // while country_phone_code holds the region code "GB" rather than the dial code.
        assertEquals("+447700900999", user.get("phone").getAsString());
        assertEquals("GB", user.get("country_phone_code").getAsString());
        // The language is picked by its display name but stored as the short code "fr".
        assertEquals("fr", user.get("language").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());

        // Home reacts to the OK result by starting a fresh HomeActivity and finishing itself, so
        // the restart intent is taken from its shadow.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, shadowOf(profile).getResultIntent());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertTrue(home.isFinishing());
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        // The snackbar on the restarted home only appears after the main looper has run for a
        // while.
        idleFor(100);
        // The expected text is read from resources, so the check follows any change to the string
        // table.
        assertEquals(TextUtil.getString(home, R.string.profile_updated_message), text(restarted, android.support.design.R.id.snackbar_text));
        assertEquals("ravi@example.com", text(restarted, R.id.tvProfileEmail));
    }

    @Test
    public void addressSearchReturnsThePlaceAndAdminUpdateSendsIt() {
        loginAs("admin@example.com", "admin123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, tapProfile(home)).setup().get();
        profile.findViewById(R.id.tvEdit).performClick();
        // Tapping the address opens PlaceSearchActivity instead of taking typed text, and the
        // search intent is captured for building it.
        profile.findViewById(R.id.metAddress).performClick();
        Intent search = shadowOf(profile).getNextStartedActivity();
        assertEquals(PlaceSearchActivity.class.getName(), search.getComponent().getClassName());
        final PlaceSearchActivity places = Robolectric.buildActivity(PlaceSearchActivity.class, search).setup().get();
        setText(places, R.id.etSearch, "mumbai");
        final RecyclerView recycler = places.findViewById(R.id.recyclerPlaces);
        // waitFor re-checks the condition until the results for the query have loaded as exactly
        // one row.
        waitFor(() -> recycler.getChildCount() == 1);
        recycler.getChildAt(0).performClick();
        waitFor(places::isFinishing);
        // Feeds the place result back to the profile screen, which writes the full address into
        // metAddress.
        shadowOf(profile).receiveResult(search, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        assertEquals("Marine Drive, Mumbai, Maharashtra, India", text(profile, R.id.metAddress));
        profile.findViewById(R.id.btnUpdate).performClick();
        waitFor(profile::isFinishing);
        JsonObject user = server.user("admin@example.com");
        assertEquals("Marine Drive, Mumbai, Maharashtra, India", user.get("company_address").getAsString());
        // The coordinates are compared with a tolerance of 1e-6 because they are stored as
        // doubles.
        assertEquals(18.944, user.get("company_latitude").getAsDouble(), 1e-6);
        assertEquals(72.823, user.get("company_longitude").getAsDouble(), 1e-6);
    }

    @Test
    public void galleryImageIsUploadedShownAndSentAsTheLogo() throws Exception {
        loginAs("merchant@example.com", "merchant123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, tapProfile(home)).setup().get();
        profile.findViewById(R.id.tvEdit).performClick();
        profile.findViewById(R.id.ivUploadImage).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0 of the chooser is the gallery option, which starts an ACTION_GET_CONTENT request
        // for a result.
        chooser.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A real 40x20 PNG is written into the cache directory so the upload has a file that
        // decodes as an image.
        File png = new File(profile.getCacheDir(), "logo.png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // Stands in for the system picker by returning the file's Uri as the result data.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        final ImageView ivProfileImage = profile.findViewById(R.id.ivProfileImage);
        // The image view's Glide model switches to a server URL containing "/uploads/upload_" once
        // the upload has finished.
        waitFor(() -> String.valueOf(glideModel(ivProfileImage)).contains("/uploads/upload_"));
        String ref = String.valueOf(glideModel(ivProfileImage));
        // The last path segment of that URL is the stored upload's name, and the server must hold
        // an upload under it.
        assertNotNull(server.upload(ref.substring(ref.lastIndexOf('/') + 1)));
        profile.findViewById(R.id.btnUpdate).performClick();
        waitFor(profile::isFinishing);
        // On update, the very URL shown in the view is saved as the account's logo.
        assertEquals(ref, server.user("merchant@example.com").get("logo").getAsString());
    }

    @Test
    public void additionalInformationSavesFieldsByTypeAndReturnsTheMessage() {
        loginAs("merchant@example.com", "merchant123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, tapProfile(home)).setup().get();
        profile.findViewById(R.id.tvAdditionalInformation).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        AdditionalInformationActivity info = Robolectric.buildActivity(AdditionalInformationActivity.class, intent).setup().get();
        ViewGroup rows = info.findViewById(R.id.llCustomFields);
        // The seven rows follow the stored custom fields, so the indexes are fixed: row 1 takes a
        // number, 2 an email, 3 a phone, 4 a date and 5 a date with a time.
        assertEquals(7, rows.getChildCount());
        // The phone-type row shows its own dial-code prefix, here "+91".
        assertEquals("+91", ((TextView) rows.getChildAt(3).findViewById(R.id.tvFieldCountryCode)).getText().toString());
        ((EditText) rows.getChildAt(1).findViewById(R.id.metFieldValue)).setText("8");
        ((EditText) rows.getChildAt(3).findViewById(R.id.metFieldValue)).setText("9812300011");
        // The date row opens a DatePickerDialog on click instead of taking typed text.
        rows.getChildAt(4).findViewById(R.id.metFieldValue).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 0 is saved as 01, and month 2 below is saved
        // as 03.
        date.updateDate(2020, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's positive-button callback run before the next row is tapped.
        idleFor(10);
        rows.getChildAt(5).findViewById(R.id.metFieldValue).performClick();
        DatePickerDialog dateTime = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dateTime.updateDate(2024, 2, 1);
        dateTime.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        // For the date-time row, confirming the date opens a TimePickerDialog, which is now the
        // latest dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 45);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        info.findViewById(R.id.btnUpdate).performClick();
        waitFor(info::isFinishing);

        // Turns the stored custom_fields array into a label-to-value map, so each check reads its
        // field by label and not by position.
        JsonObject fields = new JsonObject();
        for (com.google.gson.JsonElement f : server.user("merchant@example.com").getAsJsonObject("_storefront").getAsJsonArray("custom_fields")) {
            fields.add(f.getAsJsonObject().get("label").getAsString(), f.getAsJsonObject().get("value"));
        }
        assertEquals("8", fields.get("staff_count").getAsString());
        // The phone field is stored with its dial code: "+91" + "9812300011".
        assertEquals("+919812300011", fields.get("store_phone").getAsString());
        assertEquals("2020-01-15", fields.get("opened_on").getAsString());
        // The date-time field joins the date and a two-digit 24-hour time with one space, so 9:45
        // becomes 09:45.
        assertEquals("2024-03-01 09:45", fields.get("last_inspection").getAsString());
        // The field left unedited keeps its stored value.
        assertEquals("07AAACG1234A1Z5", fields.get("gst_number").getAsString());

        shadowOf(profile).receiveResult(intent, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        idleFor(100);
        // The result from the information screen makes the profile screen show the same updated
        // message.
        assertEquals(TextUtil.getString(profile, R.string.profile_updated_message), text(profile, android.support.design.R.id.snackbar_text));
    }

    @Test
    public void invalidFieldsAreRefusedOnTheFieldAndServerRefusalKeepsTheScreen() {
        loginAs("manager@example.com", "manager123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, tapProfile(home)).setup().get();
        // A manager sees the role name in metId and has no address field.
        assertEquals("Order manager", text(profile, R.id.metId));
        assertEquals(View.GONE, profile.findViewById(R.id.metAddress).getVisibility());
        profile.findViewById(R.id.tvEdit).performClick();
        EditText email = profile.findViewById(R.id.metEmail);
        EditText name = profile.findViewById(R.id.metName);
        EditText phone = profile.findViewById(R.id.metPhoneNumber);
        // Each bad value is refused on its own field with its own error, checked in turn: email,
        // blank name, then a phone with a letter.
        email.setText("omar@");
        profile.findViewById(R.id.btnUpdate).performClick();
        assertEquals(TextUtil.getString(profile, R.string.error_valid_email), String.valueOf(email.getError()));
        email.setText("omar@example.com");
        name.setText(" ");
        profile.findViewById(R.id.btnUpdate).performClick();
        assertEquals(TextUtil.getString(profile, R.string.error_enter_name), String.valueOf(name.getError()));
        name.setText("Omar S");
        phone.setText("12a45");
        profile.findViewById(R.id.btnUpdate).performClick();
        assertEquals(TextUtil.getString(profile, R.string.error_valid_phone), String.valueOf(phone.getError()));
        // After idling, the account still has its old email, so none of the refused taps sent an
        // update.
        idleFor(500);
        assertEquals("manager@example.com", server.user("manager@example.com").get("email").getAsString());

        phone.setText("9812345679");
        // An email that another account already uses passes the field checks but is refused by the
        // server, shown in a snackbar while the screen stays open.
        email.setText("admin@example.com");
        profile.findViewById(R.id.btnUpdate).performClick();
        waitFor(() -> "This email is already used by another account.".equals(text(profile, android.support.design.R.id.snackbar_text)));
        assertFalse(profile.isFinishing());

        // With a free email the update goes through, and the phone is saved as "+91" +
        // "9812345679".
        email.setText("omar@example.com");
        profile.findViewById(R.id.btnUpdate).performClick();
        waitFor(profile::isFinishing);
        JsonObject user = server.user("omar@example.com");
        assertEquals("Omar S", user.get("first_name").getAsString());
        assertEquals("+919812345679", user.get("phone").getAsString());
    }

    @Test
    public void additionalInformationRefusesAnEmptyRequiredFieldAndABadEmail() {
        loginAs("merchant@example.com", "merchant123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, tapProfile(home)).setup().get();
        profile.findViewById(R.id.tvAdditionalInformation).performClick();
        AdditionalInformationActivity info = Robolectric.buildActivity(AdditionalInformationActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ViewGroup rows = info.findViewById(R.id.llCustomFields);
        EditText gst = rows.getChildAt(0).findViewById(R.id.metFieldValue);
        EditText billingEmail = rows.getChildAt(2).findViewById(R.id.metFieldValue);
        // A value of only whitespace counts as empty for a required field.
        gst.setText(" ");
        info.findViewById(R.id.btnUpdate).performClick();
        assertEquals(TextUtil.getString(info, R.string.error_field_required), String.valueOf(gst.getError()));
        // The first field now gets a new valid value, so only the email error remains.
        gst.setText("07AAACG1234A1Z6");
        billingEmail.setText("billing@");
        info.findViewById(R.id.btnUpdate).performClick();
        assertEquals(TextUtil.getString(info, R.string.error_valid_email), String.valueOf(billingEmail.getError()));
        // After idling the screen is still open, and the stored first field keeps its old value,
        // so nothing was saved.
        idleFor(500);
        assertFalse(info.isFinishing());
        assertEquals("07AAACG1234A1Z5", server.user("merchant@example.com").getAsJsonObject("_storefront")
                .getAsJsonArray("custom_fields").get(0).getAsJsonObject().get("value").getAsString());
    }

    /** Taps the profile card until the storefront (and for a manager the role) has come; returns the started intent. */
    private static Intent tapProfile(final HomeActivity home) {
        // A one-element array lets the lambda hand the last started intent back out.
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            // The card is tapped again on each check, because an early tap can start the profile
            // screen before the storefront has loaded. Each started intent is consumed and
            // checked.
            home.findViewById(R.id.llProfile).performClick();
            started[0] = shadowOf(home).getNextStartedActivity();
            // Every account needs the storefront extra, and a manager also needs the role extra.
            return started[0].getSerializableExtra(ProfileDetailActivity.EXTRA_MODEL_CLASS) != null
                    && (!CommonData.isManager() || started[0].hasExtra(ProfileDetailActivity.EXTRA_MODEL_CLASS_MANAGER));
        });
        return started[0];
    }

    /** Taps the dialog's list row showing the given text. */
    private static void pickRow(Dialog dialog, int recyclerId, int textId, String rowText) {
        RecyclerView recycler = dialog.findViewById(recyclerId);
        // The adapter count is the number of rows in the list, including rows that are not laid
        // out yet.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            // Only rows on screen have view holders, so each position is scrolled to and the
            // looper is idled before the holder is looked up.
            recycler.scrollToPosition(i);
            idleFor(10);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            if (holder != null && rowText.equals(((TextView) holder.itemView.findViewById(textId)).getText().toString())) {
                holder.itemView.performClick();
                return;
            }
        }
        // Fails the test when no row in the whole list shows the text.
        throw new AssertionError("no row " + rowText);
    }

    /** What Glide was last asked to show in the view. */
    private static Object glideModel(ImageView view) throws Exception {
        // Glide keeps its request as the view's tag; there is no tag when nothing has been loaded.
        Object request = view.getTag();
        if (request == null) {
            return null;
        }
        // Reads the request's private "model" field by reflection; this throws if the request
        // class has no field of that name.
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Returns null when the view is not there, so waitFor checks on a snackbar can run before
        // it appears.
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
