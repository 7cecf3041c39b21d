package com.example.yelomerchantappp.retrofit2;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Form fields of a call; every value is sent as its String.valueOf text.
 */
public class CommonParams {

    private HashMap<String, String> map;

    private CommonParams(Builder builder) {
        this.map = builder.map;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public static class Builder {

        private LinkedHashMap<String, String> map = new LinkedHashMap<>();

        /**
         * A key added again replaces the earlier value.
         */
        public Builder add(String key, Object value) {
            map.put(key, String.valueOf(value));
            return this;
        }

        public Builder remove(String key) {
            map.remove(key);
            return this;
        }

        public CommonParams build() {
            return new CommonParams(this);
        }
    }
}
