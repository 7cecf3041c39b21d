/*
 * Holds one catalogue node as Gson parses it from the dashboard response, and carries it between
 * screens in a Parcel. The Parcel constructor must read the fields in the order writeToParcel
 * writes them: id, name, enabled flag, then the nested list. The nested list is written and read
 * with this class's CREATOR, so a whole subtree travels in one parcel.
 */
package com.example.yelomerchantappp.categories.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One category of a /freelancer/getMerchantCatalogueLevelWiseDashboard level, with its
 * subcategories once loaded. Parcelable so that a level's list can be handed to the next screen
 * and back.
 */
public class CategoryData implements Parcelable {

    @SerializedName("catalogue_id")
    @Expose
    private int catalogueId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Raw flag from the server; any value other than 1 reads as disabled in getIsEnabled, and
     * setIsEnabled stores the int unchanged.
     */
    @SerializedName("is_enabled")
    @Expose
    private int isEnabled;
    /**
     * Null or empty when the category has no subcategories loaded.
     */
    @SerializedName("category_list")
    @Expose
    private ArrayList<CategoryData> categoryList;

    protected CategoryData(Parcel in) {
        catalogueId = in.readInt();
        name = in.readString();
        isEnabled = in.readInt();
        // createTypedArrayList gives back null when writeTypedList was given null, so a category
        // with no loaded subcategories arrives as null, not as an empty list.
        categoryList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<CategoryData> CREATOR = new Creator<CategoryData>() {
        @Override
        public CategoryData createFromParcel(Parcel in) {
            return new CategoryData(in);
        }

        @Override
        public CategoryData[] newArray(int size) {
            return new CategoryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(catalogueId);
        dest.writeString(name);
        dest.writeInt(isEnabled);
        dest.writeTypedList(categoryList);
    }

    public int getCatalogueId() {
        return catalogueId;
    }

    public String getName() {
        return name;
    }

    /**
     * True only when "is_enabled" is 1.
     */
    public boolean getIsEnabled() {
        return isEnabled == 1;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public ArrayList<CategoryData> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<CategoryData> categoryList) {
        this.categoryList = categoryList;
    }
}
