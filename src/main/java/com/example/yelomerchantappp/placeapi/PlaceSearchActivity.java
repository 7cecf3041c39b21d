/*
 * Runs a search-as-you-type address picker. Each edit of the search field cancels the pending
 * autocomplete request and, for non-empty text, starts a new one whose predictions replace the
 * list. Tapping a row sends a details request for that place id, and a usable answer sets the
 * result intent and closes the screen. The autocomplete call is the only request kept in a field,
 * and the adapter's list is the only other state shared between the callbacks and the rows.
 */
package com.example.yelomerchantappp.placeapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.Utils;
import com.example.yelomerchantappp.base.activity.BaseActivity;
import com.example.yelomerchantappp.retrofit2.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Address search: the typed text goes to the places autocomplete call, a picked prediction's
 * details come back as RESULT_OK with the address under "data1" and a Location keyed by its class
 * name.
 */
public class PlaceSearchActivity extends BaseActivity {

    /**
     * Callers read the formatted address back with this key; the value can be null when the
     * details answer has no "formatted_address".
     */
    public static final String EXTRA_ADDRESS = "data1";

    private ImageView ivBack;
    private TextView tvHeader;
    private EditText etSearch;
    private RecyclerView recyclerPlaces;
    private PredictionAdapter adapter;
    /**
     * The request still running, cancelled when the text changes again so an older answer cannot
     * replace a newer one.
     */
    private Call<AutoComplete> autoCompleteCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_search);
        // init looks views up with findViewById, so it has to run after setContentView.
        init();
    }

    private void init() {
        ivBack = findViewById(R.id.ivBack);
        tvHeader = findViewById(R.id.tvHeader);
        etSearch = findViewById(R.id.etSearch);
        recyclerPlaces = findViewById(R.id.recyclerPlaces);
        tvHeader.setText(getStrings(R.string.address_label));
        etSearch.setHint(getStrings(R.string.text_search_address));
        // The click reaches onClick below, which handles only the back arrow.
        ivBack.setOnClickListener(this);
        adapter = new PredictionAdapter();
        recyclerPlaces.setLayoutManager(new LinearLayoutManager(this));
        recyclerPlaces.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit; trimming means text of only spaces counts as empty and
                // clears the list instead of sending a request.
                apiHitForAutoComplete(s.toString().trim());
            }
        });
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

    /**
     * A new map per call, holding just the key, so the "input" or "placeid" of one request never
     * lingers into the next.
     */
    private HashMap<String, String> getPlacesParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", getString(R.string.places_api_key));
        return map;
    }

    private void apiHitForAutoComplete(String input) {
        // Cancelling comes before the empty check so that, after the field is cleared, a slower
        // answer for the old text cannot refill the list.
        if (autoCompleteCall != null)
            autoCompleteCall.cancel();
        if (input.isEmpty()) {
            adapter.setPredictions(new ArrayList<AutoComplete.Prediction>());
            return;
        }
        HashMap<String, String> map = getPlacesParams();
        map.put("input", input);
        // Kept so the next edit can cancel it.
        autoCompleteCall = RestClient.getPlacesApiInterface(this).getAddressFromGooglePlaceApi(map);
        autoCompleteCall.enqueue(new Callback<AutoComplete>() {
            @Override
            public void onResponse(Call<AutoComplete> call, Response<AutoComplete> response) {
                // Retrofit leaves body() null for an unsuccessful HTTP answer; that case and a
                // missing "predictions" both show an empty list.
                if (response.body() != null && response.body().getPredictions() != null)
                    adapter.setPredictions(response.body().getPredictions());
                else
                    adapter.setPredictions(new ArrayList<AutoComplete.Prediction>());
            }

            @Override
            public void onFailure(Call<AutoComplete> call, Throwable t) {
                // Retrofit reports a cancelled call through onFailure, which happens on every
                // superseding keystroke, so only real failures show the snackbar.
                if (!call.isCanceled())
                    Utils.snackBar(PlaceSearchActivity.this, getStrings(R.string.error_no_connection));
            }
        });
    }

    /**
     * Fetches the picked place's address and coordinates and returns them to the caller.
     */
    private void apiHitForPlaceDetails(String placeId) {
        HashMap<String, String> map = getPlacesParams();
        // This request takes the id under "placeid", not "place_id" as the prediction JSON names
        // it.
        map.put("placeid", placeId);
        RestClient.getPlacesApiInterface(this).getPlaceDetailsFromPlaceID(map).enqueue(new Callback<PlaceDetails>() {
            @Override
            public void onResponse(Call<PlaceDetails> call, Response<PlaceDetails> response) {
                // With no body or no "result" the screen stays open, so another row can be tried.
                if (response.body() == null || response.body().getResult() == null) {
                    Utils.snackBar(PlaceSearchActivity.this, getStrings(R.string.error_no_connection));
                    return;
                }
                PlaceDetails.Result result = response.body().getResult();
                Intent intent = new Intent();
                intent.putExtra(EXTRA_ADDRESS, result.getFormattedAddress());
                // The Location extra is added only when both geometry and location are present, so
                // a receiver may get the address without coordinates.
                if (result.getGeometry() != null && result.getGeometry().getLocation() != null) {
                    PlaceDetails.GeoLocation geoLocation = result.getGeometry().getLocation();
                    intent.putExtra(Location.class.getName(), new Location(geoLocation.getLat(), geoLocation.getLng()));
                }
                // The result must be set before finish so it reaches the caller.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Call<PlaceDetails> call, Throwable t) {
                Utils.snackBar(PlaceSearchActivity.this, getStrings(R.string.error_no_connection));
            }
        });
    }

    /**
     * One row per prediction; a tap asks for that place's details.
     */
    private class PredictionAdapter extends RecyclerView.Adapter<PredictionAdapter.PredictionViewHolder> {

        /**
         * Starts empty rather than null so getItemCount works before the first answer.
         */
        private ArrayList<AutoComplete.Prediction> predictions = new ArrayList<>();

        /**
         * Keeps the given list itself and redraws every row; callers pass a new list each time.
         */
        void setPredictions(ArrayList<AutoComplete.Prediction> predictions) {
            this.predictions = predictions;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public PredictionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place_prediction, parent, false);
            return new PredictionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PredictionViewHolder holder, int position) {
            // Final so the click listener can capture this row's prediction.
            final AutoComplete.Prediction prediction = predictions.get(position);
            holder.tvPlaceDescription.setText(prediction.getDescription());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apiHitForPlaceDetails(prediction.getPlaceId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return predictions.size();
        }

        class PredictionViewHolder extends RecyclerView.ViewHolder {

            private TextView tvPlaceDescription;

            PredictionViewHolder(@NonNull View itemView) {
                super(itemView);
                tvPlaceDescription = itemView.findViewById(R.id.tvPlaceDescription);
            }
        }
    }
}
