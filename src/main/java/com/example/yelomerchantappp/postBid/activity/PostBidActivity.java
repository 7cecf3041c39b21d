/*
 * Loads the Project from the intent, labels the form, and on submit checks the two fields before
 * sending them. getIsBidPlaced drives every branch: header and button text, pre-filled fields, and
 * which endpoint the shared parameter builder is sent to. The view lookup in init must run before
 * setData, which writes into those views.
 */
package com.example.yelomerchantappp.postBid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.home.fragment.ProjectListingFragment;
import com.example.yelomerchantappp.home.model.myProjectsData.Project;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.plugin.MaterialEditText;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;

/**
 * Makes a bid on the project EXTRA_PROJECT_DETAILS, or changes this merchant's bid when one was
 * made. A sent bid returns RESULT_OK with the server's message in
 * ProjectListingFragment.EXTRA_SUCCESS_MSG.
 */
public class PostBidActivity extends BaseActivity {

    /**
     * The value must be a Serializable Project; every later method reads its fields.
     */
    public static final String EXTRA_PROJECT_DETAILS = "EXTRA_PROJECT_DETAILS";

    private Project project;

    private ImageView ivBack;
    private TextView tvHeader;
    private TextView tvProjectTitle;
    private TextView tvBudgetLabel, tvBudgetValue;
    private TextView tvAmountLabel, tvProposalLabel;
    private MaterialEditText etAmount, etProposal;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_bid);
        // Callers must put a Project under this key; the fields below are read from it directly.
        project = (Project) getIntent().getSerializableExtra(EXTRA_PROJECT_DETAILS);
        init();
        setData();
    }

    private void init() {
        ivBack = findViewById(R.id.ivBack);
        tvHeader = findViewById(R.id.tvHeader);
        tvProjectTitle = findViewById(R.id.tvProjectTitle);
        tvBudgetLabel = findViewById(R.id.tvBudgetLabel);
        tvBudgetValue = findViewById(R.id.tvBudgetValue);
        tvAmountLabel = findViewById(R.id.tvAmountLabel);
        tvProposalLabel = findViewById(R.id.tvProposalLabel);
        etAmount = findViewById(R.id.etAmount);
        etProposal = findViewById(R.id.etProposal);
        btnSubmit = findViewById(R.id.btnSubmit);

        ivBack.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.VISIBLE);
        Utils.setOnClickListener(this, ivBack, btnSubmit);
    }

    /**
     * An existing bid fills the fields, so the merchant changes it rather than typing it again.
     */
    private void setData() {
        String bid = TextUtil.getTerminology().getBid();
        // With a bid already placed the header joins the edit string, a space string and the bid
        // term; otherwise it is just the bid term.
        tvHeader.setText(project.getIsBidPlaced() ? getStrings(R.string.edit) + getStrings(R.string.empty_space) + bid : bid);
        tvProjectTitle.setText(project.getTitle());
        tvBudgetLabel.setText(getStrings(R.string.projects_label_budget));
        tvBudgetValue.setText(TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(project.getBudget())));
        // The amount label is the bid term followed by the amount label string, so it follows the
        // configured terminology.
        tvAmountLabel.setText(bid + getStrings(R.string.empty_space) + getStrings(R.string.label_amount));
        tvProposalLabel.setText(getStrings(R.string.text_proposal));
        btnSubmit.setText(project.getIsBidPlaced() ? getStrings(R.string.update) : getStrings(R.string.text_submit));

        // Only an existing bid pre-fills the inputs; for a new bid they keep whatever the layout
        // gives them.
        if (project.getIsBidPlaced()) {
            etAmount.setText(TextUtil.getDoubleValue(String.valueOf(project.getBidAmount())));
            etProposal.setText(project.getProposal());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                // The keyboard is hidden whether or not validation then passes.
                Utils.hideSoftKeyboard(this, v);
                if (isValidBid())
                    apiHitToPostBid();
                break;
        }
    }

    /**
     * An empty amount or proposal gets the error on its field and no request is sent.
     */
    private boolean isValidBid() {
        // The amount is checked first, so with both fields empty only the amount shows an error
        // and takes focus.
        if (TextUtil.isEmpty(Utils.get(etAmount))) {
            etAmount.setError(getStrings(R.string.projects_error_enter_amount));
            etAmount.requestFocus();
            return false;
        }
        if (TextUtil.isEmpty(Utils.get(etProposal))) {
            etProposal.setError(getStrings(R.string.projects_error_enter_proposal));
            etProposal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * A new bid goes to makeBidByMerchant; a change of this merchant's bid goes to editBid.
     */
    private void apiHitToPostBid() {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        // These three parameters are common to both requests; the bid id is added later, only when
        // editing.
        builder.add("project_id", project.getProjectId())
                .add("bid_amount", Utils.get(etAmount).trim())
                .add("proposal", Utils.get(etProposal).trim());

        ResponseResolver<BaseModel> resolver = new ResponseResolver<BaseModel>(this, true, false) {
            @Override
            public void success(BaseModel baseModel) {
                Intent intent = new Intent();
                // The message from baseModel.getMessage() is passed on unchanged, and the caller
                // decides how to show it.
                intent.putExtra(ProjectListingFragment.EXTRA_SUCCESS_MSG, baseModel.getMessage());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void failure(APIError error) {
            }
        };

        if (project.getIsBidPlaced()) {
            // bid_id is added before build(), so only the edit request's map carries it.
            builder.add("bid_id", project.getBidId());
            RestClient.getApiInterface(this).editBidProposal(builder.build().getMap()).enqueue(resolver);
        } else {
            // A new bid sends the map without bid_id.
            RestClient.getApiInterface(this).postBid(builder.build().getMap()).enqueue(resolver);
        }
    }
}
