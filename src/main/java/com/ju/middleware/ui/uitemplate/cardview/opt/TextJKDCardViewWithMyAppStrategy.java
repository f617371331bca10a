/*
 * Extends the text carousel with two focusable regions, the carousel group and a my app entry, and
 * takes focus away from the composite card while this layer is active. updateView first makes the
 * parent card non-focusable and copies its data tag to both regions. It then lets the parent class
 * fill the carousel and wires the click handlers. A focus change on either region switches its
 * corner clipping. Clicking the carousel group opens content from the parent card's item; clicking
 * my app reports the click and jumps to the app page. release and onPageReleased hand focus back
 * to the parent card.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.logreport.LauncherLogReport;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.cardview.FocusAnmiReleativeLayout;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.round.CornerManager;

/**
 * TEXT 轮播 剧看点 + 我的应用 自定义符合层策略处理
 *
 */

public class TextJKDCardViewWithMyAppStrategy extends TextJKDCardViewStrategy implements ICompositeViewUpdateStrategy {
    private static final String TAG = TextJKDCardViewWithMyAppStrategy.class.getSimpleName();

    private FocusAnmiReleativeLayout mJkdGroup;
    private FocusAnmiReleativeLayout mMyApp;
    /**
     * Pixel size of dimen_12, used as the corner radius for both regions. It is set here before
     * the focus listeners can read it.
     */
    private int dimen12;

    private VideoEduClickEventHandler videoEduClickEventHandler = new VideoEduClickEventHandler();

    @Override
    public void findStrategyViewTraversal(View view, int landscape) {
        // The parent must run first, so mFrame and the notice views exist before the child
        // lookups.
        super.findStrategyViewTraversal(view, landscape);
        dimen12 = MdUiResourceManager.getResources(view.getContext()).getDimensionPixelSize(R.dimen.dimen_12);
        mJkdGroup = view.findViewById(R.id.viewgroup_jkd);
        mMyApp = view.findViewById(R.id.myApp);
        if (mJkdGroup != null) {
            mJkdGroup.setCustomFocusRectOffset(MdUiResourceManager.getResources(view.getContext()).getDimensionPixelSize(R.dimen.dimen_34));
            // Corners are applied once here, then again on each focus change through the listeners
            // below.
            updateJkdCorner(mJkdGroup);
        }
        updateMyAppCorner(mMyApp);
        mMyApp.setmIsShowBounds(false);
        mJkdGroup.setOnFocusChangeListener((v, hasFocus) -> {
            updateJkdCorner(v);
        });
        mMyApp.setOnFocusChangeListener((v, hasFocus) -> {
            updateMyAppCorner(v);
        });
    }

    @Override
    public void updateView(Context context, View view, IShowInfo showInfo) {
        // Must run before super.updateView: it copies the card's data tag and log info to both
        // regions, which the click handlers below read.
        setParentFocusable(false);
        mJkdGroup.setVisibility(View.VISIBLE);
        mMyApp.setVisibility(View.VISIBLE);
        super.updateView(context, view, showInfo);
        mJkdGroup.setOnClickListener(v -> {
            if (mFrame != null) {
                ViewParent parent = mFrame.getParent();
                if (parent instanceof CompositeCardView) {
                    CompositeCardView cardView = (CompositeCardView) parent;
                    // The item is read at click time, so a later rebind of the card is reflected.
                    ItemBean mItemBean = (ItemBean) cardView.getTag(IdHelp.getViewDataTag());
                    if (mItemBean != null) {
                        //被点击的时候把父view所带的信息报给点击信息处理类
                        CardViewOnclickListener.updateTextJKDShowBean(mItemBean.getTag(), cardView, mItemBean);
                        if (mItemBean.getTag() != null) {
                            LogUtil.d(TAG, "tileShowBean getParams is", mItemBean.getTag().getParams());
                        }
                        //轮播图点击上报
                        LauncherLogReport.beginContentClickReport(mItemBean, cardView);
                        videoEduClickEventHandler.handleEvent(v.getContext(), mItemBean);
                    }
                }
            }
        });
        mMyApp.setOnClickListener(v -> {
            doClickReport(v);
            doJump2MyApp(v.getContext());
        });
    }

    private void doClickReport(View v) {
        // Reads the item from the clicked view's own tag, which setTag copied there; if the tag is
        // missing, no report is sent.
        TileShowBean tileShowBean = getTileShowBean(v);
        if (tileShowBean == null) {
            return;
        }
        //部分参数需要取自logInfo模板
        MdexReportUtils.setDefaultElementInfo(mMyApp.getLogInfo(), tileShowBean);
        Product product = LogReportManager.transformProductCode(tileShowBean.getProductCode());
        MdexReportUtils.report_201000(v, tileShowBean.getProductCode(), mMyApp.getLogInfo());
        // The same click is reported twice: through MdexReportUtils with the product code, and
        // through LogReportManager with the product converted from that code. Both use mMyApp's
        // log info, which setDefaultElementInfo has just filled.
        LogReportManager.getInstance(v.getContext()).report_201000(product, mMyApp.getLogInfo());
    }

