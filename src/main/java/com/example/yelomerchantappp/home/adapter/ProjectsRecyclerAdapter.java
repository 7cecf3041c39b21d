/*
 * Shows one tab's projects in a RecyclerView and keeps the row count in step with its list. The
 * list may end in a null entry that stands for the loading footer. setProjectList and
 * addProjectList first drop that footer and then replace or append projects, and addLoaderFooter
 * puts the footer back while the next page loads. getItemCount and getItemViewType read the same
 * list: an empty list shows as one no-result row, a null entry as a loader row and any other entry
 * as a project row. Taps on a row or its bid button are passed to the ProjectSelectionListener.
 */
package com.example.yelomerchantappp.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.DateUtil;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.base.adapterViewHolder.LoaderViewHolder;
import com.example.yelomerchantappp.base.adapterViewHolder.NoResultViewHolder;
import com.example.yelomerchantappp.home.callback.ProjectSelectionListener;
import com.example.yelomerchantappp.home.fragment.ProjectsFragment;
import com.example.yelomerchantappp.home.model.myProjectsData.Project;

import java.util.ArrayList;

/**
 * Project rows of one status tab, a loading footer (a null entry at the end of the list) and a
 * single no-result row when the list is empty.
 */
public class ProjectsRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any code
     * other than 1 or 3 gets the no-result layout.
     */
    private static final int VIEW_TYPE_RESULT = 1;
    private static final int VIEW_TYPE_NO_RESULT = 2;
    private static final int VIEW_TYPE_LOADING = 3;

    /**
     * The tab's status: it picks the word of the no-result row and whether rows offer a bid.
     */
    private int projectType;

    /**
     * Starts empty rather than null, so getItemCount and removeLoaderFooter can read it before the
     * first setProjectList.
     */
    private ArrayList<Project> projectList = new ArrayList<>();

    /**
     * May be null; both click handlers check it before calling.
     */
    private ProjectSelectionListener listener;

    /**
     * Records whether a footer was asked for; removeLoaderFooter clears it even when the list
     * holds no footer.
     */
    private boolean isLoaderAdded = false;

    public ProjectsRecyclerAdapter(ProjectSelectionListener listener, int projectType) {
        this.listener = listener;
        this.projectType = projectType;
    }

    /**
     * The status word of a project status, as the tabs name them.
     */
    public static String getProjectStatusText(int status) {
        // Any status other than the four tab constants gives an empty string.
        switch (status) {
            case ProjectsFragment.PROJECT_FRAGMENT_OPEN:
                return TextUtil.getTerminology().getOPEN();
            case ProjectsFragment.PROJECT_FRAGMENT_PENDING:
                return TextUtil.getTerminology().getPENDING();
            case ProjectsFragment.PROJECT_FRAGMENT_EXPIRED:
                return TextUtil.getTerminology().getEXPIRED();
            case ProjectsFragment.PROJECT_FRAGMENT_CLOSED:
                return TextUtil.getTerminology().getCLOSEDPROJECTS();
            default:
                return "";
        }
    }

    /**
     * A bid can be made on open projects and changed on pending ones.
     */
    public static boolean canBid(int status) {
        // Closed, expired and any other value give false, so rows on those tabs hide the bid
        // button.
        return status == ProjectsFragment.PROJECT_FRAGMENT_OPEN || status == ProjectsFragment.PROJECT_FRAGMENT_PENDING;
    }

    public void setProjectList(ArrayList<Project> projectList) {
        // Drops any footer from the old list before the list is replaced, so isLoaderAdded is
        // false afterwards.
        removeLoaderFooter();
        // A missing list from the server shows the no-result row.
        this.projectList = projectList != null ? projectList : new ArrayList<Project>();
        // A full refresh is used because the whole list object changes.
        notifyDataSetChanged();
    }

    public void addProjectList(ArrayList<Project> projectList) {
        // The footer goes first, so new projects follow the last real project rather than the
        // loader row.
        removeLoaderFooter();
        // A null page only removes the footer.
        if (projectList == null)
            return;
        for (Project project : projectList) {
            addProject(project);
        }
    }

    private void addProject(Project project) {
        // For example, with 3 rows shown, adding a fourth project makes the size 4 and notifies an
        // insert at index 3.
        projectList.add(project);
        // The first project (or the footer) takes the place of the no-result row, so the count
        // stays 1.
        if (projectList.size() == 1)
            notifyItemChanged(0);
        else
            notifyItemInserted(projectList.size() - 1);
    }

    public void addLoaderFooter() {
        // The footer is a null entry, so it goes through addProject and is counted like any other
        // row.
        isLoaderAdded = true;
        addProject(null);
    }

    public void removeLoaderFooter() {
        isLoaderAdded = false;
        // Only a null in the last slot is removed; a list without a footer is left unchanged.
        if (projectList.size() > 0 && projectList.get(projectList.size() - 1) == null) {
            projectList.remove(projectList.size() - 1);
            // The last footer gives way to the no-result row, so the count stays 1.
            if (projectList.isEmpty())
                notifyItemChanged(0);
            else
                notifyItemRemoved(projectList.size());
        }
    }

    /**
     * Reflects the last addLoaderFooter or removeLoaderFooter call, not a scan of the list for a
     * null entry.
     */
    public boolean isLoading() {
        return isLoaderAdded;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_RESULT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_projects_recycler_adapter, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_loading, parent, false);
            return new LoaderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_no_result_found, parent, false);
            return new NoResultViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // The project is read at the holder's adapter position.
            onBindViewHolderResult((MyViewHolder) holder, holder.getAdapterPosition());
        } else if (holder instanceof LoaderViewHolder) {
            LoaderViewHolder loaderViewHolder = (LoaderViewHolder) holder;
            // The loader row shows only its loading text and no project data.
            loaderViewHolder.tvLoading.setText(TextUtil.getString(loaderViewHolder.tvLoading.getContext(), R.string.text_loading));
        } else {
            onBindViewHolderNoResult((NoResultViewHolder) holder);
        }
    }

    /**
     * For example the open tab shows "No Open Projects found".
     */
    private void onBindViewHolderNoResult(NoResultViewHolder holder) {
        String space = TextUtil.getString(holder.tvNoResult.getContext(), R.string.empty_space);
        // The parts are joined with the empty_space string resource between each pair.
        holder.tvNoResult.setText(TextUtil.getString(holder.tvNoResult.getContext(), R.string.text_no) + space
                + getProjectStatusText(projectType) + space + TextUtil.getTerminology().getPROJECTS() + space
                + TextUtil.getString(holder.tvNoResult.getContext(), R.string.text_found));
    }

    private void onBindViewHolderResult(MyViewHolder holder, int position) {
        // Only non-null entries reach here, because getItemViewType gives a null entry the loader
        // type.
        final Project project = projectList.get(position);

        holder.tvProjectTitle.setText(project.getTitle());
        // The id follows the hash string resource, for example the hash followed by 42.
        holder.tvProjectIdValue.setText(TextUtil.getString(holder.tvProjectIdValue.getContext(), R.string.hash) + project.getProjectId());
        holder.tvDescriptionValue.setText(project.getDescription());
        holder.tvBudgetLabel.setText(TextUtil.getString(holder.tvBudgetLabel.getContext(), R.string.projects_label_budget));
        // The budget is turned into text with String.valueOf and formatted by
        // TextUtil.getDoubleValue, and the currency symbol is put in front.
        holder.tvBudgetValue.setText(TextUtil.getCurrencySymbol() + TextUtil.getDoubleValue(String.valueOf(project.getBudget())));
        holder.tvCustomerLabel.setText(TextUtil.getTerminology().getCUSTOMER() + TextUtil.getString(holder.tvCustomerLabel.getContext(), R.string.colon));
        holder.tvCustomerValue.setText(project.getCustomerName());
        holder.tvPostedOnLabel.setText(TextUtil.getString(holder.tvPostedOnLabel.getContext(), R.string.projects_label_posted_on));
        // A missing creation time shows as empty text and is never passed to DateUtil.
        holder.tvPostedOnValue.setText(project.getCreationDatetime() != null ? DateUtil.displayLocalDateTime(project.getCreationDatetime()) : "");
        holder.tvBidsLabel.setText(TextUtil.getTerminology().getBIDS() + TextUtil.getString(holder.tvBidsLabel.getContext(), R.string.colon));
        holder.tvBidsValue.setText(String.valueOf(project.getBidCount()));

        // Set in both branches because a recycled holder keeps the state of its previous project.
        if (canBid(projectType)) {
            holder.btnBid.setVisibility(View.VISIBLE);
            // When a bid is already placed the button reads edit, a space and the bid word;
            // otherwise it reads only the bid word.
            holder.btnBid.setText(project.getIsBidPlaced()
                    ? TextUtil.getString(holder.btnBid.getContext(), R.string.edit) + TextUtil.getString(holder.btnBid.getContext(), R.string.empty_space) + TextUtil.getTerminology().getBid()
                    : TextUtil.getTerminology().getBid());
        } else {
            holder.btnBid.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so a recycled holder reports the project it now
        // shows; project is final so the inner classes can capture it.
        holder.btnBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBidSelected(project);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProjectSelected(project);
                }
            }
        });
    }

    /**
     * Holds the views of one project row, looked up once when the holder is created so binding
     * needs no further lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvProjectTitle;
        private TextView tvProjectIdValue;
        private TextView tvDescriptionValue;
        private TextView tvBudgetLabel;
        private TextView tvBudgetValue;
        private TextView tvCustomerLabel;
        private TextView tvCustomerValue;
        private TextView tvPostedOnLabel;
        private TextView tvPostedOnValue;
        private TextView tvBidsLabel;
        private TextView tvBidsValue;
        private Button btnBid;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProjectTitle = itemView.findViewById(R.id.tvProjectTitle);
            tvProjectIdValue = itemView.findViewById(R.id.tvProjectIdValue);
            tvDescriptionValue = itemView.findViewById(R.id.tvDescriptionValue);
            tvBudgetLabel = itemView.findViewById(R.id.tvBudgetLabel);
            tvBudgetValue = itemView.findViewById(R.id.tvBudgetValue);
            tvCustomerLabel = itemView.findViewById(R.id.tvCustomerLabel);
            tvCustomerValue = itemView.findViewById(R.id.tvCustomerValue);
            tvPostedOnLabel = itemView.findViewById(R.id.tvPostedOnLabel);
            tvPostedOnValue = itemView.findViewById(R.id.tvPostedOnValue);
            tvBidsLabel = itemView.findViewById(R.id.tvBidsLabel);
            tvBidsValue = itemView.findViewById(R.id.tvBidsValue);
            btnBid = itemView.findViewById(R.id.btnBid);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still has the one no-result row.
        return projectList.size() > 0 ? projectList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The no-result type is used only when the list is empty, and getItemCount then reports 1,
        // so position is 0.
        if (projectList.size() > 0) {
            // A null entry is the loading footer.
            return projectList.get(position) != null ? VIEW_TYPE_RESULT : VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_NO_RESULT;
        }
    }
}
