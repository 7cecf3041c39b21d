/*
 * Binds each BidDetail in a list to one inflated item row. Labels are built from TextUtil
 * terminology and string resources, and values come from the bid's consultant id, store name,
 * proposal and amount. The amount row is hidden for bid type 2. Views are looked up once per row
 * in MyBidDetailsViewHolder and reused when RecyclerView recycles the row.
 */
package com.example.yelomerchantappp.viewAllBids.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yelomerchantappp.R;
import com.example.yelomerchantappp.Utils.TextUtil;
import com.example.yelomerchantappp.home.model.myProjectsData.BidDetail;

import java.util.ArrayList;

public class ViewBidDetailsRecyclerAdapter extends RecyclerView.Adapter<ViewBidDetailsRecyclerAdapter.MyBidDetailsViewHolder> {

    /**
     * Held by reference, not copied, and may be null. getItemCount treats null as empty.
     */
    private ArrayList<BidDetail> bidDetailArrayList;

    public ViewBidDetailsRecyclerAdapter(ArrayList<BidDetail> bidDetailArrayList) {
        this.bidDetailArrayList = bidDetailArrayList;
    }

    @NonNull
    @Override
    public MyBidDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_bid_details, parent, false);
        return new MyBidDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyBidDetailsViewHolder holder, int position) {
        // Every field below is read from the bid at the holder's adapter position.
        final int adapterPosition = holder.getAdapterPosition();
        holder.tvBidAmountLabel.setText(TextUtil.getTerminology().getBid() + TextUtil.getString(holder.tvBidAmountLabel.getContext(), R.string.label_amount));
        // Builds the merchant term, a tab, then "#" and the consultant id with a colon; for id 42
        // the label ends "\t#42:".
        holder.tvFreelancerNameLabel.setText(TextUtil.getTerminology().getMERCHANT() + "\t" + "#" + bidDetailArrayList.get(adapterPosition).getConsultantId() + ":");
        holder.tvProposalLabel.setText(TextUtil.getString(holder.tvBidAmountLabel.getContext(), R.string.text_proposal) + ":");

        // The amount is turned into a string, formatted by getDoubleValue, and prefixed with the
        // currency symbol.
        holder.tvBidAmountValue.setText(TextUtil.getCurrencySymbol() +TextUtil.getDoubleValue(String.valueOf(bidDetailArrayList.get(adapterPosition).getBidAmount())));

        holder.tvFreelancerNameValue.setText(bidDetailArrayList.get(adapterPosition).getStoreName());
        holder.tvProposalValue.setText(bidDetailArrayList.get(adapterPosition).getProposal());
        // Both branches set visibility because recycled rows can still carry GONE from an earlier
        // type-2 bid.
        if (bidDetailArrayList.get(adapterPosition).getBidType() == 2){
            holder.llBidAmount.setVisibility(View.GONE);
        }else {
            holder.llBidAmount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return bidDetailArrayList != null ? bidDetailArrayList.size(): 0;
    }

    /**
     * Caches the row's views so that binding does no repeated findViewById calls.
     */
    class MyBidDetailsViewHolder extends RecyclerView.ViewHolder{
        private TextView tvFreelancerNameLabel;
        private TextView tvBidAmountLabel;
        private TextView tvProposalLabel;
        private TextView tvFreelancerNameValue;
        private TextView tvBidAmountValue;
        private TextView tvProposalValue;
        private LinearLayout llBidAmount;

        public MyBidDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFreelancerNameLabel = itemView.findViewById(R.id.tvFreelancerNameLabel);
            tvBidAmountLabel = itemView.findViewById(R.id.tvBidAmountLabel);
            tvProposalLabel = itemView.findViewById(R.id.tvProposalLabel);
            tvFreelancerNameValue = itemView.findViewById(R.id.tvFreelancerNameValue);
            tvBidAmountValue = itemView.findViewById(R.id.tvBidAmountValue);
            tvProposalValue = itemView.findViewById(R.id.tvProposalValue);
            llBidAmount = itemView.findViewById(R.id.llBidAmount);

        }
    }
}
