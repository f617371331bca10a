/*
 * Extends JuToolBar so that its menu and title area can take part in exposure tracking. Each
 * constructor resolves the module's Resources, creates a JuExposureMenuView and installs it
 * through setExposureMenuView. setMenuCallbacks and setExposureChildTag then act on that same menu
 * view. Title and subtitle text views are created on the first set call and given fixed resource
 * ids. Later calls find them again by those ids and only change their text. findExposeViewList
 * walks the toolbar's children to collect IExposureView instances for exposure reporting.
 */
package com.ju.middleware.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuActionMenuView;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * 可曝光的{@link JuToolBar}，实现了{@link IExposureViewGroup}接口。
 */
public class JuExposureToolBar extends JuToolBar implements IExposureViewGroup {

    private static final String SUBTITLE_PREFIX = " | ";

    /**
     * Menu view created in every constructor; it receives the menu listener and the per-position
     * tag data.
     */
    private JuExposureMenuView mExposureMenuView;

    private final Context mContext;

    /**
     * Resources obtained through MdUiResourceManager for mContext, used for the dimension and
     * colour lookups of the subtitle views.
     */
    private final Resources mResource;

    public JuExposureToolBar(Context context) {
        super(context);
        mContext = context;
        mResource = MdUiResourceManager.getResources(mContext);
        // Each constructor repeats these steps, so the menu view exists whichever inflation path
        // is used.
        mExposureMenuView = new JuExposureMenuView(context);
        setExposureMenuView(mExposureMenuView);
    }

