/*
 * Lists past matches, one row each, showing the competition name, date, home team, score and guest
 * team. The constructor copies the given entries into the adapter's own list. Each bind reads one
 * entry by position and writes its five values straight into cached views; only the score gets any
 * formatting.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.sysonline.detail.entity.SportInformation;
import com.ju.vod.imp.R;

import java.util.ArrayList;
import java.util.List;

public class SportInformationAdapter extends RecyclerView.Adapter<SportInformationAdapter.MyViewHolder> {
    /**
     * This is a separate list filled from the constructor argument, so later changes to the
     * caller's list are not seen here.
     */
    private final List<SportInformation.Past> mData;

    public SportInformationAdapter(List<SportInformation.Past> list) {
        mData = new ArrayList<>();
        mData.clear();
        mData.addAll(list);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vod_imp_view_sport_information_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        SportInformation.Past past = mData.get(position);

        // A null entry returns early and leaves the holder's views as they were.
        if (past == null) {
            return;
        }

        holder.tv_infomation_battle_name.setText(past.getCompetitionName());
        holder.tv_infomation_battle_time.setText(past.getDate());
        holder.tv_infomation_battle_home_name.setText(past.getHomeTeamName());
        // The two scores are joined with " : " and then parsed as HTML, so markup inside a score
        // value is rendered rather than shown literally. For example, home 2 and guest 1 give "2 :
        // 1".
        holder.tv_infomation_battle_score.setText(Html.fromHtml(past.getHomeScore() + " : " + past.getGuestScore()));
        holder.tv_infomation_battle_guest_name.setText(past.getGuestTeamName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds the five text views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_infomation_battle_name;
        private TextView tv_infomation_battle_time;
        private TextView tv_infomation_battle_home_name;
        private TextView tv_infomation_battle_score;
        private TextView tv_infomation_battle_guest_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_infomation_battle_name = itemView.findViewById(R.id.tv_infomation_battle_name);
            tv_infomation_battle_time = itemView.findViewById(R.id.tv_infomation_battle_time);
            tv_infomation_battle_home_name = itemView.findViewById(R.id.tv_infomation_battle_home_name);
            tv_infomation_battle_score = itemView.findViewById(R.id.tv_infomation_battle_score);
            tv_infomation_battle_guest_name = itemView.findViewById(R.id.tv_infomation_battle_guest_name);
        }
    }
}
