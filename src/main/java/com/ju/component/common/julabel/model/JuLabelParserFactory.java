/*
 * Chooses and runs a converter that turns one kind of label response into a LabelShowInfo, made of
 * a header title and a flat list of template ItemBeans. getParser picks the converter by the
 * response's runtime class, and the caller passes the same response to its parse method. Each
 * converter creates its own template Parser from the Context, and that Parser turns tiles or
 * columns into ItemBeans or TemplateData.
 */
package com.ju.component.common.julabel.model;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.imp.R;
import com.ju.component.common.julabel.bean.ColumnAlbumResultBean;
import com.ju.component.common.julabel.bean.LabelContentInfo;
import com.ju.component.common.julabel.bean.LabelHeaderInfo;
import com.ju.component.common.julabel.bean.LabelShowInfo;
import com.ju.component.common.julabel.bean.ResponseGuessYouChasing;
import com.ju.component.common.julabel.bean.ResponseMemberMoreService;
import com.ju.component.common.membership.utils.HistoryDataUtil;
import com.ju.component.common.membership.utils.UserDataManage;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.topic.entity.TopicInfo;

import java.util.ArrayList;
import java.util.List;

public class JuLabelParserFactory {
    private static final String TAG = "JuLabelParserFactory";

    /**
     * Returns null both for null input and for any response type not listed here, so callers must
     * check for null before parsing.
     */
    public LabelParser getParser(Context context, BaseRespnose originalData) {
        if (originalData == null) {
            return null;
        }
        if (originalData instanceof ResponseMemberMoreService) {
            LogUtil.d(TAG, "getParser(), originalData instanceof ResponseMemberMoreService.");
            return new MemberMoreServiceParser(context);
        } else if (originalData instanceof ResponseGuessYouChasing) {
            LogUtil.d(TAG, "getParser(), originalData instanceof ResponseGuessYouChasing.");
            return new GuessYouChasingParser(context);
        } else if (originalData instanceof ColumnAlbumResultBean) {
            LogUtil.d(TAG, "getParser(), originalData instanceof ColumnAlbumResultBean.");
            return new ColumnAlbumResultParser(context);
        }
        return null;
    }


    /**
     * The type parameter ties each converter to the response class that getParser matched it with.
     */
    public interface LabelParser<T extends BaseRespnose> {
        LabelShowInfo parse(T data) throws JuPlatException;
    }

    /**
     * Flattens the tiles of every column into one list, under a fixed "more service" title.
     */
    private static class MemberMoreServiceParser implements LabelParser<ResponseMemberMoreService> {
        private Context mContext;
        private Parser mParser;

        public MemberMoreServiceParser(Context mContext) {
            this.mContext = mContext;
            mParser = new Parser(mContext);
        }

        @Override
        public LabelShowInfo parse(ResponseMemberMoreService data) throws JuPlatException {
            LogUtil.i(TAG, "MemberMoreServiceParser, parse() start.");

            LabelShowInfo result = new LabelShowInfo();

            // Without a Context no header is set, but the content list is still built.
            if (mContext != null) {
                LabelHeaderInfo headerInfo = new LabelHeaderInfo();
                headerInfo.setMainTitle(mContext.getResources().getString(R.string.common_imp_more_service));
                result.setHeaderInfo(headerInfo);
            }

            List<ItemBean> tempList = new ArrayList<ItemBean>();
            if (data != null && data.getColumnBeans() != null) {
                for (ColumnShowBean column : data.getColumnBeans()) {
                    // Columns with no tiles add nothing. The other columns add one ItemBean per
                    // tile, in column order.
                    if (column.getTiles() == null || column.getTiles().length == 0) {
                        continue;
                    }
                    for (TileShowBean item : column.getTiles()) {
                        if(item != null){
                            // The show type is updated before parsing, so the template Parser sees
                            // the updated value. Null tiles skip this step but are still handed to
                            // the Parser.
                            item.updateShowType();
                        }
                        tempList.add(mParser.parse(item));
                    }
                }
            }
            LabelContentInfo contentInfo = new LabelContentInfo();
            contentInfo.setContentListData(tempList);
            result.setContentInfo(contentInfo);
            LogUtil.i(TAG, "MemberMoreServiceParser, parse() end, data.size(): ", tempList.size());
            return result;
        }
    }


    /**
     * Builds a single column of items whose subtitles show the user's watch progress.
     */
    private static class GuessYouChasingParser implements LabelParser<ResponseGuessYouChasing> {
        private Context mContext;
        private Parser mParser;

        public GuessYouChasingParser(Context mContext) {
            this.mContext = mContext;
            mParser = new Parser(mContext);
        }

