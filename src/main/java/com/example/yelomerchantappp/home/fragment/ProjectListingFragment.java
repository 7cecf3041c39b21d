/*
 * Lists projects of one status with paged loading, pull to refresh and a bid action. The status
 * comes from the argument bundle; it is passed to the adapter and sent as the status filter on
 * every request. Paging state lives in skip, limit and totalCount: each successful response
 * replaces the list when skip is 0 and appends otherwise, then advances skip by limit. A scroll
 * listener asks for the next page when the last row is visible, the adapter is not loading and
 * skip has not reached totalCount. After a successful bid it reloads its own list and asks the
 * parent pager to reload tab position 1.
 */
package com.example.yelomerchantappp.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.base.fragment.BaseFragment;
import com.example.yelomerchantappp.database.CommonData;
import com.example.yelomerchantappp.home.adapter.ProjectsRecyclerAdapter;
import com.example.yelomerchantappp.home.callback.ProjectSelectionListener;
import com.example.yelomerchantappp.home.callback.ProjectsPagerListener;
import com.example.yelomerchantappp.home.model.myProjectsData.MyProjectsData;
import com.example.yelomerchantappp.home.model.myProjectsData.Project;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.plugin.Log;
import com.example.yelomerchantappp.postBid.activity.PostBidActivity;
import com.example.yelomerchantappp.projectDetails.activity.ProjectDetailsActivity;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;

import java.util.ArrayList;

public class ProjectListingFragment extends BaseFragment implements ProjectSelectionListener {

