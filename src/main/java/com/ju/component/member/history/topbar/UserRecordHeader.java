/*
 * Header for the record page: a JuToolBar whose title depends on the sub-type code and whose menu
 * reflects the mode and whether records exist. The top bar pushes UserRecordHeaderInfo through the
 * adapter. setData stores mode, record flag, type and uuid, then updateUi rebuilds the menu tabs
 * and fills the key-hint view. Menu clicks are matched by tab text and turned into
 * UserRecordBarBus events on the default EventBus. Focus searches look inside the header first.
 */
package com.ju.component.member.history.topbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.member.history.entity.UserRecordHeaderInfo;
import com.ju.component.member.page.sdk.browse.topbar.TopBarViewAdapter;
import com.ju.component.member.ui.history.R;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.widget.OnMenuItemEvent;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.navigation.actionbar.JuToolBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UserRecordHeader extends RelativeLayout implements TopBarViewAdapter.Provider {
    private static final String TAG = "UserRecordHeader";
    private Context mContext;
    private JuToolBar mJuToolBar;
    private int mMode;
    /**
     * Created lazily by buildMenus and then reused, so every rebuilt menu carries the same
     * key-hint view.
     */
    private UseRecordCustomTopView mCustomTopView;
    private int mType;
    /**
     * Whether the page has any records. When false, the key hint is hidden and the mode toggle tab
     * is left out.
     */
    private boolean hasRecord;

    /**
     * Set from the first non-empty uuid that setData receives and never replaced afterwards. It is
     * sent with delete-all events.
     */
    private String mUUid;


    public UserRecordHeader(Context context) {
        this(context, null);
    }

    public UserRecordHeader(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.browseTitleViewStyle);
    }

    public UserRecordHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mJuToolBar = (JuToolBar) LayoutInflater.from(context).inflate(R.layout.member_history_header_view, this)
                .findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);
        setClipToPadding(false);
        setClipChildren(false);
    }

    private void updateUi() {

        if (mContext == null) return;

        LogUtil.i(TAG, "updateUi hasRecord = ", hasRecord);

        // Mode 1 builds a toggle labelled "删除模式" without a delete-all tab. Any other mode labels
        // the toggle "取消删除模式", adds delete-all and switches the hint icon and text. buildMenus
        // runs before the hint fields are touched because it creates mCustomTopView on first use.
        if (mMode == 1) {
            ArrayList<JuAbsActionBar.JuTab> menus = buildMenus("删除模式", false);
            updateToolBarMenu(menus);
            mCustomTopView.mMenuDefaultStart.setText(mContext.getResources().getString(R.string.member_menu_key_press));
            mCustomTopView.mMenuStart.setText(mContext.getResources().getString(R.string.member_menu_key_prompt));
            mCustomTopView.mMenuImg.setBackgroundResource(R.drawable.member_record_menu_icon);
            mCustomTopView.mMenuEnd.setText(mContext.getResources().getString(R.string.member_his_delete_history));
        } else {
            ArrayList<JuAbsActionBar.JuTab> menus = buildMenus("取消删除模式", true);
            updateToolBarMenu(menus);
            mCustomTopView.mMenuDefaultStart.setText(mContext.getResources().getString(R.string.member_menu_key_press));
            mCustomTopView.mMenuStart.setText(mContext.getResources().getString(R.string.member_key_back));
            mCustomTopView.mMenuImg.setBackgroundResource(R.drawable.member_record_back_icon);
            String menuStr = mContext.getResources().getString(R.string.member_record_header_delete_tip1);
            mCustomTopView.mMenuEnd.setText(menuStr);
        }

        // Visibility is applied after the text, so both mode branches end with the same
        // show-or-hide rule.
        if (hasRecord) {
            mCustomTopView.mMenuDefaultStart.setVisibility(View.VISIBLE);
            mCustomTopView.mMenuStart.setVisibility(View.VISIBLE);
            mCustomTopView.mMenuImg.setVisibility(View.VISIBLE);
            mCustomTopView.mMenuEnd.setVisibility(View.VISIBLE);
        } else {
            mCustomTopView.mMenuDefaultStart.setVisibility(View.GONE);
            mCustomTopView.mMenuStart.setVisibility(View.GONE);
            mCustomTopView.mMenuImg.setVisibility(View.GONE);
            mCustomTopView.mMenuEnd.setVisibility(View.GONE);
        }
    }

    private ArrayList<JuAbsActionBar.JuTab> buildMenus(String title, boolean enable) {
        if (mCustomTopView == null) {
            mCustomTopView = new UseRecordCustomTopView(getContext());
            mCustomTopView.setFocusable(false);
        }
        // Tab 0 always holds the key-hint view and is not an action.
        JuCommonTab tabView = new JuCommonTab(0, null, "", false);
        tabView.setCustomView(mCustomTopView);
        ArrayList<JuAbsActionBar.JuTab> menuList = new ArrayList<>();
        menuList.add(tabView);
        int index = 0;
        boolean isFuncSupported = DeviceAbility.INFO.isFuncSuport(2);
        // The toggle tab needs device function 2, a type other than 3, and existing records.
        // Delete-all then takes id index + 1: 2 when the toggle is present, 1 when it is not. For
        // example, mode 0, type 1, records present and the function supported give three tabs:
        // hint, toggle and delete-all.
        if (isFuncSupported && mType != 3 && hasRecord) {
            JuCommonTab menuTitle = new JuCommonTab(1, null, title, false);
            menuList.add(menuTitle);
            index = 1;
        }
        if (enable) {
            JuCommonTab deleteAllTab = new JuCommonTab(index + 1, mContext.getResources().getDrawable(R.drawable.member_record_delete_small_icon),
                    mContext.getResources().getString(R.string.member_his_delete_history_all), false);
            menuList.add(deleteAllTab);
        }

        LogUtil.d(TAG, "buildMenus, deleteAllEnable:", enable, ", list:", menuList);
        return menuList;
    }


    private void updateToolBarMenu(ArrayList<JuAbsActionBar.JuTab> menus) {
        // Each rebuild reapplies the padding, the full tab list and the callbacks, so the toolbar
        // matches the last setData.
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        mJuToolBar.setMenu(menus);
        mJuToolBar.setShakePolicy(9);
        mJuToolBar.setMenuCallbacks(new OnMenuItemEvent() {
            @Override
            public boolean onMenuItemClicked(int position, View view, JuAbsActionBar.JuTab tab) {
                return onMenuItemClickedInternal(position, view, tab);
            }
        });
    }

    /**
     * Returns true on every path, so the toolbar treats each click as handled, including null tabs
     * and unexpected views.
     */
    private boolean onMenuItemClickedInternal(int position, View view, JuAbsActionBar.JuTab tab) {
        if (tab == null) {
            LogUtil.e(TAG, "onMenuItemClickedInternal, tab is null, position:", position, ", view:", view, ", tab:", tab);
            return true;
        }

        LogUtil.i(TAG, "onMenuItemClicked, position:", position, ", view:", view, ", tab:", tab);

        // Tabs are identified by their text, so changing the resource string or the two literals
        // changes which branch runs.
        if (TextUtils.equals(tab.getText(), mContext.getResources().getString(R.string.member_his_delete_history_all))) {
            UserRecordBarBus event = new UserRecordBarBus(0);
            event.uuid = mUUid;
            EventBus.getDefault().post(event);
        } else if (TextUtils.equals("删除模式", tab.getText()) ||
                TextUtils.equals("取消删除模式", tab.getText())) {

            // Position 1 is the toggle tab because position 0 is the hint view. Anything other
            // than a TextView there aborts without posting.
            View viewTmp = mJuToolBar.getMenuChildView(1);
            if (!(viewTmp instanceof TextView)) {
                LogUtil.e(TAG, "onMenuItemClickedInternal, view is not TextView");
                return true;
            }
            TextView textView = (TextView) viewTmp;

            // The displayed text, not the tab's, decides the direction. "删除模式" flips to "取消删除模式"
            // and posts type 1; anything else flips back and posts type 2. The tab text is updated
            // too, so the next click matches a branch.
            if (TextUtils.equals("删除模式", textView.getText())) {
                textView.setText("取消删除模式");
                tab.setText("取消删除模式");
                EventBus.getDefault().post(new UserRecordBarBus(1));
            } else {
                textView.setText("删除模式");
                tab.setText("删除模式");
                EventBus.getDefault().post(new UserRecordBarBus(2));
            }
        }
        return true;
    }


    // -------------------------- 内部处理 --------------------------------
    private final TopBarViewAdapter mTitleViewAdapter = new TopBarViewAdapter() {
        @Override
        public void setData(Object data) {
            LogUtil.d(TAG, "mTitleViewAdapter setData");
            if (mContext == null) {
                return;
            }
            if (data instanceof UserRecordHeaderInfo) {
                UserRecordHeaderInfo headerInfo = (UserRecordHeaderInfo) data;
                // Only the sub-type code "8003201" gets the first title. Every other value,
                // including null, gets the second.
                if (TextUtils.equals(headerInfo.subTypeCode, "8003201")) {
                    mJuToolBar.setTitle("我的预约");
                } else {
                    mJuToolBar.setTitle("历史收藏");
                }
                if (mMode != headerInfo.mode) {
                    mMode = headerInfo.mode;
                }
                hasRecord = headerInfo.hasRecord;
                mType = headerInfo.type;

                if (TextUtils.isEmpty(mUUid) && !TextUtils.isEmpty(headerInfo.uuid)) {
                    mUUid = headerInfo.uuid;
                }
                updateUi();

            }
        }

        @Override
        public void setAnimationEnabled(boolean enable) {

            // nothing for UserRecordHeader
        }
    };


    @Override
    public TopBarViewAdapter getTitleViewAdapter() {
        return mTitleViewAdapter;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Looks for the next focus target inside this header before falling back to the parent's
        // search, so focus moves between toolbar tabs first.
        View target = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (target != null) {
            return target;
        }
        return super.focusSearch(focused, direction);
    }
}
