/*
 * Shows the signed-in user's profile card and shortcut cards, then refreshes them from the server.
 * onCreateView inflates the layout, and init binds the views, routes clicks to this fragment and
 * fills text and visibility from the cached login data in CommonData. Two asynchronous requests
 * follow: manager details, for managers only, and storefront details. Their responses land in
 * managerDataList and data, which onClick passes to the profile and configuration screens, so a
 * tap before a response arrives sends null or leaves out the manager extra. The storefront
 * response also swaps in the server logo and hides the image progress bar.
 */
package com.example.yelomerchantappp.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.GlideUtil;
import com.example.yelomerchantappp.Utils.HippoUtil;
import com.example.yelomerchantappp.Utils.UserUtil;
import com.example.yelomerchantappp.base.fragment.BaseFragment;
import com.example.yelomerchantappp.categories.activity.MyCategoriesActivity;
import com.example.yelomerchantappp.configuration.activity.ConfigurationActivity;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.database.UserTypeConstants;
import com.example.yelomerchantappp.home.model.managerData.ManagerData;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.plugin.Log;
import com.example.yelomerchantappp.profile.activity.ProfileDetailActivity;
import com.example.yelomerchantappp.profile.activity.marketplaceSfDetail.MarketplaceSfData;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;

import java.util.ArrayList;
import java.util.Arrays;

public class ProfileFragment extends BaseFragment {

    private ProgressBar pbProfileImage;
    private ImageView ivProfileImage;
    private TextView tvEmail, tvName,tvMyCategory,tvChatWithAdmin,tvConfiguration;
    /**
     * Storefront details from the last successful response. Null until then, and forwarded as an
     * extra by onClick.
     */
    private MarketplaceSfData data;
    /**
     * Manager records from apiHitToGetManagerDetail. Stays null for non-managers or until that
     * request succeeds, and then onClick sends no manager extra.
     */
    private ArrayList<ManagerData> managerDataList;
    private CardView cvMyCategories,cvChatWithAdmin,cvConfiguration;
    private Activity activity;
    private LinearLayout llProfile;
    /**
     * Request code for the profile detail screen. It is used with the host activity's
     * startActivityForResult, so the result goes to the activity's onActivityResult, not this
     * fragment's.
     */
    public  static final int REQUEST_CODE = 123;
    public static final int REQUEST_CODE_FOR_CONFIGURATION = 100;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        init(view);

        if (CommonData.isManager()) {
            apiHitToGetManagerDetail();
        }
        // Runs for every user type, with false for showProgress.
        apiHitToGetMarketplaceSfDetails(false);