    public static final String EXTRA_PROJECT_LISTING_TYPE = "EXTRA_PROJECT_LISTING_TYPE";
    private SwipeRefreshLayout layoutRefresh;
    private RecyclerView recyclerList;
    private ProjectsRecyclerAdapter adapter;
    /**
     * Status filter read from EXTRA_PROJECT_LISTING_TYPE. It stays 0 if the bundle lacks the key.
     */
    private int projectType;
    /**
     * skip is the offset of the next page and limit is its size. totalCount is the server total
     * from the last response and is 0 until one arrives.
     */
    private int totalCount, skip = 0, limit = 10;
    private LinearLayoutManager layoutManager;
    private ProjectsPagerListener projectsPagerListener;
    public static final String EXTRA_SUCCESS_MSG = "EXTRA_SUCCESS_MSG";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1001 is the request code that onBidSelected uses to open the bid screen.
            if (requestCode == 1001) {
                Log.e("========", "================");
                if (projectsPagerListener != null)
                    projectsPagerListener.reloadPagerFragments(1);
                Utils.snackBarSuccess(mActivity, data.getStringExtra(EXTRA_SUCCESS_MSG));
                // Clears this list and refetches it from offset 0.
                resetAdapter(true);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listing, container, false);
        init(view);
        // getParameters must run before setAdapter, which passes projectType to the adapter. The
        // footer is added before the first request, so a loader shows until the server answers.
        getParameters();
        setAdapter();
        setPagerListener();
        addLoaderFooter();
        apiHitToGetProjects();
        return view;
    }

    private void setPagerListener() {
        // The listener is set only when the parent fragment implements ProjectsPagerListener.
        // Otherwise the reload call after a bid is skipped.
        Fragment parentFrag = getParentFragment();
        if (parentFrag instanceof ProjectsPagerListener)
            projectsPagerListener = (ProjectsPagerListener) parentFrag;
    }

    private void getParameters() {
        Bundle bundle = getArguments();
        // getArguments must not be null here. Each instance that ProjectsFragment creates is given
        // a bundle.
        if (bundle.containsKey(EXTRA_PROJECT_LISTING_TYPE))
            projectType = bundle.getInt(EXTRA_PROJECT_LISTING_TYPE);
    }

    private void init(View view) {

        layoutRefresh = view.findViewById(R.id.layoutRefresh);
        recyclerList = view.findViewById(R.id.recyclerList);

        layoutManager = new LinearLayoutManager(mActivity);
        recyclerList.setLayoutManager(layoutManager);
    }

    private void addListeners() {
        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Loads when the last loaded row is visible. For example, with 10 rows, first
                // visible position 4 and 6 visible children, 6 + 4 >= 10. firstVisibleItemPosition
                // is -1 when nothing is laid out, which the last check excludes.
                if (!isLoading() && !isLastPage() && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                    addLoaderFooter();
                    apiHitToGetProjects();
                }
            }
        });

        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh keeps the current rows on screen. skip returns to 0, so the
                // response replaces them.
                resetAdapter(false);
            }
        });
    }

    private void setAdapter() {
        adapter = new ProjectsRecyclerAdapter(this, projectType);
        recyclerList.setAdapter(adapter);
        addListeners();
    }

    public void resetAdapter(boolean clearList) {
        // Restarting at offset 0 makes the next success call setProjectList instead of appending.
        skip = 0;
        // With clearList the list is cleared and the loader shown at once, rather than keeping
        // stale rows.
        if (clearList) {
            adapter.setProjectList(new ArrayList<Project>());
            adapter.addLoaderFooter();
        }
        apiHitToGetProjects();
    }

    private void addLoaderFooter() {
        adapter.addLoaderFooter();
    }

    private boolean isLastPage() {
        // True once skip is at or past totalCount. With totalCount 23 and limit 10, skip goes to
        // 10, 20 and then 30, and at 30 no further page is requested. Before the first response
        // both values are 0, so scrolling cannot start a load until that response arrives.
        return (skip == totalCount || skip > totalCount);
    }

    private boolean isLoading() {
        return adapter.isLoading();
    }

    private synchronized void apiHitToGetProjects() {

        CommonParams.Builder builder = ApiUtil.getBuilder();
        builder
                .add("status", projectType)
                .add("start", skip)
                .add("length", limit);

        if (CommonData.isAdmin()) {
            // Admin requests send is_admin and drop any user_id entry from the builder.
            builder.add("is_admin", 1);
            builder.remove("user_id");
        }

        RestClient.getApiInterface(mActivity).getProjects(builder.build().getMap())
                .enqueue(new ResponseResolver<BaseModel>(mActivity, false, true) {
                    @Override
                    public void success(BaseModel response) {
                        MyProjectsData data = response.toResponseModel(MyProjectsData.class);
                        // totalCount is refreshed from every response, so isLastPage follows the
                        // server's current total.
                        totalCount = data.getTotalCount();

                        if (skip == 0)
                            adapter.setProjectList(data.getProjectList());
                        else
                            adapter.addProjectList(data.getProjectList());

                        // skip advances by limit, not by the number of rows received, so a short
                        // last page still moves skip past totalCount.
                        skip = skip + limit;
                        layoutRefresh.setRefreshing(false);
                    }

                    @Override
                    public void failure(APIError error) {
                        // Failure leaves skip unchanged, so the next load asks for the same offset
                        // again.
                        adapter.removeLoaderFooter();
                        layoutRefresh.setRefreshing(false);
                    }
                });
    }


    @Override
    public void onProjectSelected(Project project) {
        Intent intent = new Intent(mActivity, ProjectDetailsActivity.class);
        // The status is passed under the literal key EXTRA_STATUS.
        intent.putExtra("EXTRA_STATUS", projectType);
        intent.putExtra(ProjectDetailsActivity.EXTRA_PROJECT_ID, project.getProjectId());
        startActivity(intent);
    }

    @Override
    public void onBidSelected(Project project) {
        Intent intent = new Intent(mActivity, PostBidActivity.class);
        intent.putExtra(PostBidActivity.EXTRA_PROJECT_DETAILS, project);
        // The result comes back to this fragment's onActivityResult, which checks for 1001.
        startActivityForResult(intent, 1001);
    }
}
