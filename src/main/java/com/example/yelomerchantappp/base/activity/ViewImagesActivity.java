/*
 * Shows a list of image URLs, passed in as intent extras, as swipeable full-screen pages with a
 * page indicator and a close button. onCreate binds the views first, then reads the extras, then
 * builds the pager adapter, because the adapter and the starting page need the list and position
 * that getParameters reads.
 */
package com.example.yelomerchantappp.base.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidpagecontrol.PageControl;
import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.base.adapter.ViewImagesPagerAdapter;

import java.util.ArrayList;

public class ViewImagesActivity extends BaseActivity {

	public static final String EXTRA_IMAGE_LIST = "EXTRA_IMAGE_LIST";
	public static final String EXTRA_CURRENT_POS = "EXTRA_CURRENT_POS";

	private ArrayList<String> imagesList;
	private int currentPosition;

	private ImageView ivCross;
	private TextView tvHeader, tvImageCount;
	private ViewPager pagerImages;
	private ViewImagesPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_images);
		init();
		// Must run before setAdapter, which reads imagesList and currentPosition.
		getParameters();
		setAdapter();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is called again after the default back handling.
		finish();
	}

	private void getParameters() {
		imagesList = getImageList();
		currentPosition = getCurrentPosition();
	}

	private int getCurrentPosition() {
		// With no position extra the viewer opens on the first image.
		return getIntent().getIntExtra(EXTRA_CURRENT_POS, 0);
	}

	private ArrayList<String> getImageList() {
		// A missing extra gives an empty list, so size() and the adapter still work with zero
		// pages.
		return getIntent().hasExtra(EXTRA_IMAGE_LIST) ?  getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST) : new ArrayList<String>();
	}

	private void init() {
		ivCross = findViewById(R.id.ivCross);
		tvHeader = findViewById(R.id.tvHeader);
		setActionBar();

		pagerImages = findViewById(R.id.pagerImages);
	}

	private void setActionBar() {
		ivCross.setVisibility(View.VISIBLE);
		setClickListener();
	}

	private void setAdapter() {
		adapter = new ViewImagesPagerAdapter(getSupportFragmentManager(), imagesList);
		pagerImages.setAdapter(adapter);
		// Keeps every image page alive while swiping; ViewPager raises a limit below 1, such as
		// for an empty list, to 1.
		pagerImages.setOffscreenPageLimit(imagesList.size());
		pagerImages.setCurrentItem(currentPosition);
		setupPageControl();
	}

	private void setupPageControl() {
		PageControl pageControl = findViewById(R.id.page_control);
		pageControl.setViewPager(pagerImages);
		// The indicator is set to the same start index as the pager so the two agree on the first
		// screen.
		pageControl.setPosition(currentPosition);
	}

	private void setClickListener() {
		ivCross.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ivCross:
				onBackPressed();
				break;
		}
	}
}
