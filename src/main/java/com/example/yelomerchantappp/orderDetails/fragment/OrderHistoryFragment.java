/*
 * Shows the status history of one order. The fragment reads the order from its arguments, then
 * sets up a vertical list, then asks the server for the task history of the order's job id. The
 * answer arrives asynchronously and is turned into the list's adapter. The setup runs before the
 * request, so the callback always finds the list view set.
 */
package com.example.yelomerchantappp.orderDetails.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.base.fragment.BaseFragment;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.orderDetails.activity.OrderDetailsActivity;
import com.example.yelomerchantappp.orderDetails.adapter.OrderHistoryAdapter;
import com.example.yelomerchantappp.orderDetails.model.TaskHistory;
import com.example.yelomerchantappp.orderDetails.model.orderDetails.Order;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.CommonParams;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the status changes of the order passed as the "EXTRA_ORDER_DATA" argument, as /taskHistory
 * returns them.
 */
public class OrderHistoryFragment extends BaseFragment {

    /**
     * The success callback assigns a fresh adapter here. A new request therefore replaces the
     * shown list rather than appending to it.
     */
    private RecyclerView recyclerHistory;
    /**
     * This stays null when the arguments lack the order key. In that case no request is sent and
     * the list never gets an adapter.
     */
    private Order order;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        getOrderData();
        init(view);
        // Only an order that was found is queried. Its own job id is used, not any per-item job
        // id.
        if (order != null)
            apiHitToGetTaskHistory(order.getJobId());
        return view;
    }

    private void getOrderData() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(OrderDetailsActivity.EXTRA_ORDER_DATA))
            order = (Order) bundle.getSerializable(OrderDetailsActivity.EXTRA_ORDER_DATA);
    }

    private void init(View view) {
        recyclerHistory = view.findViewById(R.id.recyclerHistory);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    //==============================================================================================================
// api hit
//==============================================================================================================
    private void apiHitToGetTaskHistory(int jobId) {
        CommonParams.Builder builder = ApiUtil.getBuilder(true);
        // The job id is the only parameter added here, on top of whatever the shared builder
        // already holds.
        builder.add("job_id", jobId);

        RestClient.getApiInterface(mActivity).getTaskHistory(builder.build().getMap()).enqueue(new ResponseResolver<BaseModel>(mActivity, false, true) {
            @Override
            public void success(BaseModel baseModel) {
                // A null conversion result is treated like an empty array, so the adapter always
                // gets a non-null list. For example, three entries give a three-row list and null
                // gives zero rows.
                TaskHistory[] taskHistories = baseModel.toResponseModel(TaskHistory[].class);
                ArrayList<TaskHistory> historyList = new ArrayList<>();
                if (taskHistories != null)
                    historyList.addAll(Arrays.asList(taskHistories));
                recyclerHistory.setAdapter(new OrderHistoryAdapter(historyList));
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }
}
