/*
 * Builds the tile list for a template column that puts the viewer's watch history after the
 * column's first card and fills the remaining slots with the template's own cards.
 * loadTemplateData checks the column counts and queries the user-data history service. Each
 * outcome goes through buildMergedTemplateData, which merges tiles via mergeTileShowBeans and
 * re-parses the column with the shared Parser. Merging changes show types and log info on the tile
 * objects in place, so the template's tiles are altered even when the parse fails and the input is
 * returned.
 */
package com.ju.component.member.imp.template.template180.holder;

import android.content.Context;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentContext;
import com.ju.component.member.MemberApiImp;
import com.ju.component.member.env.MemberComponentContext;
import com.ju.component.member.imp.template.template180.HistoryUtils;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.component.userdata.entity.UdContent;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.syscommon.entity.LogInfo;

import java.util.ArrayList;
import java.util.List;

public class Template180VHDataSource {

    private static final String TAG = "memberImp-180VHDataSource";

    /**
     * Parser set once in the constructor and reused for every merge; buildMergedTemplateData
     * returns the unmerged input while it is null.
     */
    private Parser mParser;


    public Template180VHDataSource(Context context) {
        mParser = new Parser(context);
    }

    /**
     * Every early exit still calls callback.onSuccess, with tiles merged against no history, so
     * callers get a result rather than an error. When history is queried, the callback is driven
     * by the user-data service's asynchronous result.
     */
    public void loadTemplateData(final TemplateData templateData, final ICallback<TemplateData> callback) {

        // Example: minColumnRecCount 6 and priorityCount 2 pass both checks (2 < 5 and 5 > 0),
        // while priorityCount 5 or minColumnRecCount 1 skips the history request.
        if (!checkPriorityCount(templateData) || !checkMinCount(templateData)) {
            LogUtil.w(TAG, "loadTemplateData, invalid templateData:", templateData);
            callback.onSuccess(
                    buildMergedTemplateData(templateData, null));
            return;
        }

        IUserDataApi userDataApi = (IUserDataApi) MemberApiImp.getComponent("UserData");
        if (userDataApi == null || userDataApi.history() == null) {
            LogUtil.e(TAG, "loadTemplateData, userdata api is null.");
            callback.onSuccess(
                    buildMergedTemplateData(templateData, null));
            return;
        }

        final ColumnShowBean dataColumns = templateData.getDataColumns();
        // One slot is kept for the column's first card, so at most minColumnRecCount - 1 history
        // items are requested.
        int limit = dataColumns.getMinColumnRecCount() - 1;
        List<UdContent> udContentList = HistoryUtils.buildHistoryProductCode(dataColumns.getHistoryProductCode());
        if (udContentList.isEmpty()) {
            LogUtil.e(TAG, "loadTemplateData, udContentList is null.");
            callback.onSuccess(
                    buildMergedTemplateData(templateData, null));
            return;
        }

        LogUtil.d(TAG, "loadTemplateData, limit :", limit,", minColumnRecCount:", dataColumns.getMinColumnRecCount(),
                ", historyProductCode:", dataColumns.getHistoryProductCode(), ", mediaContents:", udContentList);
        // 历史数据
        HistoryParam historyParam = new HistoryParam(19);
        historyParam.mediaContents = udContentList;
        historyParam.limit = limit;
        historyParam.showInteractiveMedia = true;
        userDataApi.history().asyncGet(historyParam, new IUserDataCallBack() {

            @Override
            public void onHandleResult(Object o) {

                List<TileShowBean> historyList = null;
                // Any result that is not an ArrayList, including null, is treated as no history
                // and falls back to the template-only layout.
                if (o instanceof ArrayList) {
                    historyList = (ArrayList) o;
                }
                LogUtil.d(TAG, "loadTemplateData, historyList: ", historyList);

                TemplateData mergeTemplateData = buildMergedTemplateData(templateData, historyList);
                callback.onSuccess(mergeTemplateData);
            }
        });
    }

    /**
     * Builds a new ColumnShowBean from the original core data, swaps in the merged tiles and
     * parses it into fresh TemplateData; on JuPlatException the input templateData is returned as
     * it was.
     */
    private TemplateData buildMergedTemplateData(TemplateData templateData, List<TileShowBean> historyList) {

        if (mParser == null) {
            return templateData;
        }

        try {
            ColumnShowBean dataColumn = new ColumnShowBean(templateData.getDataColumns().getCoreData());

            TileShowBean[] mergeBeans = mergeTileShowBeans(templateData, historyList);
            dataColumn.setTiles(mergeBeans);

            return mParser.parse(dataColumn);

        } catch (JuPlatException e) {
            e.printStackTrace();
            return templateData;
        }
    }

    /**
     * True only when history has room: with minColumnRecCount 6, a priorityCount of 4 or less
     * passes.
     */
    private boolean checkPriorityCount(TemplateData templateData) {
        return templateData.getDataColumns().getPriorityCount() < templateData.getDataColumns().getMinColumnRecCount() - 1;
    }

