/*
 * Shows a match summary with both team names, logos and total scores, taken from the first two
 * entries of teamInfo, index 0 as home and index 1 as guest. Every constructor runs initView,
 * which inflates the layout and caches the child views that setEventData later fills. setEventData
 * writes the names, starts two async logo loads, parses the scores with 0 as fallback, and dims
 * the lower score when liveState is "3" or "4".
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

/**
 * @ClassName SportScoreMessageView
 * @Description 得分摘要消息
 */
public class SportScoreMessageView extends LinearLayout {

    private TextView mTvHomeName;
    private TextView mTvGuestName;
    private TextView mTvHome;
    private TextView mTvGuest;
    private ImageView mIvHomeFlag;
    private ImageView mIvgGuestFlag;
    /**
     * Made visible on every successful setEventData call and never hidden here.
     */
    private TextView mTvScone;
    /**
     * Pixel size requested for both team logos.
     */
    private int mDimen_60;

    public SportScoreMessageView(Context context) {
        super(context);
        initView(context);
    }

    public SportScoreMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportScoreMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Orientation and focusability are set on this container before the layout is inflated into
     * it.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setFocusable(false);
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_layout_sport_score_message, this, true);
        mDimen_60 = ResourceUtils.getDimen(R.dimen.dimen_60);
        mIvHomeFlag = findViewById(R.id.iv_home_flag);
        mIvgGuestFlag = findViewById(R.id.iv_guest_flag);
        mTvHomeName = findViewById(R.id.tv_home_contry_name);
        mTvGuestName = findViewById(R.id.tv_guest_contry_name);
        mTvScone = findViewById(R.id.tv_scone);
        mTvHome = findViewById(R.id.tv_home);
        mTvGuest = findViewById(R.id.tv_guest);
    }

    public void setEventData(ResponseSportDetailBean.TileDetailBean data) {
        // Needs at least two non-null team entries; any further entries are ignored, and invalid
        // input leaves the previous content unchanged.
        if (data == null || data.teamInfo == null || data.teamInfo.size() <= 1 || data.teamInfo.get(0) == null || data.teamInfo.get(1) == null) {
            return;
        }
        mTvHomeName.setText(data.teamInfo.get(0).teamName);
        mTvGuestName.setText(data.teamInfo.get(1).teamName);
        // A failed load replaces the picture with the default team icon, which is also the
        // placeholder.
        GlideUtils.loadImageWithTarget(mIvHomeFlag.getContext(), data.teamInfo.get(0).logoUrl, R.drawable.vod_imp_icon_default_team, mDimen_60, mDimen_60,
                new ICustomTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        mIvHomeFlag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        mIvHomeFlag.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }
                });
        GlideUtils.loadImageWithTarget(mIvgGuestFlag.getContext(), data.teamInfo.get(1).logoUrl, R.drawable.vod_imp_icon_default_team, mDimen_60, mDimen_60,
                new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        mIvgGuestFlag.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        mIvgGuestFlag.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }
                });
        // Scores default to 0 when empty or unparsable.
        int home = 0;
        int guest = 0;
        // Both parses share one try block, so if the home score fails, the guest score is never
        // parsed. For example, home "2a" and guest "3" display as 0 and 0.
        try {
            if (!TextUtils.isEmpty(data.teamInfo.get(0).score)) {
                home = Integer.parseInt(data.teamInfo.get(0).score);
            }
            if (!TextUtils.isEmpty(data.teamInfo.get(1).score)) {
                guest = Integer.parseInt(data.teamInfo.get(1).score);
            }
        } catch (Exception e) {
            LogUtil.e("SportScoreMessageView", e);
        }

        mTvHome.setText(String.valueOf(home));
        mTvGuest.setText(String.valueOf(guest));
        mTvScone.setVisibility(VISIBLE);
        // Both colors are reset to white first, so dimming from an earlier call does not carry
        // over.
        mTvHome.setTextColor(Color.parseColor("#FFFFFF"));
        mTvGuest.setTextColor(Color.parseColor("#FFFFFF"));
        //比赛状态为 3 或 4 时，比分低的一方置灰
        if (TextUtils.equals(data.liveState, "3")
                || TextUtils.equals(data.liveState, "4")) {
            // For example, 2 to 1 dims the guest score, and a tie leaves both white.
            if (home > guest) {
                mTvHome.setTextColor(Color.parseColor("#FFFFFF"));
                mTvGuest.setTextColor(Color.parseColor("#66FFFFFF"));
            } else if (home < guest) {
                mTvHome.setTextColor(Color.parseColor("#66FFFFFF"));
                mTvGuest.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

    }
}
