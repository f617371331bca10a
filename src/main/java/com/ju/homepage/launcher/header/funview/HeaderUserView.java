/*
 * Shows the user-center entry in the launcher header and decides where a click on it leads. It
 * renders one of two layouts chosen by mType: 0 selects the fold layout, built from an avatar, a
 * plain icon and a title, and any other value selects the unfolded view, built from an icon and a
 * nickname. Login state, avatar URL and nickname come from AccountRepository. Renders happen once
 * after init and again whenever HeaderManager's account or main-page observables emit. The cached
 * avatar URL in mLocalHeaderUrl is shared by both layouts. Clicks follow the same hidden-mine-tab
 * and edu-mode rules as the title text.
 */
package com.ju.homepage.launcher.header.funview;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.homepage.data.source.AccountRepository;
import com.ju.homepage.header.HeaderConstants;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.header.HeaderCommonUtils;
import com.ju.homepage.launcher.header.HeaderExposureData;
import com.ju.homepage.launcher.header.HeaderManager;
import com.ju.homepage.launcher.helper.JHKStyleHelper;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.HiViewUtils;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.ui.adapt.drawable.CircleTransform;
import com.ju.middleware.ui.event.LauncherTABEvent;
import com.ju.sysonline.homepage.entity.DataTopicInfo;
import com.ju.view.exposure.IExposureInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户中心
 *
 */
public class HeaderUserView extends HeaderFunctionView {

    private static final String TAG = HeaderUserView.class.getSimpleName();


    /**
     * Avatar URL cached by getHeaderUrl. It is reused until an account change is signalled or the
     * cache is empty, so renders not driven by the account skip the repository read.
     */
    private String mLocalHeaderUrl;//本地缓存的headerurl

    private ImageView ivCommonIcon;
    private ImageView userHeader;
    private TextView tvCommonTitle;
    /**
     * Header type sent both in click reports and in exposure data.
     */
    private String mHeaderType = "14";
    /**
     * Handle of the pending avatar load into userHeader. initFoldLayout clears it before each new
     * load, so an older request cannot overwrite a newer image.
     */
    private ICustomTarget mHeaderImageTarget;

    public HeaderUserView(Context context) {
        super(context);
    }

    public HeaderUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getFoldLayoutId() {
        return R.layout.homepage_imp_view_ju_function_user_normal;
    }

