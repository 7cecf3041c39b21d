/*
 * Shows the dashboard figures in four LinearLayout sections that are filled at run time.
 * onCreateView inflates the layout, and init finds the sections and sets their headings before the
 * home data is fetched, since setData writes into those views. A successful answer is turned into
 * HomeData, and each section is cleared before its rows are added, so a repeated load replaces the
 * rows instead of adding to them. Each row is one inflated item_home_row with a label and a value.
 */
package com.example.yelomerchantappp.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.ApiUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.base.fragment.BaseFragment;
import com.example.yelomerchantappp.home.model.homeAnalyticsData.HomeData;
import com.example.yelomerchantappp.home.model.homeAnalyticsData.TopCategory;
import com.example.yelomerchantappp.home.model.homeAnalyticsData.TopProduct;
import com.example.yelomerchantappp.model.BaseModel;
import com.example.yelomerchantappp.retrofit2.APIError;
import com.example.yelomerchantappp.retrofit2.ResponseResolver;
import com.example.yelomerchantappp.retrofit2.RestClient;

import java.util.List;

/**
 * Dashboard tab: today's and all-time orders by state with revenue, then the top products and
 * categories, as /marketplace/getStatusOfToday gives them.
 */
public class HomeFragment extends BaseFragment {

    /**
     * The headings are set once in init; the figures go into the LinearLayouts below them.
     */
    private TextView tvTodayHeading, tvAllTimeHeading, tvTopProductsHeading, tvTopCategoriesHeading;
    private LinearLayout llTodayFigures, llAllTimeFigures, llTopProducts, llTopCategories;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        init(view);
        // The request starts before the view is returned, so the answer can arrive after the view
        // is gone, which success checks.
        apiHitToFetchHomeData();
        return view;
    }

    private void init(View view) {
        tvTodayHeading = view.findViewById(R.id.tvTodayHeading);
        tvAllTimeHeading = view.findViewById(R.id.tvAllTimeHeading);
        tvTopProductsHeading = view.findViewById(R.id.tvTopProductsHeading);
        tvTopCategoriesHeading = view.findViewById(R.id.tvTopCategoriesHeading);
        llTodayFigures = view.findViewById(R.id.llTodayFigures);
        llAllTimeFigures = view.findViewById(R.id.llAllTimeFigures);
        llTopProducts = view.findViewById(R.id.llTopProducts);
        llTopCategories = view.findViewById(R.id.llTopCategories);
        tvTodayHeading.setText(getStrings(R.string.text_today));
        tvAllTimeHeading.setText(getStrings(R.string.text_all_time));
        tvTopProductsHeading.setText(getStrings(R.string.text_top_products));
        tvTopCategoriesHeading.setText(getStrings(R.string.text_top_categories));
    }

    /**
     * Loads without a progress dialog, since the other tabs load at the same time.
     */
    private void apiHitToFetchHomeData() {
        // Sends the parameters of ApiUtil.getBuilder with nothing added.
        RestClient.getApiInterface(getContext()).fetchHomeData(ApiUtil.getBuilder().build().getMap())
                .enqueue(new ResponseResolver<BaseModel>(getActivity(), false, true) {
                    @Override
                    public void success(BaseModel baseModel) {
                        // The answer can come after the page's view is gone.
                        if (getView() == null) {
                            return;
                        }
                        // The generic response body is converted to HomeData before the sections
                        // are filled.
                        setData(baseModel.toResponseModel(HomeData.class));
                    }

                    // Nothing is done on failure, so the sections keep their current rows or stay
                    // empty.
                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    private void setData(HomeData homeData) {
        // Today's section gets five rows in order: pending, dispatched, cancelled, total orders
        // and revenue.
        llTodayFigures.removeAllViews();
        addRow(llTodayFigures, TextUtil.getTerminology().getPENDING(), String.valueOf(homeData.getTodayPendingOrders()));
        addRow(llTodayFigures, TextUtil.getTerminology().getDISPATCHED(), String.valueOf(homeData.getTodayDispatchedOrders()));
        addRow(llTodayFigures, TextUtil.getTerminology().getCANCELLED(), String.valueOf(homeData.getTodayCancelOrders()));
        // The total label is built from the total string, a space and the ORDERS term.
        addRow(llTodayFigures, getStrings(R.string.text_total) + getStrings(R.string.empty_space) + TextUtil.getTerminology().getORDERS(),
                String.valueOf(homeData.getTotalTodayOrders()));
        addRow(llTodayFigures, getStrings(R.string.text_revenue), getAmount(homeData.getTodayRevenue()));

        // The all-time section gets the same five rows, taken from the all-time fields.
        llAllTimeFigures.removeAllViews();
        addRow(llAllTimeFigures, TextUtil.getTerminology().getPENDING(), String.valueOf(homeData.getPendingOrders()));
        addRow(llAllTimeFigures, TextUtil.getTerminology().getDISPATCHED(), String.valueOf(homeData.getDispatchedOrders()));
        addRow(llAllTimeFigures, TextUtil.getTerminology().getCANCELLED(), String.valueOf(homeData.getCancelOrders()));
        addRow(llAllTimeFigures, getStrings(R.string.text_total) + getStrings(R.string.empty_space) + TextUtil.getTerminology().getORDERS(),
                String.valueOf(homeData.getTotalOrders()));
        addRow(llAllTimeFigures, getStrings(R.string.text_revenue), getAmount(homeData.getRevenue()));

        // The top lists are null when the server leaves them out.
        llTopProducts.removeAllViews();
        List<TopProduct> topProducts = homeData.getTopProducts();
        if (topProducts == null || topProducts.isEmpty()) {
            // An empty or missing list gets one row with the no-data text and an empty value.
            addRow(llTopProducts, getStrings(R.string.text_no_data), "");
        } else {
            for (TopProduct topProduct : topProducts) {
                // One row for each product, in the order the server sent them, with the count as
                // text.
                addRow(llTopProducts, topProduct.getName(), String.valueOf(topProduct.getCount()));
            }
        }

        llTopCategories.removeAllViews();
        List<TopCategory> topCategories = homeData.getTopCategories();
        if (topCategories == null || topCategories.isEmpty()) {
            addRow(llTopCategories, getStrings(R.string.text_no_data), "");
        } else {
            for (TopCategory topCategory : topCategories) {
                addRow(llTopCategories, topCategory.getName(), String.valueOf(topCategory.getCount()));
            }
        }
    }

    /**
     * The amount with the currency symbol and two decimals.
     */
    private String getAmount(double amount) {
        // String.valueOf turns the double into text first, so 1250.5 becomes "1250.5", and
        // TextUtil.getDoubleValue then formats that text.
        return TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(amount));
    }

    private void addRow(LinearLayout parent, String label, String value) {
        // The row is inflated against the parent without attaching, so it gets the parent's layout
        // params, and it is then added by hand.
        View row = LayoutInflater.from(mActivity).inflate(R.layout.item_home_row, parent, false);
        ((TextView) row.findViewById(R.id.tvRowLabel)).setText(label);
        ((TextView) row.findViewById(R.id.tvRowValue)).setText(value);
        // Rows are appended, so the order of the addRow calls is the order on screen.
        parent.addView(row);
    }
}
