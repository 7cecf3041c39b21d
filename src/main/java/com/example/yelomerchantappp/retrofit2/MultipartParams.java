/*
 * Gathers named request bodies for a multipart call through the builder, which build hands to the
 * instance, so getMap returns the builder's own map and the parts come back in HashMap order
 * rather than the order they were added.
 */
package com.example.yelomerchantappp.retrofit2;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Parts of a multipart call. A file part's key carries its file name, as Retrofit's part maps
 * expect ("key\"; filename=\"name").
 */
public class MultipartParams {

    private HashMap<String, RequestBody> map;

    private MultipartParams(Builder builder) {
        this.map = builder.map;
    }

    public HashMap<String, RequestBody> getMap() {
        return map;
    }

    public static class Builder {

        private HashMap<String, RequestBody> map = new HashMap<>();

        public Builder add(String key, Object value) {
            map.put(key, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value)));
            return this;
        }

        public Builder addFile(String key, File file) {
            // guessContentTypeFromName looks only at the name's extension, so a file with no
            // extension or an unknown one gives null, and its part is then sent as
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            map.put(key + "\"; filename=\"" + file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            return this;
        }

        public MultipartParams build() {
            return new MultipartParams(this);
        }
    }
}
