package com.example.yelomerchantappp.home.callback;

import com.example.yelomerchantappp.home.model.myProjectsData.Project;

/**
 * Clicks on a project row: the row itself opens the details, the bid button opens the bid screen.
 */
public interface ProjectSelectionListener {

    void onProjectSelected(Project project);

    void onBidSelected(Project project);
}