        @Override
        public LabelShowInfo parse(ResponseGuessYouChasing data) throws JuPlatException {
            // Unlike the other converters, this one returns null rather than an empty result when
            // the Context is null, because it needs the Context for both the title and the
            // subtitles.
            if (mContext == null) {
                LogUtil.e(TAG, "GuessYouChasingParser, mContext is null!!!");
                return null;
            }

            LogUtil.i(TAG, "GuessYouChasingParser, parse() start.");

            LabelShowInfo result = new LabelShowInfo();

            LabelHeaderInfo headerInfo = new LabelHeaderInfo();
            headerInfo.setMainTitle(mContext.getResources().getString(R.string.common_imp_guess_you_chasing));
            result.setHeaderInfo(headerInfo);

            List<ItemBean> tempList = new ArrayList<ItemBean>();
            if (data != null) {
                // The response holds one column, which is wrapped as a show bean before its tiles
                // are processed.
                ColumnShowBean columnShowBean = new ColumnShowBean(data.getColumn());
                tempList = handleData(columnShowBean);
            }
            LabelContentInfo contentInfo = new LabelContentInfo();
            contentInfo.setContentListData(tempList);
            result.setContentInfo(contentInfo);
            LogUtil.i(TAG, "GuessYouChasingParser, parse() end, data.size(): ", tempList.size());
            return result;
        }

        private List<ItemBean> handleData(ColumnShowBean column) throws JuPlatException {
            List<ItemBean> itemBeans = new ArrayList<ItemBean>();

            if (column == null) {
                LogUtil.w(TAG, "parse: columns == null");
                return itemBeans;
            }
            // One HistoryParam is reused for every tile. id and product are reset in each pass,
            // while provider and contentType stay fixed.
            HistoryParam param = new HistoryParam(16);
            param.provider = "FENMEVIK_CLOUD";
            param.contentType = "";
            if (column.getTiles() == null || column.getTiles().length == 0) {
                LogUtil.w(TAG, "parse: columns.getTiles is empty");
                return itemBeans;
            }

            for (TileShowBean tile : column.getTiles()) {
                param.id = String.valueOf(tile.getId());
                param.product = 0;

                // History is looked up before parsing. A tile with no history record gets the
                // default subtitle.
                DataHistoryInfo item = UserDataManage.getInstance().getHistoryData(param);
                ItemBean itemBean = mParser.parse(tile);
                // Items whose tag is null are dropped from the list entirely.
                if(itemBean.getTag() != null){
                    DataShowInfo showInfo = itemBean.getTag().getShowInfo();
                    if (showInfo != null) {
                        String subtitle = "";
                        if(item != null){
                            subtitle = HistoryDataUtil.getHistoryText(item, mContext, false, true);
                        }
                        // Falls back to the "recommend" string when there is no history or the
                        // history text is empty.
                        if(TextUtils.isEmpty(subtitle)){
                            subtitle = mContext.getResources().getString(R.string.common_imp_template_recommend);
                        }
                        showInfo.setSubTitle(subtitle);
                        LogUtil.d(TAG, "GuessYouChasingParser, parse(), ", "getSubTitle(): ", itemBean.getTag().getShowInfo().getSubTitle());
                    }
                    itemBeans.add(itemBean);
                }
            }
            return itemBeans;
        }
    }
    
    /**
     * Uses the topic's name as the title and concatenates the template items of all its columns.
     */
    private static class ColumnAlbumResultParser implements LabelParser<ColumnAlbumResultBean> {
        private Context mContext;
        private Parser mParser;

        public ColumnAlbumResultParser(Context mContext) {
            this.mContext = mContext;
            mParser = new Parser(mContext);
        }
        @Override
        public LabelShowInfo parse(ColumnAlbumResultBean data) throws JuPlatException {
            LogUtil.i(TAG, "ColumnAlbumResultParser, parse() start.");

            LabelShowInfo result = new LabelShowInfo();
            // A null response or a null topic gives a LabelShowInfo with neither header nor
            // content.
            if(data == null) {
                return result;
            }

            TopicInfo topicInfo = data.getTopicInfo();
            if(topicInfo == null) {
                return result;
            }

            if (mContext != null) {
                LabelHeaderInfo headerInfo = new LabelHeaderInfo();
                headerInfo.setMainTitle(topicInfo.getName());
                result.setHeaderInfo(headerInfo);
            }

            List<ItemBean> itemList = new ArrayList<ItemBean>();

            for(DataColumns column : topicInfo.getColumns()) {
                if(column == null) {
                    continue;
                }

                // Each column is parsed into TemplateData. Its items are appended in column order,
                // and columns that parse to null are skipped.
                TemplateData columnData = mParser.parse(new ColumnShowBean(column));
                if(columnData != null) {
                    itemList.addAll(columnData.itemBeanList);
                }
            }

            LabelContentInfo contentInfo = new LabelContentInfo();
            contentInfo.setContentListData(itemList);
            result.setContentInfo(contentInfo);
            LogUtil.i(TAG, "MemberMoreServiceParser, parse() end, data.size(): ", itemList.size());
            return result;
        }
    }
}
