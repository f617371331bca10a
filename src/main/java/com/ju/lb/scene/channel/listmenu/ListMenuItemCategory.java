/*
 * Renders one category entry of a list menu as a focusable, fixed-size tile whose look is rebuilt
 * from an ItemDataCategory on each setData call. Each constructor reads a margin dimension and
 * applies the focus and layout settings. onFinishInflate then finds the playing icon, title and
 * count views, and setData depends on those lookups having run. setData derives the background,
 * title size and colour, count visibility and playing icon from three flags: playing, selected,
 * and whether the parent holds focus.
 */
package com.ju.lb.scene.channel.listmenu;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.common.system.AnimationAbility;
import com.ju.device.ability.Configurations;
import com.ju.lb.R;
import com.ju.lb.manager.LBViewManager;
import com.ju.lb.scene.channel.Category;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

public class ListMenuItemCategory extends RelativeLayout {

    private final String TAG = ListMenuItemCategory.class.getSimpleName();

    private ImageView mIVIconPlaying;
    private TextView mTVTitle;
    private TextView mTVCount;

    /**
     * Right margin in pixels given to the title while the playing icon is visible. It is read once
     * per instance from dimen_32, so handlePlayingIcon does not look it up on each bind.
     */
    private int mDimen32;

    public ListMenuItemCategory(Context context) {
        super(context);

        // The dimension is read before init so it is ready whichever of the four constructors ran;
        // all four repeat the same two steps.
        mDimen32 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_32);
        init();
    }

    public ListMenuItemCategory(Context context, AttributeSet attrs) {
        super(context, attrs);

        mDimen32 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_32);
        init();
    }

    public ListMenuItemCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mDimen32 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_32);
        init();
    }

    public ListMenuItemCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mDimen32 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_32);
        init();
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Blocking descendants keeps focus on the tile itself, so key navigation moves between
        // items rather than into the title or count views.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setClickable(true);
        setLongClickable(true);

        // 这里把高度和宽度写死了
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(
                VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_300),
                VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_130));
        // These params size the tile dimen_300 wide and dimen_130 high and centre it in the
        // parent; a parent that adds this view with its own params replaces them.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(layoutParams);

    }

    /**
     * 每当焦点改变的时候调用此方法
     * @param hasFocus
     * @param direction
     * @param previouslyFocusedRect
     */
    @Override
    protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        // The super call runs first so the framework's focus state is updated before selection is
        // derived from it. On HIS551 the expression is always false, so the item never becomes
        // selected there.
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);

        // HIS551没有该效果
        setSelected(!Configurations.isHIS551() && hasFocus);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // setData and handlePlayingIcon use these fields directly, so the layout must contain all
        // three ids and inflation must finish before the first bind.
        mIVIconPlaying = (ImageView) findViewById(R.id.lb_lib_listmenu_category_playing_icon);
        mTVTitle = (TextView) findViewById(R.id.lb_lib_listmenu_category_title);
        mTVCount = (TextView) findViewById(R.id.lb_lib_listmenu_category_count);

        // The animated selector is set only once here; the start and stop helpers later act on
        // whatever drawable the icon still holds.
        mIVIconPlaying.setImageDrawable(ViewUtils.createPlayAnimSelector());
    }

    /**
     * Example: selected with the parent unfocused gives the flat color_33F1F1F1 background, a
     * dimen_42 title and a visible count in color_ccffffff. Unselected with the parent focused
     * gives the focus selector, a dimen_36 title and a hidden count.
     */
    public void setData(ItemDataCategory data) {
        LogUtil.d(TAG, "setData");
        Category category = data.getData();
        // A null category returns before any view changes, so the item keeps whatever it showed
        // from its previous bind.
        if (category == null) {
            return;
        }

        boolean isPlaying = data.isPlaying();
        boolean isChecked = data.isSelected();
        boolean isParentHasFocus = data.isParentHasFocus();
        LogUtil.d(TAG, "setData-isPlaying:" + isPlaying
                + ",isChecked:" + isChecked
                + ",isParentHasFocus:" + isParentHasFocus);

        // 底色
        if (isChecked && !isParentHasFocus) {
            // A flat colour replaces the selector only when this row is checked while focus sits
            // outside the parent; every other case uses the focus colour selector.
            setBackgroundColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_33F1F1F1));
        } else {
            setBackground(ViewUtils.createFocusColorSelector());
        }

        // 标题
        mTVTitle.setText(category.name);
        // Text size depends only on isChecked: checked rows get dimen_42 and the rest get
        // dimen_36, whether or not the parent has focus. Only the colour resource varies further
        // by branch.
        if (isParentHasFocus) {
            if (isChecked) {
                mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_42));
                mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF)); // 100
            } else {
                mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
                if (isPlaying) {
                    mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF)); // 100
                } else {
                    mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff)); // 100
                }
            }
        } else {
            if (isChecked) {
                mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff)); // 100
                mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_42));
            } else {
                if (isPlaying) {
                    mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF)); // 100
                } else {
                    mTVTitle.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ffffff)); // 100
                }
                mTVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36));
            }
        }

        // 数量
        mTVCount.setText(String.format(VideoViewResManager.getResources(getContext()).getString(R.string.lb_lib_category_channel_count), category.channels.size()));
        // 仅当选中且不是VIP分类时，才显示频道数量
        if (isChecked && !category.isJuTvVipCategory()) {
            // The count text is formatted from channels.size() on every bind, but it is shown only
            // for a checked non-VIP category. It uses color_FFFFFF when the parent has focus and
            // color_ccffffff when it does not.
            if (isParentHasFocus) {
                mTVCount.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_FFFFFF));
            } else {
                mTVCount.setTextColor(VideoViewResManager.getResources(getContext()).getColor(R.color.color_ccffffff)); // 80
            }
            mTVCount.setVisibility(View.VISIBLE);
        } else {
            mTVCount.setVisibility(View.GONE);
        }

        // 播放提示
        handlePlayingIcon(isPlaying);
    }

    /**
     * Toggles the icon's visibility, the title's right margin and the icon animation together, so
     * all three stay consistent when one item view is bound again with a different playing flag.
     */
    private void handlePlayingIcon(boolean isPlaying) {
        if (isPlaying) { // 播放状态
            // 显示播放标志
            mIVIconPlaying.setVisibility(VISIBLE);

            ViewGroup.LayoutParams layoutParams = mTVTitle.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).rightMargin = mDimen32;
            }
            // Reassigning the params, even after editing them in place, makes the title lay out
            // again with the new margin.
            mTVTitle.setLayoutParams(layoutParams);

            startPlayingAnimate(mIVIconPlaying);
        } else {
            // 隐藏播放标志
            mIVIconPlaying.setVisibility(GONE);

            ViewGroup.LayoutParams layoutParams = mTVTitle.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).rightMargin = 0;
            }
            mTVTitle.setLayoutParams(layoutParams);

            stopPlayingAnimate(mIVIconPlaying);
        }
    }

    /**
     * 启动播放动画
     * @param mIVIconPlaying
     */
    private void startPlayingAnimate(ImageView mIVIconPlaying) {
        // Both animation helpers return without effect when the icon is null or holds something
        // other than an AnimationDrawable, so binding such a view only changes visibility and
        // margin.
        if (mIVIconPlaying == null) {
            return;
        }
        Drawable drawable = mIVIconPlaying.getDrawable();
        if (drawable == null || !(drawable instanceof AnimationDrawable)) {
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        // 不支持Loading动画或双屏Nova时，停止播放动画
        if (!AnimationAbility.supportPlayLoadingAnimator() || LBViewManager.isDoubleScreenNova()) {
            // The animation is stopped instead of started when
            // AnimationAbility.supportPlayLoadingAnimator is false or
            // LBViewManager.isDoubleScreenNova is true, leaving the icon visible but still.
            animationDrawable.stop();
        } else {
            animationDrawable.start();
        }
    }

    /**
     * 停止播放动画
     * @param mIVIconPlaying
     */
    private void stopPlayingAnimate(ImageView mIVIconPlaying) {
        if (mIVIconPlaying == null) {
            return;
        }
        Drawable drawable = mIVIconPlaying.getDrawable();
        if (drawable == null || !(drawable instanceof AnimationDrawable)) {
            return;
        }
        ((AnimationDrawable) drawable).stop();
    }
}
