/*
 * Lets the merchant fill in the storefront's custom fields and send them back to the server. The
 * field list is chosen once on create. Each field gets an inflated row at the same index in
 * fieldRows, and every later lookup relies on that. Text, number, email, phone and date values
 * stay in the rows until Update copies them into the fields. An image value is written into its
 * field as soon as its upload succeeds. The fields are stored in CommonData and the screen
 * finishes only after the server accepts the save.
 */
package com.example.yelomerchantappp.additionalInformation;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.GlideUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.Utils.Validation;
import com.example.yelomerchantappp.additionalInformation.imageModel.ImageRef;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.countryCodePicker.adapter.CountryPickerAdapter;
import com.example.yelomerchantappp.countryCodePicker.dialog.CountrySelectionDailog;
import com.example.yelomerchantappp.countryCodePicker.model.Country;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.imagepicker.ImageChooser;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.plugin.MaterialEditText;
import com.example.yelomerchantappp.profile.activity.ProfileDetailActivity;
import com.example.yelomerchantappp.profile.activity.marketplaceSfDetail.CustomField;
import com.example.yelomerchantappp.profile.activity.marketplaceSfDetail.MarketplaceSfData;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.MultipartParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;
import com.google.gson.Gson;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Edits the storefront's custom fields, one row per field drawn by its data type, and saves them
 * all with editSfDetailObj. Returns RESULT_OK with the success message the caller passed in
 * EXTRA_SUCCESS_MESSAGE.
 */
public class AdditionalInformationActivity extends BaseActivity implements ImageChooser.OnImageSelectListener {

    /**
     * Key of the serialized MarketplaceSfData extra a caller may pass; its custom fields take
     * precedence over the saved ones.
     */
    public static final String EXTRA_MODEL_DATA = "EXTRA_MODEL_DATA";
    /**
     * Date fields use this pattern both to parse the stored value that seeds the picker and to
     * format the picked date.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Date-time fields add a 24-hour time, matching the 24-hour time picker shown after the date.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Data types are compared exactly, case included. A type that matches none of these and is not
     * a date type according to Utils gets a plain text row.
     */
    private static final String DATA_TYPE_NUMBER = "Number";
    private static final String DATA_TYPE_EMAIL = "Email";
    private static final String DATA_TYPE_TELEPHONE = "Telephone";
    private static final String DATA_TYPE_IMAGE = "Image";

