package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.sysonline.detail.entity.SportLineup;
import com.ju.sysonline.detail.entity.SportPlayerInfo;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

import java.util.List;

/**
 * 首发阵容-阵容图-第一个重量级的球队信息
 */
public class SportFirstTeamInfoView extends ConstraintLayout {

    /**
     * Per-row player counts. Each getLayout*View places exactly its count of players, and any
     * extra entries are never shown.
     */
    private static final int NUM_ONE = 1;
    private static final int NUM_TWO = 2;
    private static final int NUM_THREE = 3;
    private static final int NUM_FOUR = 4;
    private static final int NUM_FIVE = 5;

    // 主队队标
    private ImageView mIvFirstTeam;
    // 主队名称
    private TextView mTvFirstTeamName;
    // 主队阵型
    private TextView mTvFirstTeamInfo;
    // 客队队标
    private ImageView mIvSecondTeam;
    // 客队名称
    private TextView mTvSecondTeamName;
    // 客队阵型
    private TextView mTvSecondTeamInfo;
    /**
     * Logo size in pixels, used as both width and height of each logo image request.
     */
    private int mDimen_34;
    /**
     * Container, found in the inflated layout, that receives every generated player row after the
     * children it already holds.
     */
    private LinearLayout mRootView;
    // Number of children mRootView holds from the layout itself, before any player rows
    private int mRootBaseChildCount;

    /**
     * Every constructor runs initView, so the fields are set however the view is created.
     */
    public SportFirstTeamInfoView(Context context) {
        super(context);
        initView(context);
    }

