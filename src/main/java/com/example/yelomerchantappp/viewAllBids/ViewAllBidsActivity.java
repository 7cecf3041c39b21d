/*
 * Shows a list of bids passed in through the intent. onCreate reads the ArrayList of BidDetail
 * from the extra, then init finds the views, sets a header with the bid count, wires the back icon
 * and attaches ViewBidDetailsRecyclerAdapter. The back icon calls onBackPressed.
 */
package com.example.yelomerchantappp.viewAllBids;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.home.model.myProjectsData.BidDetail;
import com.example.yelomerchantappp.viewAllBids.adapter.ViewBidDetailsRecyclerAdapter;

import java.util.ArrayList;

public class ViewAllBidsActivity extends BaseActivity {
    /**
     * Intent extra key. Callers must put a Serializable ArrayList of BidDetail under it.
     */
    public static final String EXTRA_BID_DETAILS_LIST = "EXTRA_BID_DETAILS_LIST";
    private RecyclerView rvBidDetails;
    private ViewBidDetailsRecyclerAdapter adapter;
    /**
     * Starts empty, so the adapter gets a list even when the extra is absent.
     */
    private ArrayList<BidDetail> bidDetailsList = new ArrayList<>();
    ImageView ivBack;
    TextView tvHeader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_bids);
        getIntentData();
        init();
    }

    private void getIntentData() {
        if (getIntent().hasExtra(EXTRA_BID_DETAILS_LIST)){
            // A present extra replaces the default list. If its value is null, setData and the
            // adapter both handle null.
            bidDetailsList = (ArrayList<BidDetail>) getIntent().getSerializableExtra(EXTRA_BID_DETAILS_LIST);
        }
    }

    /**
     * The views are looked up first, because setData, setClickListener and setAdapter all use
     * them.
     */
    private void init() {
        ivBack = findViewById(R.id.ivBack);
        rvBidDetails=findViewById(R.id.rvBidDetails);
        tvHeader = findViewById(R.id.tvHeader);
        setData();
        setClickListener();
        setAdapter();
    }

    private void setAdapter() {
        rvBidDetails.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViewBidDetailsRecyclerAdapter(bidDetailsList);
        rvBidDetails.setAdapter(adapter);
    }

    private void setData() {
        ivBack.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.VISIBLE);
        if (bidDetailsList!=null){
            // The header is the bids term, a space string and the count in parentheses; with three
            // bids it ends in "(3)".
            tvHeader.setText(TextUtil.getTerminology().getBIDS() + getStrings(R.string.empty_space) + "(" +bidDetailsList.size()+")");

        }

    }

    private void setClickListener() {
        // The activity itself is the listener, so clicks arrive in onClick below.
        ivBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The click goes to the base class first; only the back icon is handled here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;

        }
    }
}
