/*
 * Runs a settings screen whose switch opens or closes the store. The loaded state comes from a
 * MarketplaceSfData passed in the launching intent. Each toggle by the user sends an is_closed
 * request to the server, and a visible progress bar blocks back and click handling until it
 * answers. A failed request turns the switch back while isSetByCode is set, so the revert sends
 * nothing. The parity of count tracks whether the switch differs from the loaded state, and
 * onBackPressed returns the last state as the activity result only in that case.
 */
package com.example.yelomerchantappp.configuration.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.profile.activity.marketplaceSfDetail.MarketplaceSfData;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;

import retrofit2.Call;

public class ConfigurationActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Intent key whose extra is a serialized MarketplaceSfData, not a boolean; getParameters reads
     * its closed flag.
     */
    public static final String EXTRA_IS_CLOSED = "EXTRA_IS_CLOSED";

    private TextView tv_resturant_status, tv_resturant_details, tvHeader;
    private ImageView ivBack;
    private Switch swStoreStatus;
    private  MarketplaceSfData data;
    private ProgressBar pbProgressBar;
    /**
     * Set from the parity of count in the change listener; decides whether onBackPressed returns a
     * result.
     */
    private boolean isStatusChanged = false;
    /**
     * Last checked state of the switch, updated on every change, whether made by the user or by
     * code.
     */
    private boolean status;
    /**
     * Counts switch changes starting from -1, so it is 0 after loading and odd whenever the switch
     * differs from the loaded state; e.g. load gives 0, a user toggle 1, and the revert after a
     * failed request 2.
     */
    private int count=-1;
    /**
     * True while the switch is set by code (the loaded state, or a refused change turned back),
     * which sends no request of its own.
     */
    private boolean isSetByCode = false;
    @Override
    public void onBackPressed() {
        // The last switch state goes back under "IS_CLOSED" only when the count shows it differs
        // from the loaded state.
        if(isStatusChanged) {
            Intent intent = new Intent();
            intent.putExtra("IS_CLOSED", status);
            setResult(Activity.RESULT_OK, intent);
        }
        // Back is ignored while a request is running, so the screen stays open until the response
        // or its revert arrives.
        if(!pbProgressBar.isShown()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
        init();
        getParameters();
    }

    /**
     * Callers set isSetByCode around this call, so the listener updates count and status but sends
     * no request.
     */
    private void setStoreStatusData(boolean isClosed) {
        if(isClosed){
            swStoreStatus.setChecked(false);
            // When setChecked(false) leaves an already unchecked switch as it is, the listener
            // does not run, so count is bumped here instead; from -1 it becomes 0, the same value
            // the listener gives when setChecked(true) changes the switch.
            count++;
            status = false;
        }else {
            swStoreStatus.setChecked(true);
            status = true;
        }
    }

    private void init() {
        pbProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyle);
        tv_resturant_status = findViewById(R.id.tv_resturant_status);
        tv_resturant_details = findViewById(R.id.tv_resturant_details);
        tvHeader = findViewById(R.id.tvHeader);
        ivBack = findViewById(R.id.ivBack);
        swStoreStatus = findViewById(R.id.sw_store_status);
        pbProgressBar = findViewById(R.id.pbLoading);
        tvHeader.setText(getResources().getString(R.string.header_configuration));
        setActionBar();
        setClickListener();
        // The change listener is attached before getParameters applies the loaded state, so that
        // first setChecked also passes through it and is counted.
        switchChangeListener();

        setData();
    }

    private void getParameters() {
        if (getIntent().hasExtra(EXTRA_IS_CLOSED)) {
            data = (MarketplaceSfData) getIntent().getSerializableExtra(EXTRA_IS_CLOSED);
            // Guards the load so the server gets no request for the state it already sent.
            isSetByCode = true;
            setStoreStatusData(data.getIsClosed());
            isSetByCode = false;
        }
    }

    private void setData() {
        // Labels are built from the server terminology for merchant and customer, joined by a
        // space string resource.
        tv_resturant_status.setText(TextUtil.getTerminology().getMERCHANT()+TextUtil.getString(this, R.string.empty_space)+TextUtil.getString(this, R.string.status_label));
        tv_resturant_details.setText(TextUtil.getString(this, R.string.text_show)+ TextUtil.getString(this, R.string.empty_space)+TextUtil.getTerminology().getMERCHANT()
                +TextUtil.getString(this, R.string.empty_space)+TextUtil.getString(this,R.string.text_availability_to)+ TextUtil.getTerminology().getCUSTOMER());

    }

    private void setActionBar() {
        ivBack.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.VISIBLE);
    }

    private void setClickListener() {
        ivBack.setOnClickListener(this);
        // Switch clicks reach onClick but match no case; the change listener handles toggles.
        swStoreStatus.setOnClickListener(this);
    }

    //To show progress bar
    private void setProgressBarVisible() {
        pbProgressBar.setVisibility(View.VISIBLE);
        // Tints the spinner's indeterminate drawable white with MULTIPLY blending.
        pbProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
    }

    private void setProgressBarInvisible() {
        pbProgressBar.setVisibility(View.GONE);
        pbProgressBar.setIndeterminate(false);
    }

    private void switchChangeListener() {
        swStoreStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              // Every call counts, including changes made by code and reverts, so the parity stays
              // in step with the net difference from the loaded state.
              count++;
              if(count%2 == 0){
                  isStatusChanged = false;
              }else {
                  isStatusChanged = true;
              }
                status = isChecked;
                // Changes made by code stop here, after count and status are updated.
                if (isSetByCode)
                    return;

                setProgressBarVisible();
                // A checked switch sends is_closed 0, an unchecked one 1.
                if(swStoreStatus.isChecked()) {
                    apiHitForStoreStatusChange(0);
                }else {
                    apiHitForStoreStatusChange(1);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // While a request runs, clicks are dropped, back included.
        if(!pbProgressBar.isShown()) {
            switch (v.getId()) {

                case R.id.ivBack:
                    onBackPressed();
                    break;
            }
        }
    }

    /**
     * Function to hit API for changing the store open/closed state
     * */
    private void apiHitForStoreStatusChange(int isClosed) {
        // The request carries the common builder's params plus is_closed, sent as a map to
        // editStoreStatus.
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        builder.add("is_closed",isClosed);
        Call<BaseModel> call = RestClient.getApiInterface(this).editStoreStatus(builder.build().getMap());
        call.enqueue(new ResponseResolver<BaseModel>(this,false,true) {
            @Override
            public void success(BaseModel baseModel) {
                // On success the switch keeps the user's setting; only the progress bar is hidden.
                setProgressBarInvisible();
            }

            @Override
            public void failure(APIError error) {
                Utils.snackBar(ConfigurationActivity.this,error.getMessage());
                // Flipping back runs the listener again and adds one to count, so a failed toggle
                // plus its revert leaves the parity and isStatusChanged as before, and isSetByCode
                // keeps the revert from sending a new request.
                isSetByCode = true;
                if(swStoreStatus.isChecked()){
                    swStoreStatus.setChecked(false);
                }else {
                    swStoreStatus.setChecked(true);
                }
                isSetByCode = false;

                setProgressBarInvisible();
            }
        });
    }



}
