/*
 * Presenter that shows a ColumnShowBean as a dynamic template card and reports clicks on its
 * tiles. Creating a holder builds an OptTemplateDynamic view, a Parser and a click listener.
 * Binding parses the column into TemplateData and runs the holder's loading steps, and unbinding
 * releases the holder's resources. On a tile click, the tile's LogInfo is filled in and two click
 * reports are sent with the previous-recommendation info. The tile is then passed to the event
 * handler chosen by its show type.
 */
package com.ju.middleware.recommend.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.IPresenterAction;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateDynamicBaseHolder;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateDynamic;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;

public class DetailDynamicPresenter extends Presenter {
    /**
     * Rebuilt on each onCreateViewHolder and used by all later binds.
     */
    private Parser mParser;
    private String mPreviousRecInfo;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        Resources resources = MdUiResourceManager.getResources(context);
        mParser = new Parser(context);

        OptTemplateDynamic dynamicView = new OptTemplateDynamic(context);
        // Pixel size of dimen_100, resolved through MdUiResourceManager and passed as both of the
        // holder's last two arguments.
        int imageWidth = resources.getDimensionPixelSize(R.dimen.dimen_100);
        TemplateDynamicBaseHolder holder = new TemplateDynamicBaseHolder(dynamicView, 12, imageWidth, imageWidth);
        // The listener copies mPreviousRecInfo now, so a later setPreviousRecInfo call reaches
        // only holders created after it.
        holder.setYourItemClickListener(new OnItemClickListener(mPreviousRecInfo));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Null items are skipped without touching the view.
        if (item == null) {
            return;
        }

        if (item instanceof ColumnShowBean) {
            ColumnShowBean column = (ColumnShowBean) item;
            try {
                // Runs before parse so the parser reads the column after this update.
                column.updateOtherInfo();
                TemplateData td = mParser.parse(column);
                // The template data is set before the load calls so they work on this column
                // rather than on data left from an earlier bind.
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                holder.setTemplateData(td);
                holder.preLoadCardBg();
                holder.updateCardViewShowInfo();
                holder.preload();
                holder.loadTitleIcon();
                holder.preloadBgFirst();
                holder.load();
                holder.handleTemplateIdVisibility();
            } catch (JuPlatException e) {
                // A parse failure only prints the stack trace, and the holder keeps whatever it
                // showed before.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((IPresenterAction) viewHolder).releaseRes();
    }

    public void setPreviousRecInfo(String previousRecInfo) {
        this.mPreviousRecInfo = previousRecInfo;
    }

    private static class OnItemClickListener implements View.OnClickListener {
        private String mPreviousRecInfo;

        public OnItemClickListener(String previousRecInfo) {
            mPreviousRecInfo = previousRecInfo;
        }

        @Override
        public void onClick(View v) {
            // The clicked view carries its ItemBean under the shared view-data tag key. Views
            // without one are ignored.
            Object object = v.getTag(IdHelp.getViewDataTag());
            if (object != null && object instanceof ItemBean) {
                ItemBean itemBean = (ItemBean) object;
                TileShowBean tile = itemBean.getTag();
                // Tiles without a TileShowBean are ignored, so nothing is reported or handled.
                if (tile == null) {
                    return;
                }

                LogInfo logInfo = tile.getLogInfo();
                // A missing LogInfo is created and stored on the tile, so the fields set below
                // stay with the tile for later reports.
                if(null == logInfo) {
                    logInfo = new LogInfo();
                    tile.setLogInfo(logInfo);
                }

                // User status is copied only when the show data is a VideoEduViewInfo.
                if (itemBean.getShowInfo() != null && itemBean.getShowInfo() instanceof VideoEduViewInfo) {
                    VideoEduViewInfo info = (VideoEduViewInfo) itemBean.getShowInfo();
                    logInfo.setUserStatus(info.getUserStatus());
                }
                // An existing page product code is kept, and the tile's own code fills it only
                // when it is empty.
                if(TextUtils.isEmpty(logInfo.getCurpageproductcode())) {
                    logInfo.setCurpageproductcode(tile.getProductCode());
                }

                MdexReportUtils.setDefaultElementInfo(logInfo,tile);
                Product product = LogReportManager.transformProductCode(tile.getProductCode());
                // The same LogInfo is reported twice: here through MdexReportUtils, then through
                // LogReportManager with the tile index and "-1".
                MdexReportUtils.report_203000(v,  tile.getProductCode(), logInfo, mPreviousRecInfo);

                LogReportManager.getInstance(v.getContext()).report_203000_recommend(product,logInfo,String.valueOf(tile.getIndex()),"-1",mPreviousRecInfo);


                // The handler is looked up by the tile's show type and runs only after both
                // reports.
                EventHandlerFactory.getEventHandler(itemBean.getTag().getShowType()).handleEvent(v.getContext(), itemBean);
            }
        }
    }
}