    private ImageView ivBack;
    private TextView tvHeader;
    private LinearLayout llCustomFields;
    private Button btnUpdate;
    /**
     * Set once in getParameters and never null afterwards. readFieldValues and image uploads write
     * values into these objects in place.
     */
    private ArrayList<CustomField> customFields;
    /**
     * One row view per custom field, in the same order.
     */
    private ArrayList<View> fieldRows = new ArrayList<>();
    private ArrayList<Country> countryList;
    /**
     * Must receive every onActivityResult call, so that it can report the chosen picture through
     * loadImage.
     */
    private ImageChooser mImageChooser;
    /**
     * The image field whose picture is being chosen.
     */
    private int imageFieldPosition = -1;
    /**
     * May be null if the caller sent none; it is returned unchanged in the result after a
     * successful save.
     */
    private String successMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_information);
        // Must run before init(), which builds the rows from customFields.
        getParameters();
        init();
    }

    /**
     * The fields come from the storefront data the caller passed; without it, from the saved ones.
     */
    private void getParameters() {
        successMessage = getIntent().getStringExtra(ProfileDetailActivity.EXTRA_SUCCESS_MESSAGE);
        MarketplaceSfData data = (MarketplaceSfData) getIntent().getSerializableExtra(EXTRA_MODEL_DATA);
        // For example, passed data with null custom fields falls back to CommonData. If that is
        // null too, the screen shows no rows and Update sends an empty array.
        if (data != null && data.getCustomFields() != null)
            customFields = data.getCustomFields();
        else
            customFields = CommonData.getCustomeField();
        if (customFields == null)
            customFields = new ArrayList<>();
    }

    private void init() {
        ivBack = findViewById(R.id.ivBack);
        tvHeader = findViewById(R.id.tvHeader);
        llCustomFields = findViewById(R.id.llCustomFields);
        btnUpdate = findViewById(R.id.btnUpdate);
        tvHeader.setText(getStrings(R.string.text_additional_informaton));
        btnUpdate.setText(getStrings(R.string.update));
        ivBack.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        mImageChooser = new ImageChooser(this);
        // Loaded once and handed to the country-code setup of every telephone row.
        countryList = Utils.getCountryList(this);
        // Rows are added in list order, so fieldRows.get(i) is always field i's row.
        for (int i = 0; i < customFields.size(); i++) {
            addFieldRow(i);
        }
    }

    private String getDataType(CustomField field) {
        // A null data type becomes empty, so the equals checks fall through to a plain text row
        // instead of throwing.
        return field.getDataType() == null ? "" : field.getDataType();
    }

    private String getValue(CustomField field) {
        return field.getValue() == null ? "" : field.getValue();
    }

    /**
     * Inflates the row of one field and sets it up for the field's data type.
     */
    private void addFieldRow(final int position) {
        final CustomField field = customFields.get(position);
        String dataType = getDataType(field);
        // Inflating against the parent without attaching gives the row llCustomFields' layout
        // params; the row is attached only once it is set up.
        View row = LayoutInflater.from(this).inflate(R.layout.item_additional_information, llCustomFields, false);
        TextView tvFieldLabel = row.findViewById(R.id.tvFieldLabel);
        final TextView tvFieldCountryCode = row.findViewById(R.id.tvFieldCountryCode);
        final MaterialEditText metFieldValue = row.findViewById(R.id.metFieldValue);
        final ImageView ivFieldImage = row.findViewById(R.id.ivFieldImage);

        // The same text serves as label, hint and floating label; a null display name falls back
        // to the raw label.
        String label = field.getDisplayName() != null ? field.getDisplayName() : field.getLabel();
        tvFieldLabel.setText(label);
        metFieldValue.setHint(label);
        metFieldValue.setFloatingLabelText(label);

        // Image rows hide the text box, so readFieldValues takes their value from the field, not
        // from the row.
        if (dataType.equals(DATA_TYPE_IMAGE)) {
            metFieldValue.setVisibility(View.GONE);
            ivFieldImage.setVisibility(View.VISIBLE);
            showImage(ivFieldImage, getValue(field));
            ivFieldImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageFieldPosition = position;
                    // The position is recorded first, because the picture comes back later through
                    // loadImage, which receives only the images.
                    mImageChooser.selectImage();
                }
            });
        } else if (dataType.equals(DATA_TYPE_TELEPHONE)) {
            tvFieldCountryCode.setVisibility(View.VISIBLE);
            tvFieldCountryCode.setHint(getStrings(R.string.country_code));
            metFieldValue.setInputType(InputType.TYPE_CLASS_PHONE);
            // Uses the stored value to set up both the code view and the number box.
            // readFieldValues later joins them back as code followed by number.
            Utils.setCountryCodeAndCodeForProfileTemplate(countryList, tvFieldCountryCode, metFieldValue, getValue(field));
            tvFieldCountryCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountrySelectionDailog.getInstance(AdditionalInformationActivity.this, new CountryPickerAdapter.OnCountrySelectedListener() {
                        @Override
                        public void onCountrySelected(Country country) {
                            // Only the code view changes; the number typed in the box is kept.
                            tvFieldCountryCode.setText(country.getCountryCode());
                            CountrySelectionDailog.dismissDialog();
                        }
                    }).show();
                }
            });
        } else if (Utils.getIsDate(dataType) || Utils.getIsDateTime(dataType)) {
            metFieldValue.setText(getValue(field));
            // Not focusable, so a tap opens the picker instead of the keyboard, and the value can
            // come only from the picker.
            metFieldValue.setFocusable(false);
            metFieldValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(field, metFieldValue);
                }
            });
        } else {
            metFieldValue.setText(getValue(field));
            // Number fields accept decimals and email fields get the email keyboard; other types
            // keep the layout's input type.
            if (dataType.equals(DATA_TYPE_NUMBER))
                metFieldValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            else if (dataType.equals(DATA_TYPE_EMAIL))
                metFieldValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        llCustomFields.addView(row);
        // Appended together with the view, so indices in fieldRows keep matching customFields.
        fieldRows.add(row);
    }

    /**
     * Date types take a date; date-time types then take a time. Past types stop at now, future
     * types start at now. The picker opens on the field's current value when it can be read.
     */
    private void showDatePicker(CustomField field, final MaterialEditText metFieldValue) {
        final String dataType = getDataType(field);
        final boolean isDateTime = Utils.getIsDateTime(dataType);
        // The same format reads the current value and writes the picked one. A stored value in
        // another pattern therefore opens on today and is replaced once a new value is picked.
        final SimpleDateFormat format = new SimpleDateFormat(isDateTime ? DATE_TIME_FORMAT : DATE_FORMAT, Locale.ENGLISH);
        final Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(metFieldValue.getText().toString()));
        } catch (ParseException e) {
            // an empty or unreadable value opens on today
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the date part changes here. For date-only fields the time of day stays in
                // the calendar, but the format drops it.
                calendar.set(year, month, dayOfMonth);
                if (!isDateTime) {
                    metFieldValue.setText(format.format(calendar.getTime()));
                    return;
                }
                // The text is written only after a time is set, so cancelling the time picker
                // leaves the old value even though the date was chosen.
                new TimePickerDialog(AdditionalInformationActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        metFieldValue.setText(format.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Types are matched only by their ending, so any type ending in Past is capped at now, and
        // any type ending in Future starts one second before now. Other date types have no bounds.
        if (dataType.endsWith("Past"))
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        else if (dataType.endsWith("Future"))
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    private void showImage(ImageView imageView, String url) {
        // Loading and failure both show the image placeholder.
        new GlideUtil.GlideUtilBuilder(imageView)
                .setLoadItem(url)
                .setError(R.drawable.ic_image_placeholder)
                .setPlaceholder(R.drawable.ic_image_placeholder)
                .build();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnUpdate:
                // Nothing is sent unless every row passes. Fields read before a failing row keep
                // their new values until the next attempt.
                if (readFieldValues())
                    apiHitForEditCustomFields();
                break;
        }
    }

    /**
     * Copies each row's value into its field. A required field left empty, a malformed email or
     * phone stops at that row with the error on it.
     */
    private boolean readFieldValues() {
        for (int i = 0; i < customFields.size(); i++) {
            CustomField field = customFields.get(i);
            String dataType = getDataType(field);
            // Image values were set by the upload, so only the required check applies. Its error
            // appears as a snackbar because the row has no text box to hold it.
            if (dataType.equals(DATA_TYPE_IMAGE)) {
                if (field.isRequired() && TextUtil.isEmpty(field.getValue())) {
                    Utils.snackBar(this, getStrings(R.string.error_field_required));
                    return false;
                }
                continue;
            }
            MaterialEditText metFieldValue = fieldRows.get(i).findViewById(R.id.metFieldValue);
            String value = metFieldValue.getText().toString().trim();
            // An empty optional field is stored as empty text, clearing any earlier value.
            if (value.isEmpty()) {
                if (field.isRequired()) {
                    metFieldValue.setError(getStrings(R.string.error_field_required));
                    metFieldValue.requestFocus();
                    return false;
                }
                field.setValue("");
                continue;
            }
            // isValidEmail re-reads the box itself and, on failure, sets the error and focus
            // there.
            if (dataType.equals(DATA_TYPE_EMAIL) && !Validation.isValidEmail(metFieldValue))
                return false;
            if (dataType.equals(DATA_TYPE_TELEPHONE)) {
                // Checks the local number alone, which must be 6 to 15 digits. For example, a
                // 10-digit number passes, while text containing a plus sign or spaces is refused.
                if (!TextUtil.isValidePhone(value, metFieldValue))
                    return false;
                TextView tvFieldCountryCode = fieldRows.get(i).findViewById(R.id.tvFieldCountryCode);
                // Code and number are joined with no separator before storing.
                value = tvFieldCountryCode.getText().toString() + value;
            }
            field.setValue(value);
        }
        return true;
    }

    /**
     * Sends every field, edited or not, as a JSON array in custom_fields.
     */
    private void apiHitForEditCustomFields() {
        // true adds user_id to the access token and marketplace user id.
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        // Gson writes the CustomField objects as readFieldValues left them, including image
        // references set by earlier uploads.
        builder.add("custom_fields", new Gson().toJson(customFields));
        RestClient.getApiInterface(this).editSfDetailObj(builder.build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true, true) {
            @Override
            public void success(BaseModel baseModel) {
                // The local copy is replaced only after the server accepts. failure does nothing
                // here, so a failed save leaves CommonData unchanged and the screen open.
                CommonData.setCustomFields(customFields);
                Intent intent = new Intent();
                intent.putExtra(ProfileDetailActivity.EXTRA_SUCCESS_MESSAGE, successMessage);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing every result to the chooser is what lets a picked image reach loadImage.
        mImageChooser.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the first chosen image's thumbnail; its reference becomes the field's value.
     */
    @Override
    public void loadImage(List<ChosenImage> images) {
        // Ignores an empty pick, a missing thumbnail, or a pick made while no image field is
        // recorded (-1).
        if (images != null && images.size() > 0 && images.get(0).getThumbnailPath() != null && imageFieldPosition >= 0) {
            // The position is read now and passed on, so the upload updates the field it was
            // chosen for even if another image row is tapped before the server answers.
            apiHitForRefImage(new File(images.get(0).getThumbnailPath()), imageFieldPosition);
        }
    }

    private void apiHitForRefImage(File file, final int position) {
        MultipartParams.Builder builder = new MultipartParams.Builder();
        builder.addFile("ref_image", file);
        RestClient.getApiInterface(this).uploadRefImage(builder.build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true, true) {
            @Override
            public void success(BaseModel baseModel) {
                ImageRef imageRef = baseModel.toResponseModel(ImageRef.class);
                // Unlike text rows, this value is in the field before Update is pressed. It is
                // sent with the next save but stored locally only after that save succeeds.
                customFields.get(position).setValue(imageRef.getRefImage());
                // fieldRows shares indices with customFields, so the same position finds the row
                // to refresh.
                ImageView ivFieldImage = fieldRows.get(position).findViewById(R.id.ivFieldImage);
                showImage(ivFieldImage, imageRef.getRefImage());
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }
}
