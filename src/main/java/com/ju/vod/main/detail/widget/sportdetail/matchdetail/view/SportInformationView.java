/*
 * Shows three match-statistics sections: the two teams' head-to-head record, the home team's
 * recent results and the guest team's recent results, plus a label that appears when none of them
 * has data. setInformationData fills the sections in a fixed order: head-to-head, then home, then
 * guest. Each later section reads the visibility that the earlier ones just set to decide whether
 * to drop its own top margin, and the no-data label is decided last from all three. Team names and
 * logos come from the two entries of tileInfo.teamInfo, where teamType 2 on entry 0 makes entry 0
 * the guest side. Logos load asynchronously through GlideUtils, with the default team icon used on
 * failure.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean.TileDetailBean;
import com.ju.sysonline.detail.entity.SportInformation;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

public class SportInformationView extends LinearLayout {
    private TextView mNoDataView;
    private ConstraintLayout mClLayout;
    private SportBattleView mSportBattleHistoryView;

    private TextView tv_information_home_name;
    private TextView tv_battle_times;
    private TextView tv_information_guest_name;
    private TextView tv_win_times;
    private TextView tv_draw_times;
    private TextView tv_guest_times;

    private ConstraintLayout mClLayoutHome;
    private ConstraintLayout mClLayoutGuest;
    private SportBattleView mSportBattlHomeView;
    private SportBattleView mSportBattlGuestView;

    private TextView mTvBattleHomeName;
    private TextView mTvBattleGuestName;
    private ImageView mIvBattleFlagHome;
    private ImageView mIvBattleFlagGuest;
    private ImageView mIvFlagHome;
    private ImageView mIvFlagGuest;

    /**
     * Pixel sizes for the bar widths and logo sizes. These numbers are only defaults: initView
     * replaces each one with its dimension resource before any data is set.
     */
    private int mDimen_358 = 358;
    private int mDimen_42 = 42, mDimen_60 = 60, mDimen_62 = 62;
    private int mDimen_422 = 422;

    public SportInformationView(Context context) {
        super(context);
        initView(context);
    }

    public SportInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Dimensions are read before inflating, and the layout is attached to this view, so every
     * findViewById below searches this view's own children.
     */
    private void initView(Context context) {
        setFocusable(false);
        mDimen_358 = getResources().getDimensionPixelOffset(R.dimen.dimen_358);
        mDimen_60 = getResources().getDimensionPixelOffset(R.dimen.dimen_60);
        mDimen_42 = getResources().getDimensionPixelOffset(R.dimen.dimen_42);
        mDimen_422 = getResources().getDimensionPixelOffset(R.dimen.dimen_422);
        mDimen_62 = getResources().getDimensionPixelOffset(R.dimen.dimen_62);
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_information, this, true);
        mNoDataView = findViewById(R.id.tv_information_no_data);
        mClLayout = findViewById(R.id.cl_information_past);
        mSportBattleHistoryView = findViewById(R.id.sport_battle_history_view);
        tv_information_home_name = findViewById(R.id.tv_information_home_name);
        tv_battle_times = findViewById(R.id.tv_battle_times);
        tv_information_guest_name = findViewById(R.id.tv_information_guest_name);
        tv_win_times = findViewById(R.id.tv_win_times);
        tv_draw_times = findViewById(R.id.tv_draw_times);
        tv_guest_times = findViewById(R.id.tv_guest_times);
        mIvFlagHome = findViewById(R.id.iv_information_flag_home);
        mIvFlagGuest = findViewById(R.id.iv_information_flag_guest);
        mSportBattlHomeView = findViewById(R.id.sport_battle_view_past_home);
        mSportBattlGuestView = findViewById(R.id.sport_battle_view_past_guest);

        mClLayoutHome = findViewById(R.id.cl_battle_home);
        mClLayoutGuest = findViewById(R.id.cl_battle_guest);

        mTvBattleHomeName = findViewById(R.id.tv_battle_home_name);
        mTvBattleGuestName = findViewById(R.id.tv_battle_guest_name);

        mIvBattleFlagHome = findViewById(R.id.iv_battle_flag_home);
        mIvBattleFlagGuest = findViewById(R.id.iv_battle_flag_guest);
    }

    /**
     * The call order matters: setBattleHome checks whether the head-to-head block is hidden, and
     * setBattleGuest checks both earlier blocks, so reordering these calls changes the margins.
     */
    public void setInformationData(TileDetailBean tileInfo, SportInformation sportInformation) {
        setBattelPast(tileInfo, sportInformation);
        setBattleHome(tileInfo, sportInformation);
        setBattleGuest(tileInfo, sportInformation);

        // The no-data label is shown only when all three sections are hidden, and hidden otherwise.
        if (mClLayoutGuest.getVisibility() == View.GONE && mClLayout.getVisibility() == View.GONE && mClLayoutHome.getVisibility() == View.GONE) {
            mNoDataView.setVisibility(View.VISIBLE);
        } else {
            mNoDataView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示客队近期战绩
     */
    private void setBattleGuest(TileDetailBean tileInfo, SportInformation sportInformation) {
        if (sportInformation != null && sportInformation.getGuestPast() != null && sportInformation.getGuestPast().size() != 0) {
            // The top margin of the guest block is zeroed only when both blocks above it are
            // hidden, so it sits at the top of the list.
            if (mClLayout.getVisibility() == View.GONE && mClLayoutHome.getVisibility() == View.GONE) {
               LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mClLayoutGuest.getLayoutParams();
               layoutParams.topMargin = 0;
               mClLayoutGuest.setLayoutParams(layoutParams);
            }

            mClLayoutGuest.setVisibility(View.VISIBLE);
            mSportBattlGuestView.setBattleData(sportInformation.getGuestPast());
            String logoUrl = "";
            String teamName = "";
            // Both teamInfo entries must be present and non-null. Otherwise the logo URL and name
            // keep their initial values and the name text is set to that value.
            if (tileInfo != null && tileInfo.teamInfo != null && tileInfo.teamInfo.size() > 1 && tileInfo.teamInfo.get(0) != null
                    && tileInfo.teamInfo.get(1) != null) {
                // Entry 0 with teamType 2 is taken as the guest team; in every other case entry 1
                // is used. setBattleHome makes the opposite choice.
                if (tileInfo.teamInfo.get(0).teamType == 2) {
                    logoUrl = tileInfo.teamInfo.get(0).logoUrl;
                    teamName = tileInfo.teamInfo.get(0).teamName;
                } else {
                    logoUrl = tileInfo.teamInfo.get(1).logoUrl;
                    teamName = tileInfo.teamInfo.get(1).teamName;
                }
            }
            // Loads a square logo of mDimen_42 pixels. On failure the default team icon is set
            // explicitly, and onLoadCleared leaves whatever drawable was already shown.
            GlideUtils.loadImageWithTarget(getContext(),logoUrl, R.drawable.vod_imp_icon_default_team, mDimen_42, mDimen_42, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                    mIvBattleFlagGuest.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mIvBattleFlagGuest.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            mTvBattleGuestName.setText(teamName);
        } else {
            mClLayoutGuest.setVisibility(View.GONE);
        }
    }

    /**
     * 显示主队近期战绩
     */
    private void setBattleHome(TileDetailBean tileInfo, SportInformation sportInformation) {
        if (sportInformation != null && sportInformation.getHomePast() != null && sportInformation.getHomePast().size() != 0) {

            // The top margin of the home block is zeroed only when the head-to-head block above it
            // is hidden.
            if (mClLayout.getVisibility() == View.GONE) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mClLayoutHome.getLayoutParams();
                layoutParams.topMargin = 0;
                mClLayoutHome.setLayoutParams(layoutParams);
            }

            mClLayoutHome.setVisibility(View.VISIBLE);
            mSportBattlHomeView.setBattleData(sportInformation.getHomePast());
            String logoUrl = "";
            String teamName = "";
            if (tileInfo != null && tileInfo.teamInfo != null && tileInfo.teamInfo.size() > 1 && tileInfo.teamInfo.get(0) != null
                    && tileInfo.teamInfo.get(1) != null) {
                // Mirror of setBattleGuest: when entry 0 has teamType 2, entry 1 is the home team;
                // otherwise entry 0 is.
                if (tileInfo.teamInfo.get(0).teamType == 2) {
                    logoUrl = tileInfo.teamInfo.get(1).logoUrl;
                    teamName = tileInfo.teamInfo.get(1).teamName;
                } else {
                    logoUrl = tileInfo.teamInfo.get(0).logoUrl;
                    teamName = tileInfo.teamInfo.get(0).teamName;
                }
            }
            GlideUtils.loadImageWithTarget(getContext(),logoUrl, R.drawable.vod_imp_icon_default_team, mDimen_42, mDimen_42, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                    mIvBattleFlagHome.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mIvBattleFlagHome.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            mTvBattleHomeName.setText(teamName);
        } else {
            mClLayoutHome.setVisibility(View.GONE);
        }
    }

    /**
     * 两队近期交锋
     */
    private void setBattelPast(TileDetailBean tileInfo, SportInformation sportInformation) {
        if (sportInformation != null && sportInformation.getPast() != null && sportInformation.getPast().size() != 0) {
            // Also loads both header logos. It returns true when entry 0 is the home side, and
            // also when teamInfo is incomplete.
            boolean setTeamLogo = setTeamLogo(tileInfo);
            mSportBattleHistoryView.setBattleData(sportInformation.getPast());
            // setInformationData recomputes this label from all three sections after this method
            // returns, so this setting only holds until then.
            mNoDataView.setVisibility(View.GONE);
            mClLayout.setVisibility(View.VISIBLE);
            // The left name is always entry 0 and the right name always entry 1, whatever their
            // teamType. That is why the win counts are swapped below to match the sides.
            setHomeTestView(tileInfo, tv_information_home_name);
            setGuestTestView(tileInfo, tv_information_guest_name);

            LinearLayout.LayoutParams winLayoutParams = (LinearLayout.LayoutParams) tv_win_times.getLayoutParams();
            LinearLayout.LayoutParams drawLayoutParams = (LinearLayout.LayoutParams) tv_draw_times.getLayoutParams();
            LinearLayout.LayoutParams guestLayoutParams = (LinearLayout.LayoutParams) tv_guest_times.getLayoutParams();

            int homeWinTimes;
            int guestWinTimes;
            // homeWinTimes is the count for the left team (entry 0). For example, if entry 0 has
            // teamType 2, with homeWin 3 and guestWin 5, the left bar shows 5 and the right bar
            // shows 3.
            homeWinTimes = setTeamLogo ? sportInformation.getHomeWin() : sportInformation.getGuestWin();
            guestWinTimes = setTeamLogo ? sportInformation.getGuestWin() : sportInformation.getHomeWin();
            // A positive played count is required before dividing; otherwise the bars are split by
            // weight instead.
            if (sportInformation.getPlayedNumber() > 0) {
                // sportType为2时不显示平局和交锋次数
                if (tileInfo != null && tileInfo.sportType == 2){
                    // Each bar is mDimen_60 plus a share of 422 proportional to the team's wins,
                    // computed with integer division after the multiply. With 5 played and 3 wins,
                    // 422*3/5 = 253, and the bar is 253 + mDimen_60.
                    winLayoutParams.width = mDimen_422 * homeWinTimes / sportInformation.getPlayedNumber()  + mDimen_60;
                    guestLayoutParams.width = mDimen_422 * guestWinTimes / sportInformation.getPlayedNumber() + mDimen_60;
                    tv_battle_times.setVisibility(View.GONE);
                    tv_draw_times.setVisibility(View.GONE);
                    tv_win_times.setBackground(getContext().getResources().getDrawable(R.drawable.vod_imp_sport_information_win_progress_blue_bg));
                } else {
                    tv_battle_times.setVisibility(View.VISIBLE);
                    tv_battle_times.setText(getResources().getString(R.string.vod_imp_sport_recent_battle_times,sportInformation.getPlayedNumber()));
                    tv_win_times.setBackground(getContext().getResources().getDrawable(R.drawable.vod_imp_sport_information_win_progress_bg));
                    // Three bars share 358 here. With 10 played, 5 home wins, 2 draws and 3 guest
                    // wins: 358*5/10 = 179, 358*2/10 = 71 (71.6 truncated) and 358*3/10 = 107,
                    // each plus mDimen_60.
                    winLayoutParams.width = mDimen_358 * homeWinTimes / sportInformation.getPlayedNumber()  + mDimen_60;
                    guestLayoutParams.width = mDimen_358 * guestWinTimes / sportInformation.getPlayedNumber() + mDimen_60;
                    drawLayoutParams.width = mDimen_358 * sportInformation.getDraw() / sportInformation.getPlayedNumber() + mDimen_60;
                    tv_draw_times.setVisibility(View.VISIBLE);
                }
            } else {  //无比赛场次时按权重平均分配
                // With no played matches, weight 1 on each visible bar splits the layout's
                // leftover space evenly between them.
                winLayoutParams.weight = 1;
                guestLayoutParams.weight = 1;
                if (tileInfo != null && tileInfo.sportType == 2) {
                    tv_win_times.setBackground(getContext().getResources().getDrawable(R.drawable.vod_imp_sport_information_win_progress_blue_bg));
                    tv_battle_times.setVisibility(View.GONE);
                    tv_draw_times.setVisibility(View.GONE);
                } else {
                    drawLayoutParams.weight = 1;
                    tv_battle_times.setVisibility(View.VISIBLE);
                    tv_draw_times.setVisibility(View.VISIBLE);
                }
            }

            // Reassigning the params applies the changed width and weight to each bar.
            tv_win_times.setLayoutParams(winLayoutParams);
            tv_guest_times.setLayoutParams(guestLayoutParams);
            tv_draw_times.setLayoutParams(drawLayoutParams);


            // Each text is the count followed by a string resource. The draw text is set even when
            // the draw bar is hidden.
            tv_win_times.setText(homeWinTimes + getResources().getString(R.string.vod_imp_sport_win));
            tv_draw_times.setText(sportInformation.getDraw() + getResources().getString(R.string.vod_imp_sport_draw));
            tv_guest_times.setText(guestWinTimes + getResources().getString(R.string.vod_imp_sport_win));

        } else {
            mClLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载两队队标，返回第一支队伍是否为主队
     */
    private boolean setTeamLogo(TileDetailBean tileInfo) {
        boolean flag = true;
        if (tileInfo != null && tileInfo.teamInfo != null && tileInfo.teamInfo.size() > 1 && tileInfo.teamInfo.get(0) != null
                && tileInfo.teamInfo.get(1) != null) {
            // The flag is true unless entry 0 has teamType 2. No logos are loaded when fewer than
            // two non-null entries exist.
            flag =  (tileInfo.teamInfo.get(0).teamType !=2);
            // Entry 0's logo always goes into the left image view (mIvFlagHome), at mDimen_62
            // pixels square, whichever side it plays. Entry 1's logo goes into the right image
            // view (mIvFlagGuest).
            GlideUtils.loadImageWithTarget(getContext(),tileInfo.teamInfo.get(0).logoUrl, R.drawable.vod_imp_icon_default_team, mDimen_62, mDimen_62, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                    mIvFlagHome.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mIvFlagHome.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            GlideUtils.loadImageWithTarget(getContext(),tileInfo.teamInfo.get(1).logoUrl, R.drawable.vod_imp_icon_default_team, mDimen_62, mDimen_62, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                    mIvFlagGuest.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mIvFlagGuest.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
        return flag;
    }

    /**
     * Writes entry 0's team name into the given view. The call is skipped when teamInfo is empty
     * or the view is null.
     */
    private void setHomeTestView(TileDetailBean tileInfo, TextView tv_information_home_name) {
        if (tileInfo != null && tileInfo.teamInfo != null && tileInfo.teamInfo.size() > 0 && tv_information_home_name != null) {
            tv_information_home_name.setText(tileInfo.teamInfo.get(0).teamName);
        }
    }

    /**
     * Writes entry 1's team name into the given view; setBattelPast passes the guest-name view
     * here. The call is skipped when fewer than two entries exist.
     */
    private void setGuestTestView(TileDetailBean tileInfo, TextView tv_information_home_name) {
        if (tileInfo != null && tileInfo.teamInfo != null && tileInfo.teamInfo.size() > 1 && tv_information_home_name != null) {
            tv_information_home_name.setText(tileInfo.teamInfo.get(1).teamName);
        }
    }
}