    private boolean checkMinCount(TemplateData templateData) {
        return (templateData.getDataColumns().getMinColumnRecCount() - 1 > 0);
    }

    /**
     * Gives the first two cards show types 6035 and 6034, matching the merge path's first-card and
     * first-history types; it does nothing unless both the item list and the tile array hold more
     * than two entries.
     */
    private void resetFirstColumnShowType(TemplateData templateData) {
        if (templateData.itemBeanList.size() > 2 && templateData.getDataColumns().getTiles().length > 2) {
            ItemBean firstItemBean = templateData.itemBeanList.get(0);
            TileShowBean firstTileShowBean = templateData.getDataColumns().getTiles()[0];
            resetCardShowType(firstItemBean, firstTileShowBean, 6035);
            ItemBean seondItemBean = templateData.itemBeanList.get(1);
            TileShowBean secondTileShowBean = templateData.getDataColumns().getTiles()[1];
            resetCardShowType(seondItemBean, secondTileShowBean, 6034);
        }
    }

    private void resetCardShowType(ItemBean itemBean, TileShowBean tileShowBean, int showType) {
        if (itemBean != null) {
            itemBean.type = showType;
        }
        if (tileShowBean != null) {
            tileShowBean.setShowType(showType);
        }
    }

    /**
     * With no history, the template's own tiles come back with show types and position indices
     * reset. Otherwise the result is the template's first tile, then history, then template
     * filler. This branch reads itemBeanList.get(0), so the item list must not be empty.
     */
    private TileShowBean[] mergeTileShowBeans(TemplateData templateData, List<TileShowBean> historyShowBeanList) {

        if (templateData == null || templateData.getDataColumns() == null ||
                templateData.getDataColumns().getTiles() == null || templateData.getDataColumns().getTiles().length == 0) {
            LogUtil.e(TAG, "mergeTileShowBeans, invalid templateData:", templateData);
            return new TileShowBean[]{};
        }

        if (historyShowBeanList == null || historyShowBeanList.isEmpty()) {
            resetFirstColumnShowType(templateData);
            updatePosIndex(templateData);
            return templateData.getDataColumns().getTiles();
        }

        List<TileShowBean> mergedTileShowBeans = new ArrayList<>();

        TileShowBean first = templateData.getDataColumns().getTiles()[0];
        resetCardShowType(templateData.itemBeanList.get(0), first, 6035);
        mergedTileShowBeans.add(first);

        buildHistoryBean(templateData, historyShowBeanList, mergedTileShowBeans);

        return mergedTileShowBeans.toArray(new TileShowBean[mergedTileShowBeans.size()]);
    }

    /**
     * Position indices are 1-based: tile 0 gets posindex "1".
     */
    private void updatePosIndex(TemplateData templateData) {
        int minCount = templateData.getDataColumns().getTiles().length;
        for (int i = 0; i < minCount; i++) {
            TileShowBean tileShowBean = templateData.getDataColumns().getTiles()[i];
            if (tileShowBean.getLogInfo() != null) {
                tileShowBean.getLogInfo().setPosindex(String.valueOf(i + 1));
            }
        }
    }

    /**
     * Appends history tiles to the supplied list, which already holds the first template card,
     * then hands off to buildTemplateData for the rest. When tempMergedTileShowBeans is null, a
     * local list is used and the output is dropped.
     */
    private void buildHistoryBean(TemplateData templateData, List<TileShowBean> historyShowBeanList, List<TileShowBean> tempMergedTileShowBeans) {
        if (templateData == null || historyShowBeanList == null) {
            return;
        }
        List<TileShowBean> mergedTileShowBeans = tempMergedTileShowBeans;
        if (mergedTileShowBeans == null) {
            mergedTileShowBeans = new ArrayList<>();
        }

        int priorityCount = templateData.getDataColumns().getPriorityCount();
        int minCount = templateData.getDataColumns().getMinColumnRecCount() - 1;
        // Keeps at least one history slot whenever priorityCount would use up every slot after the
        // first card.
        if (minCount <= priorityCount) {
            priorityCount = minCount - 1;
        }
        int historySize = historyShowBeanList != null && historyShowBeanList.size() > 0 ? historyShowBeanList.size() : 0;
        // Example: minColumnRecCount 6 gives minCount 5; with priorityCount 2 there are 3 history
        // slots, so 4 history items are clamped to 3.
        int nHisorySize = minCount - priorityCount;

        LogUtil.d(TAG, "priorityCount is ", priorityCount, " minCount is ", minCount, " historySize is ", historySize, " historyCount is ", nHisorySize);
        if (historySize > 0) {
            if (historySize >= nHisorySize) {
                historySize = nHisorySize;
            }
            LogUtil.d(TAG, "historySize is ", historySize);
            for (int i = 0; i < historySize; i++) {
                TileShowBean temp = historyShowBeanList.get(i);
                if (temp != null) {
                    if (temp.getShowInfo() != null) {
                        // The corner mark is cleared on every history tile that is added.
                        temp.getShowInfo().markCorner = null;
                    }
                    // The first history tile gets show type 6034, as in resetFirstColumnShowType,
                    // and later ones get 6031.
                    if (i == 0) {
                        temp.setShowType(6034);
                    } else {
                        temp.setShowType(6031);
                    }
                    // Logging position is i + 2 because position 1 belongs to the first template
                    // card; in the example, the history tiles log positions 2, 3 and 4.
                    TemplateFilterUtils.addLogInfo(temp, temp.getHistoryInfo(), temp.getHistoryInfo().getContentType(), templateData.getDataColumns().getIndex(), i + 2, TemplateFilterUtils.HistoryType.mine);

                    // 追加日志
                    appendLogInfo(temp, templateData);

                    mergedTileShowBeans.add(temp);
                }
            }
        }

        // 用模板自带的卡片补齐剩余位置
        buildTemplateData(templateData, historySize, minCount, mergedTileShowBeans);
    }

