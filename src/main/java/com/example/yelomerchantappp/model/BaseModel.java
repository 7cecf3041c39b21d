package com.example.yelomerchantappp.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every server answer: a status code, a message and the call's data.
 */
public class BaseModel {

    /**
     * Keeps numbers as the server wrote them, so data read into Object keeps e.g. 12 rather
     * than 12.0 when converted into a model's String field.
     */
    public static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    public Object data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Converts the data part into the given model; null when the answer has no data.
     */
    public <T> T toResponseModel(Class<T> cls) {
        return GSON.fromJson(GSON.toJsonTree(data), cls);
    }
}
