/*
 * Shows one level of the merchant's category tree, and each nested level is a new instance of this
 * activity started for a result. A child level gets its parent id, its position in the parent list
 * and a header; it uses a category list passed in, or fetches one from the API. On back, a nested
 * level returns its list and position, and the parent stores that list on the tapped category, so
 * reopening it skips the API. Checking a category sends an enable or disable request and updates
 * the adapter on success.
 */
package com.example.yelomerchantappp.categories.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.categories.adapter.MyCategoriesAdapter;
import com.example.yelomerchantappp.categories.callback.MyCategoriesListener;
import com.example.yelomerchantappp.categories.model.CategoryData;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.login.model.loginResponseModel.LoginData;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;

import java.util.ArrayList;
import java.util.Arrays;

public class MyCategoriesActivity extends BaseActivity implements MyCategoriesListener {

    public static final String EXTRA_HEADER = "EXTRA_HEADER";
    public static final String EXTRA_PARENT_ID = "EXTRA_PARENT_ID";
    public static final String EXTRA_CATEGORY_LIST= "EXTRA_CATEGORY_LIST";
    public static final String EXTRA_PARENT_POSITION= "EXTRA_PARENT_POSITION";

    public static final int REQUEST_CODE_TO_OPEN_SUBCATEGORY_LIST = 1001;

    private String header;
    /**
     * Null at the top level; set only when both the parent id and position extras are present.
     */
    private Integer parentCategoryId;
    private Integer parentPosition;
    private ArrayList<CategoryData> categoryList;
    private MyCategoriesAdapter adapter;

    private ImageView ivBack;
    private TextView tvHeader;
    private RecyclerView recyclerCategories;

    @Override
    public void onBackPressed() {
        // Only a nested level that has a loaded list returns a result; the top level, or a level
        // whose fetch never finished, just closes.
        if (categoryList != null && parentPosition != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PARENT_ID, parentCategoryId);
            intent.putParcelableArrayListExtra(EXTRA_CATEGORY_LIST, categoryList);
            intent.putExtra(EXTRA_PARENT_POSITION, parentPosition);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TO_OPEN_SUBCATEGORY_LIST:
                    // The child's list is stored on the category at pos, so the next
                    // onCategoryOpened passes it along and the child skips the network.
                    int pos = data.getIntExtra(EXTRA_PARENT_POSITION, 0);
                    ArrayList<CategoryData> subcategoryList = data.getParcelableArrayListExtra(EXTRA_CATEGORY_LIST);
                    categoryList.get(pos).setCategoryList(subcategoryList);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_categories);
        // init must build the adapter before getCategories, which uses it in both branches.
        init();
        // Reads extras before getCategories, since a passed-in list decides whether the API is
        // called.
        getParameters();
        getCategories();
    }

    private void getCategories() {
        // A list handed down from the parent is shown as is, with no request.
        if (categoryList != null)
            adapter.setCategoryList(categoryList);
        else
            apiHitForMyCatergories();
    }

    private void getParameters() {
        // Both extras are needed together; with only one, the screen is treated as top level and
        // returns no result.
        if (getIntent().hasExtra(EXTRA_PARENT_ID) && getIntent().hasExtra(EXTRA_PARENT_POSITION)) {
            parentCategoryId = getIntent().getIntExtra(EXTRA_PARENT_ID, 0);
            parentPosition  = getIntent().getIntExtra(EXTRA_PARENT_POSITION, 0);
        }

        if (getIntent().hasExtra(EXTRA_HEADER))
            header = getIntent().getStringExtra(EXTRA_HEADER);
        else
            header = getStrings(R.string.text_my_categories);

        if (getIntent().hasExtra(EXTRA_CATEGORY_LIST))
            categoryList  = getIntent().getParcelableArrayListExtra(EXTRA_CATEGORY_LIST);

        setActionBar();
    }

    private void init() {
        ivBack = findViewById(R.id.ivBack);
        tvHeader = findViewById(R.id.tvHeader);
        recyclerCategories = findViewById(R.id.recyclerCategories);
        recyclerCategories.setLayoutManager(new LinearLayoutManager(this));

        setClickListener();
        setAdapter();
    }

    private void setClickListener() {
        ivBack.setOnClickListener(this);
    }

    private void setAdapter() {
        adapter = new MyCategoriesAdapter(this);
        recyclerCategories.setAdapter(adapter);
    }

    private void setActionBar() {
        ivBack.setVisibility(View.VISIBLE);
        tvHeader.setText(header);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    private void apiHitForMyCatergories() {
        LoginData loginData = CommonData.getLoginResponseData();
        CommonParams.Builder params = ApiUtil.getBuilder();
        params.add("user_type", loginData.getUserType())
                .add("merchant_id", loginData.getUserId());
        // An id of 0 is treated like no parent, and the parent_category_id parameter is left out.
        if (parentCategoryId != null && parentCategoryId != 0)
            params.add("parent_category_id", parentCategoryId);

        RestClient.getApiInterface(this).getMyCategories(params.build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true, true) {
            @Override
            public void success(BaseModel model) {
                CategoryData[] categories = model.toResponseModel(CategoryData[].class);
                // The response array is copied into a resizable ArrayList so it can be sent back
                // as a parcelable list extra.
                categoryList = new ArrayList<>(Arrays.asList(categories));
                adapter.setCategoryList(categoryList);
            }

            @Override
            public void failure(APIError error) {
                // A failed fetch closes the screen instead of showing an empty list.
                MyCategoriesActivity.this.finish();
            }
        });
    }

    @Override
    public void onCategorySelected(final boolean isChecked, final CategoryData categoryData, final int pos) {
        CommonData.getLoginResponseData();
        CommonParams.Builder params = ApiUtil.getBuilder();
        params.add("category_id", categoryData.getCatalogueId())
                .add("is_enabled", categoryData.getIsEnabled() ? 0 : 1);

        RestClient.getApiInterface(this).enableDisableCategory(params.build().getMap()).enqueue(new ResponseResolver<BaseModel>(this, true, true) {
            @Override
            public void success(BaseModel model) {
                // Computed the same way as the request, from categoryData before the adapter
                // changes it, so the row gets the value the server was sent.
                adapter.updateCategory(pos, categoryData.getIsEnabled() ? 0 : 1);
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    @Override
    public void onCategoryOpened(CategoryData categoryData, int position) {
        Intent intent = new Intent(this, MyCategoriesActivity.class);
        // The child gets this category's id as its parent filter, its name as the header, and this
        // row position to report back.
        intent.putExtra(EXTRA_PARENT_ID, categoryData.getCatalogueId());
        intent.putExtra(EXTRA_PARENT_POSITION, position);
        intent.putExtra(EXTRA_HEADER, categoryData.getName());
        // Only a non-empty cached list is passed; otherwise the child fetches its own
        // subcategories by parent id.
        if (categoryData.getCategoryList() != null && categoryData.getCategoryList().size() > 0)
            intent.putParcelableArrayListExtra(EXTRA_CATEGORY_LIST, categoryData.getCategoryList());
        startActivityForResult(intent, REQUEST_CODE_TO_OPEN_SUBCATEGORY_LIST);
    }
}
