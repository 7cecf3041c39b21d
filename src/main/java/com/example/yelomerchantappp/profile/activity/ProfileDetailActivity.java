/*
 * Shows the signed-in user's account details and lets them edit and save them. onCreate reads the
 * models passed in the intent, then init binds views, fills them from the cached login data and
 * locks them read-only until Edit is tapped. Update validates the fields and sends the call that
 * matches the user type (admin, merchant or manager). Each successful update writes the new
 * language, strings and edited fields back into CommonData, returns RESULT_OK and closes the
 * screen. Image picks, the address search and the additional-information screen report back
 * through onActivityResult.
 */
package com.example.yelomerchantappp.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.GlideUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.Utils.Validation;
import com.example.yelomerchantappp.additionalInformation.AdditionalInformationActivity;
import com.example.yelomerchantappp.additionalInformation.imageModel.ImageRef;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.countryCodePicker.adapter.CountryPickerAdapter;
import com.example.yelomerchantappp.countryCodePicker.dialog.CountrySelectionDailog;
import com.example.yelomerchantappp.countryCodePicker.model.Country;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.database.UserTypeConstants;
import com.example.yelomerchantappp.home.model.managerData.RoleData;
import com.example.yelomerchantappp.imagepicker.ImageChooser;
import com.example.yelomerchantappp.languagePicker.LanguageSelectionDialog;
import com.example.yelomerchantappp.languagePicker.adapter.LanguagePickerAdapter;
import com.example.yelomerchantappp.login.model.loginResponseModel.Language;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.placeapi.Location;
import com.example.yelomerchantappp.placeapi.PlaceSearchActivity;
import com.example.yelomerchantappp.plugin.Log;
import com.example.yelomerchantappp.plugin.MaterialEditText;
import com.example.yelomerchantappp.profile.activity.marketplaceSfDetail.MarketplaceSfData;
import com.example.yelomerchantappp.profile.activity.model.Data;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.MultipartParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileDetailActivity extends BaseActivity implements ImageChooser.OnImageSelectListener {
    /**
     * Request code for PlaceSearchActivity; its result fills the address text and the coordinates
     * below.
     */
    private static final int REQUEST_CODE_LOCATION = 100;
    /**
     * Kept as strings because they are sent unchanged as form values; they start from the login
     * data and are replaced when a place is picked.
     */
    private String companyLongitude;
    private String companyLatitude;
    public static final String EXTRA_MODEL_CLASS = "EXTRA_MODEL_CLASS";
    public static final String EXTRA_MODEL_CLASS_MANAGER = "EXTRA_MODEL_CLASS_MANAGER";
    public static final String EXTRA_SUCCESS_MESSAGE = "EXTRA_SUCCESS_MESSAGE";
    private LoginData loginData;
    private ImageView ivProfileImage;
    private MaterialEditText metEmail, metName, metAddress, metPhone, metId;
    private TextView tvEdit, tvHeader, tvCountryCode, tvCountryCodeLabel, tvAdditionalInformation;
    private LinearLayout llCountryCode;
    private ImageView ivBack, ivDown, ivUploadImage;
    private Button btnUpdate;
    private JSONObject jsonObjectStore;
    private JSONObject jsonObjectDescription;
    private ProgressBar pbProfileImage;
    private ImageChooser mImageChooser;
    private ImageRef imageRef;
    /**
     * Store details passed in under EXTRA_MODEL_CLASS; init and setData read it without a null
     * check, so callers must always supply that extra.
     */
    private MarketplaceSfData data;
    /**
     * Only set when EXTRA_MODEL_CLASS_MANAGER is passed; setData reads its role name for managers,
     * so manager callers must supply it.
     */
    private RoleData roleData;
    private RelativeLayout rlSelectLanguage;
    private MaterialEditText etSelectLanguage;
    /**
     * Starts empty, becomes the stored language code in setLanguageText, and is replaced only when
     * the picker returns a non-null code, so an update with no new pick resends the current
     * language.
     */
    private String languageCode = "";
    /**
     * Holds the value sent as country_phone_code; it begins as the login data's phone code and
     * becomes the picked country's short code after a selection.
     */
    private String countryShortCode = "";

    /**
     * Request code for AdditionalInformationActivity, whose OK result triggers a reload of the
     * store details.
     */
    private static final int REQUEST_CODE_SUCCESS_MESSAGE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Must run before init, which reads data and roleData.
        getIntentModel();
        init();
    }

    private void getIntentModel() {
        if (getIntent().hasExtra(EXTRA_MODEL_CLASS)) {
            data = (MarketplaceSfData) getIntent().getSerializableExtra(EXTRA_MODEL_CLASS);
            // Result is discarded; the call has no effect on the fields here.
            data.getCustomFieldsIsActive();
        }

        if (getIntent().hasExtra(EXTRA_MODEL_CLASS_MANAGER)) {
            roleData = (RoleData) getIntent().getSerializableExtra(EXTRA_MODEL_CLASS_MANAGER);
        }
    }

    private void setCountryCodeAndPhone() {
        // Loads every country and hands it, with the code label and phone field, to the shared
        // helper that fills both views.
        ArrayList<Country> countryList = Utils.getCountryList(this);
        Utils.setCountryCodeAndPhone(countryList, tvCountryCode, metPhone);
    }


    /**
     * Shows the display name of the current language; needs loginData, so it must run after
     * setData.
     */
    private void setLanguageText() {
        languageCode = CommonData.getLanguageCode();
        // Checks every entry, so if several share the code the last one's name stays; if none
        // match, the field is left blank.
        for (int i = 0; i < loginData.getLanguageArrayList().size(); i++) {
            if (CommonData.getLanguageCode().equalsIgnoreCase((loginData.getLanguageArrayList().get(i)).getLanguageCode())) {
                etSelectLanguage.setText(loginData.getLanguageArrayList().get(i).getLanguageName());
            }
        }
    }

    /**
     * Order matters: views are bound before listeners and text are set, and setData loads
     * loginData before setLanguageText and selectLanguageFieldInvisible read it.
     */
    private void init() {
        pbProfileImage = findViewById(R.id.pbProfileImage);
        mImageChooser = new ImageChooser(this);
        ivUploadImage = findViewById(R.id.ivUploadImage);
        ivProfileImage = findViewById(R.id.ivProfileImage);
        tvEdit = findViewById(R.id.tvEdit);
        tvHeader = findViewById(R.id.tvHeader);
        tvCountryCode = findViewById(R.id.tvCountryCode);
        tvCountryCodeLabel = findViewById(R.id.tvCountryCodeLabel);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivDown = findViewById(R.id.ivDown);
        metId = findViewById(R.id.metId);
        metName = findViewById(R.id.metName);
        metEmail = findViewById(R.id.metEmail);
        metAddress = findViewById(R.id.metAddress);
        // Managers have no company address, so the field is hidden; setData hides it again for the
        // same case.
        if (CommonData.isManager()) {
            metAddress.setVisibility(View.GONE);
        }
        metPhone = findViewById(R.id.metPhoneNumber);
        btnUpdate = findViewById(R.id.btnUpdate);
        llCountryCode = findViewById(R.id.rlCountryCode);
        rlSelectLanguage = findViewById(R.id.rlSelectLanguage);
        tvAdditionalInformation = findViewById(R.id.tvAdditionalInformation);
        etSelectLanguage = findViewById(R.id.etSelectLanguage);
        // The ID or role name is display-only and stays disabled even in edit mode.
        metId.setEnabled(false);
        jsonObjectStore = new JSONObject();
        jsonObjectDescription = new JSONObject();
        tvEdit.setVisibility(View.VISIBLE);
        // The additional-information link only appears when the store has active custom fields.
        if (data.getCustomFieldsIsActive()) {
            tvAdditionalInformation.setVisibility(View.VISIBLE);
        }
        setOnClickListeners();
        setString();
        setData();
        // The screen opens read-only; Edit switches it to editable.
        metEditableNonEditable(false);
        setLanguageText();
        selectLanguageFieldInvisible();
    }

    /**
     * Admins always see the language picker; merchants and managers see it only when more than one
     * language is visible, so with one language there is nothing to choose. Other user types keep
     * the layout's default visibility.
     */
    private void selectLanguageFieldInvisible() {
        switch (loginData.getUserType()) {
            case UserTypeConstants.USER_TYPE_ADMIN:
                rlSelectLanguage.setVisibility(View.VISIBLE);
                break;
            case UserTypeConstants.USER_TYPE_MERCHANT:
            case UserTypeConstants.USER_TYPE_MANAGER:
                if (Utils.getVisibleLanguageList().size() > 1)
                    rlSelectLanguage.setVisibility(View.VISIBLE);
                else
                    rlSelectLanguage.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Fills every label and hint through getStrings so the text follows the stored language
     * strings rather than only the resource file.
     */
    private void setString() {
        tvAdditionalInformation.setText(getStrings(R.string.text_additional_informaton));
        tvEdit.setText(getStrings(R.string.edit));
        tvHeader.setText(getStrings(R.string.account_details));
        tvCountryCodeLabel.setText(getStrings(R.string.country_code));
        metPhone.setFloatingLabelText(getStrings(R.string.label_phone_number));
        metPhone.setHint(getStrings(R.string.label_phone_number));
        metEmail.setFloatingLabelText(getStrings(R.string.email_id));
        metEmail.setHint(getStrings(R.string.email_id));
        metAddress.setFloatingLabelText(getStrings(R.string.address_label));
        metAddress.setHint(getStrings(R.string.address_label));
        metName.setFloatingLabelText(getStrings(R.string.label_name));
        metName.setHint(getStrings(R.string.label_name));
        // Managers see their role name in the ID field, others their user ID, matching what
        // setData puts there.
        if (CommonData.isManager()) {
            metId.setFloatingLabelText(getStrings(R.string.label_role_name));
            metId.setHint(getStrings(R.string.label_role_name));
        } else {
            metId.setFloatingLabelText(getStrings(R.string.label_id));
            metId.setHint(getStrings(R.string.label_id));
        }
        btnUpdate.setText(getStrings(R.string.update));
        etSelectLanguage.setFloatingLabelText(getStrings(R.string.select_language));
        etSelectLanguage.setHint(getStrings(R.string.select_language));
    }

    private void setData() {
        // loginData is first assigned here; methods that run before this line cannot use it.
        loginData = CommonData.getLoginResponseData();
        companyLongitude = loginData.getCompanyLongitude();
        companyLatitude = loginData.getCompanyLatitude();
        countryShortCode = loginData.getCountryPhoneCode();
        tvCountryCode.setText(loginData.getCountryPhoneCode());
        if (CommonData.isManager()) {
            // For managers, roleData must be present or this line fails.
            metId.setText(String.valueOf(roleData.getRoleName()));

        } else {
            metId.setText((String.valueOf(loginData.getUserId())));

        }
        metEmail.setText((loginData.getEmail()));
        // Runs after tvCountryCode has the login phone code, so the helper sees that value.
        setCountryCodeAndPhone();
        metName.setText((loginData.getFirstName()));
        metAddress.setText(loginData.getCompanyAddress());
        // Shows the store logo from the intent model; imageGlide hides the progress bar when
        // loading ends.
        imageGlide(data.getLogo());
        if (CommonData.isManager()) {
            metAddress.setVisibility(View.GONE);
        } else {
            metAddress.setText(loginData.getCompanyAddress());
        }
    }

    /**
     * One switch for edit mode: enables or disables every editable input and swaps Edit for the
     * Update and upload controls, with the dropdown arrow shown only while editing.
     */
    private void metEditableNonEditable(boolean editable) {
        metName.setEnabled(editable);
        metAddress.setEnabled(editable);
        metPhone.setEnabled(editable);
        metEmail.setEnabled(editable);
        etSelectLanguage.setEnabled(editable);
        llCountryCode.setEnabled(editable);
        if (editable) {
            tvEdit.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.VISIBLE);
            ivUploadImage.setVisibility(View.VISIBLE);
            ivDown.setVisibility(View.VISIBLE);
        } else {
            btnUpdate.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
            ivUploadImage.setVisibility(View.GONE);
            ivDown.setVisibility(View.GONE);
        }
    }

    /**
     * The activity is the single click listener, and onClick routes by view ID.
     */
    private void setOnClickListeners() {
        ivBack.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        llCountryCode.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        etSelectLanguage.setOnClickListener(this);
        metAddress.setOnClickListener(this);
        tvAdditionalInformation.setOnClickListener(this);
        ivUploadImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            // Entering edit mode unlocks the fields; the save paths lock them again after a
            // successful update.
            case R.id.tvEdit:
                metEditableNonEditable(true);
                tvEdit.setVisibility(View.GONE);
                break;
            case R.id.rlCountryCode:
                // The picker updates both the visible code and countryShortCode, so the phone
                // prefix and country_phone_code stay in step.
                CountrySelectionDailog.getInstance(this, new CountryPickerAdapter.OnCountrySelectedListener() {
                    @Override
                    public void onCountrySelected(Country country) {
                        tvCountryCode.setText(country.getCountryCode());
                        countryShortCode = country.getCountryShortCode();
                        CountrySelectionDailog.dismissDialog();
                    }
                }).show();
                break;
            // The request depends on the user type and is sent only when isValidDetails passes;
            // other user types do nothing.
            case R.id.btnUpdate:
                switch (loginData.getUserType()) {
                    case UserTypeConstants.USER_TYPE_ADMIN:
                        if (isValidDetails())
                            apiHitForEditAdminDetails();
                        break;
                    case UserTypeConstants.USER_TYPE_MERCHANT:
                        if (isValidDetails()) {
                            try {
                                apiHitForEditMerchantDetails();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case UserTypeConstants.USER_TYPE_MANAGER:
                        if (isValidDetails())
                            apiHitForProfileUpdateManager();
                        break;
                }
                break;
            // The chosen image comes back through onActivityResult to ImageChooser, which then
            // calls loadImage.
            case R.id.ivUploadImage:
                mImageChooser.selectImage();
                break;
            // The address field opens place search instead of taking typed text; the result is
            // handled under REQUEST_CODE_LOCATION.
            case R.id.metAddress:
                startActivityForResult(new Intent(this, PlaceSearchActivity.class), REQUEST_CODE_LOCATION);
                break;
            case R.id.etSelectLanguage:
                LanguageSelectionDialog.getInstance(this, new LanguagePickerAdapter.LanguageSelectInterfacce() {
                    @Override
                    public void onSelectedLanguage(int pos, Language language) {
                        etSelectLanguage.setText(language.getLanguageDisplayName());
                        // A null code leaves the previous languageCode in place while the shown
                        // name still changes.
                        if (language.getLanguageCode() != null)
                            languageCode = language.getLanguageCode();

                        LanguageSelectionDialog.dismissDialog();
                    }
                }
                ).show();
                break;

            case R.id.tvAdditionalInformation:

                // Passes the success message and the current store model; the message comes back
                // in the result and is shown as a snackbar.
                Intent intent = new Intent(this, AdditionalInformationActivity.class);
                intent.putExtra(EXTRA_SUCCESS_MESSAGE, getStrings(R.string.profile_updated_message));
                intent.putExtra("EXTRA_MODEL_DATA", data);
                startActivityForResult(intent, REQUEST_CODE_SUCCESS_MESSAGE);
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure: email format, non-empty email, then name,
     * then phone.
     */
    private boolean isValidDetails() {
        return Validation.isValidEmail(metEmail) &&
                !TextUtil.isEmpty(metEmail.getText().toString()) &&
                TextUtil.isValidName(metName.getText().toString(), metName) &&
                TextUtil.isValidePhone(metPhone.getText().toString(), metPhone);

    }

    /**
     * Builds the merchant store update from the edited fields and the cached login data, then
     * sends it; on success the screen locks and languageUpdate saves the changes and closes the
     * activity.
     */
    private void apiHitForEditMerchantDetails() throws JSONException {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        builder.add("email", metEmail.getText());
        builder.add("first_name", metName.getText());
        builder.add("country_phone_code", countryShortCode);
        builder.add("company_address", metAddress.getText());
        // The phone is sent with its country code in front: a label of +1 and a field of 5551234
        // gives +15551234.
        builder.add("phone", tvCountryCode.getText().toString() + metPhone.getText().toString());
        builder.add("company_lattitude", companyLatitude);
        builder.add("company_longitude", companyLongitude);
        builder.add("name", loginData.getFirstName());
        builder.add("language", languageCode);
        builder.add("store_name", loginData.getStoreName());

        // The logo is the newly uploaded image when one exists; otherwise the current store logo
        // is resent.
        if (loginData.getUserType() == UserTypeConstants.USER_TYPE_MERCHANT || loginData.getUserType() == UserTypeConstants.USER_TYPE_ADMIN) {
            if (imageRef != null && imageRef.getRefImage() != null)
                builder.add("logo", imageRef.getRefImage());
            else
                builder.add("logo", data.getLogo());
        }


        RestClient.getApiInterface(this).editSfDetail(builder.build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true, true) {
            @Override
            public void success(BaseModel baseModel) {
                metEditableNonEditable(false);
                Data data = baseModel.toResponseModel(Data.class);
                languageUpdate(data);

            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /**
     * Admin version of the update; it sends address, latitude and longitude under their own keys
     * and adds a logo only when an image was uploaded.
     */
    private void apiHitForEditAdminDetails() {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        builder.add("email", metEmail.getText());
        builder.add("first_name", metName.getText());
        builder.add("username", loginData.getUsername());
        builder.add("country_phone_code", countryShortCode);
        builder.add("address", metAddress.getText());
        builder.add("company_name", loginData.getCompanyName());
        builder.add("phone", tvCountryCode.getText().toString() + metPhone.getText().toString());
        builder.add("latitude", companyLatitude);
        builder.add("longitude", companyLongitude);
        builder.add("language", languageCode);
        if (imageRef != null && imageRef.getRefImage() != null)
            builder.add("logo", imageRef.getRefImage());
        RestClient.getApiInterface(this).editAdminProfile(builder.build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true, true) {
            @Override
            public void success(BaseModel baseModel) {
                metEditableNonEditable(false);
                Data data = baseModel.toResponseModel(Data.class);
                languageUpdate(data);

            }

            @Override
            public void failure(APIError error) {
            }
        });
    }

    /**
     * Manager version of the update; it sends only contact details, manager ID, name and language,
     * with no address, location or logo.
     */
    private void apiHitForProfileUpdateManager() {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        builder.add("email", metEmail.getText().toString());
        builder.add("first_name", metName.getText().toString());
        builder.add("phone", tvCountryCode.getText().toString() + metPhone.getText().toString());
        builder.add("manager_id", loginData.getManagerId());
        builder.add("name", loginData.getName());
        builder.add("language", languageCode);
        RestClient.getApiInterface(this).editManagerProfile(builder.build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true) {
            @Override
            public void success(BaseModel baseModel) {
                // There is no lock call here because languageUpdate finishes the activity on
                // success.
                Data data = baseModel.toResponseModel(Data.class);
                languageUpdate(data);

            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result code is routed here; the image picker results are passed to ImageChooser.
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                // The resultCode check runs first, so a cancelled search with no intent never
                // reaches the extra lookups.
                if (resultCode == RESULT_OK && data.hasExtra("data1")) {
                    String googleAddress = data.getExtras().getString("data1");
                    metAddress.setText(googleAddress);
                }
                if (resultCode == RESULT_OK && data.getExtras().containsKey(Location.class.getName())) {
                    Location location = data.getExtras().getParcelable(Location.class.getName());
                    // Coordinates are kept as decimal strings, so latitude 12.5 is stored as
                    // "12.5" and sent as-is in the next update.
                    companyLatitude = Double.toString(location.getLatLng().latitude);
                    companyLongitude = Double.toString(location.getLatLng().longitude);
                    Log.d("===latlng", location.getLatLng().longitude + "");
                }
                break;
            // image chooser results
            case Picker.PICK_IMAGE_DEVICE:
                break;
            case Picker.PICK_IMAGE_CAMERA:
                mImageChooser.onActivityResult(requestCode, resultCode, data);
                return;
            case REQUEST_CODE_SUCCESS_MESSAGE:
                // The store details are reloaded and a snackbar shown only when the child returns
                // OK and includes the message.
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra(EXTRA_SUCCESS_MESSAGE)) {
                        apiHitToGetMarketplaceSfDetails();
                        Utils.snackBarSuccess(this, data.getStringExtra(EXTRA_SUCCESS_MESSAGE));
                    }
                }
                return;
            default:
                return;
        }
        mImageChooser.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared success step for every update: it saves the terminology and language strings from the
     * response, stores the language code, refreshes the TextUtil caches, copies the edited fields
     * into the cached login data, then returns RESULT_OK and closes.
     */
    private void languageUpdate(Data data) {
        CommonData.getLoginResponseData().setTerminology(data.getTerminology());
        CommonData.getLoginResponseData().setLanguage(languageCode);
        CommonData.saveLanguageStrings(data.getMerchantAppStings());
        CommonData.setLanguageCode(languageCode);
        TextUtil.setTerminology();
        TextUtil.setLanguageStrings();
        setProfileData();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Applies the edited values to the cached login data so other screens show them without
     * another login; the phone uses the same code-plus-number format as the request.
     */
    private void setProfileData() {
        CommonData.getLoginResponseData().setPhone(tvCountryCode.getText().toString() + metPhone.getText().toString());
        CommonData.getLoginResponseData().setCountryPhoneCode(countryShortCode);
        CommonData.getLoginResponseData().setEmail(metEmail.getText().toString());
        CommonData.getLoginResponseData().setFirstName(metName.getText().toString());
        CommonData.getLoginResponseData().setCompanyAddress(metAddress.getText().toString());
    }

    @Override
    public void loadImage(List<ChosenImage> images) {
        if (images != null && images.size() > 0) {
            try {
                if (images.get(0).getThumbnailPath() != null && !images.get(0).getThumbnailPath().equalsIgnoreCase("")) {
                    apiHitForRefImage(new File(images.get(0).getThumbnailPath()));
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Uploads the file as a multipart field named ref_image; on success the returned reference is
     * kept in imageRef, shown at once, and used as the logo by the next update.
     */
    private void apiHitForRefImage(File imageFile) {
        MultipartParams.Builder builder = new MultipartParams.Builder();
        builder.addFile("ref_image", imageFile);
        RestClient.getApiInterface(this).uploadRefImage(builder.build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true, true) {
            @Override
            public void success(BaseModel baseModel) {
                try {
                    imageRef = baseModel.toResponseModel(ImageRef.class);
                    imageGlide(imageRef.getRefImage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(APIError error) {
            }
        });
    }

    /**
     * Loads the URL into the profile image with a placeholder for loading and for errors; the
     * progress bar is hidden whether the load succeeds or fails.
     */
    private void imageGlide(String imageUrl) {
        new GlideUtil.GlideUtilBuilder(ivProfileImage)
                .setLoadItem(imageUrl)
                .setError(R.drawable.ic_image_placeholder)
                .setPlaceholder(R.drawable.ic_image_placeholder)
                .setLoadCompleteListener(new GlideUtil.OnLoadCompleteListener() {
                    @Override
                    public void onLoadCompleted() {
                        pbProfileImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed() {
                        pbProfileImage.setVisibility(View.GONE);
                    }
                })
                .build();
    }

    /**
     * Reloads the store details after the additional-information screen saves and replaces data
     * with the response.
     */
    private void apiHitToGetMarketplaceSfDetails() {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        RestClient.getApiInterface(this).getMarketplaceSfDetails(builder.build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, false, true) {
            @Override
            public void success(final BaseModel baseModel) {
                data = baseModel.toResponseModel(MarketplaceSfData.class);
                Log.d("-----", String.valueOf(data));

                // Custom fields are cached only when the response has at least one, so an empty or
                // missing list leaves the previously cached fields in place.
                if (data.getCustomFields() != null && data.getCustomFields().size() > 0) {
                    CommonData.setCustomFields(data.getCustomFields());
                }


            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

}