    /**
     * Clones the item's log info and overrides its object type and id for the my app entry. If
     * cloning throws, including on a null log info, the error is logged and the empty LogInfo
     * created first is returned.
     */
    private LogInfo buildLogInfo(TileShowBean tileShowBean) {
        LogInfo logInfo = new LogInfo();
        try {
            LogUtil.d(TAG, "buildLogInfo myApp logInfo");
            logInfo = (LogInfo) tileShowBean.getLogInfo().clone();
            //赋新值
            logInfo.setObjecttype("4004_10");
            logInfo.setObjectid("10");
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return logInfo;
    }

    /**
     * Static so it can be called without an instance; opens the app page activity by its class
     * name.
     */
    public static void doJump2MyApp(Context context) {
        JumpBuilder jump = new JumpBuilder(context, "com.ju.main.apppage.AppPageActivity");
        jump.toJump();
    }

    /**
     * Focused uses corner flag 1 and unfocused uses 7; updateMyAppCorner uses 9 when unfocused.
     */
    private void updateJkdCorner(View v) {
        if (v.hasFocus()) {
            CornerManager.clipCorner(v, 1, dimen12);
        } else {
            CornerManager.clipCorner(v, 7, dimen12);
        }
    }

    private void updateMyAppCorner(View v) {
        if (v.hasFocus()) {
            CornerManager.clipCorner(v, 1, dimen12);
        } else {
            CornerManager.clipCorner(v, 9, dimen12);
        }
    }

    /**
     * With false, the parent card first copies its data tag to both regions, then stops taking
     * focus and drawing bounds, so focus goes to the regions. With true, focus, bounds and auto
     * corners return to the parent. Does nothing when mFrame is null, and logs an error when the
     * parent is not a CompositeCardView.
     */
    private void setParentFocusable(boolean setable) {
        LogUtil.i(TAG, "setParentFocusable, focusable:", setable, ", hashCode:", hashCode());
        if (mFrame != null) {
            ViewParent parentView = mFrame.getParent();
            if (parentView instanceof CompositeCardView) {
                CompositeCardView cardView = (CompositeCardView) parentView;
                //点击会获取父控件的tag
                if (!setable) {
                    setTag(cardView);
                }
                cardView.setFocusable(setable);
                cardView.setmIsShowBounds(setable);
                //切换的时候改变圆角
                cardView.autoRoundCorner(setable);
            } else {
                LogUtil.e(TAG, "setParentFocusable, parent is not instanceof CompositeCardView");
            }
        }
    }

    private void setTag(View cardView) {
        // Both regions share the card's item bean, so handlers reading a region's tag see the
        // card's data.
        mJkdGroup.setTag(IdHelp.getViewDataTag(), cardView.getTag(IdHelp.getViewDataTag()));
        mMyApp.setTag(IdHelp.getViewDataTag(), cardView.getTag(IdHelp.getViewDataTag()));
        // Log info is replaced only when the card carries an ItemBean; otherwise mMyApp keeps any
        // earlier log info.
        TileShowBean tileShowBean = getTileShowBean(cardView);
        if (tileShowBean == null) {
            return;
        }
        LogInfo logInfo = buildLogInfo(tileShowBean);
        mMyApp.setLogInfo(logInfo);
    }

    /**
     * Returns null and logs an error when the tag is missing or is not an ItemBean.
     */
    private TileShowBean getTileShowBean(View v) {
        Object tag = v.getTag(IdHelp.getViewDataTag());
        if (tag instanceof ItemBean) {
            return ((ItemBean) tag).getTag();
        } else {
            LogUtil.e(TAG, "onClick: viewDataTag is empty");
            return null;
        }
    }

    @Override
    public void onPageReloaded() {
        super.onPageReloaded();
        // Pairs with onPageReleased: a reload takes focus from the parent card again, and a
        // release returns it.
        setParentFocusable(false);
    }

    @Override
    public void onPageReleased() {
        super.onPageReleased();
        setParentFocusable(true);
    }

    @Override
    public void release() {
        // The parent release stops the carousel first. Both regions are then hidden, and focus
        // returns to the parent card.
        super.release();

        mJkdGroup.setVisibility(View.GONE);
        mMyApp.setVisibility(View.GONE);

        setParentFocusable(true);
    }

    public static class TextJKDCardViewWithMyAppStrategyImp implements CompositeCardViewFactory.ICompositeViewUpdateStrategyImp {
        @Override
        public ICompositeViewUpdateStrategy createCompositeViewUpdateStrategy() {
            return new TextJKDCardViewWithMyAppStrategy();
        }
    }

}
