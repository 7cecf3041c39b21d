/*
 * Holds one latitude/longitude pair and carries it across an Intent by flattening it to two
 * doubles in a Parcel and rebuilding it through CREATOR.
 */
package com.example.yelomerchantappp.placeapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked place's coordinates, returned to the profile as a Parcelable extra keyed by this
 * class's name.
 */
public class Location implements Parcelable {

    private LatLng latLng;

    public Location(double latitude, double longitude) {
        latLng = new LatLng(latitude, longitude);
    }

    protected Location(Parcel in) {
        // Java evaluates arguments left to right, so the first double read becomes latitude and
        // the second longitude, the same order writeToParcel writes them.
        latLng = new LatLng(in.readDouble(), in.readDouble());
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude must be written before longitude; swapping these two lines without changing the
        // Parcel constructor would swap the coordinates on the receiving side.
        dest.writeDouble(latLng.latitude);
        dest.writeDouble(latLng.longitude);
    }

    /**
     * A latitude/longitude pair in degrees.
     */
    public static class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
