/*
 * Binds a title row of the origin list that also holds up to two ad posters, filled from the
 * TileShowBean list passed to updateView. updateView records whether the row is at index 0 and
 * sets the top padding from that, then fills or hides the two HotAdView posters. Filling a poster
 * stores its bean on the view and prepares the bean's LogInfo for reporting. D-pad handling shakes
 * the focused poster at the row's edges or hands focus off to the left. A click plays an
 * animation, dispatches the ad's event and then reports the click with a 1-based position.
 */
package com.ju.component.search.unified.origin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.MusicDiffHelper;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.component.search.result.view.OnFocusLossListener;
import com.ju.component.search.result.viewholder.ResultCardItemViewHolder;
import com.ju.component.search.unified.ad.HotAdView;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.utils.Utils;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.uilib.animation.AnimationUtils;

import java.util.List;

public class OriginTitleHolder extends BaseHolder {
    private static final String TAG = "OriginTitleHolder";
    private Context context;
    private int paddingLeft;
    private int paddingBottom;
    /**
     * Top padding for the row at index 0; every other index uses paddingTopMore.
     */
    private int paddingTopLess;
    private int paddingTopMore;
    private HotAdView adView1, adView2;
    private OnFocusLossListener mOnFocusLossListener;
    /**
     * True when updateView received index 0; it makes DPAD_UP shake instead of moving focus.
     */
    private boolean mNoHistory = true;
    /**
     * The last ad list stored by showAdInfo outside the new-TV branch; onAdViewClick indexes into
     * it.
     */
    private List<TileShowBean> mAdinfos;
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events on a focused view are handled; anything unhandled returns false
            // so the default focus search runs.
            if (v.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
                //左
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Pressing left on the first poster passes FOCUS_LEFT to the listener and
                    // consumes the key.
                    if (v.getId() == R.id.ad_view1 && mOnFocusLossListener != null) {
                        mOnFocusLossListener.onFocusLoss(View.FOCUS_LEFT);
                        return true;
                    }
                    //右
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Right is blocked with a horizontal shake on the second poster, and also on
                    // the first poster when the second is hidden.
                    if (v.getId() == R.id.ad_view2) {
                        Utils.shakeHorizontal(v);
                        return true;
                    }
                    if (adView2.getVisibility() != View.VISIBLE) {
                        Utils.shakeHorizontal(v);
                        return true;
                    }
                    //上
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (mNoHistory) {
                        Utils.shakeVertical(v);
                        return true;
                    }
                }
            }
            return false;
        }
    };

    @Override
    protected void setListener() {

    }

    public OriginTitleHolder(View itemView, OnFocusLossListener listener) {
        super(itemView);
        context = itemView.getContext();
        paddingLeft = context.getResources().getDimensionPixelOffset(R.dimen.dimen_96);
        paddingBottom = context.getResources().getDimensionPixelOffset(R.dimen.dimen_21);
        paddingTopLess = context.getResources().getDimensionPixelOffset(R.dimen.dimen_21);
        paddingTopMore = context.getResources().getDimensionPixelOffset(R.dimen.dimen_60);

        adView1 = itemView.findViewById(R.id.ad_view1);
        adView2 = itemView.findViewById(R.id.ad_view2);
        // Tags 1 and 2 under HotWordLayout.TAG_OBJECT tell the two poster views apart for any code
        // that reads that key.
        adView1.setTag(HotWordLayout.TAG_OBJECT, 1);
        adView2.setTag(HotWordLayout.TAG_OBJECT, 2);

        adView1.setOnClickListener(this);
        adView1.setOnFocusChangeListener(this);
        adView1.setOnKeyListener(onKeyListener);
        adView2.setOnClickListener(this);
        adView2.setOnFocusChangeListener(this);
        adView2.setOnKeyListener(onKeyListener);

        JuHoverHelper.bindHoverEventOnView(context, adView1);
        JuHoverHelper.bindHoverEventOnView(context, adView2);

        mOnFocusLossListener = listener;
        // The holder is stored on its own item view so it can be fetched back from the view.
        itemView.setTag(this);
    }

    @Override
    protected void onMyFocusChange(View v, boolean hasFocus) {
        ViewUtils.scaleView(v, hasFocus);
    }

    @Override
    protected void updateViewImpl(BaseOriginItem dataListBean) {

    }

    @Override
    public void onMyClick(View v) {
        LogUtil.i(TAG, "onMyClick: ", v);
        if (v.getId() == R.id.ad_view1) {
            onAdViewClick(v, 0);
        } else if (v.getId() == R.id.ad_view2) {
            onAdViewClick(v, 1);
        }
    }

    @Override
    public void updateView(BaseOriginItem baseBean, int indexInDataBeans, List<TileShowBean> adinfos) {

        // Index 0 sets mNoHistory and picks paddingTopLess; any other index picks paddingTopMore.
        mNoHistory = indexInDataBeans == 0;
        itemView.setPadding(paddingLeft, indexInDataBeans == 0 ? paddingTopLess : paddingTopMore, paddingLeft, paddingBottom);
        super.updateView(baseBean, indexInDataBeans, adinfos);
        // 显示ad信息
        showAdInfo(adinfos);
    }

    private void showAdInfo(List<TileShowBean> mAdInfo) {
        // On the new TV variant both posters are hidden and mAdinfos keeps its previous value.
        if (Utils.isNewTV()) {
            //新版TV
            adView1.setVisibility(View.GONE);
            adView2.setVisibility(View.GONE);
        } else {
            mAdinfos = mAdInfo;
            if (mAdInfo == null || mAdInfo.isEmpty()) {
                adView1.setVisibility(View.GONE);
                adView2.setVisibility(View.GONE);
            } else {
                // Only the first two beans are ever shown; entries past index 1 are ignored.
                int adSize = mAdInfo.size();
                if (adSize == 1) {
                    adView1.setVisibility(View.VISIBLE);
                    adView2.setVisibility(View.GONE);
                    updateAdPoster(adView1, mAdInfo.get(0), 0);   //小于2条的时候 左边广告占位不变 居左
                } else if (adSize > 1) {
                    adView1.setVisibility(View.VISIBLE);
                    adView2.setVisibility(View.VISIBLE);
                    updateAdPoster(adView1, mAdInfo.get(0), 0);
                    updateAdPoster(adView2, mAdInfo.get(1), 1);
                }
            }
        }
    }

    /**
     * Both overloads return the show info's front picture, or an empty string when the bean or its
     * show info is null.
     */
    public static String getPosterUrl(TileShowBean bean) {
        DataShowInfo showInfo = bean != null ? bean.getShowInfo() : null;
        return showInfo != null ? showInfo.getFrontPic() : "";
    }

    public static String getPosterUrl(DataTile dataItem) {
        DataShowInfo showInfo = dataItem != null ? dataItem.showInfo : null;
        return showInfo != null ? showInfo.getFrontPic() : "";
    }

    /**
     * Stores the bean as the view's data tag, loads the poster, then fills its LogInfo with
     * adPosition + 1, so index 0 reports position 1.
     */
    public void updateAdPoster(HotAdView itemView, TileShowBean tilesBean, int adPosition) {
        LogUtil.i(TAG, "updateAdPoster()");
        String posterUrl = getPosterUrl(tilesBean);
        itemView.setTag(IdHelp.getViewDataTag(), tilesBean);
        itemView.updateAdPoster(posterUrl);
        updateLogInfo(tilesBean, adPosition + 1);
    }

    /**
     * i is the 0-based poster index; the bounds check ignores the click when mAdinfos has no bean
     * at i.
     */
    private void onAdViewClick(View view, int i) {
        if (mAdinfos != null && mAdinfos.size() > i) {
            LogUtil.i(TAG, "ad_button onclick ", i);
            TileShowBean tileShowBean = mAdinfos.get(i);
            ItemBean itemBean = new ItemBean();
            itemBean.setTag(tileShowBean);
            // Dispatch and reporting wait for the click animation to end, and the report is sent
            // whether or not the special-scene check handled the click.
            AnimationUtils.startAnimation(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // 特殊场景下海报点击事件是另外的跳转
                    if (!ResultCardItemViewHolder.clickInSpecialScene(tileShowBean, view.getContext())) {
                        // The handler is chosen by the bean's show type and receives the bean
                        // wrapped as an ItemBean tag.
                        EventHandlerFactory.getEventHandler(tileShowBean.getShowType())
                                .handleEvent(view.getContext(), itemBean);
                    }
                    reportPosterClick(tileShowBean, i + 1, view);
                }
            });
        }
    }


    /**
     * Returns early when the bean or its LogInfo is null. Otherwise it sets the fixed event code,
     * source, position and extra, and keeps the existing user package, object type and id unless
     * they are empty. It then hands the bean to SearchReportHelper.updateLogInfo.
     */
    private void updateLogInfo(TileShowBean tileShowBean, int position) {
        if (tileShowBean == null || tileShowBean.getLogInfo() == null) {
            LogUtil.w(TAG, "reportBtnClick: updateLogInfo is null, position = ");
            return;
        }
        LogInfo mLogInfo = tileShowBean.getLogInfo();
        if (null == mLogInfo) {
            mLogInfo = new LogInfo();
        }
        mLogInfo.eventcode = "200500";
        mLogInfo.userpkg = format(mLogInfo.userpkg, "-1");
        mLogInfo.search_source = "热门搜索";
        mLogInfo.setObjecttype(format(mLogInfo.getObjecttype(), tileShowBean.getTypeCode()));
        mLogInfo.setObjectid(format(mLogInfo.getObjectid(), String.valueOf(tileShowBean.getId())));
        mLogInfo.setPosindex(String.valueOf(position));
        mLogInfo.setExtra("-1");
        SearchReportHelper.updateLogInfo(tileShowBean, "search_operate_ele");
    }

    // 对logInfo里面的部分字段赋默认值
    private String format(String containParam, String defaultParam) {
        return TextUtils.isEmpty(containParam) ? defaultParam: containParam;
    }

    /**
     * Sends the 207001 report for any non-null bean, then a 200500 report built from its LogInfo,
     * or with nulls and fixed defaults when there is no LogInfo.
     */
    private static void reportPosterClick(TileShowBean tileShowBean, int position, View v) {
        if (tileShowBean == null) {
            LogUtil.w(TAG, "reportBtnClick: tileShowBean is null, position = ", position);
            return;
        }
        SearchReportHelper.report_207001(tileShowBean.getProductCode(), tileShowBean.getSubTypeCode(), tileShowBean.getTypeCode(), String.valueOf(tileShowBean.getId()));
        LogInfo logInfo = tileShowBean.getLogInfo();
        if (logInfo == null) {
            LogUtil.i(TAG, "reportPosterClick: LogInfo is null, position = ", position);
            // logInfo为空的时候, 缺失参数传null
            SearchReportHelper.report_200500(String.valueOf(position), tileShowBean.getTypeCode(), String.valueOf(tileShowBean.getId()), null, null, null,
                    null, null, null, null, "-1", "public", "8");
            return;
        }
        String searchScene = "public";
        // The search scene comes from UnifiedSearchActivity when the view's context is one;
        // otherwise it stays public.
        if(v.getContext() instanceof UnifiedSearchActivity) {
            searchScene = ((UnifiedSearchActivity)v.getContext()).getSearchScene();
        }
        String productCode = tileShowBean.getProductCode();
        // The reported title comes from MusicDiffHelper, chosen by the product code.
        String titleNew = MusicDiffHelper.getMusicObjectName(productCode, tileShowBean);
        SearchReportHelper.report_200500(String.valueOf(position), logInfo.getObjecttype(), logInfo.getObjectid(), titleNew,
                logInfo.getRecInfo(), logInfo.userpkg, logInfo.elementType, v, logInfo.elementid,
                logInfo.content_params, logInfo.getColumnid(), searchScene, productCode);
    }

}
