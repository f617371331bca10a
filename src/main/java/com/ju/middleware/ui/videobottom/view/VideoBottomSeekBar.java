/*
 * Draws the parent's seek bar, then paints a narrow translucent bar for each tip whose position
 * lies below the bar's max, so tips use the same scale as progress. drawPracticeTips replaces the
 * tip list and asks for a redraw. onDraw then calls drawSections, which loads sizes and colour
 * from resources on first use and maps each position to an x coordinate inside the padding. If
 * resource loading fails, it is retried on the next draw, and drawing errors are logged rather
 * than thrown.
 */
package com.ju.middleware.ui.videobottom.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ju.control.seekbar.JuPlaySeekBar;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;

import java.util.ArrayList;

/**
 * 描述：带底部关键时间点列表的播控进度条 VideoBottomSeekBar
 * 是 JuPlaySeekBar 的扩展，增加底部关键时间点列表的展示功能。
 * 核心是在 onDraw() 方法中先调用父类绘制，再用自定义逻辑绘制关键时间点列表。
 */
public class VideoBottomSeekBar extends JuPlaySeekBar {
    private final String TAG="VideoBottomSeekBar";

    // 底部关键时间点列表（数据源和绘制逻辑）
    private final ArrayList<EduPracticeTip> mPracticeTips = new ArrayList<>();//关键时间点数据列表
    /**
     * Shared by every draw pass; drawSections sets its colour again on each pass before drawing.
     */
    private final Paint mSectionPaint = new Paint();//关键时间点绘制画笔;
    /**
     * Reused for every tip so that drawing allocates no rectangle objects.
     */
    private final RectF mSectionRectF = new RectF();//关键时间点绘制矩形区域（复用）;// 底部时间点尺寸（从资源获取，避免硬编码）

    /**
     * These stay zero until initResources succeeds, and drawSections draws no tips until then, so
     * the zero defaults are never painted.
     */
    private int mDimen3 = 0; // 关键时间点偏移（默认 0）
    private int mDimen6 = 0;// 关键时间点宽度（默认 0）
    private int mColor66FFFFFF = 0;// 时间点颜色（默认透明）
    // 关键时间点数据类（定义时间点的结构）
    public static class EduPracticeTip {
        /**
         * Must be on the same scale as getMax(); for example, position 50 on a bar with max 200 is
         * a quarter of the way along.
         */
        public int position; //时间点位置（与进度条 max 同一刻度）
        public String content;//时间点内容;

        public EduPracticeTip(int position, String content) {
            this.position = position;
            this.content = content;
        }

         //判断时间点是否有效（大于等于0且小于进度条总长度）
        public boolean isValid(int duration) {
            // With duration 100, positions 0 through 99 pass, while -1 and 100 fail; with duration
            // 0 every tip fails.
            return position >= 0 && position < duration;
        }
    }

    /**
     * Set only after all three values load; if resources are null or an exception occurs, it stays
     * false and the next draw tries again.
     */
    private boolean mResourcesInitialized = false; // 初始化标记（确保资源只加载一次）
    public VideoBottomSeekBar(Context context) {
        super(context);
        init();
    }

