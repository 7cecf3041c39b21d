package com.example.yelomerchantappp.home.model.myProjectsData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of /freelancer/merchantFilterProject: the projects and the total for the status.
 */
public class MyProjectsData {

    @SerializedName("total_count")
    @Expose
    private int totalCount;
    @SerializedName("project_list")
    @Expose
    private ArrayList<Project> projectList;

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<Project> getProjectList() {
        return projectList;
    }
}
