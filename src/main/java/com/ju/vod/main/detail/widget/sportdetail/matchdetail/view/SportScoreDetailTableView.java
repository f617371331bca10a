/*
 * Builds a score table with three rows: a header of item names, then one row per team that begins
 * with the team's logo cell. setScoreDetailData creates the rows, appends one header cell and one
 * score cell per team for each score detail, up to SCORE_MAX_SIZE columns, and adds the rows to
 * the table only after the loop finishes. An early return or exception inside the loop therefore
 * adds no rows. Rows are appended without removing existing children, so each successful call adds
 * three more rows.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.detail.entity.SportGameData;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.view.round.CornerManager;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

import java.util.List;

public class SportScoreDetailTableView extends TableLayout {

    private static final String TAG = "SportScoreDetailTableView";
    /**
     * Caps the number of score columns; with 10 details only the first 8 are shown.
     */
    private static final int SCORE_MAX_SIZE = 8;
    private Context mContext;
    /**
     * Pixel size used for both the width and height of the logo image request.
     */
    private int mDimen_42;

    /**
     * Delegates to the two-argument constructor, so mContext and mDimen_42 are set for both
     * constructors.
     */
    public SportScoreDetailTableView(Context context) {
        this(context, null);
    }

    public SportScoreDetailTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mDimen_42 = ResourceUtils.getDimen(R.dimen.dimen_42);
    }

    /**
     * The home score of each detail goes to firstTeam's row when firstTeam.teamType is 1;
     * otherwise the home and guest scores are swapped between the two rows.
     */
    public void setScoreDetailData(DataRaceCard.TeamInfoBean firstTeam, DataRaceCard.TeamInfoBean secondTeam, List<SportGameData.SportScoreDetail> scoreDetails) {
        // An empty or null input logs and returns without touching visibility or children.
        if (mContext == null || firstTeam == null || secondTeam == null || scoreDetails == null || scoreDetails.size() <= 0) {
            LogUtil.e(TAG, "setScoreDetailData mContext == null || firstTeam == null || secondTeam == null || scoreDetails == null || scoreDetails.size() <= 0");
            return;
        }
        // For example, 3 details give 3 columns, and 12 details give 8.
        int columVal = Math.min(scoreDetails.size(), SCORE_MAX_SIZE);
        // 头部TableRow
        TableRow headTableRow = new TableRow(mContext);
        // The header's first cell is a blank 92 by 62 cell, the same size as the logo cells below
        // it, so the score columns line up.
        headTableRow.addView(createBlankView(mContext, R.drawable.vod_imp_sport_score_title_view_border));

        TableRow firstTeamTableRow = new TableRow(mContext);
        firstTeamTableRow.addView(createLogoFrameLayout(mContext, firstTeam.logoUrl));

        TableRow secondTeamTableRow = new TableRow(mContext);
        secondTeamTableRow.addView(createLogoFrameLayout(mContext, secondTeam.logoUrl));

        try {
            for (int i = 0; i < columVal; i++) {
                SportGameData.SportScoreDetail scoreDetail = scoreDetails.get(i);
                // A null detail hides the whole table and discards the rows built so far; nothing
                // in this method makes the table visible again.
                if (scoreDetail == null) {
                    setVisibility(GONE);
                    return;
                }
                headTableRow.addView(createTextView(mContext, scoreDetail.getItemName(), mContext.getResources().getColor(R.color.vod_imp_color_99FFFFFF), true));
                // A missing home or guest score in any column also hides the table and adds
                // nothing.
                if (TextUtils.isEmpty(scoreDetail.getHomeScore()) || TextUtils.isEmpty(scoreDetail.getGuestScore())) {
                    setVisibility(GONE);
                    return;
                }
                // A non-numeric score is compared as 0 but still shown as its original text. A
                // digit string beyond the long range throws, and the catch below logs it and skips
                // adding rows.
                long firstScore = TextUtils.isDigitsOnly(scoreDetail.getHomeScore()) ? Long.parseLong(scoreDetail.getHomeScore()) : 0;
                long secondScore = TextUtils.isDigitsOnly(scoreDetail.getGuestScore()) ? Long.parseLong(scoreDetail.getGuestScore()) : 0;
                // Home is bright on a win or a tie, and guest is bright only on a strict win. For
                // example, 2 to 2 shows home bright and guest dimmed, and 1 to 3 dims home.
                int firstScoreColor = firstScore >= secondScore ? mContext.getResources().getColor(R.color.vod_imp_color_CCFFFFFF) : mContext.getResources().getColor(R.color.color_7FFFFFFF);
                int secondScoreColor = firstScore < secondScore ? mContext.getResources().getColor(R.color.vod_imp_color_CCFFFFFF) : mContext.getResources().getColor(R.color.color_7FFFFFFF);
                TextView firstScoreTextView = createTextView(mContext, scoreDetail.getHomeScore(), firstScoreColor, false);
                TextView secondScoreTextView = createTextView(mContext, scoreDetail.getGuestScore(), secondScoreColor, false);
                //根据主客分开
                if (firstTeam.teamType == 1) {
                    firstTeamTableRow.addView(firstScoreTextView);
                    secondTeamTableRow.addView(secondScoreTextView);
                } else {
                    firstTeamTableRow.addView(secondScoreTextView);
                    secondTeamTableRow.addView(firstScoreTextView);
                }
            }
            //添加头部及两队的行
            addView(headTableRow);
            addView(firstTeamTableRow);
            addView(secondTeamTableRow);
            // Corners are clipped only after the rows are in place, and only on the success path.
            CornerManager.clipCorner(this, GlideUtils.CornerType.ALL,
                    mContext.getResources().getDimensionPixelSize(R.dimen.dimen_20));
        } catch (Exception e) {
            LogUtil.e(TAG, e, "setScoreDetailData");
        }
    }

    /**
     * 空白处
     */
    private View createBlankView(Context context, int id) {
        // The drawable id is used as the cell background; the header passes the title border
        // drawable so this cell matches the item name cells.
        View blankView = new View(context);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
        layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.dimen_92);
        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dimen_62);
        blankView.setLayoutParams(layoutParams);
        blankView.setBackground(context.getResources().getDrawable(id));
        return blankView;
    }

    /**
     * 图片Logo
     */
    private FrameLayout createLogoFrameLayout(Context context, String logoUrl) {
        // The image is 42 by 42 pixels, offset by left and top margins inside a 92 by 62 bordered
        // FrameLayout that forms the row's first cell.
        ImageView imgView = new ImageView(context);

        // Requested at mDimen_42 square with the default team icon as placeholder; a failed load
        // also shows that icon.
        GlideUtils.loadImageWithTarget(context, logoUrl, R.drawable.vod_imp_icon_default_team, mDimen_42, mDimen_42,
                new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        if (imgView != null) {
                            imgView.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (imgView != null) {
                            imgView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }
                });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.dimen_42),
                context.getResources().getDimensionPixelOffset(R.dimen.dimen_42));
        layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_25);
        layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_10);
        imgView.setLayoutParams(layoutParams);
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout frameLayout = new FrameLayout(context);
        TableRow.LayoutParams frameLayoutParams = new TableRow.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.dimen_92),
                context.getResources().getDimensionPixelOffset(R.dimen.dimen_62));
        frameLayout.setLayoutParams(frameLayoutParams);
        frameLayout.setBackground(context.getResources().getDrawable(R.drawable.vod_imp_sport_score_text_view_border));
        frameLayout.addView(imgView);
        return frameLayout;
    }

    /**
     * 创建TextView
     */
    private TextView createTextView(Context context, @Nullable String text, int textColor, boolean title) {
        // Null or empty text becomes an empty string. The title flag only chooses between the
        // header and score border backgrounds.
        LogUtil.d(TAG, "createTextView: ", text);
        TextView textView = new TextView(context);
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(textColor);
        // The pixel value of dimen_22 is applied with COMPLEX_UNIT_PX, so it is used without
        // further scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dimen_22));
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        if (title) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.vod_imp_sport_score_title_view_border));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.vod_imp_sport_score_text_view_border));
        }
        TableRow.LayoutParams tableRow = new TableRow.LayoutParams();
        // Width 0 with weight 1 gives every score cell an equal share of the row's remaining
        // width, regardless of text length.
        tableRow.width = 0;
        tableRow.height = LayoutParams.MATCH_PARENT;
        tableRow.weight = 1;
        textView.setLayoutParams(tableRow);
        return textView;
    }

}
