package com.example.yelomerchantappp.placeapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The places autocomplete answer: {"status": "OK", "predictions": [{"description", "place_id"}]}.
 */
public class AutoComplete {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the answer has no "predictions".
     */
    @SerializedName("predictions")
    @Expose
    private ArrayList<Prediction> predictions;

    public String getStatus() {
        return status;
    }

    public ArrayList<Prediction> getPredictions() {
        return predictions;
    }

    /**
     * One suggested place: its full text and its id for the details call.
     */
    public static class Prediction {
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("place_id")
        @Expose
        private String placeId;

        public String getDescription() {
            return description;
        }

        public String getPlaceId() {
            return placeId;
        }
    }
}
