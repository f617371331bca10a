package com.ju.component.common.shortvideo.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ju.component.common.baseImp.reporter.ExposureLinearLayoutReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.business.ShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.OnSeriesItemSelectedListener;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.widget.JuContainerExposureToolbar;
import com.ju.middleware.ui.widget.JuExposureButton;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.PageParamsBean;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.list.JuListAdapter;
import com.ju.view.sidebar.JuSideBarView;
import com.ju.view.sidebar.OnSidebarListener;
import com.ju.view.sidebar.data.ISideBarData;

import java.util.ArrayList;
import java.util.List;

/**
 * Short video category detail page: header toolbar, textbook and term selectors,
 * VIP button styling, category side bar and exposure logging.
 */
public class ShortCategoryDetailFragment extends ContentDetailBaseFragment<ICollectShortCategoryDetailPresenter>
        implements ICollectShortCategoryDetailView, OnSeriesItemSelectedListener, VoiceAction.IResponable,
        PosterListView.ISynchronizedOperator, PosterListView.IDataProvider, OnShortVideoMenuListener {
    private static final String TAG;
    private static final boolean DEBUG;
    private Button mBtTextBook;
    private Button mBtTerm;
    private TileShowBean mTile;
    private RelativeLayout mRlFirstListContainer;
    private RelativeLayout mRlHeader;
    private String mTypeCode;
    private RelativeLayout mRlPlayerContainer;
    private JuContainerExposureToolbar mJuToolBar;
    private JuCommonTab mCollectTab;
    private JuCommonTab mVipTab;
    private final ArrayList<JuAbsActionBar.JuTab> mList = new ArrayList<>();
    protected JuSideBarView mFirstListView;
    protected CommonVerticalGridView mSecondListView;
    private JuListAdapter mFirstListAdapter;
    private ArrayList<ShortCategoryFirstListData> mSubList = new ArrayList<>();
    private List<ShortVideoShowBean> mShortCategoryList;
    private JuButton mVipBtn;
    private TextView mTitle;
    private TextView mSubTitle;
    private JuButton mCollectBtn;
    private CategorySelectorPopupWindow mSelectorPopupWindow;
    private List<KidsParamsResponse.PageParams.TermConfig> mTermList;
    private boolean isAIPolymer;
    private boolean isNotShowCollectBtn;
    private String mHeadVipGotoParam;
    private VipPayDataInfo mVipPayDataInfo;
    private boolean isHasCategoryList = true;
    private boolean mCollectionFavoriteState = false;

    private void initHeader(View view) {
        mJuToolBar = (JuContainerExposureToolbar) view.findViewById(R.id.rl_short_catory_header_jutoolbar);
        mRlHeader = (RelativeLayout) view.findViewById(R.id.rl_short_catory_header);
        mRlPlayerContainer = (RelativeLayout) view.findViewById(R.id.rl_Player_container);
        // Must run after mJuToolBar is found, since initMenu sets its title, and before
        // setVipBtnMarquee, which styles the mVipBtn that initMenu creates.
        initMenu();
        mJuToolBar.setMenu(mList);
        mJuToolBar.setOverloadUpdate(true);
        // The collect button is read as menu child 0, so this must follow setMenu and relies on
        // initMenu adding mCollectTab first and mVipTab second.
        mCollectBtn = (JuButton) mJuToolBar.getMenuChildView(0);
        setVipBtnMarquee();
        mTitle = (TextView) mJuToolBar.findViewById(ResourceUtil.fetchIdOfPlugin(getContext(),
                "id", "ju_toolbar_title_view", R.id.ju_toolbar_title_view));
        mSubTitle = (TextView) mJuToolBar.findViewById(ResourceUtil.fetchIdOfPlugin(getContext(),
                "id", "ju_toolbar_subtitle_view", R.id.ju_toolbar_subtitle_view));
        mJuToolBar.setMenuCallbacks(new JuAbsActionBar.OnMenuItemListener() {
            @Override
            public boolean onMenuItemClicked(int index, View v, JuAbsActionBar.JuTab tab) {
                // Tabs are compared by identity with the fields set in initMenu. Returning true
                // consumes the click.
                if (tab == mCollectTab) {
                    mPresenter.postFavoriteCollections(v);
                    return true;
                } else if (tab == mVipTab) {
                    mPresenter.callVipPay(JsonUtil1.isGoodJson(mHeadVipGotoParam), CommonShortVideoUtil.PayEntry.VIP_BTN_CLICK, mVipPayDataInfo);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMenuItemSelected(int index, boolean select) {
                return false;
            }

            @Override
            public boolean onMenuItemFocusChanged(int index, View v, boolean hasFocus) {
                // index 0: collect button, index 1: VIP button
                if (index == 0) {
                    LogUtil.i(TAG, "onMenuItemFocusChanged INDEX_COLLECT_BTN");
                    updateCollectionFavoriteBtn(mCollectionFavoriteState, hasFocus);
                    return true;
                } else if (index == 1) {
                    LogUtil.i(TAG, "onMenuItemFocusChanged INDEX_VIP_BTN");
                    if (hasFocus) {
                        ExtensionUtils.smoothScaleViewFocused(mVipBtn);
                    } else {
                        ExtensionUtils.smoothScaleViewNormal(mVipBtn);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMenuItemKeyListener(int index, View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        // The collect button is hidden in AI polymer mode or when isNotShowCollectBtn is set. The
        // VIP button is hidden only in AI polymer mode.
        mCollectBtn.setVisibility((!isNotShowCollectBtn && !isAIPolymer) ? View.VISIBLE : View.GONE);
        mVipBtn.setVisibility(isAIPolymer ? View.GONE : View.VISIBLE);

        mBtTextBook = (Button) view.findViewById(R.id.bt_textbook_select);
        mBtTerm = (Button) view.findViewById(R.id.bt_term_select);
        mBtTextBook.setOnFocusChangeListener(focusChangeListener);
        mBtTerm.setOnFocusChangeListener(focusChangeListener);
        mBtTextBook.setOnClickListener(btClickListener);
        mBtTerm.setOnClickListener(btClickListener);

    }

    private void setVipBtnMarquee() {
        int radius = ResourceUtil.getDimen(getContext(), "dimen_8", R.dimen.dimen_8);
        int drawablePadding = (int) ResourceUtil.getDimen(getContext(), "dimen_13", R.dimen.dimen_13);
        int imgParentPadding = ResourceUtil.getDimen(getContext(), "dimen_14", R.dimen.dimen_14);
        int imgParentHorizontalPadding = ResourceUtil.getDimen(getContext(), "dimen_24", R.dimen.dimen_24);
        int imgWidth = ResourceUtil.getDimen(getContext(), "dimen_30", R.dimen.dimen_30);
        int vipmaxWidth = ResourceUtil.getDimen(getContext(), "dimen_464", R.dimen.dimen_464);
        mVipBtn.setMaxWidth(vipmaxWidth);
        mVipBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, imgParentHorizontalPadding);
        mVipBtn.setTextColor(ResourceUtil.getColorStateList(getContext(), "style_vip_btn_text_color_selector", R.color.style_vip_btn_text_color_selector));
        // A null resource skips the custom background. Any resource that is not a
        // StateListDrawable fails this cast.
        StateListDrawable drawable = (StateListDrawable) ResourceUtil.getDrawable(getContext(), "btn_normal_vip_selector", R.drawable.btn_normal_vip_selector);
        if (drawable != null) {
            int start = ResourceUtil.getColor(getContext(), "style_vip_start", R.color.style_vip_start);
            int end = ResourceUtil.getColor(getContext(), "style_vip_end", R.color.style_vip_end);
            // A StateListDrawable uses the first state set that matches, so this appended focused
            // state takes effect only when no existing entry matches first.
            drawable.addState(new int[] { android.R.attr.state_focused }, getShadowDrawable(getContext(), start, end, radius));
            // If setBackground throws, the error is logged and the button keeps its previous
            // background.
            try {
                mVipBtn.setBackground(drawable);
            } catch (Exception e) {
                LogUtil.e(TAG, "setVipBtnMarquee e=", e.getMessage());
            }
        }
        // The icon is drawn as a square with imgWidth on each side.
        mVipBtn.setDrawable(0, getResources().getDrawable(R.drawable.common_imp_detail_head_vip_icon_selector),
                imgWidth, imgWidth);
        mVipBtn.setDrawablePadding(drawablePadding, 0, 0, 0, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = imgParentHorizontalPadding;
        mVipBtn.setPadding(imgParentHorizontalPadding, imgParentPadding, imgParentHorizontalPadding, imgParentPadding);
        mVipBtn.setLayoutParams(params);
        mVipBtn.setGravity(Gravity.CENTER);
        // The marquee needs single-line text; text wider than the 464 max width then scrolls
        // instead of wrapping.
        mVipBtn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mVipBtn.setSingleLine();
        mVipBtn.setMaxLines(1);
        mVipBtn.setNeedMarquee(true);
    }

    private void initMenu() {
        mCollectTab = new JuCommonTab(0, getResources().getDrawable(R.drawable.common_short_video_all_round_corner_bg), "\u6536\u85cf\u5408\u96c6", false);
        mCollectTab.setIcon(getResources().getDrawable(R.drawable.style_uncollected_normal));
        mCollectTab.setText("\u6536\u85cf\u5408\u96c6");
        // Tab ids 0 and 1 match the indices checked in onMenuItemFocusChanged.
        mVipTab = new JuCommonTab(1, getResources().getDrawable(R.drawable.common_short_video_all_round_corner_bg), "", true);
        mVipTab.setIcon(getResources().getDrawable(R.drawable.common_imp_detail_head_vip_icon_selector));
        // The VIP button is built in code and set as the tab's custom view, so it must be a
        // JuExposureButton.
        mVipBtn = new JuExposureButton(getContext());
        mVipTab.setCustomView((JuExposureButton) mVipBtn);
        // With no presenter yet, the VIP tab gets no text from it.
        if (mPresenter != null) {
            LogUtil.i(TAG, "mPresenter.getHeaderVipTitle()", mPresenter.getHeaderVipTitle());
            mVipTab.setText(mPresenter.getHeaderVipTitle());
        }
        mJuToolBar.setTitle(getResources().getString(R.string.common_videos_collection));
        mJuToolBar.setSubTitle("");

        mList.add(mCollectTab);
        mList.add(mVipTab);
    }

    private void updateCardExposureLogInfo(IExposureExternalContainer container, JuExposureButton button,
                                           boolean needHideCurrentCategoryId, String objecttype, String objectId, String elementType, String elementId, String itemsrc, String thirdobjectid, int position) {
        CardExposureLog log;

        String parenttype = getParentType(mTile);
        String curpagetype = mTypeCode;
        String subPageId = null;
        String curpageid = null;
        String extendviewmsg = null;
        String original = null;

        if (getPresenter() != null) {
            if (getPresenter().isHasCategoryList()) {
                curpageid = getPresenter().getCurPageId();
                // The category id is reported as "-1" when the caller asks to hide it.
                subPageId = !needHideCurrentCategoryId ? String.valueOf(getPresenter().getCategoryId(getPresenter().getSelectedCategoryIndex())) : "-1";
            } else {
                curpageid = getParentId(mTile);
                subPageId = getPresenter().getCurPageId();
            }
            // Value is "1" when the play list is shown in a window, "2" when it is shown in full
            // screen, and "3" when it is hidden.
            extendviewmsg = getPlayListShowStatus() ? (isFullScreenMode() ? "2" : "1") : "3";
            original = getPresenter().getOriginal();
        } else {
            // Without a presenter, all four ids fall back to "-1".
            subPageId = curpageid = extendviewmsg = original = "-1";

        }

        // Every field starts as an empty string; only the ones assigned below carry data.
        log = new CardExposureLog("", "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "");
        log.productCode = mProductCode;
        log.objecttype = objecttype;
        log.objectid = objectId;
        // thirdobjectid is kept only for the "k_go_to_ele" element; every other element leaves it
        // empty.
        if (TextUtils.equals("k_go_to_ele", elementId)) {
            log.thirdobjectid = thirdobjectid;
        }
        log.extra = extendviewmsg;
        log.parenttype = parenttype;
        log.parentid = curpageid;
        log.curpagetype = curpagetype;
        log.curpageid = subPageId;
        log.original = original;

        log.elementtype = elementType;
        log.elementid = elementId;
        log.common_params = "";
        log.content_params = "-1";
        log.extendviewmsg = "";
        log.showts = mShowTs;
        if (button != null) {
            button.setExposureInfo(new CardExposureInfo(log));
        }

        // A position of -1 tags no toolbar child and installs no reporter. Each other call
        // replaces the toolbar's reporter with a new one.
        if (position != -1) {
            mJuToolBar.setExposureChildTag(position, log);
            // Debug builds pass 5 and 30000 ms where other builds pass 20 and 120000 ms.
            ExposureLinearLayoutReporter reporter = new ExposureLinearLayoutReporter(DEBUG ? 5 : 20,
                    DEBUG ? 30 * 1000 : 120 * 1000, 208005);
            reporter.setContainerView(mJuToolBar);
            mJuToolBar.setReporter(reporter);

        }
    }

    /**
     * Returns "-1" when the tile or its log info is missing.
     */
    public String getParentType(TileShowBean mTile) {
        String parenttype = "-1";
        if (mTile != null && mTile.getLogInfo() != null) {
            parenttype = CommonUtil.formatLogStr(mTile.getLogInfo().getCurpagetype());
        }
        return parenttype;
    }

    /**
     * Returns "-1" when the tile or its log info is missing.
     */
    public String getParentId(TileShowBean mTile) {
        String parenttype = "-1";
        if (mTile != null && mTile.getLogInfo() != null) {
            parenttype = CommonUtil.formatLogStr(mTile.getLogInfo().getCurpageid());
        }
        return parenttype;
    }



    /**
     * Any popup still showing is dismissed before a new one is built, so at most one is open. The
     * button keeps its normal background while the popup is open.
     */
    private void showSelector(Button button, CategoryType categoryType) {
        button.setBackgroundResource(R.drawable.common_button_background_normal);
        if (mSelectorPopupWindow != null && mSelectorPopupWindow.isShowing()) {
            mSelectorPopupWindow.dismiss();
        }
        mSelectorPopupWindow = new CategorySelectorPopupWindow(getContext());
        mSelectorPopupWindow.setCallback(i -> {
            LogUtil.d(TAG, "onItemClick i : ", i);
            // A null selection changes nothing.
            if (i == null) {
                return;
            }
            if (i instanceof PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean) {
                PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean info = (PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean) (i);
                // Only one of textbook and term changes; the other keeps the presenter's current
                // value.
                mPresenter.changeTextBookAndTerm(info.getVersionId(), mPresenter.getTermId());
                button.setText(info.getVersionName());
            } else if (i instanceof KidsParamsResponse.PageParams.TermConfig) {
                KidsParamsResponse.PageParams.TermConfig info = (KidsParamsResponse.PageParams.TermConfig) (i);
                mPresenter.changeTextBookAndTerm(mPresenter.getVersionId(), info.termId);
                button.setText(info.termName);
            }
        });
        mSelectorPopupWindow.setOnDismissListener(() -> {
            // The focused background comes back only if the button still has focus when the popup
            // closes.
            if (button.hasFocus()) {
                button.setBackgroundResource(R.drawable.common_button_background_focused);
            }
            Drawable dwonArrow = getResources().getDrawable(R.drawable.common_shortvideo_arrow_down);
            // The down arrow is reset at 12 by 8 dimen units on every dismiss.
            dwonArrow.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_12), getResources().getDimensionPixelOffset(R.dimen.dimen_8));
            button.setCompoundDrawables(null, null, dwonArrow, null);
        });

        // The list is raw because it holds either VersionBean or TermConfig items. Any other type
        // leaves it null.
        List list = null;
        if (categoryType == CategoryType.VERSIONBEAN) {
            list = getVersionBeans();
        } else if (categoryType == CategoryType.TERMCONFIG) {
            list = mTermList;
        }
        int selectedPosition = getSelectedPosition(categoryType);
        mSelectorPopupWindow.show(button, list, selectedPosition);
    }

    /**
     * Returns the index whose id matches the presenter's current version or term, or -1 when there
     * is no match, the list is null or empty, or the current id is empty.
     */
    private int getSelectedPosition(CategoryType categoryType) {
        List<?> list = null;
        if (categoryType == CategoryType.VERSIONBEAN) {
            list = getVersionBeans();
        } else if (categoryType == CategoryType.TERMCONFIG) {
            // An empty term id returns -1 before the list is read. The empty version id check
            // below runs only when the version list has entries.
            if (TextUtils.isEmpty(mPresenter.getTermId())) {
                return -1;
            }
            list = mTermList;
        }
        if (list == null || list.size() == 0) {
            return -1;
        }
        if (categoryType == CategoryType.VERSIONBEAN) {
            for (int i = 0; i < list.size(); i++) {
                PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean info = (PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean) list.get(i);
                if (TextUtils.isEmpty(mPresenter.getVersionId())) {
                    return -1;
                }
                // Null entries are skipped.
                if (info != null && mPresenter.getVersionId().equals(info.getVersionId())) {
                    return i;
                }
            }
        } else if (categoryType == CategoryType.TERMCONFIG) {
            for (int i = 0; i < list.size(); i++) {
                KidsParamsResponse.PageParams.TermConfig info = (KidsParamsResponse.PageParams.TermConfig) list.get(i);
                if (info != null && mPresenter.getTermId().equals(info.termId)) {
                    return i;
                }
            }
        }
        return -1;
    }


    private void initFirstListView(View view) {
        LogUtil.i(TAG, "initFirstListView|isHasCategoryList=", isHasCategoryList);
        // Without a category list the side bar is never set up, so mFirstListView and
        // mFirstListAdapter stay null.
        if (!isHasCategoryList) {
            LogUtil.i(TAG, "initFirstListView|不包含一级分类列表");
            return;
        }
        mRlFirstListContainer = view.findViewById(R.id.fl_short_category_first_list_container);
        mFirstListView = (JuSideBarView) view.findViewById(R.id.lv_short_title);
        mFirstListView.setArrowDrawable(null, null);
        mFirstListView.setNeedIconChangeWithTextColor(false);
        mFirstListAdapter = mFirstListView.getAdapter();
        // The data listener is registered only if a presenter exists at this point. Without one,
        // the side bar never receives data.
        if (mPresenter != null) {
            mPresenter.setOnDataChangeListener(new ShortCategoryDetailPresenter.OnDataChangeListener() {
                @Override
                public void onDataChanged(List<ShortVideoShowBean> shortVideoShowBeans) {
                    mShortCategoryList = shortVideoShowBeans;
                    initFirstSideBarData(mFirstListView);
                    // The first entry is selected only when isValidList(0) holds.
                    if (isValidList(0)) {
                        mFirstListView.setSelected(mSubList.get(0));
                    }

                }
            });
        }

    }

    private void initFirstSideBarData(JuSideBarView view) {
        for (int i = 0; i < getItemCount(); i++) {
            // Each entry gets its index so it can read its own category from the presenter.
            // mSubList.get(i) assumes the list was empty before this loop.
            mSubList.add(new ShortCategoryFirstListData(this, mPresenter, i));
            if (isValidList(i)) {
                mSubList.get(i).setLeftDefaultDrawable(null);
            }
        }

        view.setSideBarListener(getSidebarListener());
        view.setSideBarFocusChangeListener(getSidebarFocusListener());
        // The side bar starts on index 0.
        view.updateData(mSubList, 0);
    }

    private OnSidebarListener getSidebarListener() {
        return new OnSidebarListener() {
            @Override
            public boolean isSideBarItemRightKeyEnable(long itemId) {
                // The right key is always allowed to leave the side bar.
                return true;
            }

            @Override
            public void onSideBarItemClick(int position) {
            }

            @Override
            public void onSideBarSelectedItemChanged(int position) {
                LogUtil.d(TAG, "onSideBarSelectedItemChanged");
                setOnChildSelectedListener(position);
                // In touch mode, selection alone updates the title animation. The second argument
                // is true when the selected category is not the one playing.
                if (JuHoverHelper.sTouchMode) {
                    setTitlePlayAnim(mPresenter.getPlayingCategoryIndex(), mPresenter.getPlayingCategoryIndex() != position);
                }
            }

            @Override
            public void onSideBarShowed() {
            }

            @Override
            public void onSideBarLostFocusByRightKey(int position) {
                // When the right key leaves the side bar, focus moves to the grid. The grid
                // scrolls to the playing video if this category is playing, and to the top
                // otherwise.
                setTitlePlayAnim(position, false);
                if (mSecondListView != null) {
                    mSecondListView.requestFocus();
                    if (mPresenter != null && mPresenter.getPlayingCategoryIndex() == position) {
                        mSecondListView.scrollToPosition(mPresenter.getPlayingVideoIndex());
                    } else {
                        mSecondListView.scrollToPosition(0);
                    }
                }
            }

            @Override
            public void onSideBarUpdateData(List<ISideBarData> subBarList, int defaultIndex) {

            }
        };
    }

    enum CategoryType {
        TERMCONFIG, VERSIONBEAN
    }

}
