/*
 * Compound view showing an icon, a title and a fraction over a progress bar. init inflates the
 * layout once and caches its children. setIcon, setTitle and setProgress then update those
 * children, each skipping a child the layout lacks. Because the bar's maximum is 100, setProgress
 * turns raw counts into a whole percentage.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.imp.R;

/**
 * @Desc 完成条件进度视图
 */
public class PercentConditionView extends ConstraintLayout {
    private static final String TAG = "PercentConditionView";
    
    private ImageView mConditionIcon;
    private TextView mTitle;
    private TextView mMolecule;
    private TextView mDenominator;
    private TextView mDivider;
    private ProgressBar mProgress;

    public PercentConditionView(Context context) {
        super(context);
        this.init();
    }

    public PercentConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public PercentConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.vod_imp_view_percent_condition, this, true);
        this.mConditionIcon = (ImageView) this.findViewById(R.id.iv_icon);
        this.mMolecule = (TextView) this.findViewById(R.id.tv_molecule);
        this.mDenominator = (TextView) this.findViewById(R.id.tv_denominator);
        this.mDivider = (TextView) this.findViewById(R.id.tv_divider);
        this.mTitle = (TextView) this.findViewById(R.id.tv_condition_title);
        this.mProgress = (ProgressBar) this.findViewById(R.id.pb_progress);
        if (this.mProgress != null) {
            // A maximum of 100 lets the bar take the percentage computed in setProgress directly.
            this.mProgress.setMax(100);
        }
    }

    public void setIcon(int res) {
        if (this.mConditionIcon != null) {
            this.mConditionIcon.setImageResource(res);
        }
    }

    public void setTitle(String title) {
        if (this.mTitle != null) {
            this.mTitle.setText(title);
        }
    }

    /**
     * The two strings are shown exactly as given, and the bar is computed separately from progress
     * and total, so the two can disagree.
     */
    public void setProgress(String progressText, String totalText, long progress, long total, boolean isShowDivider) {
        LogUtil.i(TAG, "setProgress(), molecule: ", progressText, " denominator: ", totalText, " current: ", progress, " total: ", total, " isShowDivider: ", isShowDivider);
        if (this.mMolecule != null) {
            this.mMolecule.setText(progressText);
        }

        if (this.mDivider != null) {
            if (isShowDivider) {
                this.mDivider.setVisibility(VISIBLE);
            } else {
                this.mDivider.setVisibility(GONE);
            }
        }

        if (this.mDenominator != null) {
            this.mDenominator.setText(totalText);
        }

        // A zero total becomes 100, which avoids dividing by zero. In that case progress reads as
        // a percentage, for example progress 30 with total 0 shows 30.
        if (total == 0) {
            total = 100;
        }
        // For example, progress 3 of total 8 gives 37.5, which the int cast truncates to 37.
        // Results outside 0 to 100 are clamped to that range by the bar.
        float percent = (((float)progress)/total)*100;
        LogUtil.i(TAG, "setProgress(), progress: ", percent);
        if (this.mProgress != null) {
            this.mProgress.setProgress((int)percent);
        }
    }
}
