/*
 * Shows paired match statistics, one row each, with a title, two bars and two values. A flag set
 * at construction decides whether the home team's figures go on the left or move to the right; the
 * one-argument constructor keeps home on the left. Each bar shows its side's share of the
 * home+guest sum in whole percent. The row's type decides whether the values get a percent sign or
 * the row is hidden.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.sysonline.detail.entity.SportTechnicalStatistic;
import com.ju.vod.imp.R;

import java.util.ArrayList;
import java.util.List;

public class SportStatisticsAdapter extends RecyclerView.Adapter<SportStatisticsAdapter.MyViewHolder> {
    private final List<SportTechnicalStatistic> mData;
    /**
     * When true, home data goes to the left bar and text; when false, left and right are mirrored.
     */
    private boolean mFirstTeamIsHome = true;

    public SportStatisticsAdapter(List<SportTechnicalStatistic> list) {
        mData = new ArrayList<>();
        mData.clear();
        mData.addAll(list);
    }
    public SportStatisticsAdapter(List<SportTechnicalStatistic> list, boolean firstTeamIsHome) {
        mData = new ArrayList<>();
        mData.clear();
        mFirstTeamIsHome = firstTeamIsHome;
        mData.addAll(list);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vod_imp_view_sport_technology_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        SportTechnicalStatistic data = mData.get(position);

        if (data == null) {
            return;
        }

        holder.tv_title.setText(data.getName());

        // Example with home 3, guest 1 and the flag true: left is 3*100/4 = 75 and right is
        // 1*100/4 = 25. With the flag false the results are 25 and 75. Integer division truncates,
        // so 1 and 2 give 33 and 66, which total 99.
        int leftValue = mFirstTeamIsHome ? data.getHomeData() : data.getGuestData();
        int rightValue = mFirstTeamIsHome ? data.getGuestData() : data.getHomeData();
        // A zero value sets its bar to 0 directly and skips the division.
        if (leftValue == 0) {
            holder.pb_home_left.setProgress(0);
        } else {
            holder.pb_home_left.setProgress((leftValue * 100) / (data.getHomeData() + data.getGuestData()));
        }

        if (rightValue == 0) {
            holder.pb_guest_right.setProgress(0);
        } else {
            holder.pb_guest_right.setProgress((rightValue * 100) / (data.getHomeData() + data.getGuestData()));
        }

        // These strings follow the same swap as the bars, so homeTextValue holds the left-side
        // figure whichever team that is.
        String homeTextValue = String.valueOf(mFirstTeamIsHome ? data.getHomeData() : data.getGuestData());
        String guestTextValue = String.valueOf(mFirstTeamIsHome ? data.getGuestData() : data.getHomeData());

        // The row is made visible first because a recycled holder may have been hidden by an
        // earlier row of another type.
        holder.itemView.setVisibility(View.VISIBLE);
        // Type 2 shows the values with a percent sign and type 1 as plain numbers. Any other type
        // hides the row, which still counts in getItemCount.
        if (mData.get(position).getType() == 2) {
            holder.tv_home_statistics.setText(homeTextValue + "%");
            holder.tv_guest_statistics.setText(guestTextValue + "%");
        } else if (mData.get(position).getType() == 1){
            holder.tv_home_statistics.setText(homeTextValue);
            holder.tv_guest_statistics.setText(guestTextValue);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds the title, both values and both bars once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_home_statistics;
        private TextView tv_guest_statistics;
        private ProgressBar pb_home_left;
        private ProgressBar pb_guest_right;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_technology_statistics_title);
            tv_home_statistics = itemView.findViewById(R.id.tv_home_statistics);
            tv_guest_statistics = itemView.findViewById(R.id.tv_guest_statistics);
            pb_home_left = itemView.findViewById(R.id.pb_home_left);
            pb_guest_right = itemView.findViewById(R.id.pb_guest_right);
        }
    }
}
