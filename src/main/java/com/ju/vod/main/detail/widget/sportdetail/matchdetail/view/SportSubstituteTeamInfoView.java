/*
 * Shows the line-up panel for two teams side by side. Each side gets a team name, a logo loaded
 * through GlideUtils and a vertical player list backed by SportSubstitutePlayerViewAdapter. Every
 * constructor calls initView, which inflates the layout and looks up the child views; setData then
 * fills both sides in one call. setData may be called again. It builds new adapters and layout
 * managers each time, and stores the item decoration in mDecorator so the previous one can be
 * removed before the new one is added.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.sysonline.detail.entity.SportPlayerInfo;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

import java.util.List;

/**
 * description: 阵容信息界面
 */
public class SportSubstituteTeamInfoView extends ConstraintLayout {

    private TextView mTvLeftTeamName;
    private ImageView mLeftLogo;
    private SportRecyclerView mLeftRecyclerView;
    private TextView mTvRightTeamName;
    private ImageView mRightLogo;
    private SportRecyclerView mRightRecyclerView;
    /**
     * Logo width and height in pixels, read once in initView and passed to both logo loads.
     */
    private int mDimen_30;
    private SportSubstitutePlayerViewAdapter mleftAdapter;
    private SportSubstitutePlayerViewAdapter mRightAdapter;
    /**
     * Decoration that the latest setData added to both lists, kept so the next call can remove it.
     */
    private RecyclerView.ItemDecoration mDecorator;

    public SportSubstituteTeamInfoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SportSubstituteTeamInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportSubstituteTeamInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setBackground(getResources().getDrawable(R.drawable.vod_imp_shape_sport_substitute_team_info_bg));
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_substitute_team_info, this, true);
        setFocusable(false);
        mDimen_30 = ResourceUtils.getDimen(R.dimen.dimen_30);
        mTvLeftTeamName = findViewById(R.id.tv_left_name);
        mLeftLogo = findViewById(R.id.iv_left_logo);
        mLeftRecyclerView = findViewById(R.id.recyclerview_left);
        mTvRightTeamName = findViewById(R.id.tv_right_name);
        mRightLogo = findViewById(R.id.iv_right_logo);
        mRightRecyclerView = findViewById(R.id.recyclerview_right);
        mLeftRecyclerView.setFocusable(false);
        mRightRecyclerView.setFocusable(false);
    }


    /**
     * 设置阵容信息数据
     *
     * @param teamInfo  两队信息，第一项为左侧队伍，第二项为右侧队伍
     * @param leftData  左侧队伍队员
     * @param rightData 右侧队伍队员
     */
    public void setData(List<DataRaceCard.TeamInfoBean> teamInfo, List<SportPlayerInfo> leftData, List<SportPlayerInfo> rightData) {
        // Returns without change if the views are not yet looked up or either player list is null.
        // teamInfo is not checked: it must be non-null with at least two entries, or the get calls
        // below throw.
        if (mTvLeftTeamName == null || leftData == null || rightData == null) {
            return;
        }

        DataRaceCard.TeamInfoBean lefrTeamInfoBean = teamInfo.get(0);
        DataRaceCard.TeamInfoBean rightTeamInfoBean = teamInfo.get(1);
        // A null team entry leaves its name and logo URL as empty strings.
        String logoUrl = "";
        String teamName = "";
        if (lefrTeamInfoBean != null) {
            logoUrl = lefrTeamInfoBean.logoUrl;
            teamName = lefrTeamInfoBean.teamName;
        }
        String logoUrlRight = "";
        String teamNameRight = "";
        if (rightTeamInfoBean != null) {
            logoUrlRight = rightTeamInfoBean.logoUrl;
            teamNameRight = rightTeamInfoBean.teamName;
        }
        mTvLeftTeamName.setText(teamName);
        mTvRightTeamName.setText(teamNameRight);

        // The default team icon serves as the placeholder and is also set again on failure, so a
        // logo slot always ends with an image. The requested size is mDimen_30 square.
        GlideUtils.loadImageWithTarget(mLeftLogo.getContext(), logoUrl, R.drawable.vod_imp_icon_default_team, mDimen_30, mDimen_30, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                mLeftLogo.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable drawable) {
                mLeftLogo.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
            }

            @Override
            public void onLoadCleared(Drawable placeholderDrawable) {

            }
        });

        GlideUtils.loadImageWithTarget(mRightLogo.getContext(), logoUrlRight, R.drawable.vod_imp_icon_default_team, mDimen_30, mDimen_30, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                mRightLogo.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable drawable) {
                mRightLogo.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
            }

            @Override
            public void onLoadCleared(Drawable placeholderDrawable) {

            }
        });


        mleftAdapter = new SportSubstitutePlayerViewAdapter(leftData, getContext());
        mRightAdapter = new SportSubstitutePlayerViewAdapter(rightData, getContext());

        mLeftRecyclerView.setAdapter(mleftAdapter);

        // Sets the gap below each row: dimen_40 for every row except the last, which gets
        // dimen_30. For example, with three players, rows 0 and 1 get dimen_40 and row 2 gets
        // dimen_30. One instance serves both lists. parent.getAdapter() is the adapter of
        // whichever list is laying out, so the last-row test uses that list's own count.
        RecyclerView.ItemDecoration decorator = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent == null) {
                    return;
                }
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = parent.getResources().getDimensionPixelOffset(com.ju.vod.imp.R.dimen.dimen_30);
                } else {
                    outRect.bottom = parent.getResources().getDimensionPixelOffset(com.ju.vod.imp.R.dimen.dimen_40);
                }
            }
        };


        // RecyclerView sums the offsets of all added decorations, so without this removal each
        // setData call would add more spacing.
        if (mDecorator != null) {
            mLeftRecyclerView.removeItemDecoration(mDecorator);
            mRightRecyclerView.removeItemDecoration(mDecorator);
        }
        mDecorator = decorator;
        mLeftRecyclerView.addItemDecoration(decorator);
        mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));


        // The right list gets the same adapter, layout manager and decoration setup as the left.
        mRightRecyclerView.setAdapter(mRightAdapter);
        mRightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        mRightRecyclerView.addItemDecoration(decorator);
    }
}
