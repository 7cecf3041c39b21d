/*
 * Reads the project id from the intent, requests the project and, once it arrives, fills the
 * labels, builds thumbnails and sets the bid count and bid button. The loaded Project is the
 * shared state: setData, setImages and the click handlers all read it. The bid screen is started
 * for a result, and a RESULT_OK from it shows the returned message and requests the project again,
 * which redraws everything from the fresh data.
 */
package com.example.yelomerchantappp.projectDetails.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.DateUtil;
import com.example.yelomerchantappp.Utils.GlideUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.home.adapter.ProjectsRecyclerAdapter;
import com.example.yelomerchantappp.home.fragment.ProjectListingFragment;
import com.example.yelomerchantappp.home.model.myProjectsData.Project;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.postBid.activity.PostBidActivity;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;
import com.example.yelomerchantappp.viewAllBids.ViewAllBidsActivity;

import java.util.ArrayList;

/**
 * Shows the project EXTRA_PROJECT_ID: its fields, images and bids, and offers a bid (or a change
 * of this merchant's bid) while the project is open or pending.
 */
public class ProjectDetailsActivity extends BaseActivity {

    /**
     * Read as an int; a missing extra gives 0.
     */
    public static final String EXTRA_PROJECT_ID = "EXTRA_PROJECT_ID";
    /**
     * Lets onActivityResult tell the bid screen's result apart from any other.
     */
    private static final int REQUEST_CODE_BID = 1001;

    private int projectId;
    /**
     * Null until the first answer and replaced on each reload.
     */
    private Project project;