    @Override
    protected void inflateFoldFinished() {
        super.inflateFoldFinished();

        ivCommonIcon = findViewById(R.id.iv_normal);

        userHeader = findViewById(R.id.iv_normal_login);
        // Forces the avatar into a square with S_HEADER_NORMAL_VIEW_HEIGHT on each side. If the
        // layout gives no params, the size from the XML stays.
        ViewGroup.LayoutParams params = userHeader.getLayoutParams();
        if (params != null) {
            params.width = params.height = HeaderConstants.S_HEADER_NORMAL_VIEW_HEIGHT;
        }

        tvCommonTitle = findViewById(R.id.textView);
        // Titles longer than four ems are cut with a trailing ellipsis.
        tvCommonTitle.setMaxEms(4);
        tvCommonTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvCommonTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, HeaderConstants.S_HEADER_TEXT_SIZE);
        tvCommonTitle.setTextColor(JHKStyleHelper.getInstance(getContext()).getHeaderColor(getContext()));
        setPadding(0, 0, HeaderConstants.S_HEADER_ITEM_PADDING, 0);
    }

    @Override
    protected void inflateUnFoldFinished() {
        super.inflateUnFoldFinished();
        // The unfolded view gets horizontal padding from the dimen_5 resource, and the step is
        // skipped when that view was not created.
        if (mUnFoldView != null) {
            int padding = (int) getResources().getDimension(R.dimen.dimen_5);
            mUnFoldView.setPadding(padding, 0, padding, 0);
        }

    }

    @Override
    protected void inflateFinished() {
        super.inflateFinished();

        // Each account emission re-renders the current mode and passes the emitted value as
        // isAccountChanged. A value of true makes getHeaderUrl reread the avatar URL.
        subject.add(HeaderManager.getInstance().mAccountInfo.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (mType == 0) {
                            initFoldLayout(aBoolean);
                        } else {
                            initUnFoldLayout(aBoolean);
                        }

                    }
                })
                .subscribe());

        // Only false emissions from the main-page info cause a re-render, and they pass false, so
        // the cached avatar URL is kept. True emissions do nothing here.
        subject.add(HeaderManager.getInstance().mMainPageInfo.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            if (mType == 0) {
                                initFoldLayout(false);
                            } else {
                                initUnFoldLayout(false);
                            }
                        }

                    }
                }).subscribe());
    }

    @Override
    public void initFinished() {
        super.initFinished();

        // The first render is posted to the main handler so it runs on the UI thread. It passes
        // false, so the URL is read only if the cache is still empty.
        HandlerHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mType == 0) {
                    initFoldLayout(false);
                } else {
                    initUnFoldLayout(false);
                }
            }
        });
    }

    /**
     * Logged in, the unfolded view shows the avatar through a circle transform plus the nickname,
     * with the default user drawable as fallback. Logged out, it cancels any pending icon request
     * and shows the user icon pair with "登录". In both cases a hidden mine tab outside edu mode
     * then replaces the text with "我的", and marquee is enabled either way.
     */
    private void initUnFoldLayout(Boolean isAccountChanged) {
        AccountRepository accountRepository = AccountRepository.getInstance(getContext());
        if (accountRepository != null) {
            boolean isLogin = accountRepository.isLogin();
            String nickName = accountRepository.getNickname(getContext());
            String headerUrl = getHeaderUrl(isAccountChanged, accountRepository);
            LogUtil.i(TAG, "initUnFoldLayout", isLogin, nickName, headerUrl);
            if (isLogin) {
                mUnFoldView.updateIcon(headerUrl, R.drawable.homepage_imp_launcher_header_user_default, new CircleTransform(getContext()));
                mUnFoldView.setText(nickName);
            } else {
                mUnFoldView.clearIconRequest(getContext());
                mUnFoldView.updateIcon(getFunctionDrawable(R.drawable.homepage_imp_ic_header_big_user_normal,
                        R.drawable.homepage_imp_ic_header_big_user_focus));
                String loginText = "登录";
                mUnFoldView.setText(loginText);
            }
            TabIndicatorInfo tabInfo = MainPageAllData.getInstance().getStandardTabInfo(getContext(),
                    "mine");
            final boolean userHeadShow = !ModeServerHelper.isEduMode();
            if (tabInfo != null && tabInfo.isTabHide() && userHeadShow) {
                String loginText = "我的";
                mUnFoldView.setText(loginText);
            }
            mUnFoldView.setNeedMarquee(true);
        }
    }

    /**
     * Example: the first call passes false with an empty cache, so the URL is read from the
     * repository. A later call with false reuses the cache. An account emission of true reads it
     * again.
     */
    private String getHeaderUrl(Boolean isAccountChanged, AccountRepository accountRepository) {
        if (isAccountChanged || HiCollectionUtils.strIsEmpty(mLocalHeaderUrl)) {
            mLocalHeaderUrl = accountRepository.getHeaderUrl(getContext());
        }
        return mLocalHeaderUrl;
    }

    /**
     * Last delayed marquee start, kept so the next focus change can cancel it.
     */
    private Runnable marrueeRunnable;

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Marquee handling applies only when mType is 1. In fold mode, focus changes go only to
        // the superclass.
        if (1 == mType) {
            // Cancelling first means a quick focus in, out and in does not leave an older start
            // pending. Only the latest gain switches to marquee, one second later.
            removeCallbacks(marrueeRunnable);
            if (gainFocus) {
                postDelayed(marrueeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mUnFoldView.setSelected(true);
                        mUnFoldView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    }
                }, 1000);
            } else {
                // On focus loss the text stops scrolling at once and returns to end ellipsis.
                mUnFoldView.setSelected(false);
                mUnFoldView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    private void initFoldLayout(Boolean isAccountChanged) {
        // The finally block pairs TraceUtil.end with the begin below, even if a step throws.
        try {
            TraceUtil.begin("HeaderUserView.initFoldLayout");
            AccountRepository accountRepository = AccountRepository.getInstance(getContext());
            if (accountRepository != null) {
                boolean isLogin = accountRepository.isLogin();
                String headerUrl = getHeaderUrl(isAccountChanged, accountRepository);
                LogUtil.i(TAG, "initFoldLayout", isLogin, headerUrl);
                // The previous avatar request is dropped before either branch runs, so a late
                // result for an old URL cannot land on userHeader.
                HiViewUtils.clearImageTarget(getContext(), mHeaderImageTarget);
                mHeaderImageTarget = null;
                String loginText = "登录";
                if (isLogin) {
                    // Logged in: padding on the right only, the avatar shown and the plain icon
                    // hidden. The title is "我的" when AndroidUtil.isNewTv() is true and "登录"
                    // otherwise.
                    setPadding(0, 0, HeaderConstants.S_HEADER_ITEM_PADDING, 0);
                    userHeader.setVisibility(VISIBLE);
                    ivCommonIcon.setVisibility(View.GONE);
                    loginText = AndroidUtil.isNewTv() ? "我的" : "登录";
                    tvCommonTitle.setText(loginText);
                    mHeaderImageTarget = HiViewUtils.loadImageView(getContext(), userHeader, headerUrl,
                            R.drawable.homepage_imp_launcher_header_user_default, new CircleTransform(getContext()));
                } else {
                    // Logged out: padding on both sides. Any image request on the plain icon is
                    // cleared before the static resource is set, so the resource is not replaced
                    // later.
                    setPadding(HeaderConstants.S_HEADER_ITEM_PADDING, 0, HeaderConstants.S_HEADER_ITEM_PADDING, 0);
                    if (getContext() != null) {
                        GlideUtils.clear(getContext(), ivCommonIcon);
                    }
                    tvCommonTitle.setText(loginText);
                    userHeader.setVisibility(GONE);
                    ivCommonIcon.setVisibility(View.VISIBLE);
                    ivCommonIcon.setImageResource(R.drawable.homepage_imp_ic_header_big_user_normal);
                }
                TabIndicatorInfo tabInfo = MainPageAllData.getInstance().getStandardTabInfo(getContext(),
                        "mine");
                final boolean userHeadShow = !ModeServerHelper.isEduMode();
                // Same rule as in the unfolded layout and doClick. It runs after the login branch,
                // so a hidden mine tab outside edu mode always ends with the title "我的".
                if (tabInfo != null && tabInfo.isTabHide() && userHeadShow) {
                    loginText = "我的";
                    tvCommonTitle.setText(loginText);
                }
            }
        } finally {
            TraceUtil.end();
        }
    }

    @Override
    public void doClick(View v) {
        // Routes are checked in order. A hidden mine tab outside edu mode opens the column album
        // page. Otherwise a logged-in user opens the account activity, or in stand mode a
        // LauncherTABEvent for "mine" is posted instead. Otherwise login is started.
        AccountRepository accountRepository = AccountRepository.getInstance(getContext());
        if (accountRepository != null) {
            boolean isLogin = accountRepository.isLogin();
            TabIndicatorInfo tabInfo = MainPageAllData.getInstance().getStandardTabInfo(getContext(),
                    "mine");
            final boolean userHeadShow = !ModeServerHelper.isEduMode();
            //如果开关开启
            if (tabInfo != null && tabInfo.isTabHide() && userHeadShow) {
                gotoMineSubjectPage(tabInfo);
            } else if (isLogin) {
                if (!ModeServerHelper.isStandMode()) {
                    HeaderCommonUtils.gotoAccountActivity(getContext());
                } else {
                    EventBus.getDefault().post(new LauncherTABEvent("mine"));
                }
            } else {
                HeaderCommonUtils.login(getContext());
            }
        }
        // The click report is sent in every case, including when no repository instance is
        // available.
        reportClickRD();
    }

    /**
     * Builds a TileShowBean with fixed product, type and topic codes and the mine tab's id. It
     * passes the bean to the column album activity, named by class, and marks the home-page header
     * as the parent source.
     */
    private void gotoMineSubjectPage(TabIndicatorInfo tabInfo) {
        //专辑活动
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setProductCode("8");
        tileShowBean.setTypeCode("8001");
        tileShowBean.setId(tabInfo.mTabId);
        DataTopicInfo info = new DataTopicInfo();
        info.setType(14);
        tileShowBean.setTopicInfo(info);

        JumpBuilder jumpBuilder = new JumpBuilder(getContext(),
                "com.ju.component.common.columnalbum.ui.ColumnAlbumActivity");
        jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
        jumpBuilder.putExtra("PARENT_SOURCE", "HOME_PAGE_HEADER");
        jumpBuilder.toJump();
    }

    public void reportClickRD() {
        reportHeaderClick(mHeaderType, "-1", "-1", "-1");
    }

    @Override
    public IExposureInfo getExposureData() {
        // Object type and id are fixed at "-1". The element id and type come from the two
        // overrides below, and the page id is turned into a string.
        HashMap<String, String> mParam = new HashMap<>();
        mParam.put("curpageid", getExploreCurPageId() + "");
        mParam.put("objecttype", "-1");
        mParam.put("objectid", "-1");
        mParam.put("headertype", mHeaderType);
        mParam.put("elementid", getElementId());
        mParam.put("elementtype", getElementType());
        return new HeaderExposureData(mParam);
    }

    @Override
    protected String getElementId() {
        return "account_my_ele";
    }

    @Override
    protected String getElementType() {
        return "SECOND_PAGE";
    }
}
