/*
 * Turns arrays of column beans into TemplateWrapper lists. checkContent binds related templates,
 * keeps the non-null columns that pass the availability check, and expands each one through
 * TransferTemplateParser. getContentData then wraps every expanded column with the nav channel and
 * edu type and parses its template data. The shared instance is created lazily and holds the
 * application context and a parser. Each instance also starts a background HandlerThread that
 * destroy stops, but the parsing here runs on the caller's thread.
 */
package com.ju.component.member.columnalbum.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.parser.TransferTemplateParser;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.util.ArrayList;

/**
 * Single column data management
 */
public class CacheManager {
    /**
     * Set lazily by getINSTANCE; stays null if construction threw, and a later call tries again.
     */
    private static CacheManager INSTANCE = null;
    private static final String TAG = "CacheManager";

    private Context mContext = null;

    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;

    private Parser mTemplateParser = null;

    /**
     * Throws BusinessLogicException when context is null. Public, so separate instances can exist
     * beside the shared one.
     */
    public CacheManager(Context context) throws BusinessLogicException {
        constructObj(context);
    }

    /**
     * Stores the application context rather than the caller's, so the shared instance does not
     * hold an Activity. A construction failure is printed and null is returned.
     */
    public static CacheManager getINSTANCE(Context context) {
        if (null == INSTANCE){
            try {
                INSTANCE = new CacheManager(context.getApplicationContext());
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
        return INSTANCE;
    }

    private void constructObj(Context context) throws BusinessLogicException{
        if (context != null) {
            mContext = context;
            mTemplateParser = new Parser(context);
        } else {
            throw new BusinessLogicException(0, "CacheManager() context is null");
        }

        // Every instance starts its own thread; call destroy when finished so it quits.
        mHandlerThread = new HandlerThread("CacheManagerCache Manager Thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        LogUtil.i(TAG, "CacheManager init");
    }

    /**
     * Pending messages are cleared before quitting, and nulling both fields makes a second call do
     * nothing.
     */
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandlerThread.quit();
            mHandler = null;
            mHandlerThread = null;
        }
    }

    /**
     * navChannelData and mDataEduType are set on every wrapper, and isShort goes to the
     * availability check. The result is an empty list, not null, when no column passes.
     */
    public ArrayList<TemplateWrapper> getContentData(ColumnShowBean[] columnShowBean, final NavChannelData navChannelData, final boolean isShort, DataEduType mDataEduType) {
        LogUtil.i(TAG, "start parse contentdata");
        ArrayList<TemplateWrapper> cacheContentDatas = new ArrayList<TemplateWrapper>();
        ArrayList<ColumnShowBean> allColumn = checkContent(columnShowBean, isShort);
        if (allColumn.size() > 0) {
            ColumnShowBean[] allColumns = allColumn.toArray(new ColumnShowBean[allColumn.size()]);
            for (int i = 0; i < allColumns.length; i++) {
                TemplateWrapper wt = new TemplateWrapper(allColumns[i]);
                wt.mNavChannelData = navChannelData;
                wt.mDataEduType = mDataEduType;

                try {
                    // On a parse failure the stack trace is printed and the wrapper is still
                    // added, with its template data left unparsed.
                    wt.mTemplateData = mTemplateParser.parse(allColumns[i]);
                } catch (JuPlatException e) {
                    e.printStackTrace();
                }
                cacheContentDatas.add(wt);
            }
        }

        LogUtil.i(TAG, "end parse contentdata");
        return cacheContentDatas;
    }


    /**
     * Related templates are bound on the raw array before the null and length check.
     */
    private ArrayList<ColumnShowBean> checkContent(ColumnShowBean[] channelColumn, boolean isShort) {
        //绑定相关模板
        TemplateFilterUtils.bindRelatedTemplate(channelColumn);

        ArrayList<ColumnShowBean> allColumn = new ArrayList<ColumnShowBean>();
        // A null or empty array yields an empty list.
        if (null != channelColumn && channelColumn.length > 0) {
            for (int i = 0; i < channelColumn.length; i++) {
                ColumnShowBean column = channelColumn[i];
                if (column != null) {
                    if (TemplateFilterUtils.checkTemplateAvailable(column, false, isShort)) {
                        // transferTemplate may expand one column into several, so the output can
                        // be longer than the input.
                        allColumn.addAll(TransferTemplateParser.transferTemplate(column));
                    }
                }
            }
        }
        return allColumn;
    }
}
