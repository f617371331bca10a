/*
 * Builds a toolbar title bar titled "VIP权益" and adds one custom menu tab that holds a
 * RightsIntroCustomTopView header. Callers reach the header through getTitleViewAdapter: passing a
 * PageTitleInfo to setData shows its subtitle in the header's right title or hides it. The
 * constructor must create the header before the menu is built, because the tab wraps that same
 * instance and setData later changes it.
 */
package com.ju.component.member.rightsintroduce.topbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.component.member.page.sdk.browse.topbar.TopBarViewAdapter;
import com.ju.component.member.rightsintroduce.entity.PageTitleInfo;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.navigation.actionbar.JuToolBar;

import java.util.ArrayList;

public class RightsIntroTitleView extends FrameLayout implements TopBarViewAdapter.Provider {

    private static final String TAG = "RightsIntroTitleView";

    public RightsIntroTitleView(Context context) {
        this(context, null);
    }

    public RightsIntroTitleView(Context context, AttributeSet attrs) {
        // Both shorter constructors chain here, with browseTitleViewStyle as the default style
        // attribute.
        this(context, attrs, R.attr.browseTitleViewStyle);
    }

    public RightsIntroTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.member_rights_introduce_title_view, this);
        mJuToolBar = (JuToolBar) view.findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        mJuToolBar.setTitle("VIP权益");
        // Must be assigned before updateToolBarMenu(buildMenus()) runs, since buildMenus hands
        // this instance to the tab and setData later reads it.
        mCustomTopView = new RightsIntroCustomTopView(getContext());
        updateToolBarMenu(buildMenus());
        setClipToPadding(false);
        setClipChildren(false);
    }

    private JuToolBar mJuToolBar;

    private final TopBarViewAdapter mTitleViewAdapter =
            new TopBarViewAdapter() {
                @Override
                public void setData(Object data) {
                    // Data of any other type is ignored. Example: subtitle "x" with needShow true
                    // shows "x" in the right title; an empty or null subtitle, or needShow false,
                    // hides it. The VIP icon is hidden in both branches.
                    if (data instanceof PageTitleInfo) {
                        PageTitleInfo pageTitleInfo = (PageTitleInfo)data;
                        String rightTitle = pageTitleInfo.subtitle;
                        boolean needShow = pageTitleInfo.needShow;
                        LogUtil.i(TAG, "rightTitle is ", rightTitle, "needShow is ", needShow);
                        if (!TextUtils.isEmpty(rightTitle) && needShow) {
                            mCustomTopView.mRightTitleView.setVisibility(View.VISIBLE);
                            mCustomTopView.mVipIcon.setVisibility(View.GONE);
                            mCustomTopView.mRightTitleView.setText(rightTitle);
                        } else {
                            mCustomTopView.mVipIcon.setVisibility(View.GONE);
                            mCustomTopView.mRightTitleView.setVisibility(View.GONE);
                        }
                    }
                }

                // Left empty, so enabling or disabling animation has no effect on this title bar.
                @Override
                public void setAnimationEnabled(boolean enable) {

                }
            };

    private RightsIntroCustomTopView mCustomTopView;

    @Override
    public TopBarViewAdapter getTitleViewAdapter() {
        return mTitleViewAdapter;
    }

    private ArrayList<JuAbsActionBar.JuTab> buildMenus() {
        // A single tab whose only content is the custom header view.
        JuCommonTab juCommonTab = new JuCommonTab(0, null, "", false);
        juCommonTab.setCustomView(mCustomTopView);
        ArrayList<JuAbsActionBar.JuTab> list = new ArrayList<>();
        list.add(juCommonTab);
        LogUtil.d(TAG, "buildMenus, list:", list);
        return list;
    }

    private void updateToolBarMenu(ArrayList<JuAbsActionBar.JuTab> list) {
        // Applies the same left padding as the constructor, so it holds whenever the menu is
        // rebuilt through this method.
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        mJuToolBar.setShakePolicy(9);
        // The menu is cleared in both branches, so a null or empty list leaves the toolbar with no
        // menu rather than the previous one.
        if (list != null && !list.isEmpty()) {
            mJuToolBar.clearMenu();
            mJuToolBar.setMenu(list);
        } else {
            mJuToolBar.clearMenu();
        }
    }
}