    public VideoBottomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoBottomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 初始化画笔配置
    private void init() {
        mSectionPaint.setAntiAlias(true); // 开启抗锯齿，优化绘制效果
    }
    // 初始化资源（从资源文件加载尺寸和颜色，添加异常处理）
    private void initResources() {
        if (mResourcesInitialized) return; // 已初始化则不再执行

        try {
            Resources resources = MdCommonResourceManager.getResources(getContext());
            if (resources != null) {
                mDimen3 = resources.getDimensionPixelOffset(R.dimen.dimen_3);
                mDimen6 = resources.getDimensionPixelOffset(R.dimen.dimen_6);
                mColor66FFFFFF = resources.getColor(R.color.color_66FFFFFF);
                mResourcesInitialized = true; // 标记初始化完成
            } else {
                LogUtil.e(TAG, "Resources is null, cannot initialize dimensions.");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Error initializing resources: ", e);
        }
    }


    // 核心绘制方法：先父类绘制，再绘制底部关键时间点
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The base bar is drawn before the tips, so the tips paint over it, and an exception from
        // the parent's drawing also skips the tips.
        if (canvas == null) return; // 画布为 null 直接返回，避免空指针

        try {
            // 1. 调用父类（JuPlaySeekBar）的 onDraw 逻辑，确保原有绘制功能不丢失
            super.onDraw(canvas);

            // 2. 父类绘制完成后，再绘制底部关键时间点（覆盖在进度条上方）
            drawSections(canvas);
        } catch (Exception e) {
            LogUtil.e(TAG, "Error during onDraw: ", e);
        }
    }

    // 绘制底部关键时间点列表（添加安全检查）
    private void drawSections(Canvas canvas) {
        if (canvas == null) return; // 画布空校验

        try {
            int duration = getMax(); // 进度条总长度（关键时间点位置参考）

            LogUtil.i(TAG, "mSectionBeanList.size():", mPracticeTips != null ? mPracticeTips.size() : 0, "，getMax:", duration);

            // 校验：无时间点、无进度条范围，直接返回
            if (mPracticeTips == null || duration <= 0) return;

            // 初始化资源（确保尺寸和颜色已加载）
            initResources();
            // If loading failed, no tips are drawn rather than tips with zero sizes, but the base
            // bar has already been drawn.
            if (!mResourcesInitialized) return;

            // 计算进度条绘制区域（避免硬编码坐标）
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            int viewWidth = getWidth();
            int viewHeight = getHeight();

            // 计算进度条可用宽度（减去内边距）
            int availableWidth = viewWidth - paddingLeft - paddingRight;

            // 设置关键时间点画笔颜色（仅设置一次，减少重复操作）
            mSectionPaint.setColor(mColor66FFFFFF);

            // 遍历绘制每个关键时间点
            for (EduPracticeTip tip : mPracticeTips) {
                // Null tips and tips outside 0 to max minus 1 are skipped, and the remaining tips
                // are still drawn.
                if (tip == null || !tip.isValid(duration)) continue;

                LogUtil.d(TAG, "drawSections: sectionBean{" + tip.position + "," + tip.content + "}");

                // 计算时间点在进度条中的 x 坐标（基于时间占比）
                float startX = paddingLeft + (float) availableWidth / duration * tip.position - mDimen3; // 起始 x（减去偏移量）
                // Example: width 1000 and padding 10 on each side give availableWidth 980; with
                // max 200 and position 50, the point is 10 + 4.9 × 50 = 255, so the bar runs from
                // 255 − mDimen3 to that plus mDimen6.
                float endX = startX + mDimen6; // 结束 x（加上宽度）

                // 复用 RectF，设置矩形区域
                mSectionRectF.left = startX;
                mSectionRectF.right = endX;
                mSectionRectF.top = paddingTop; // 从内边距顶部开始
                // Each bar fills the full height inside the top and bottom padding.
                mSectionRectF.bottom = viewHeight - paddingBottom; // 到内边距底部结束

                // 绘制关键时间点矩形
                canvas.drawRect(mSectionRectF, mSectionPaint);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Error in drawSections: ", e);
        }
    }

    // 对外提供方法：更新底部关键时间点数据（刷新绘制）
    public void drawPracticeTips(ArrayList<EduPracticeTip> list) {
        // 清空旧数据（避免残留）
        mPracticeTips.clear();
        // 添加新数据
        if (list != null && list.size() > 0) {
            // A null or empty list leaves the tips cleared; otherwise only references are copied,
            // so later adds or removals on the caller's list do not change what is drawn, though
            // the tip objects are shared.
            mPracticeTips.addAll(list);
        }
        // 触发重绘（onDraw 会被调用）
        invalidate();
    }
}
