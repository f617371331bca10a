/*
 * Binds a list of match events to RecyclerView rows. Each row shows a rounded-up time, an event
 * icon and up to two player names, on either the home side or the guest side. The side comes from
 * comparing the event's team id with the home team id given at construction, and any other id
 * counts as guest. Connector arrows sit above and below each row and are hidden at the ends of the
 * list. onBindViewHolder sets the arrows and the time, then handleItem clears both sides before
 * filling one, because recycled holders still carry the previous row's content.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.sysonline.detail.entity.SportDynamic;
import com.ju.vod.imp.R;

import java.util.ArrayList;
import java.util.List;

public class SportEventAdapter extends RecyclerView.Adapter<SportEventAdapter.MyViewHolder> {
    /**
     * The adapter keeps its own list filled from the caller's list, so later adds or removes on
     * the caller's list do not reach it. The event objects themselves are shared.
     */
    private final List<SportDynamic.Event> mData;
    private long mHomeTeamId;

    public SportEventAdapter(long homeTeamId, List<SportDynamic.Event> list) {
        mData = new ArrayList<>();
        mData.clear();
        mData.addAll(list);
        mHomeTeamId = homeTeamId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vod_imp_view_sport_event_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // The first row has no up arrow and the last row has no down arrow, so a single event
        // hides both. With 3 rows, row 0 shows only the down arrow, row 1 shows both and row 2
        // shows only the up arrow.
        if (position == 0) {
            holder.iv_sport_arrow_up.setVisibility(View.GONE);
        } else {
            holder.iv_sport_arrow_up.setVisibility(View.VISIBLE);
        }

        if (position == (mData.size() - 1)) {
            holder.iv_sport_arrow_down.setVisibility(View.GONE);
        } else {
            holder.iv_sport_arrow_down.setVisibility(View.VISIBLE);
        }

        SportDynamic.Event event = mData.get(position);

        // A null entry gets its arrows set but skips the time, icon and names.
        if (event == null) {
            return;
        }

        // Rounds the time up to whole units of 60 when getTime is an integer type, since the
        // division truncates. For example, 61 gives (61+59)/60 = 2 and 60 gives 119/60 = 1.
        holder.tv_sport_event_time.setText(((event.getTime() + 59) / 60) + "'");
        handleItem(event, holder);
    }

    private void handleItem(SportDynamic.Event event, MyViewHolder holder) {
        ImageView eventIcon;
        // Both icons are cleared because only one side is set below. Without this, a recycled row
        // could keep a stale icon on the other side.
        holder.iv_event_home_icon.setImageDrawable(null);
        holder.iv_event_guest_icon.setImageDrawable(null);
        if (event.getTeamId() == mHomeTeamId) {
            eventIcon = holder.iv_event_home_icon;
        } else {
            eventIcon = holder.iv_event_guest_icon;
        }
        // The type is matched as an exact string. TextUtils.equals accepts null, so a null or
        // unknown type falls through to the substitution icon.
        if (TextUtils.equals(event.getType(), "yellowCard")) {
            eventIcon.setImageResource(R.drawable.vod_imp_sport_icon_yellowcard);
        } else if (TextUtils.equals(event.getType(), "redCard")) {
            eventIcon.setImageResource(R.drawable.vod_imp_sport_icon_redcard);
        } else if (TextUtils.equals(event.getType(), "goal")) {
            eventIcon.setImageResource(R.drawable.vod_imp_sport_icon_goal);
        } else {//换人
            eventIcon.setImageResource(R.drawable.vod_imp_sport_icon_substitution);
        }

        // All four name lines are cleared for the same reason: only the chosen side's two lines
        // are filled below.
        holder.tv_home_player_up.setText("");
        holder.tv_guest_player_up.setText("");
        holder.tv_home_player_down.setText("");
        holder.tv_guest_player_down.setText("");
        if (event.getPlayer() != null) {
            TextView player_up;
            TextView player_down;
            if (event.getTeamId() == mHomeTeamId) {
                player_up = holder.tv_home_player_up;
            } else {
                player_up = holder.tv_guest_player_up;
            }

            if (event.getTeamId() == mHomeTeamId) {
                player_down = holder.tv_home_player_down;
            } else {
                player_down = holder.tv_guest_player_down;
            }

            // The first player goes on the upper line. The lower line shows only when a second
            // player exists. An empty player list leaves both lines empty.
            if (event.getPlayer().size() > 0) {
                player_up.setText(event.getPlayer().get(0).getName());
                if (event.getPlayer().size() > 1) {
                    // Visibility is set in both branches because a recycled holder keeps the value
                    // from its previous row.
                    player_down.setVisibility(View.VISIBLE);
                    player_down.setText(event.getPlayer().get(1).getName());
                } else {
                    player_down.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the nine child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private View iv_sport_arrow_up;
        private View iv_sport_arrow_down;
        private TextView tv_sport_event_time;
        private TextView tv_home_player_up;
        private TextView tv_guest_player_up;
        private TextView tv_home_player_down;
        private TextView tv_guest_player_down;
        private ImageView iv_event_home_icon;
        private ImageView iv_event_guest_icon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_sport_arrow_up = itemView.findViewById(R.id.iv_sport_arrow_up);
            iv_sport_arrow_down = itemView.findViewById(R.id.iv_sport_arrow_down);
            tv_sport_event_time = itemView.findViewById(R.id.tv_sport_event_time);
            tv_home_player_up = itemView.findViewById(R.id.tv_home_player_up);
            tv_guest_player_up = itemView.findViewById(R.id.tv_guest_player_up);
            tv_home_player_down = itemView.findViewById(R.id.tv_home_player_down);
            tv_guest_player_down = itemView.findViewById(R.id.tv_guest_player_down);
            iv_event_home_icon = itemView.findViewById(R.id.iv_event_home_icon);
            iv_event_guest_icon = itemView.findViewById(R.id.iv_event_guest_icon);
        }
    }
}
