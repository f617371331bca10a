/*
 * Recycler view holder for a search result poster card, which binds a bean, swaps in an ad when
 * one loads, and reacts to focus and clicks. checkAd binds a bean: it stores the bean, tags the
 * parent with a partner entry parsed from the jump URL and clears any earlier ad. It then either
 * shows the bean's own title and poster, or asks the ad manager for an ad whose text and image
 * replace them. A click reports log data and then, only when the network is connected, passes the
 * click to the ad manager or animates the card and jumps. Focus scales the card and hides the
 * title, then calls a hook that subclasses can override.
 */
package com.ju.component.common.filterpage.search.unified.ui.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.filterpage.search.unified.ui.bean.BaseBean;
import com.ju.component.common.filterpage.search.unified.ui.cardview.PosterView;
import com.ju.component.common.filterpage.search.unified.ui.logic.SearchAdManager;
import com.ju.component.common.filterpage.search.unified.ui.logic.Utils;
import com.ju.component.common.imp.R;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.uilib.animation.AnimationUtils;

import java.io.Serializable;

public class PosterHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "PosterHolder";
    /**
     * Focusable root of the card. It carries the adapter position as its plain tag and the partner
     * entry under a keyed tag.
     */
    protected LinearLayout parent;
    private TextView titleView;
    private PosterView baseView;

    private Context mContext;
    private SearchAdManager adManager;

    /**
     * Bean from the latest checkAd call. Clicks do nothing while it is null, and ad callbacks
     * compare against it to detect rebinding.
     */
    protected BaseBean mBean;
    /**
     * Set only when an ad loads for the current bean. While it is non-null, clicks go to the ad
     * manager instead of handleClick.
     */
    private AdContentInfo mAdInfo;

    public PosterHolder(View view) {
        super(view);
        parent = view.findViewById(R.id.item_parent);
        baseView = view.findViewById(R.id.item_card_view);
        titleView = view.findViewById(R.id.item_font);
        mContext = parent.getContext();
        adManager = SearchAdManager.getInstance(mContext);
        // Focusable in touch mode too, so the requestFocus call in the click handler also works in
        // touch mode.
        parent.setFocusable(true);
        parent.setFocusableInTouchMode(true);
        parent.setOnFocusChangeListener(baseFocusChangeListener);
        parent.setOnClickListener(baseClickListener);
    }

    /**
     * The click handler reads this as an int and adds one, so position 0 is reported as posindex
     * "1".
     */
    public void setTag(int position) {
        parent.setTag(position);
    }

    public void checkAd(BaseBean bean) {
        if (bean == null) {
            return;
        }

        this.mBean = bean;

        String param = ParseSuperAppParamUtil.getSuperAppParam(mBean.getJumpUrl());
        ThirdPartnerEntry entry = JsonUtil.parse(param, ThirdPartnerEntry.class);
        // A keyed tag, so it does not replace the position tag set by setTag.
        parent.setTag(IdHelp.getThirdPartnerEntry(), entry);
        // Clears the ad from an earlier binding, so a recycled holder does not send clicks to an
        // old ad.
        removeAd();

        if (!TextUtils.isEmpty(mBean.getAdPosId())) {
            // Captured before a loaded ad overwrites the bean, so the failure path can restore
            // them.
            String originPosterUrl = mBean.getmPosterUrl();
            String originTitle = mBean.getmTitle();
            // The callbacks do nothing if the holder has been bound to another bean since the
            // request.
            final BaseBean adBean = mBean;
            adManager.retrieveAd(mBean.getAdPosId(), new IAdHelper.OnLoadingListener() {
                @Override
                public void onResourceReady(AdContentInfo adContentInfo) {
                    if (adBean != mBean) return;
                    if (adContentInfo != null) {
                        LogUtil.i(TAG, originTitle, "--> adInfo loaded:", adContentInfo);
                        baseView.setAdInfo(adContentInfo);
                        // Writes into the bean itself, so binding the same bean again treats the
                        // ad's text and URL as its original title and poster.
                        mBean.setmTitle(adContentInfo.getText());
                        mBean.setmPosterUrl(adContentInfo.getAdUrl());
                        titleView.setText(adContentInfo.getText());
                        baseView.updatePoster(adContentInfo.getAdUrl());
                        baseView.updateAd();
                        mAdInfo = adContentInfo;
                    } else {
                        // A null result is handled the same as a failed load.
                        onLoadFailed();
                    }
                }

                @Override
                public void onLoadFailed() {
                    if (adBean != mBean) return;
                    LogUtil.e(TAG, "adInfo load failed:", mBean.getAdPosId());
                    titleView.setText(Utils.highlightTitle(originTitle));
                    baseView.updatePoster(originPosterUrl);
                    removeAd();
                }
            });
        } else {
            titleView.setText(Utils.highlightTitle(mBean.getmTitle()));
            baseView.updatePoster(mBean.getmPosterUrl());
        }
    }

    private void removeAd() {
        baseView.setAdInfo(null);
        mAdInfo = null;
    }

    /**
     * Created on the first click and reused. The fixed type fields are set once, and the index and
     * ids are refreshed on every click.
     */
    private LogInfo mLogInfo;

    protected View.OnClickListener baseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mBean == null) {
                return;
            }

            parent.requestFocus();
            if (mLogInfo == null) {
                mLogInfo = new LogInfo();
                mLogInfo.setParenttype("8026");
                mLogInfo.setCurpagetype("8028");
                mLogInfo.setObjecttype("9900");
                mLogInfo.setOriginal("1");
            }
            try {
                // Throws if no Integer tag was set; the exception is caught and posindex keeps its
                // earlier value.
                mLogInfo.setPosindex(String.valueOf((int)parent.getTag() + 1));
            }catch (Exception e) {
                e.printStackTrace();
            }
            mLogInfo.setParentid(String.valueOf(mBean.getCategoryId()));
            mLogInfo.setObjectid(mBean.getMediaId());
            SecondPageClickReporter.reportButtonV2_202000(mLogInfo.getCurpageproductcode(), mLogInfo, "");
            // The same LogInfo goes to both reporters before any navigation.
            LogReportManager.getInstance(mContext).report_202000(Product.KID, mLogInfo, "");

            // When offline, the click is reported but nothing else happens.
            if (NetworkUtil.isNetConnect(mContext)) {

                // Ad clicks skip the card animation and the jump logic.
                if (mAdInfo != null) {
                    adManager.performAdClick(mAdInfo);
                } else {
                    handleClick();
                }
            }
        }
    };

    protected void handleClick() {
        if (mBean != null) {
            // Navigation waits until the card animation ends.
            AnimationUtils.startAnimation(baseView, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    LogUtil.i(TAG, "isThirdApp:::", mBean.getIsThirdApp(), ",jumpUrl:::", mBean.getJumpUrl());
                    // A third-party app that has app info and a jump URL opens the app loading
                    // activity with an empty DataTile. Otherwise the super app parameter from the
                    // jump URL goes to ThirdJump.
                    if (mBean.getIsThirdApp() == 1 && mBean.getAppInfo() != null &&
                            !TextUtils.isEmpty(mBean.getJumpUrl())) {
                        DataTile dataTile = new DataTile();
                        JumpBuilder builder =
                                new JumpBuilder(mContext, "com.ju.store.ui.AppLoadingActivity");
                        builder.putExtra("resourcePackageName", "com.ju.unifiedsearch");
                        builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", (Serializable) dataTile);
                        builder.toJump();
                    } else {
                        String param = ParseSuperAppParamUtil.getSuperAppParam(mBean.getJumpUrl());
                        ThirdJump.getInstance().jumpTo(mContext, param, mBean.getmPosterUrl(), "com.ju.unifiedsearch", -1, null);
                    }
                }
            });
        }
    }

    protected View.OnFocusChangeListener baseFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Activity context = (Activity) v.getContext();
            // Skips focus effects while the activity is finishing.
            if (context == null || context.isFinishing()) {
                return;
            }
            Utils.scaleFocus(v, hasFocus);
            titleView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            baseView.handleFocus(hasFocus);
            handleFocusChange(v, hasFocus);
        }
    };

    /**
     * No-op hook for subclasses, called after the base focus handling.
     */
    protected void handleFocusChange(View view, boolean hasFocus) {

    }

}
