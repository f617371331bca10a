/*
 * Title bar for the experience page. It inflates a JuToolBar, sets its title and left padding, and
 * creates one MyTotalExpCustomTopView that later becomes the toolbar's only menu item. During
 * construction it requests VipLevelExpReply asynchronously and fills the header's experience text
 * on the main thread. The TopBarViewAdapter it provides lets a host set the title, and each
 * setData call rebuilds the menu. Focus requests go to AutoFocusHelper first, with the default
 * ViewGroup behaviour as the fallback.
 */
package com.ju.component.member.page.app.sample.statusbar;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.api.base.ICallback;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.page.sdk.browse.topbar.TopBarViewAdapter;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.sysmember.entity.VipLevelExpReply;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;

/**
 *
 * 会员页面 title bar区
 *
 */
public class MyTotalExpStatusBarView extends RelativeLayout implements TopBarViewAdapter.Provider {
    private static final String TAG = "page-juui7-MyCustomStatusBarView";
    private JuToolBar mJuToolBar;
    private AutoFocusHelper mFocusHelper;
    /**
     * Created once and reused by every buildMenus call, so the experience text set after loading
     * stays on the view the toolbar shows.
     */
    private MyTotalExpCustomTopView mCustomTopView;

    public MyTotalExpStatusBarView(Context context) {
        this(context, null);
    }

    public MyTotalExpStatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTotalExpStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View layout = LayoutInflater.from(context).inflate(R.layout.member_my_exp_titleview, this);
        mJuToolBar = (JuToolBar) layout.findViewById(R.id.ju_toolbar);

        mJuToolBar.setLayoutGravityCenterVertical(true);
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        String title = getContext().getResources().getString(R.string.member_my_experience);
        mJuToolBar.setTitle(title);

        mFocusHelper = new AutoFocusHelper(this);
        mCustomTopView = new MyTotalExpCustomTopView(getContext());

        // The reply may arrive before any setData call places the header in the toolbar. The text
        // is written to mCustomTopView either way and shows once buildMenus attaches it.
        loadDataAndRefreshUi();
    }
    /**
     * Field initializers run right after the super call, before the constructor body. This handler
     * and the adapter therefore exist before loadDataAndRefreshUi is called.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Non-String data leaves the title unchanged, but the menu is still rebuilt on every call.
     */
    private final TopBarViewAdapter mTitleViewAdapter = new TopBarViewAdapter() {
        @Override
        public void setData(Object data) {
            if (data instanceof String) {
                mJuToolBar.setTitle((String) data);
            }
            updateToolBarMenu(buildMenus());
        }
    };

    @Override
    public TopBarViewAdapter getTitleViewAdapter() {
        return mTitleViewAdapter;
    }

    private void loadDataAndRefreshUi() {
        // Views are changed only inside the Runnable posted to the main-looper handler, never in
        // the callback itself.
        PlatformContext.getInstance().getMemberApi().asyncGetData(VipLevelExpReply.class,
                0, new ICallback<VipLevelExpReply>() {
                    @Override
                    public void onSuccess(final VipLevelExpReply vipLevelExpReply) {
                        LogUtil.i(TAG, "onSuccess");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null reply changes nothing. Otherwise a value of 1200, for
                                // example, shows as "经验：1200" with the icon and text made visible.
                                if (vipLevelExpReply != null) {
                                    mCustomTopView.mImageIcon.setVisibility(View.VISIBLE);
                                    mCustomTopView.mTotalExp.setVisibility(View.VISIBLE);
                                    mCustomTopView.mTotalExp.setText("经验：" + vipLevelExpReply.getExpValue());
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A failure is only logged, and the header keeps the state it was inflated
                        // with.
                        LogUtil.i(TAG, "onFailure");
                    }
                });
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Always let FocusFinder access directly.
        View v = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        // FocusFinder searches only within this bar. When it finds nothing, the parent's search
        // lets focus leave the bar.
        return (v != null) ? v : super.focusSearch(focused, direction);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
        // The helper gets the first chance to place focus; if it returns true, the default
        // descendant search is skipped.
        if (mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return true;
        }

        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        // If the helper supplies the focusable views, the default collection is skipped.
        if (mFocusHelper.addFocusables(views, direction, focusableMode)) {
            return;
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        // The helper is told of each focus change in the bar before the default handling runs.
        mFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }

    /**
     * 构造menu
     */
    private ArrayList<JuAbsActionBar.JuTab> buildMenus() {
        // The tab's own content is blank; setCustomView makes the shared header view what the
        // toolbar shows for it.
        JuCommonTab header = new JuCommonTab(0, null, "", false);
        header.setCustomView(mCustomTopView);
        // The returned list always holds exactly this one tab.
        ArrayList<JuAbsActionBar.JuTab> list = new ArrayList<>();
        list.add(header);
        LogUtil.d(TAG, "buildMenus, list:", list);
        return list;
    }

    private void updateToolBarMenu(final ArrayList<JuAbsActionBar.JuTab> list) {
        // The same left padding set in the constructor is applied again on every menu update.
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        mJuToolBar.setShakePolicy(9);
        // buildMenus never returns an empty list, so the else branch is only reached by a caller
        // passing null or an empty list.
        if (list != null && !list.isEmpty()) {
            mJuToolBar.clearMenu();
            mJuToolBar.setMenu(list);
        } else {
            mJuToolBar.clearMenu();
        }
    }

}
