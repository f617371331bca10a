/*
 * Turns TileShowBean tiles into focusable poster cards for a leanback row. onCreateViewHolder
 * inflates the item layout, and the holder's constructor wires the focus and click listeners once
 * per view. bindData later fills a VideoEduViewInfo from the tile and stores the tile and an
 * ItemBean on the holder. The click listener reads that stored state to dispatch the event and
 * send two click reports, so a click before any bind only logs that tileData is null.
 */
package com.ju.homepage.launcher.others.dialog.presenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.others.dialog.view.ExposureRelativeLayout;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homepage.util.Utils;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lb.view.anim.IViewAnimation;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoEduCardView;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

public class EmotionalHintDefaultPresenter extends Presenter {

    private static final String TAG = "EmotionalHintDefaultPresenter";
    /**
     * Used both to inflate item views and as the context passed to the click event handler.
     */
    private Context mContext;

    public EmotionalHintDefaultPresenter(Context pContext) {
        this.mContext = pContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Disabling clipping lets a child draw past the parent's bounds and padding, for example
        // while its focus animation runs.
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
        return new EmotionalDefaultViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.homepage_imp_emotional_hint_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items that are not TileShowBean, or holders of another type, are silently left unbound.
        if(item instanceof TileShowBean) {
            LogUtil.d(TAG, "onBindViewHolder, item: " + item);
            if (viewHolder instanceof EmotionalDefaultViewHolder) {
                ((EmotionalDefaultViewHolder) viewHolder).bindData((TileShowBean) item);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Holds one card view, the tile last bound to it and the ItemBean built from that tile; the
     * click listener reads both fields at click time rather than capturing them.
     */
    private class EmotionalDefaultViewHolder extends Presenter.ViewHolder {
        private TextView titleView;
        private TileShowBean tileData;
        private VideoEduCardView cardView;
        private ExposureRelativeLayout itemExposureContainer;
        private ItemBean itemBean;

        EmotionalDefaultViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.item_card_view);
            itemExposureContainer = view.findViewById(R.id.item_container);
            AnimationDrawHelper helper = cardView.getAnimationHelper();
            if (helper != null) {
                helper.cleanConfig(view.getContext(), 4);
            }
            // The card itself never takes focus, so focus and clicks land on the outer item view,
            // whose listeners drive the card's selected state and animations.
            cardView.setFocusable(false);
            cardView.setType(0);
            titleView = view.findViewById(R.id.item_title);
            this.view.setFocusable(true);
            this.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        Utils.smoothScaleViewFocused(v);
                    } else {
                        Utils.smoothScaleViewNormal(v);
                    }

                    cardView.setSelected(hasFocus);
                    titleView.setSelected(hasFocus);
                    cardView.doFocusAnimation(hasFocus, null);

                    if (cardView instanceof IViewAnimation) {
                        ((IViewAnimation) cardView).doFocusAnimation(hasFocus);
                    }

                    // From Lollipop on, elevation 1 draws the focused item above its neighbours
                    // and 0 restores it; older versions have no elevation, so only a relayout is
                    // requested when focus arrives.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ViewCompat.setElevation(view, (hasFocus ? 1 : 0));
                    } else if (hasFocus) {
                        view.requestLayout();
                    }
                }
            });
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every exception is printed and swallowed, including a NumberFormatException
                    // when the type code is not numeric; because the event is handled first, a
                    // throwing handler also means neither click report is sent.
                    try {
                        if (tileData != null) {
                            LogUtil.i(TAG, "emotional hint card click:" , tileData);
                            EventHandlerFactory.getEventHandler(Integer.parseInt(tileData.getTypeCode()))
                                    .handleEvent(mContext, itemBean);

                            LogInfo logInfo = tileData.getLogInfo();
                            // A tile without log info still reports, with an empty LogInfo, so
                            // none of the getter calls below run on null.
                            if (logInfo == null) {
                                logInfo = new LogInfo();
                            }

                            SecondPageClickLogInfo juuiCloudClickLogInfo = new SecondPageClickLogInfo.Builder()
                                    .extraObjMethod(LogReportUtil.sCommonReportParams)
                                    .algid(logInfo.getAlgid())
                                    .columnid(logInfo.getColumnid())
                                    .curpageid(logInfo.getCurpageid())
                                    .curpagetype(logInfo.getCurpagetype())
                                    .extra("")
                                    .extracode(logInfo.getExtraCode())
                                    .ip("-1")
                                    .objectid(logInfo.getObjectid())
                                    .objecttype(logInfo.getObjecttype())
                                    .original (logInfo.getOriginal())
                                    .parentid(logInfo.getParentid())
                                    .parenttype(logInfo.getParenttype())
                                    .posindex(HiConvert.String2Int(logInfo.getPosindex(), -1))
                                    .rowindex(HiConvert.String2Int(logInfo.getRowindex(), -1))
                                    .userpkg(logInfo.getUserStatus())
                                    .build();

                            LogReporter.getInstance().report(juuiCloudClickLogInfo);
                            LogReportManager.getInstance(mContext).report_202000(
                                    LogReportManager.transformProductCode(tileData.getProductCode()), logInfo, "");
                        } else {
                            LogUtil.i(TAG, "tileData == null ");
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        void bindData(TileShowBean pData) {
            // A null tile returns early and keeps the previous tileData and itemBean, so clicks
            // still act on the earlier tile.
            if (pData == null) {
                return;
            }
            tileData = pData;
            // Clears the card's previous content before the view info is rebuilt, since this
            // holder is reused for other tiles.
            cardView.releaseRes();

            VideoEduViewInfo viewInfo = new VideoEduViewInfo();

            // Only product code "1" fills the view info; any other code leaves it empty, yet it is
            // still wrapped in the ItemBean and pushed to the card.
            if ("1".equals(pData.getProductCode())) {
                if (pData.getVodInfo() != null) {
                    DataVodInfo vodInfo = pData.getVodInfo();
                    if (!TextUtils.isEmpty(vodInfo.getDoubanScore())) {
                        viewInfo.setRightTopCornerScore(vodInfo.getDoubanScore());
                    }
                    // When several VIP ids exist, only the first is shown.
                    if (vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
                        viewInfo.setVipId(vodInfo.getVipId()[0]);
                    }

                    if (!TextUtils.isEmpty(vodInfo.getUpdateMark())) {
                        viewInfo.setLeftBottonCorner(vodInfo.getUpdateMark());
                    }
                }

                if (pData.getShowInfo() != null) {
                    DataShowInfo showInfo = pData.getShowInfo();
                    viewInfo.setPosterUrl(showInfo.getFrontPic());
                    if (!TextUtils.isEmpty(showInfo.getScore())) {
                        // The show score is applied after the vod score, so it wins when both are
                        // present: a vod score of "8.5" with a show score of "9.0" displays "9.0".
                        viewInfo.setRightTopCornerScore(showInfo.getScore());
                    }
                    if (!TextUtils.isEmpty(showInfo.getFocusPic())) {
                        // An isSpecialPic value of exactly 1 routes the focus picture to the
                        // special poster slot; any other value uses it as the normal focus poster.
                        if (showInfo.getIsSpecialPic() == 1) {
                            viewInfo.setSpecialPosterUrl(showInfo.getFocusPic());
                        } else {
                            viewInfo.setFocusPosterUrl(showInfo.getFocusPic());
                        }
                    }
                }

                viewInfo.setTypeCode(pData.getTypeCode());
                if (pData.getShowInfo() != null) {
                    viewInfo.setTitle(pData.getShowInfo().getTitle());
                }
                viewInfo.setId(pData.getId());
                viewInfo.setProductCode("1");
            }

            itemBean = new ItemBean(tileData, viewInfo);

            // The exposure container receives the tile's raw log info, title and product code,
            // independent of the product code branch above.
            itemExposureContainer.setLogInfo(tileData.getLogInfo());
            if(tileData.getShowInfo() != null){
                itemExposureContainer.setTitle(tileData.getShowInfo().getTitle());
            }
            itemExposureContainer.setProductCode(tileData.getProductCode());
            cardView.updateView(viewInfo);
            titleView.setText(viewInfo.getTitle());
        }
    }
}