    public SportFirstTeamInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportFirstTeamInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout with attachToRoot true, so its views become children of this view, then
     * caches them. mRootBaseChildCount must be read here, before setData adds any rows, because
     * removeViews uses it as the first index it may remove.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_first_team_info, this, true);

        mDimen_34 = ResourceUtils.getDimen(R.dimen.dimen_34);

        mIvFirstTeam = (ImageView) findViewById(R.id.iv_first_team);
        mTvFirstTeamName = (TextView) findViewById(R.id.tv_first_team_name);
        mTvFirstTeamInfo = (TextView) findViewById(R.id.tv_first_team_info);

        mIvSecondTeam = (ImageView) findViewById(R.id.iv_second_team);
        mTvSecondTeamName = (TextView) findViewById(R.id.tv_second_team_name);
        mTvSecondTeamInfo = (TextView) findViewById(R.id.tv_second_team_info);

        mRootView = (LinearLayout) findViewById(R.id.rootview);
        mRootBaseChildCount = mRootView.getChildCount();

        // Turning clipping off lets player views that reach past the container's bounds or padding
        // still draw.
        mRootView.setClipChildren(false);
        mRootView.setClipToPadding(false);
    }

    /**
     * Logos load asynchronously through the callbacks below, while names, formations and player
     * rows are set synchronously within this call. If a team bean or its player is null, that
     * side's name and formation keep their earlier text and its logo URL stays empty.
     */
    public void setData(List<DataRaceCard.TeamInfoBean> teamInfos, SportLineup.StartingLineupInfo.StartingPlayer firstPlayer, SportLineup.StartingLineupInfo.StartingPlayer secondPlayer) {
        // mIvFirstTeam is null only when findViewById did not find it during initView; then
        // nothing is drawn.
        if (null == mIvFirstTeam) {
            return;
        }

        // Each URL is only filled when both the team bean and its player are present; the logo
        // request runs either way.
        String hometeamUrl = "";
        String awayteamUrl = "";

        // teamInfos must hold at least two entries, since get(0) and get(1) throw on a shorter
        // list.
        DataRaceCard.TeamInfoBean firstTeamInfoBean = teamInfos.get(0);
        DataRaceCard.TeamInfoBean secondTeamInfoBean = teamInfos.get(1);

        if (null != firstTeamInfoBean && null != firstPlayer) {

            hometeamUrl = firstTeamInfoBean.logoUrl;
            mTvFirstTeamName.setText(firstTeamInfoBean.teamName);
            mTvFirstTeamInfo.setText(firstPlayer.getFormation());
        }

        if (null != secondTeamInfoBean && null != secondPlayer) {

            awayteamUrl = secondTeamInfoBean.logoUrl;
            mTvSecondTeamName.setText(secondTeamInfoBean.teamName);
            mTvSecondTeamInfo.setText(secondPlayer.getFormation());
        }

        // Requests the first logo at mDimen_34 by mDimen_34 and passes the default team icon to
        // the loader. On failure the default icon is set explicitly, and a cleared load leaves the
        // image as it is.
        GlideUtils.loadImageWithTarget(mIvFirstTeam.getContext(), hometeamUrl, R.drawable.vod_imp_icon_default_team, mDimen_34, mDimen_34, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> transitionFactory) {
                mIvFirstTeam.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mIvFirstTeam.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

        // Same request and fallback for the second team's logo.
        GlideUtils.loadImageWithTarget(mIvSecondTeam.getContext(), awayteamUrl, R.drawable.vod_imp_icon_default_team, mDimen_34, mDimen_34, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                mIvSecondTeam.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mIvSecondTeam.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

        // Rows added by an earlier call are removed first, so each call shows one full set.
        // The first team's rows are added before the second team's.
        mRootView.removeViews(mRootBaseChildCount, mRootView.getChildCount() - mRootBaseChildCount);
        setFirstTeamInfo(firstPlayer);

        setSecondTeamInfo(secondPlayer);
    }

    /**
     * Appends the first team's rows in line order, top to bottom. Nothing is added when the player
     * or its station list is null, or when the list does not hold exactly four or five lines.
     */
    private void setFirstTeamInfo(SportLineup.StartingLineupInfo.StartingPlayer firstPlayer) {

        if (null == firstPlayer) {
            return;
        }

        List<List<SportPlayerInfo>> playerStation = firstPlayer.getPlayerStation();

        if (null == playerStation) {
            return;
        }

        if (playerStation.size() != 4 && playerStation.size() != 5) {

            return;
        }


        // A null line is skipped without adding a row, so later rows move up while keeping the top
        // margin chosen for their own index.
        for (int i = 0; i < playerStation.size(); i++) {

            List<SportPlayerInfo> mList = playerStation.get(i);

            if (null != mList) {
                LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    LinearLayout layoutOneView = getLayoutOneView(mList);
                    mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_35);
                    layoutOneView.setLayoutParams(mlp);
                    mRootView.addView(layoutOneView);
                } else {
                    // Other lines go through getLinearView with reversal on, so a line [A, B, C]
                    // is laid out as C, B, A.
                    LinearLayout linearView = getLinearView(mList, true);
                    if (playerStation.size() == 4) {
                        if (i == 1) {
                            mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30);
                        } else if (i == 2) {
                            mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_88);
                        } else if (i == 3) {
                            mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_102);
                        }
                    } else if (playerStation.size() == 5) {
                        if (i == 1) {
                            mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30);
                        } else {
                            mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_32);
                        }
                    }
                    linearView.setLayoutParams(mlp);
                    mRootView.addView(linearView);
                }
            }
        }
    }

    private void setSecondTeamInfo(SportLineup.StartingLineupInfo.StartingPlayer secondPlayer) {
        if (null == secondPlayer) {
            return;
        }

        List<List<SportPlayerInfo>> playerStation = secondPlayer.getPlayerStation();

        if (null == playerStation) {
            return;
        }

        if (playerStation.size() != 4 && playerStation.size() != 5) {

            return;
        }

        for (int i = playerStation.size() - 1; i >= 0; i--) {

            List<SportPlayerInfo> mList = playerStation.get(i);

            if (null != mList) {
                LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (playerStation.size() == 4) {
                    if (i == 0) {
                        LinearLayout layoutOneView = getLayoutOneView(mList);
                        mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_60);
                        layoutOneView.setLayoutParams(mlp);
                        mRootView.addView(layoutOneView);
                    } else {
                        // Reversal is off here, so players keep list order, opposite to the first
                        // team's reversed rows.
                        LinearLayout linearView = getLinearView(mList, false);

                        if (i == 3) {
                            mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_40);
                        } else if (i == 2) {
                            mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_88);
                        } else if (i == 1) {
                            mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_72);
                        }
                        linearView.setLayoutParams(mlp);
                        mRootView.addView(linearView);
                    }
                } else if (playerStation.size() == 5) {
                    if (i == 0) {
                        LinearLayout layoutOneView = getLayoutOneView(mList);
                        mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30);
                        layoutOneView.setLayoutParams(mlp);
                        mRootView.addView(layoutOneView);
                    } else {
                        LinearLayout linearView = getLinearView(mList, false);
                        if (i == 4) {
                            mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_40);
                        } else {
                            mlp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30);
                        }
                        linearView.setLayoutParams(mlp);
                        mRootView.addView(linearView);
                    }
                }
            }
        }
    }

    /**
     * Picks a row builder by player count. A null or empty list gives a childless row, sizes 1 to
     * 4 use the matching builder, and 5 or more use getLayoutFiveView. The single-player builder
     * takes no isReveres, since one player has no order to flip.
     */
    private LinearLayout getLinearView(List<SportPlayerInfo> mList, boolean isReveres) {
        if (null == mList || mList.size() == 0) {
            return new LinearLayout(getContext());
        }

        if (mList.size() == 1) {
            return getLayoutOneView(mList);
        }
        if (mList.size() == 2) {
            return getLayoutTwoView(mList, isReveres);
        }
        if (mList.size() == 3) {
            return getLayoutThreeView(mList, isReveres);
        }
        if (mList.size() == 4) {
            return getLayoutFourView(mList, isReveres);
        }

        return getLayoutFiveView(mList, isReveres);

    }

    /**
     * Builds a five-player row. A longer list is cut to its first five, so with six players P0 to
     * P5 and reversal on, the row shows P4, P3, P2, P1, P0.
     */
    private LinearLayout getLayoutFiveView(List<SportPlayerInfo> mList, boolean isReveres) {

        LinearLayout layout1 = new LinearLayout(getContext());

        layout1.setLayoutParams(new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_594),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_92)));

        // A list shorter than five leaves the row empty. That cannot happen through getLinearView,
        // which only sends lists of five or more here.
        if (null != mList && mList.size() >= NUM_FIVE) {

            if (mList.size() > NUM_FIVE) {
                mList = mList.subList(0, NUM_FIVE);
            }

            for (int i = 0; i < NUM_FIVE; i++) {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                SportPlayerView view = new SportPlayerView(getContext());
                if (isReveres) {
                    view.setData(mList.get((NUM_FIVE - 1) - i));
                } else {
                    view.setData(mList.get(i));
                }
                // The first player gets a lead-in left margin (dimen_17) and each later player a
                // gap (dimen_1) after its neighbour. LinearLayout defaults to horizontal, so the
                // players sit side by side.
                if (i == 0) {
                    llp.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_17);
                } else {
                    llp.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1);
                }
                view.setLayoutParams(llp);
                layout1.addView(view);
            }
            layout1.setClipChildren(false);
            layout1.setClipToPadding(false);
        }

        return layout1;
    }

    /**
     * Builds a four-player row with a dimen_24 lead-in and then dimen_32 gaps. With reversal, i =
     * 0 reads index 3 and i = 3 reads index 0.
     */
    private LinearLayout getLayoutFourView(List<SportPlayerInfo> mList, boolean isReveres) {

        LinearLayout layout1 = new LinearLayout(getContext());

        layout1.setLayoutParams(new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_594),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_92)));

        if (null != mList && mList.size() >= NUM_FOUR) {
            for (int i = 0; i < NUM_FOUR; i++) {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                SportPlayerView view = new SportPlayerView(getContext());
                if (isReveres) {
                    view.setData(mList.get((NUM_FOUR - 1) - i));
                } else {
                    view.setData(mList.get(i));
                }
                if (i == 0) {
                    llp.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_24);
                } else {
                    llp.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_32);
                }
                view.setLayoutParams(llp);
                layout1.addView(view);
            }
            layout1.setClipChildren(false);
            layout1.setClipToPadding(false);
        }

        return layout1;
    }

    /**
     * Builds a three-player row with a dimen_79 lead-in and then dimen_50 gaps. With reversal,
     * slot i shows entry 2 - i.
     */
    private LinearLayout getLayoutThreeView(List<SportPlayerInfo> mList, boolean isReveres) {

        LinearLayout layout1 = new LinearLayout(getContext());

        layout1.setLayoutParams(new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_594),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_92)));

        if (null != mList && mList.size() >= NUM_THREE) {
            for (int i = 0; i < NUM_THREE; i++) {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                SportPlayerView view = new SportPlayerView(getContext());
                if (isReveres) {
                    view.setData(mList.get((NUM_THREE - 1) - i));
                } else {
                    view.setData(mList.get(i));
                }
                if (i == 0) {
                    llp.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_79);
                } else {
                    llp.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_50);
                }
                view.setLayoutParams(llp);
                layout1.addView(view);
            }
            layout1.setClipChildren(false);
            layout1.setClipToPadding(false);
        }

        return layout1;
    }

    /**
     * Builds a two-player row with a dimen_165 lead-in and then a dimen_40 gap. With reversal, the
     * second entry is drawn first.
     */
    private LinearLayout getLayoutTwoView(List<SportPlayerInfo> mList, boolean isReveres) {

        LinearLayout layout1 = new LinearLayout(getContext());

        layout1.setLayoutParams(new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_594),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_92)));

        if (null != mList && mList.size() >= NUM_TWO) {
            for (int i = 0; i < NUM_TWO; i++) {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                SportPlayerView view = new SportPlayerView(getContext());
                if (isReveres) {
                    view.setData(mList.get((NUM_TWO - 1) - i));
                } else {
                    view.setData(mList.get(i));
                }
                if (i == 0) {
                    llp.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_165);
                } else {
                    llp.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_40);
                }
                view.setLayoutParams(llp);
                layout1.addView(view);
            }
            layout1.setClipChildren(false);
            layout1.setClipToPadding(false);
        }

        return layout1;
    }


    private LinearLayout getLayoutOneView(List<SportPlayerInfo> mList) {

        LinearLayout layout1 = new LinearLayout(getContext());

        layout1.setLayoutParams(new LinearLayout.LayoutParams(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_594),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_92)));

        if (null != mList && mList.size() >= NUM_ONE) {
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            SportPlayerView view = new SportPlayerView(getContext());
            view.setData(mList.get(0));
            llp.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_241);
            view.setLayoutParams(llp);
            layout1.addView(view);
            layout1.setClipChildren(false);
            layout1.setClipToPadding(false);
        }

        return layout1;
    }
}
