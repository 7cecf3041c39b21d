/*
 * One page of the image viewer: it reads an image URL from its arguments and loads it with Glide
 * into a zoomable view. The view must be bound before setData runs, since the loader targets
 * zvImage.
 */
package com.example.yelomerchantappp.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.GlideUtil;
import com.hippo.utils.zoomview.ZoomageView;

public class ViewImageFragment extends BaseFragment {

	public static final String EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL";

	private String imageUrl;
	private ZoomageView zvImage;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_view_image, container, false);
		init(view);
		imageUrl = getImageUrl();
		setData();
		return view;
	}

	private void init(View view) {
		zvImage = view.findViewById(R.id.zvImage);
	}

	private String getImageUrl() {
		// Needs arguments to be set, as the pager adapter does; a missing key gives an empty URL,
		// so the placeholder image is shown instead.
		return getArguments().containsKey(EXTRA_IMAGE_URL) ? getArguments().getString(EXTRA_IMAGE_URL) : "";
	}

	private void setData() {
		// The same placeholder is used while loading, when the load fails, and as Glide's fallback
		// for a null source.
		new GlideUtil.GlideUtilBuilder(zvImage)
				.setLoadItem(imageUrl)
				.setPlaceholder(R.drawable.ic_image_placeholder)
				.setError(R.drawable.ic_image_placeholder)
				.setFallback(R.drawable.ic_image_placeholder)
				.build();
	}
}
