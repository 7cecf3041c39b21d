/*
 * Keeps one Retrofit-built ApiInterface per base URL in a static map. The public getters choose
 * the URL, either the current server mode's or the places string resource, and the private getter
 * builds an interface on first use. Each interface gets its own OkHttp client with 30-second
 * connect and read timeouts, plus Gson conversion through BaseModel.GSON.
 */
package com.example.yelomerchantappp.retrofit2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.model.BaseModel;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one ApiInterface per base URL. Callbacks are posted to the main thread.
 */
public class RestClient {

    private static final HashMap<String, ApiInterface> API_INTERFACES = new HashMap<>();

    public static ApiInterface getApiInterface(Context context) {
        return getApiInterface(ServerConfig.getBaseUrl(context));
    }

    public static ApiInterface getPlacesApiInterface(Context context) {
        return getApiInterface(context.getString(R.string.places_base_url));
    }

    /**
     * synchronized covers the whole check-then-put, so two threads asking for the same new URL at
     * once do not both build an interface.
     */
    private static synchronized ApiInterface getApiInterface(String baseUrl) {
        ApiInterface apiInterface = API_INTERFACES.get(baseUrl);
        if (apiInterface == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            apiInterface = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Handler.post queues each callback on the main looper, so
                            // ResponseResolver may touch views; under Robolectric a test must idle
                            // that looper before any callback runs.
                            mainHandler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create(BaseModel.GSON))
                    .build()
                    .create(ApiInterface.class);
            API_INTERFACES.put(baseUrl, apiInterface);
        }
        return apiInterface;
    }
}
