package com.example.yelomerchantappp.Utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Loads an image (url, file, uri or resource) into an ImageView through Glide, with optional
 * placeholder, error and fallback drawables and a listener told when the load ends.
 */
public class GlideUtil {

    /**
     * Told once when the load ends, on success or on failure.
     */
    public interface OnLoadCompleteListener {
        void onLoadCompleted();

        void onLoadFailed();
    }

    /**
     * Collects the load settings; build() starts the load.
     */
    public static class GlideUtilBuilder {

        private ImageView imageView;
        private Object loadItem;
        private int placeholder, error, fallback;
        private OnLoadCompleteListener loadCompleteListener;

        public GlideUtilBuilder(ImageView imageView) {
            this.imageView = imageView;
        }

        public GlideUtilBuilder setLoadItem(Object loadItem) {
            this.loadItem = loadItem;
            return this;
        }

        public GlideUtilBuilder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public GlideUtilBuilder setError(int error) {
            this.error = error;
            return this;
        }

        /**
         * Shown when the load item is null.
         */
        public GlideUtilBuilder setFallback(int fallback) {
            this.fallback = fallback;
            return this;
        }

        public GlideUtilBuilder setLoadCompleteListener(OnLoadCompleteListener loadCompleteListener) {
            this.loadCompleteListener = loadCompleteListener;
            return this;
        }

        /**
         * Starts the load. A 0 drawable id means that drawable is not set.
         */
        public void build() {
            RequestOptions options = new RequestOptions();
            if (placeholder != 0)
                options = options.placeholder(placeholder);
            if (error != 0)
                options = options.error(error);
            if (fallback != 0)
                options = options.fallback(fallback);

            // Glide keeps an earlier equal load into the same view instead of this one, and this
            // listener would never be told; the view's load is cleared first.
            Glide.with(imageView.getContext()).clear(imageView);
            Glide.with(imageView.getContext())
                    .load(loadItem)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (loadCompleteListener != null)
                                loadCompleteListener.onLoadFailed();
                            // false lets Glide show the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (loadCompleteListener != null)
                                loadCompleteListener.onLoadCompleted();
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }
}