    private ImageView ivBack;
    private TextView tvHeader;
    private LinearLayout llContent;
    private TextView tvProjectTitle;
    private TextView tvStatusLabel, tvStatusValue;
    private TextView tvBudgetLabel, tvBudgetValue;
    private TextView tvCustomerLabel, tvCustomerValue;
    private TextView tvPostedOnLabel, tvPostedOnValue;
    private TextView tvExpiresOnLabel, tvExpiresOnValue;
    private TextView tvDescriptionLabel, tvDescriptionValue;
    private LinearLayout llImages, llImagesContainer;
    private TextView tvImagesLabel;
    private TextView tvBidsLabel, tvViewAllBids;
    private Button btnBid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        // With no extra the id is 0, and the request is still sent with project_id 0.
        projectId = getIntent().getIntExtra(EXTRA_PROJECT_ID, 0);
        init();
        apiHitToGetProjectDetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a bid the project is read again, so its status and bids show the change.
        if (requestCode == REQUEST_CODE_BID && resultCode == RESULT_OK) {
            // The message is shown only when the result intent exists; the reload below runs
            // either way.
            if (data != null)
                Utils.snackBarSuccess(this, data.getStringExtra(ProjectListingFragment.EXTRA_SUCCESS_MSG));
            apiHitToGetProjectDetails();
        }
    }

    private void init() {
        ivBack = findViewById(R.id.ivBack);
        tvHeader = findViewById(R.id.tvHeader);
        llContent = findViewById(R.id.llContent);
        tvProjectTitle = findViewById(R.id.tvProjectTitle);
        tvStatusLabel = findViewById(R.id.tvStatusLabel);
        tvStatusValue = findViewById(R.id.tvStatusValue);
        tvBudgetLabel = findViewById(R.id.tvBudgetLabel);
        tvBudgetValue = findViewById(R.id.tvBudgetValue);
        tvCustomerLabel = findViewById(R.id.tvCustomerLabel);
        tvCustomerValue = findViewById(R.id.tvCustomerValue);
        tvPostedOnLabel = findViewById(R.id.tvPostedOnLabel);
        tvPostedOnValue = findViewById(R.id.tvPostedOnValue);
        tvExpiresOnLabel = findViewById(R.id.tvExpiresOnLabel);
        tvExpiresOnValue = findViewById(R.id.tvExpiresOnValue);
        tvDescriptionLabel = findViewById(R.id.tvDescriptionLabel);
        tvDescriptionValue = findViewById(R.id.tvDescriptionValue);
        llImages = findViewById(R.id.llImages);
        llImagesContainer = findViewById(R.id.llImagesContainer);
        tvImagesLabel = findViewById(R.id.tvImagesLabel);
        tvBidsLabel = findViewById(R.id.tvBidsLabel);
        tvViewAllBids = findViewById(R.id.tvViewAllBids);
        btnBid = findViewById(R.id.btnBid);

        ivBack.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.VISIBLE);
        // The header joins the project term, a space string, the hash string and the numeric id,
        // so for id 42 the header ends with 42.
        tvHeader.setText(TextUtil.getTerminology().getPROJECT() + getStrings(R.string.empty_space) + getStrings(R.string.hash) + projectId);

        tvStatusLabel.setText(getStrings(R.string.status_label) + getStrings(R.string.colon));
        tvBudgetLabel.setText(getStrings(R.string.projects_label_budget));
        tvCustomerLabel.setText(TextUtil.getTerminology().getCUSTOMER() + getStrings(R.string.colon));
        tvPostedOnLabel.setText(getStrings(R.string.projects_label_posted_on));
        tvExpiresOnLabel.setText(getStrings(R.string.projects_label_expires_on));
        tvDescriptionLabel.setText(getStrings(R.string.text_description));
        tvImagesLabel.setText(getStrings(R.string.projects_label_images));
        tvViewAllBids.setText(getStrings(R.string.projects_view_all_bids));

        // Nothing is shown until the project arrives.
        llContent.setVisibility(View.GONE);
        // Only setData shows it again, once a project has arrived and canBid allows a bid.
        btnBid.setVisibility(View.GONE);

        Utils.setOnClickListener(this, ivBack, tvViewAllBids, btnBid);
    }

    private void apiHitToGetProjectDetails() {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        builder.add("project_id", projectId);

        RestClient.getApiInterface(this).getProjectDetails(builder.build().getMap())
                .enqueue(new ResponseResolver<BaseModel>(this, true, true) {
                    @Override
                    public void success(BaseModel baseModel) {
                        // Each success replaces project, so a reload after a bid redraws from the
                        // new answer rather than the old object.
                        project = baseModel.toResponseModel(Project.class);
                        setData();
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    private void setData() {
        // If the answer converts to null the screen keeps its current state; on the first load the
        // content stays hidden.
        if (project == null)
            return;
        llContent.setVisibility(View.VISIBLE);

        tvProjectTitle.setText(project.getTitle());
        // The status text comes from the adapter's shared mapping, so the list and this screen
        // show the same wording.
        tvStatusValue.setText(ProjectsRecyclerAdapter.getProjectStatusText(project.getStatus()));
        tvBudgetValue.setText(TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(project.getBudget())));
        tvCustomerValue.setText(project.getCustomerName());
        // A missing date shows as empty text instead of being passed to DateUtil.
        tvPostedOnValue.setText(project.getCreationDatetime() != null ? DateUtil.displayLocalDateTime(project.getCreationDatetime()) : "");
        tvExpiresOnValue.setText(project.getExpiryDatetime() != null ? DateUtil.displayLocalDateTime(project.getExpiryDatetime()) : "");
        tvDescriptionValue.setText(project.getDescription());

        // setImages reads project, so it runs only after the null guard above.
        setImages();

        // A null bid list counts as 0; three bids give a label of the bids term, a space and
        // "(3)".
        int bidCount = project.getBidDetails() != null ? project.getBidDetails().size() : 0;
        tvBidsLabel.setText(TextUtil.getTerminology().getBIDS() + getStrings(R.string.empty_space) + "(" + bidCount + ")");
        // The link is hidden for both a null and an empty bid list.
        tvViewAllBids.setVisibility(bidCount > 0 ? View.VISIBLE : View.GONE);

        if (ProjectsRecyclerAdapter.canBid(project.getStatus())) {
            btnBid.setVisibility(View.VISIBLE);
            // The text follows the same rule as the bid screen's header: the edit string plus the
            // bid term when this merchant has bid, otherwise the bid term alone.
            btnBid.setText(project.getIsBidPlaced()
                    ? getStrings(R.string.edit) + getStrings(R.string.empty_space) + TextUtil.getTerminology().getBid()
                    : TextUtil.getTerminology().getBid());
        } else {
            btnBid.setVisibility(View.GONE);
        }
    }

    /**
     * One thumbnail per image URL; a tap opens the full-screen viewer at that image.
     */
    private void setImages() {
        // Cleared first so a reload does not append a second set of thumbnails.
        llImagesContainer.removeAllViews();
        final ArrayList<String> images = project.getImages();
        if (images == null || images.isEmpty()) {
            // With no images the llImages section is hidden.
            llImages.setVisibility(View.GONE);
            return;
        }
        llImages.setVisibility(View.VISIBLE);

        // Thumbnails of 96dp with 8dp between them.
        float density = getResources().getDisplayMetrics().density;
        // Casting truncates: at density 2.0 this is 192 px with a 16 px margin, and at 1.5 it is
        // 144 px and 12 px.
        int size = (int) (96 * density);
        int margin = (int) (8 * density);
        for (int i = 0; i < images.size(); i++) {
            // A final copy of i for the listener, which needs the index of its own thumbnail.
            final int position = i;
            ImageView ivImage = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The end margin follows every thumbnail, the last one included.
            params.setMarginEnd(margin);
            ivImage.setLayoutParams(params);
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole list together with this thumbnail's index.
                    viewImages(images, position);
                }
            });
            // The view is attached before the image load is started on it.
            llImagesContainer.addView(ivImage);

            // The same placeholder drawable is passed to all three of setPlaceholder, setError and
            // setFallback.
            new GlideUtil.GlideUtilBuilder(ivImage)
                    .setLoadItem(images.get(i))
                    .setPlaceholder(R.drawable.ic_image_placeholder)
                    .setError(R.drawable.ic_image_placeholder)
                    .setFallback(R.drawable.ic_image_placeholder)
                    .build();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvViewAllBids:
                Intent bidsIntent = new Intent(this, ViewAllBidsActivity.class);
                // The bid list is passed as an extra as it stands in the loaded project.
                bidsIntent.putExtra(ViewAllBidsActivity.EXTRA_BID_DETAILS_LIST, project.getBidDetails());
                startActivity(bidsIntent);
                break;
            case R.id.btnBid:
                Intent bidIntent = new Intent(this, PostBidActivity.class);
                // The loaded project goes to PostBidActivity as it is, and the request code routes
                // its result back to onActivityResult.
                bidIntent.putExtra(PostBidActivity.EXTRA_PROJECT_DETAILS, project);
                startActivityForResult(bidIntent, REQUEST_CODE_BID);
                break;
        }
    }
}