    public JuExposureToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mResource = MdUiResourceManager.getResources(mContext);
        mExposureMenuView = new JuExposureMenuView(context);
        setExposureMenuView(mExposureMenuView);
    }

    public JuExposureToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mResource = MdUiResourceManager.getResources(mContext);
        mExposureMenuView = new JuExposureMenuView(context);
        setExposureMenuView(mExposureMenuView);
    }

    /**
     * 设置菜单中child view的数据
     */
    public void setExposureChildTag(int position, Object object) {
        if (mExposureMenuView != null) {
            // position indexes the menu view's children directly. The object is stored under the
            // key from IdHelp.getViewDataTag(), so it can be read back from that child view by the
            // same key.
            mExposureMenuView.getChildAt(position).setTag(IdHelp.getViewDataTag(), object);
        }
    }

    @Override
    public void setTitle(String title) {
        // The lookup id comes from ResourceUtil.fetchIdOfPlugin with R.id.ju_toolbar_title_view as
        // fallback. The same id is assigned to the new view below, so only the first call builds
        // the view.
        View titleView = findViewById(ResourceUtil.fetchIdOfPlugin(mContext, "id", "ju_toolbar_title_view", R.id.ju_toolbar_title_view));
        if(titleView == null) {
            mTitleTextView = new DynamicTFTextView(mContext, null);
            // Base size comes from mTitleTextSize; a positive mTitleSize set below overrides it.
            // Likewise, mTextColor replaces the color_FFFFFF default unless it is -1.
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
            mTitleTextView.setTextColor(ResourceUtil.getColor(mContext, "color_FFFFFF",  R.color.color_FFFFFF));
            if (isTitleBold()) {
                mTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            mTitleTextView.setText(title);
            if (mTitleSize > 0) {
                mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
            }
            if (mTextColor != -1) {
                mTitleTextView.setTextColor(mTextColor);
            }
            // A custom left padding of -1 means unset and falls back to mDimen96; the right
            // padding is mDimen16 in this branch.
            mTitleTextView.setPadding(getCustomPaddingLeft() == -1 ? mDimen96 : getCustomPaddingLeft(), 0, mDimen16, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Without vertical centering the title sits mDimen30 from the top; with it,
            // CENTER_VERTICAL is used instead of the margin.
            if (!iCenterVertical()) {
                layoutParams.topMargin = mDimen30;
            } else {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            // Ends the title at the start edge of the menu view. Together with single-line end
            // ellipsis, long text is cut off before the menu instead of overlapping it.
            layoutParams.addRule(RelativeLayout.START_OF, ResourceUtil.fetchIdOfPlugin(mContext, "id", "ju_toolbar_menu_view", R.id.ju_toolbar_menu_view));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            mTitleTextView.setLayoutParams(layoutParams);
            mTitleTextView.setSingleLine();
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleTextView.setId(ResourceUtil.fetchIdOfPlugin(mContext, "id", "ju_toolbar_title_view", R.id.ju_toolbar_title_view));
            addView(mTitleTextView);
        } else if(titleView instanceof TextView) {
            ((TextView)titleView).setText(title);
        }
    }

    @Override
    public void setMenuCallbacks(JuAbsActionBar.OnMenuItemListener mCallback) {
        // The listener is handed only to the exposure menu view; the overridden toolbar
        // implementation is not invoked.
        if(mExposureMenuView != null) {
            mExposureMenuView.setOnMenuChangeListener(mCallback);
        }
    }

    @Override
    public void setSubTitleForCommon(String subTitle) {
        // Shares the subtitle id with setSubTitle. Whichever of the two methods runs first creates
        // the view, and later calls of either only replace its text.
        View subTitleView = findViewById(MdUiResourceManager.fetchIdOfPlugin(mContext, "id", "ju_toolbar_subtitle_view", R.id.ju_toolbar_subtitle_view));
        if (subTitleView == null) {
            TextView subTitle_View = new TextView(mContext);
            subTitle_View.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.ju_toolbar_sub_title_common_size));
            subTitle_View.setTextColor(MdUiResourceManager.getResources(mContext).getColor(R.color.color_CCFFFFFF));
            subTitle_View.setId(MdUiResourceManager.fetchIdOfPlugin(mContext, "id", "ju_toolbar_subtitle_view", R.id.ju_toolbar_subtitle_view));
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMarginStart(MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_30));
            if (mTitleTextView != null) {
                // Left padding places the subtitle after the current title. For a title measuring
                // 200 px and dimen_96 resolving to 96 px, the padding is 296 px. The width is
                // measured only when the view is created, so later title changes do not move the
                // subtitle.
                float titleWidth = mTitleTextView.getPaint().measureText((String)mTitleTextView.getText());
                subTitle_View.setPadding((int)(titleWidth + mResource.getDimensionPixelSize(R.dimen.dimen_96)),
                        0, 0, mResource.getDimensionPixelSize(R.dimen.dimen_36));
            } else {
                // Without a title view the subtitle keeps only the dimen_36 bottom padding.
                subTitle_View.setPadding(0, 0, 0, mResource.getDimensionPixelSize(R.dimen.dimen_36));
            }
            subTitle_View.setLayoutParams(params);
            subTitle_View.setText(subTitle);
            addView(subTitle_View);
        } else {
            // An existing view with this id that is not a TextView is left untouched.
            if(findViewById(MdUiResourceManager.fetchIdOfPlugin(mContext, "id", "ju_toolbar_subtitle_view", R.id.ju_toolbar_subtitle_view)) instanceof TextView) {
                ((TextView) findViewById(MdUiResourceManager.fetchIdOfPlugin(mContext, "id", "ju_toolbar_subtitle_view", R.id.ju_toolbar_subtitle_view))).setText(subTitle);
            }
        }
    }

    @Override
    public void setSubTitle(String subTitle) {
        View subTitleView = findViewById(ResourceUtil.fetchIdOfPlugin(mContext, "id", "ju_toolbar_subtitle_view", R.id.ju_toolbar_subtitle_view));
        if (subTitleView == null) {
            // Stored in the inherited mSubTitleView field, unlike the common variant, which keeps
            // only a local reference.
            mSubTitleView = new TextView(mContext);
            mSubTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mResource.getDimensionPixelSize(R.dimen.dimen_36));
            mSubTitleView.setTextColor(mResource.getColor(R.color.color_CCFFFFFF));
            mSubTitleView.setId(ResourceUtil.fetchIdOfPlugin(mContext, "id", "ju_toolbar_subtitle_view", R.id.ju_toolbar_subtitle_view));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Bottom-aligned with no margin or left padding; single line with end ellipsis keeps
            // it to one row.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mSubTitleView.setLayoutParams(params);
            mSubTitleView.setText(subTitle);
            mSubTitleView.setSingleLine();
            mSubTitleView.setEllipsize(TextUtils.TruncateAt.END);
            addView(mSubTitleView);
        } else {
            if(findViewById(ResourceUtil.fetchIdOfPlugin(mContext, "id", "ju_toolbar_subtitle_view", R.id.ju_toolbar_subtitle_view)) instanceof TextView) {
                ((TextView) findViewById(ResourceUtil.fetchIdOfPlugin(mContext, "id", "ju_toolbar_subtitle_view", R.id.ju_toolbar_subtitle_view))).setText(subTitle);
            }
        }
    }

    /**
     * 所有可曝光的控件的集合。
     * 内部递归找出所有子View中的{@link IExposureView}
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        ArrayList<IExposureView> result = new ArrayList<>();
        // Starts at the toolbar itself, so a hidden or detached toolbar yields an empty list.
        findExposureView(result, this);
        return result;
    }

    /**
     * 递归找出所有子View中的{@link IExposureView}
     */
    private void findExposureView(ArrayList<IExposureView> list, View parent) {
        // Only visible, attached containers are searched. Children are added by type alone,
        // without checking their own visibility.
        if (parent instanceof ViewGroup && parent.getVisibility() == VISIBLE && parent.isAttachedToWindow()) {
            ViewGroup viewGroup = (ViewGroup) parent;
            for (int i = 0; i <= viewGroup.getChildCount() -1; i++) {
                View view = viewGroup.getChildAt(i);
                // Among children that are not IExposureView, only JuActionMenuView instances are
                // descended into, so exposure views nested in any other container are not found.
                if (view instanceof IExposureView) {
                    list.add((IExposureView) view);
                } else if (view instanceof JuActionMenuView) {
                    findExposureView(list, view);
                }
            }
        }
    }

}