        return view;
    }

    private void init(View view) {
        pbProfileImage = view.findViewById(R.id.pbProfileImage);
        ivProfileImage = view.findViewById(R.id.ivProfileImage);
        cvMyCategories = view.findViewById(R.id.cvMyCategories);
        cvChatWithAdmin = view.findViewById(R.id.cvChatWithAdmin);
        tvEmail = view.findViewById(R.id.tvProfileEmail);
        tvName = view.findViewById(R.id.tvProfileName);
        tvMyCategory = view.findViewById(R.id.myCategoriesTv);
        tvChatWithAdmin = view.findViewById(R.id.tvChatWithAdmin);
        tvConfiguration = view.findViewById(R.id.tvConfiguration);
        cvConfiguration = view.findViewById(R.id.cvConfiguration);
        llProfile = view.findViewById(R.id.llProfile);
        activity = getActivity();
        setOnClickListeners();
        setData();
    }

    private void setOnClickListeners() {
        cvMyCategories.setOnClickListener(this);
        cvChatWithAdmin.setOnClickListener(this);
        llProfile.setOnClickListener(this);
        cvConfiguration.setOnClickListener(this);
    }

    private void setData() {
        LoginData loginResponseData = CommonData.getLoginResponseData();
        tvName.setText(loginResponseData.getUsername());
        tvEmail.setText(loginResponseData.getEmail());
        tvMyCategory.setText(getStrings(R.string.text_my_categories));
        tvConfiguration.setText(getStrings(R.string.text_my_configuration));
        // The categories card appears only when UserUtil.isFreelanceOnboarding returns true.
        if(UserUtil.isFreelanceOnboarding()){
            cvMyCategories.setVisibility(View.VISIBLE);
        }else {
            cvMyCategories.setVisibility(View.GONE);
        }
        tvChatWithAdmin.setText(getStrings(R.string.text_chat_with_admin));

        // The chat card is hidden for admins, for managers, and whenever HippoUtil.isHippoEnabled
        // reports false for the cached login. Only other users with it enabled see the card.
        if (CommonData.isAdmin() || !HippoUtil.isHippoEnabled(CommonData.getLoginResponseData()) || CommonData.isManager())
            cvChatWithAdmin.setVisibility(View.GONE);
        else
            cvChatWithAdmin.setVisibility(View.VISIBLE);
        // getUserType returns a string that is parsed as an integer here, so a non-numeric value
        // makes Integer.parseInt throw NumberFormatException. Only the admin and merchant types
        // get the configuration card.
        if(Integer.parseInt(CommonData.getUserType())==UserTypeConstants.USER_TYPE_ADMIN||Integer.parseInt(CommonData.getUserType())==UserTypeConstants.USER_TYPE_MERCHANT){
            cvConfiguration.setVisibility(View.VISIBLE);
        }
        else{
            cvConfiguration.setVisibility(View.GONE);
        }
        // The cached logo shows first. loadLogo later replaces it with the storefront logo.
        new GlideUtil.GlideUtilBuilder(ivProfileImage)
                .setLoadItem(loginResponseData.getLogo())
                .setError(R.drawable.ic_image_placeholder)
                .setPlaceholder(R.drawable.ic_image_placeholder)
                .build();

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.cvMyCategories:
                startActivity(new Intent(getActivity(), MyCategoriesActivity.class));
                break;
            case R.id.cvChatWithAdmin:
                HippoUtil.openAdminChat();
                break;
            case R.id.llProfile:
                intent = new Intent(getActivity(), ProfileDetailActivity.class);
                // data is still null if the storefront request has not succeeded yet.
                intent.putExtra(ProfileDetailActivity.EXTRA_MODEL_CLASS, data);
                // Only the first manager record's role data is sent. A null or empty list skips
                // this extra.
                if (CommonData.isManager() && managerDataList != null && !managerDataList.isEmpty())
                    intent.putExtra(ProfileDetailActivity.EXTRA_MODEL_CLASS_MANAGER, managerDataList.get(0).getRoleData());
                activity.startActivityForResult(intent,REQUEST_CODE);
                break;
            case R.id.cvConfiguration:
                intent = new Intent(getContext(), ConfigurationActivity.class);
                // The same storefront object is sent again, here under the EXTRA_IS_CLOSED key.
                intent.putExtra(ConfigurationActivity.EXTRA_IS_CLOSED, data);
                activity.startActivityForResult(intent, REQUEST_CODE_FOR_CONFIGURATION);
                break;
        }
    }

    private void apiHitToGetManagerDetail() {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        builder.add("manager_id", CommonData.getLoginResponseData().getManagerId());
        RestClient.getApiInterface(getContext()).getManagerDetail(builder.build().getMap())
                .enqueue(new ResponseResolver<BaseModel>(getActivity(),true, true) {
                    @Override
                    public void success(BaseModel response) {
                        // The response is decoded as an array and copied into a growable list.
                        // Failure is ignored, which leaves managerDataList as it was.
                        ManagerData[] managerData = response.toResponseModel(ManagerData[].class);
                        managerDataList = new ArrayList<>(Arrays.asList(managerData));
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /*
 Loads the marketplace storefront details, then refreshes the profile image and stores the custom fields
  */
    public void apiHitToGetMarketplaceSfDetails(final boolean showProgress) {

        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        RestClient.getApiInterface(getContext()).getMarketplaceSfDetails(builder.build().getMap())
                .enqueue(new ResponseResolver<BaseModel>(getActivity(), showProgress, true) {
                    @Override
                    public void success(BaseModel response) {
                        data = response.toResponseModel(MarketplaceSfData.class);
                        Log.d("-----",""+data);
                        // On success the storefront logo replaces the image, and its load
                        // callbacks hide the progress bar.
                        loadLogo(data.getLogo());
                        // Custom fields are stored only when the list is non-null and non-empty,
                        // so an empty response leaves whatever CommonData already holds.
                        if (data.getCustomFields() != null && data.getCustomFields().size() > 0)
                            CommonData.setCustomFields(data.getCustomFields());
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Both completion callbacks hide the progress bar, so it goes away whether or not the image
     * loads. These callbacks are the only places in this fragment that hide it.
     */
    private void loadLogo(String logo) {
        new GlideUtil.GlideUtilBuilder(ivProfileImage)
                .setLoadItem(logo)
                .setError(R.drawable.ic_image_placeholder)
                .setPlaceholder(R.drawable.ic_image_placeholder)
                .setLoadCompleteListener((new GlideUtil.OnLoadCompleteListener() {
                    @Override
                    public void onLoadCompleted() {
                        pbProfileImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed() {
                        pbProfileImage.setVisibility(View.GONE);
                    }
                }))
                .build();
    }
}
