package com.example.yelomerchantappp.categories.callback;

import com.example.yelomerchantappp.categories.model.CategoryData;

/**
 * Row actions of MyCategoriesAdapter, handled by the screen that shows the list.
 */
public interface MyCategoriesListener {

    /**
     * The row's switch was tapped; isChecked is the state the user asked for.
     */
    void onCategorySelected(boolean isChecked, CategoryData categoryData, int pos);

    /**
     * The row's arrow was tapped to open its subcategories.
     */
    void onCategoryOpened(CategoryData categoryData, int position);
}