    /**
     * Fills slots historySize + 1 through minCount from the template's own tiles at those same
     * indices, so template tiles that would share a slot with history are skipped. Example:
     * historySize 3 and minCount 5 add tiles[4] and tiles[5] with posindex "5" and "6", giving 6
     * tiles in all.
     */
    private void buildTemplateData(TemplateData templateData, int historySize, int minCount, List<TileShowBean> tempMergedTileShowBeans) {
        if (templateData == null || templateData.getDataColumns() == null || templateData.getDataColumns().getTiles() == null) {
            return;
        }
        List<TileShowBean> mergedTileShowBeans = tempMergedTileShowBeans;
        if (mergedTileShowBeans == null) {
            mergedTileShowBeans = new ArrayList<>();
        }
        final TileShowBean[] tiles = templateData.getDataColumns().getTiles();
        // The loop reads tiles[minCount], so a tile array that short adds no filler at all and the
        // column ends after the history.
        if (tiles.length <= minCount) {
            return;
        }
        for (int i = historySize + 1; i <= minCount; i++) {
            TileShowBean bean = tiles[i];
            if (bean.getLogInfo() != null) {
                String posindex = String.valueOf(i + 1);
                LogUtil.d(TAG, "index is ", posindex);
                bean.getLogInfo().setPosindex(posindex);
            }
            // Setting the show type to -1 before updateShowType makes the tile recompute its type
            // rather than keep one assigned earlier.
            bean.setShowType(-1);
            bean.updateShowType();
            mergedTileShowBeans.add(bean);
        }

    }

    /**
     * 追加日志
     * @param tileShowBean 数据
     */
    private void appendLogInfo(TileShowBean tileShowBean, TemplateData templateData) {

        if (tileShowBean == null || tileShowBean.getLogInfo() == null) {
            LogUtil.d(TAG, "appendLogInfo, invalid bean:", tileShowBean);
            return;
        }

        if (templateData == null) {
            LogUtil.d(TAG, "appendLogInfo, templateData is null.");
            return;
        }

        LogInfo logBeanOld = tileShowBean.getLogInfo();

        logBeanOld.setColumnid(templateData.getColumnId());

        TileShowBean[] tileShowBeans = templateData.getDataColumns().getTiles();
        if (tileShowBeans.length > 0) {
            TileShowBean tempTileShowBean = tileShowBeans[0];
            if (tempTileShowBean != null && tempTileShowBean.getLogInfo() != null) {
                logBeanOld.setChannelid(tempTileShowBean.getLogInfo().getChannelid());
                logBeanOld.setNavid(tempTileShowBean.getLogInfo().getNavid());
                logBeanOld.setCurpageid(tempTileShowBean.getLogInfo().getCurpageid());
                IComponentContext context = MemberComponentContext.getInstance().getComponentContext();
                // The page type is copied only when a current activity exists and is not the
                // launcher activity named here.
                if (context != null && context.getCurrentActivity() != null && !TextUtils.equals("com.ju.homepage.launcher.LauncherActivity",context.getCurrentActivity().getClass().getName())) {
                    logBeanOld.setCurpagetype(tempTileShowBean.getLogInfo().getCurpagetype());
                }

                logBeanOld.elementid = "pre_view_record_ele";
                // The element type comes from the history tile's own type, subtype and product
                // codes, not from the template tile's.
                logBeanOld.elementType = ReportElementTypeHelper.getElementType(tileShowBean.getTypeCode(),tileShowBean.getSubTypeCode(),tileShowBean.getProductCode());
            }
        }
    }


    /**
     * Membership is by media identity (see isSameMedia), not by object reference, so an equal item
     * from a separate fetch counts as present.
     */
    private boolean contains(List<TileShowBean> tileShowBeans, TileShowBean bean) {
        for (TileShowBean tileShowBean : tileShowBeans) {
            if (isSameMedia(tileShowBean, bean)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Two tiles are the same media when their IDs are equal and their product codes match;
     * TextUtils.equals treats two null codes as equal.
     */
    private boolean isSameMedia(TileShowBean bean1, TileShowBean bean2) {
        return bean1.getId() == bean2.getId() && TextUtils.equals(bean1.getProductCode(), bean2.getProductCode());
    }
}
