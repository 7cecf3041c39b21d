/*
 * Gson targets for the place details answer, nested as result, geometry and location, so the
 * address and coordinates are reached by chained getters. Any object getter may return null when
 * its key is absent.
 */
package com.example.yelomerchantappp.placeapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The place details answer: {"status": "OK", "result": {"formatted_address": "...",
 * "geometry": {"location": {"lat": 30.7, "lng": 76.7}}}}.
 */
public class PlaceDetails {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("formatted_address")
        @Expose
        private String formattedAddress;
        @SerializedName("geometry")
        @Expose
        private Geometry geometry;

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry {
        @SerializedName("location")
        @Expose
        private GeoLocation location;

        public GeoLocation getLocation() {
            return location;
        }
    }

    public static class GeoLocation {
        /**
         * Primitive doubles: a missing "lat" or "lng" reads as 0.0 rather than null, so callers
         * cannot tell an absent coordinate from zero.
         */
        @SerializedName("lat")
        @Expose
        private double lat;
        @SerializedName("lng")
        @Expose
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
