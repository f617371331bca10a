/*
 * Binds a list of ItemBean entries to recommendation cards in a RecyclerView, and turns clicks and
 * D-pad keys on those cards into report events and callbacks. The constructor builds one shared
 * click listener, unless the caller passes one in, and every view holder attaches it to its root.
 * That listener reads the ItemBean stored on the view by bindData, fills in log data and sends a
 * 202000 or 203000 report. It then routes the click to fitness mode, picture-in-picture, a
 * back-click index callback, or the event handler for the tile's show type. Key events go to the
 * one-row or two-row handler chosen by mRows. Configuration setters only take effect for holders
 * created or bound after the call.
 */
package com.ju.middleware.recommend.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.adapter.BaseRecyclerAdapter;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.recommend.bean.RecommendLogData;
import com.ju.middleware.recommend.listener.RecommendCardViewOnFocusChangedListener;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.drawable.CircleTransform;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.ImageCircleBottomMarkInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoEduCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.special.ImageCircleView;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataActorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐业务--RecyclerView对应的Adapter
 */
public class RecommendPageAdapter extends BaseRecyclerAdapter<ItemBean> {
    /**
     * Used as the log tag and also handed to the confirm-key helper as its name.
     */
    private static final String TAG = "RecommendPageAdapter";

    /**
     * Row count of the list; only the values 1 and 2 route key events, and any other value makes
     * both holders' onKey return false.
     */
    private int mRows;
    /**
     * Columns per row, read only by the two-row right-key edge test; a value of zero skips the
     * modulo test entirely.
     */
    private int mColumns;
    /**
     * When true, card holders show the circular avatar view and load the poster through a circle
     * transform instead of building a card view.
     */
    private boolean mIsCircle;
    /**
     * One instance is shared by the root view of every holder; it is either the caller's listener
     * or the built-in one created in the constructor.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * Used to look up dimension and string resources in the holders, and for the LogReportManager
     * instance in the parent-type report branch.
     */
    private Context mContext;
    /**
     * Receives key events at the edges of the list; while null, those keys fall through to the
     * confirm-key helper.
     */
    private CallBack mCallBack;
    /**
     * Gets index callbacks, fitness-mode and custom-card clicks, and the left/right moves that
     * stay inside the list.
     */
    private ItemClickListener mItemClickListener;
    /**
     * Only consulted on the picture-in-picture click path.
     */
    private VodItemClickListener mVodItemClickListener;
    /**
     * Its source fields are copied into the LogData of each clicked tile, and an extra value of
     * "guess" selects the 202000 report path.
     */
    private RecommendLogData mRecommendLogData;
    /**
     * Its data columns supply the algId, the original flag and, for the related-video scene, the
     * full tile list attached to a clicked tile.
     */
    private TemplateData mTemplateData;

    /**
     * When true, a click hands the tile's real horizontal index to onItemClick and stops before
     * the event handler runs.
     */
    private boolean isNeedBackClickEvent;
    /**
     * Checked first after reporting; when set and an item listener exists, the click goes to
     * fitnessModeOnItemClick and nothing else.
     */
    private boolean isFitnessMode;
    /**
     * When set and an item listener exists, the click goes through handlePIPClick instead of the
     * event handler.
     */
    private boolean isPIP;
    /**
     * Also changes which positions count as left and right edges in two-row mode, and stretches
     * the root height to MATCH_PARENT with a smaller card size.
     */
    private boolean isSupportSlitToRight; //是否支持右边看一半
    /**
     * Second pages report clicks as 202000 events carrying mPreviousRecInfo instead of 203000
     * events.
     */
    private boolean isSecondPage;  //是否是第二页
    /**
     * A non-empty value switches the click report to the 203000 call that carries parent type and
     * id.
     */
    private String mParentType; //上上页的typeCode
    private String mParentId; //上上页的id
    private String mPreviousRecInfo; // 前一页面的recInfo

    //支持配置底部是否显示title
    private boolean mIsShowBottomTitle = true;
    /**
     * When true, bindData overrides the container size with any positive width or height taken
     * from the tile's show info.
     */
    private boolean supportDynamicTemplate = false;

    //语音标题相关
    private boolean mClickFirstPositionWhenVoiceTitle;
    /**
     * Used as the first spoken phrase on the voice tag of position 0.
     */
    private String mRecommendTitle;

    //自定义view大小
    private int mAdapterViewWidth;
    /**
     * Both this and the width must be greater than zero for the holders to use them instead of the
     * dimension resources.
     */
    private int mAdapterViewHeight;

    // 第一个元素，是否需要获取焦点
    private boolean mNeedFirstItemHasFocus = true;

    /**
     * When non-empty, it replaces curpagetype in the cloned log info; when empty, the tile's own
     * value is kept.
     */
    private String mCurPageType;
    /**
     * Only written to the holder constructor's log line.
     */
    private int mTemplateId;
    /**
     * When non-empty, it replaces the column id in the cloned log info used for reporting.
     */
    private String mLogColumnId;

    /**
     * Fallback for key-down events that no directional callback handled.
     */
    private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);

    /**
     * The built-in listener reads the adapter's fields at click time, so setters called after
     * construction still change how clicks are reported and routed.
     */
    public RecommendPageAdapter(Context context, List<ItemBean> dataList, int rows, int columns, boolean isCircle,
                                View.OnClickListener onClickListener, boolean isSupportSlitToRight, boolean isSecondPage) {
        super(context, dataList);

        // Every view type inflates this same item layout; the view type only decides which card is
        // built inside it.
        setLayoutId(R.layout.mdex_ui_recommend_item_view, MdUiResourceManager.getsResourceManager());

        // A caller-supplied listener replaces the whole built-in flow, reports included.
        if (onClickListener != null) {
            this.mOnClickListener = onClickListener;
        } else {
            this.mOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The data tag is set by setItemViewTag during bindData, so a view that has
                    // never been bound returns here without reporting.
                    Object object = v.getTag(IdHelp.getViewDataTag());
                    if (!(object instanceof ItemBean)) {
                        return;
                    }
                    ItemBean itemBean = (ItemBean) object;
                    // Custom cards, which use show type 9999, skip all reporting and go only to
                    // onCustomCardClick.
                    if (itemBean.getShowType() == 9999) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onCustomCardClick(v);
                        }
                        return;
                    }
                    TileShowBean tile = itemBean.getTag();
                    if (tile == null) {
                        return;
                    }
                    // A tile without LogData gets a fresh one, so the fromRecommend flag and the
                    // source fields can be written and then stored back on the tile.
                    LogData logData = tile.getLogData();
                    if (logData == null) {
                        logData = new LogData();
                    }
                    logData.setFromRecommend(true);
                    if (mRecommendLogData != null) {
                        logData.setBusinessID(mRecommendLogData.getBusinessID());
                        logData.setSrcOriginal(mRecommendLogData.getSrcOriginal());
                        logData.setSrcPackageName(mRecommendLogData.getSrcPackageName());
                        logData.setSrcEventCode(mRecommendLogData.getSrcEventCode());
                        logData.setSrcalgid(mRecommendLogData.getSrcAlgId());
                    }
                    tile.setLogData(logData);
                    itemBean.setTag(tile);

                    // Resolved from the tile's product code and passed to the LogReportManager
                    // report calls below.
                    Product product = LogReportManager.transformProductCode(tile.getProductCode());
                    // Concatenating with an empty string yields the text form of the tile's
                    // original value for the "1" comparisons.
                    String subOriginal = tile.getOriginal() + "";
                    // For the related-video scene, the clicked tile is given the full tile list of
                    // the template's data column before the handler runs.
                    if (mTemplateData != null && mTemplateData.getDataColumns() != null && "vodRelatedVideo".equals(tile.getSceneCode())) {
                        tile.setTiles(mTemplateData.getDataColumns().getTiles());
                    }
                    // If either the tile's original or the column's original is "1", the column's
                    // algId is copied into the log data; the column case also sets original to
                    // "1".
                    if (mTemplateData != null && "1".equals(subOriginal) && mTemplateData.getDataColumns() != null) {
                        logData.setAlgId(mTemplateData.getDataColumns().getAlgId());
                    }
                    if (mTemplateData != null
                            && mTemplateData.getDataColumns() != null
                            && "1".equals(mTemplateData.getDataColumns().getOriginal())) {
                        logData.setAlgId(mTemplateData.getDataColumns().getAlgId());
                        if ("1".equals(mTemplateData.getDataColumns().getOriginal())) {
                            logData.setOriginal("1");
                        }
                    }
                    // Gets a clone, so the page-type and column-id overrides do not alter the
                    // tile's own LogInfo; the result is null when the tile has none or cloning
                    // throws.
                    LogInfo logInfo = buildSameLogInfo(tile);
                    // Education video cards add the user status from their show info to the log
                    // info before reporting.
                    if (v.findViewById(R.id.middleware_card_view_id) instanceof VideoEduCardView
                            && itemBean.getShowInfo() != null
                            && itemBean.getShowInfo() instanceof VideoEduViewInfo) {
                        VideoEduViewInfo videoEduViewInfo = (VideoEduViewInfo) itemBean.getShowInfo();
                        LogUtil.i(TAG, " videoEduViewInfo.getUserStatus()--", videoEduViewInfo.getUserStatus());
                        if (logInfo != null) {
                            logInfo.setUserStatus(videoEduViewInfo.getUserStatus());
                        }
                    }
                    // This value takes the product-code slot in the 202000 report.
                    final String fromRec = "2";
                    // 猜你喜欢用 202000 上报
                    if (mRecommendLogData != null && "guess".equals(mRecommendLogData.getExtra())) {
                        MdexReportUtils.ReportBean202000 reportBean = new MdexReportUtils.ReportBean202000()
                                .addCurPageType("2001")
                                .addCurPageId(mRecommendLogData.getBusinessID())
                                .addObjectType("2001")
                                .addObjectID(String.valueOf(tile.getId()));
                        MdexReportUtils.report_202000(v, fromRec, reportBean);
                        // A second 202000 event goes through LogReportManager with the EDU product
                        // and the same page and object ids.
                        LogReportManager.getInstance(v.getContext()).reportButton_202000(Product.EDU, "2001",
                                mRecommendLogData.getBusinessID(), "2001", String.valueOf(tile.getId()),
                                "-1");
                    } else {
                        // Non-guess clicks on second pages report 202000 with the log info; all
                        // other clicks report 203000, with parent type and id when those are set.
                        if (isSecondPage) {
                            MdexReportUtils.setDefaultElementInfo(logInfo, tile);
                            MdexReportUtils.report_202000(v, tile.getProductCode(), logInfo, "", "", mPreviousRecInfo);
                            LogReportManager.getInstance(v.getContext()).report_202000_recommend(product, logInfo, mPreviousRecInfo);
                        } else {
                            // Fills the current page product code from the tile only when the log
                            // info has none.
                            if (logInfo != null && TextUtils.isEmpty(logInfo.getCurpageproductcode())) {
                                logInfo.setCurpageproductcode(tile.getProductCode());
                            }
                            LogUtil.i(TAG, "reportButtonWithColumnId_203000 mParentType=", mParentType, ",mParentId=", mParentId);
                            // Requires both a parent type and log info; when logInfo is null, the
                            // click falls to the plain 203000 branch below.
                            if (!TextUtils.isEmpty(mParentType) && logInfo != null) {
                                logInfo.setOriginal(MdexReportUtils.format(subOriginal));
                                // Only these two type codes attach the tile's third-party source
                                // id to the report.
                                if (TextUtils.equals(tile.getTypeCode(), "83016")
                                        || TextUtils.equals(tile.getTypeCode(), "83017")) {
                                    logInfo.setThirdobjectid(tile.getThirdSrcId());
                                }
                                MdexReportUtils.setDefaultElementInfo(logInfo, tile);
                                MdexReportUtils.report_203000(v, tile.getProductCode(), logInfo, mPreviousRecInfo, mParentType, mParentId);
                                LogReportManager.getInstance(mContext).reportButtonWithColumnId_203000_recommend(product, logInfo.getObjecttype(),
                                        logInfo.getObjectid(), logInfo.getCurpagetype(), logInfo.getCurpageid(),
                                        logInfo.getColumnid(),
                                        MdexReportUtils.format(mParentType), MdexReportUtils.format(mParentId),
                                        logInfo.getRecInfo(), mPreviousRecInfo, logInfo.getUserStatus(), "",
                                        logInfo.getCurpageproductcode(), logInfo.getThirdobjectid());
                            } else {
                                MdexReportUtils.setDefaultElementInfo(logInfo, tile);
                                MdexReportUtils.report_203000(v, tile.getProductCode(), logInfo, mPreviousRecInfo);
                                LogReportManager.getInstance(v.getContext()).report_203000_recommend_MdEx(product, logInfo, String.valueOf(tile.getIndex()),
                                        "-1", mPreviousRecInfo);
                            }
                        }
                    }
                    LogUtil.i(TAG, "isFitnessMode is ", isFitnessMode, " isNeedBackClickEvent is ", isNeedBackClickEvent
                            , "  mItemClickListener is ", mItemClickListener);
                    // Dispatch order after reporting is fitness mode, then picture-in-picture,
                    // then the back-click index, then the show-type event handler; each earlier
                    // match returns and skips the rest.
                    if (dealFitnessModeClick(tile)) {
                        return;
                    }
                    if (isPIP && mItemClickListener != null) {
                        handlePIPClick(v, itemBean, tile);
                        return;
                    }
                    if (isNeedBackClickEvent && mItemClickListener != null) {
                        mItemClickListener.onItemClick(tile.getRealHorIndex());
                        return;
                    }
                    // The handler is picked by the show type of the same tile, and onItemClick(-1)
                    // then tells the listener that a click happened without passing an index.
                    EventHandlerFactory.getEventHandler(itemBean.getTag().getShowType()).handleEvent(v.getContext(), itemBean);
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(-1);
                    }
                }
            };
        }

        // These fields are assigned after the listener is built, which works because the listener
        // only reads them when a click arrives.
        this.mContext = context;
        this.mRows = rows;
        this.mColumns = columns;
        this.mIsCircle = isCircle;
        this.isSupportSlitToRight = isSupportSlitToRight;
        this.isSecondPage = isSecondPage;
    }

    /**
     * Read in the holder constructors and on every bind, so visible rows change only after they
     * are rebound.
     */
    public void setShowBottomTitle(boolean mIsShowBottomTitle) {
        this.mIsShowBottomTitle = mIsShowBottomTitle;
    }

    /**
     * Read only in the holder constructors, so holders that already exist keep their old size;
     * both values must be positive.
     */
    public void setViewWidthAndHeight(int mAdapterViewWidth, int mAdapterViewHeight) {
        this.mAdapterViewWidth = mAdapterViewWidth;
        this.mAdapterViewHeight = mAdapterViewHeight;
    }

    /**
     * The index later passed is the tile's real horizontal index, which bindData sets to the
     * adapter position.
     */
    public void sendBackClickEvent(boolean mIsNeedBackClickEvent) {
        this.isNeedBackClickEvent = mIsNeedBackClickEvent;
    }

    public void sendFitnessModeClickEvent(boolean isFitnessMode) {
        this.isFitnessMode = isFitnessMode;
    }

    public void sendPiPModeClickEvent(boolean isPIP) {
        this.isPIP = isPIP;
    }

    /**
     * A non-empty parent type switches clicks to the 203000 report that includes these two values.
     */
    public void setParentTypeAndId(String parentType, String parentId) {
        this.mParentType = parentType;
        this.mParentId = parentId;
    }

    /**
     * Returns the adapter so the call can be chained.
     */
    public RecommendPageAdapter setPreviousRecInfo(String recInfo) {
        mPreviousRecInfo = recInfo;
        return this;
    }

    /**
     * Applied in buildSameLogInfo, so it affects only clicks made after the call.
     */
    public void setCurPageType(String curPageType) {
        this.mCurPageType = curPageType;
    }

    /**
     * Clones the tile's LogInfo and applies the page type and column id overrides when those are
     * non-empty; the result is null for a null tile, a tile without LogInfo, or any exception.
     */
    private LogInfo buildSameLogInfo(TileShowBean bean) {
        try {
            LogUtil.d(TAG, "buildSameLogInfo|mCurPageType=", mCurPageType, ", mLogColumnId=", mLogColumnId);

            if (bean != null && bean.getLogInfo() != null) {
                LogInfo logInfo = (LogInfo) bean.getLogInfo().clone();

                //mCurPageType为空时保留原有的curpagetype
                if (!TextUtils.isEmpty(mCurPageType)) {
                    logInfo.setCurpagetype(mCurPageType);
                }

                //设置埋点专用的像素块id
                if (!TextUtils.isEmpty(mLogColumnId)) {
                    logInfo.setColumnid(mLogColumnId);
                }
                return logInfo;
            }
        } catch (Exception e) {
            // Any failure, including a failed clone, is logged and the method returns null.
            LogUtil.e(TAG, "buildSameLogInfo", e);
        }

        return null;
    }

    /**
     * Returns true only when fitness mode is on and an item listener exists; it first sends the
     * real horizontal index or -1, depending on the back-click flag, then the tile itself.
     */
    private boolean dealFitnessModeClick(TileShowBean showBean) {
        if (isFitnessMode && mItemClickListener != null) {
            if (isNeedBackClickEvent) {
                mItemClickListener.onItemClick(showBean.getRealHorIndex());
            } else {
                mItemClickListener.onItemClick(-1);
            }

            mItemClickListener.fitnessModeOnItemClick(showBean);
            return true;
        }

        return false;
    }

    /**
     * Applied in buildSameLogInfo to the columnid of each click report.
     */
    public void setLogColumnId(String columnId) {
        this.mLogColumnId = columnId;
    }

    /**
     * Sends the index callback exactly as fitness mode does, then passes the view, item and tile
     * to the VOD listener when one is set.
     */
    private void handlePIPClick(View v, ItemBean itemBean, TileShowBean showBean) {
        if (mItemClickListener != null) {
            if (isNeedBackClickEvent) {
                mItemClickListener.onItemClick(showBean.getRealHorIndex());
            } else {
                mItemClickListener.onItemClick(-1);
            }
        }
        if (mVodItemClickListener != null) {
            mVodItemClickListener.pipModeOnItemClick(v, itemBean, showBean);
        }
    }

    /**
     * View type 9999 gets a CustomViewHolder; every other type gets a CardViewHolder that passes
     * the type on to the card factory. If a constructor throws, the stack trace is printed and
     * null is returned.
     */
    @Override
    public ViewHolder createViewHolder(View itemView, int viewType) {
        ViewHolder viewHolder = null;
        try {
            // 9999 为自定义卡片类型
            if (9999 == viewType) {
                viewHolder = new CustomViewHolder(getContext(), itemView);
            } else {
                viewHolder = new CardViewHolder(getContext(), itemView, viewType);
            }
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
        return viewHolder;
    }

    /**
     * Handles a single row of cards. Up, down and back go to CallBack; left at position 0 and
     * right at the last position go to CallBack, and other left and right moves go to
     * ItemClickListener. A listener's result is returned as-is, even when false.
     */
    private boolean handleOneRowKeyEvent(View v, int keyCode, KeyEvent event, int position) {
        LogUtil.d(TAG, "handleOneRowKeyEvent(), i: ", keyCode, ", keyEvent: ", event, ", position: ", position);

        // Key-up and other non-down actions return false right away and never reach the
        // confirm-key helper.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            //up
            if (mCallBack != null) {
                return mCallBack.onUpKeyEvent(v, keyCode, position);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            //left
            if (position == 0) {
                if (mCallBack != null) {
                    return mCallBack.onLeftKeyEvent(v, keyCode, position);
                }
            }
            if (mItemClickListener != null) {
                return mItemClickListener.onKeyEvent(v, keyCode, position);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            //right
            if (position == getItemCount() - 1) {
                if (mCallBack != null) {
                    return mCallBack.onRightKeyEvent(v, keyCode, position);
                }
            }
            if (mItemClickListener != null) {
                return mItemClickListener.onKeyEvent(v, keyCode, position);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            //down
            if (mCallBack != null) {
                return mCallBack.onDownKeyEvent(v, keyCode, position);
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            //back
            if (mCallBack != null) {
                return mCallBack.onBackKeyEvent(v, keyCode, position);
            }
        } else {
            //default
            LogUtil.w(TAG, "handleOneRowKeyEvent() other case");
        }

        // Reached only when no listener was called, either because the key is not one of those
        // above or because the matching listener is null.
        if (mOnKeyDownHelper.onKeyDown(event.getKeyCode(), event, v)) {
            return true;
        }

        return false;
    }

    /**
     * Handles two rows of cards. The code treats even positions as the top row and odd positions
     * as the bottom row, and checks column edges with mColumns and the split-to-right flag. A
     * listener's result is returned as-is.
     */
    private boolean handleTwoRowKeyEvent(View v, int keyCode, KeyEvent event, int position) {
        LogUtil.d(TAG, "handleTwoRowKeyEvent(), i: ", keyCode, ", keyEvent: ", event, ", position: ", position);

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            //up
            if (position % 2 == 0) {
                if (mCallBack != null) {
                    return mCallBack.onUpKeyEvent(v, keyCode, position);
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            //left
            if (position == 0 || position == 1 || !isSupportSlitToRight) {
                if (mCallBack != null) {
                    return mCallBack.onLeftKeyEvent(v, keyCode, position);
                }
            }
            if (mItemClickListener != null) {
                return mItemClickListener.onKeyEvent(v, keyCode, position);
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            //right
            if (position == getItemCount() - 1 ||
                    (mColumns != 0 && position % mColumns == mColumns - 1 && !isSupportSlitToRight) ||
                    ((position == getItemCount() - 2) && isSupportSlitToRight)) {
                if (mCallBack != null) {
                    return mCallBack.onRightKeyEvent(v, keyCode, position);
                }
            }
            if (mItemClickListener != null) {
                return mItemClickListener.onKeyEvent(v, keyCode, position);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            //down
            if (position % 2 == 1) {
                if (mCallBack != null) {
                    return mCallBack.onDownKeyEvent(v, keyCode, position);
                }
            }
        }

        if (mOnKeyDownHelper.onKeyDown(event.getKeyCode(), event, v)) {
            return true;
        }

        return false;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setItemClickBack(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setVodItemClickBack(VodItemClickListener itemClickListener) {
        this.mVodItemClickListener = itemClickListener;
    }

    public void setRecommendLogData(RecommendLogData logData) {
        this.mRecommendLogData = logData;
    }

    public TemplateData getTemplateData() {
        return mTemplateData;
    }

    /**
     * The click listener reads this when a card is clicked, not when it is bound.
     */
    public void setTemplateData(TemplateData templateData) {
        this.mTemplateData = templateData;
    }

    /**
     * When false, no voice tags are set on any position.
     */
    public void setClickFirstPositionWhenVoiceTitle(boolean isClickFirstPositionWhenVoiceTitle) {
        mClickFirstPositionWhenVoiceTitle = isClickFirstPositionWhenVoiceTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        mRecommendTitle = recommendTitle;
    }

    public void setSupportDynamicTemplate(boolean supportDynamicTemplate) {
        this.supportDynamicTemplate = supportDynamicTemplate;
    }

    public void setTemplateId(int templateId) {
        this.mTemplateId = templateId;
    }

    /**
     * The boolean each method returns becomes the key listener's result, so true consumes the key.
     */
    public interface CallBack {
        boolean onLeftKeyEvent(View view, int keyCode, int position);

        boolean onRightKeyEvent(View view, int keyCode, int position);

        boolean onUpKeyEvent(View view, int keyCode, int position);

        boolean onDownKeyEvent(View view, int keyCode, int position);

        boolean onBackKeyEvent(View view, int keyCode, int position);
    }

    /**
     * onItemClick receives either the tile's real horizontal index or -1, depending on the
     * back-click flag and the path taken.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

        void fitnessModeOnItemClick(TileShowBean tileShowBean);

        void onCustomCardClick(View v);

        boolean onKeyEvent(View view, int keyCode, int position);
    }

    public interface VodItemClickListener {
        void pipModeOnItemClick(View v, ItemBean itemBean, TileShowBean tile);
    }

    /**
     * Builds its layout once in the constructor, either the circular avatar view or a factory card
     * sized for the view type, and refills it on each bind while keeping card resources when the
     * tile id is unchanged.
     */
    private class CardViewHolder extends ViewHolder<ItemBean> implements View.OnKeyListener {
        private static final String TAG = "CardViewHolder";

        private ViewGroup mRootView;

        private ControllableMarqueeTV mTitleTextView;
        private ImageCircleView mCircleView;
        private ViewGroup mView;
        private CompositeCardView mCompositeCardView;
        private ICardView mCardView;
        private final OptFocusChangeListener mFocusChangeListener;
        private RecommendCardViewOnFocusChangedListener mRecommendCardViewOnFocusChangedListener;

        /**
         * The item from the previous bind, compared by tile id to decide whether the card must
         * release its resources.
         */
        private ItemBean mData;

        public CardViewHolder(Context context, View itemView, int viewType) throws JuPlatException {
            super(itemView);

            // createViewHolder catches this exception, and the adapter then returns a null holder.
            if (!(itemView instanceof ViewGroup)) {
                throw new JuPlatException(0, "CardViewHolder() view is not ViewGroup");
            }

            mRootView = (ViewGroup) itemView;

            mTitleTextView = mRootView.findViewById(R.id.text_title);
            mCircleView = mRootView.findViewById(R.id.circle_view);
            mView = mRootView.findViewById(R.id.recommend_view_container);
            mCompositeCardView = mRootView.findViewById(R.id.view_composite_card);
            mCompositeCardView.setVodDetailType(true);
            mTitleTextView.setVisibility(mIsShowBottomTitle ? View.VISIBLE : View.GONE);

            LogUtil.d(TAG, "CardViewHolder() mAdapterViewHeight = ", mAdapterViewHeight,
                    ", mAdapterViewWidth = ", mAdapterViewWidth,
                    ", isSupportSlitToRight = ", isSupportSlitToRight,
                    ", mTemplateId = ", mTemplateId);
            // These are the container's layout params; the branches below set their size, and that
            // size decides both the card created and the poster height.
            ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();

            // View type 9998 always gets a square from dimen_220, ignoring the configured size and
            // the split flag.
            if (viewType == 9998) {
                ViewGroup.LayoutParams lps = mRootView.getLayoutParams();
                lps.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mRootView.setLayoutParams(lps);
                if (layoutParams != null) {
                    layoutParams.width = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_220);
                    layoutParams.height = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_220);
                }
            } else {
                // A configured size wins over the dimension resources, but only when both values
                // are positive.
                if (mAdapterViewHeight > 0 && mAdapterViewWidth > 0) {
                    ViewGroup.LayoutParams lps = mRootView.getLayoutParams();
                    lps.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mRootView.setLayoutParams(lps);
                    if (layoutParams != null) {
                        layoutParams.width = mAdapterViewWidth;
                        layoutParams.height = mAdapterViewHeight;
                    }
                } else {
                    if (!isSupportSlitToRight) {
                        ViewGroup.LayoutParams lps = mRootView.getLayoutParams();
                        lps.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mRootView.setLayoutParams(lps);
                        if (layoutParams != null) {
                            if (mIsCircle) {
                                layoutParams.width = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_220);
                                layoutParams.height = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_220);

                            } else {
                                layoutParams.width = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_418);
                                layoutParams.height = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_236);

                            }
                        }
                    } else {
                        // In split-to-right mode the root fills its parent's height, and
                        // non-circle cards use the dimen_390 by dimen_220 size.
                        ViewGroup.LayoutParams lps = mRootView.getLayoutParams();
                        lps.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lps.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        mRootView.setLayoutParams(lps);
                        if (layoutParams != null) {
                            if (mIsCircle) {
                                layoutParams.width = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_220);
                                layoutParams.height = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_220);

                            } else {
                                layoutParams.width = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_390);
                                layoutParams.height = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_220);

                            }
                        }
                    }
                }
            }

            // Circle mode builds no card view, so mCardView stays null; bindData's circle branch
            // never uses it.
            if (mIsCircle) {
                mCircleView.setVisibility(View.VISIBLE);
                mView.setVisibility(View.GONE);
                mCompositeCardView.setVisibility(View.GONE);
            } else {
                if (layoutParams != null) {
                    mCircleView.setVisibility(View.GONE);
                    mView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams lps = mView.getLayoutParams();
                    if (lps != null) {
                        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mView.setLayoutParams(lps);
                    }
                    mCompositeCardView.setVisibility(View.GONE);

                    // The factory receives the view type and the pixel size chosen above.
                    mCardView = CardViewFactory.createCardView(context, viewType, layoutParams.width, layoutParams.height);
                    int width = layoutParams.width;
                    // The poster height follows a 16:9 ratio of the width; for example, a width of
                    // 400 gives 400 / 16 * 9 = 225.
                    int height = (int) (width / 16f * 9);
                    LogUtil.d(TAG, " layoutParams.width=", layoutParams.width, " height=", height);
                    if (mCardView instanceof FocusTitleRelativeLayout) {
                        ((FocusTitleRelativeLayout) mCardView).setPosterSize(
                                ViewGroup.LayoutParams.MATCH_PARENT, height);
                    }
                    // The card fills the container's width at the 16:9 height, while the container
                    // itself wraps its content.
                    mView.addView((View) mCardView, ViewGroup.LayoutParams.MATCH_PARENT, height);
                } else {
                    LogUtil.e(TAG, "CardViewHolder() error case");
                }
            }

            mRootView.setOnClickListener(mOnClickListener);
            mRootView.setOnKeyListener(this);
            mRootView.setFocusable(true);
            // Root focus changes update the circle view, container and title through this
            // listener.
            mRecommendCardViewOnFocusChangedListener =
                    new RecommendCardViewOnFocusChangedListener(mCircleView, mView, mTitleTextView);

            mFocusChangeListener = new OptFocusChangeListener(mCompositeCardView, mTitleTextView);
            mFocusChangeListener.setCardView(mCompositeCardView);

            // Clears the card's own hover listener; hover is bound on the root view just below.
            if (mCardView instanceof View) {
                ((View) mCardView).setOnHoverListener(null);
            }
            mRootView.setOnFocusChangeListener(mRecommendCardViewOnFocusChangedListener);
            JuHoverHelper.bindHoverEventOnView(RecommendPageAdapter.this.getContext(), mRootView, true,
                    ViewUtils.createHoverListener());
        }

        /**
         * Throws on null data; otherwise it sets the title, fills either the circle avatar or the
         * card, stores the item on the root view for the click listener, and sets the voice tag.
         */
        @Override
        public void bindData(ItemBean data, int position) throws JuPlatException {
            if (data == null) {
                throw new JuPlatException(0, "bindData() data is null ");
            }

            TileShowBean tile = data.getTag();

            IShowInfo info = data.getShowInfo();
            mTitleTextView.setText(data.getShowInfo().getTitle());
            mTitleTextView.setVisibility(mIsShowBottomTitle ? View.VISIBLE : View.GONE);

            // An empty title hides the bottom text even when bottom titles are enabled.
            if (TextUtils.isEmpty(data.getShowInfo().getTitle())) {
                mTitleTextView.setVisibility(View.GONE);
            }

            if (mIsCircle) {
                if (tile != null) {
                    DataActorInfo actorInfo = tile.getActorInfo();
                    ImageCircleBottomMarkInfo markInfo = new ImageCircleBottomMarkInfo();
                    // 导演在头像底部显示标记
                    if (actorInfo != null && DataActorInfo.ActorType.DIRECTOR.ordinal() == actorInfo.getActorType()) {
                        LogUtil.i(TAG, info.getTitle(), "is director");
                        markInfo.setTitle(MdUiResourceManager.getResources(mContext).getString(R.string.director));
                    }
                    mCircleView.setBottomMarkInfo(markInfo);
                }
                Context adapterContext = RecommendPageAdapter.this.getContext();
                // The placeholder drawable is looked up by name in the plugin, falling back to the
                // local resource id.
                GlideUtils.loadImageView(adapterContext, data.getShowInfo().getPosterUrl(),
                        MdUiResourceManager.fetchIdOfPlugin(adapterContext, "loading_default_circle_360", "drawable",
                                R.drawable.loading_default_circle_360),
                        mCircleView, new ITransformation[]{new CircleTransform(adapterContext)});
                // In circle mode the title width matches the dimen_220 avatar width.
                mTitleTextView.getLayoutParams().width = MdUiResourceManager.getResources(adapterContext)
                        .getDimensionPixelOffset(R.dimen.dimen_220);
            } else {
                ViewGroup.LayoutParams marqueeTvLp = mTitleTextView.getLayoutParams();
                marqueeTvLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // 广告结果失败时恢复原标题
                final TextView titleView = mTitleTextView;
                // Captured before the ad request so a failed ad result can put the original title
                // back.
                final CharSequence oldTitle = mTitleTextView.getText();
                AdEntity adEntity = null;
                if (tile != null) {
                    // Clears the ad content from any earlier bind before building the ad entity; a
                    // successful ad result sets it again.
                    tile.setAdContentInfo(null);
                    adEntity = tile.buildAdEntity();
                    // Stores the adapter position as the real horizontal index that the
                    // back-click, fitness and picture-in-picture callbacks report.
                    tile.setRealHorIndex(position);

                    // 设置动态布局的高度和宽度
                    if (tile.getShowInfo() != null && supportDynamicTemplate) {
                        ViewGroup.LayoutParams lp = mView.getLayoutParams();
                        if (tile.getShowInfo().getHeight() > 0) {
                            lp.height = tile.getShowInfo().getHeight();
                        }
                        if (tile.getShowInfo().getWidth() > 0) {
                            lp.width = tile.getShowInfo().getWidth();
                            LogUtil.d(TAG, "bindData(), height: ", lp.height, ", width: ", lp.width);
                        }
                    }
                }
                if (info instanceof VideoEduViewInfo && tile != null) {
                    try {
                        ((VideoEduViewInfo) info).setTypeCode(tile.getTypeCode());
                        // Parsing and re-formatting strips leading zeros, so "007" becomes "7"; a
                        // non-numeric code throws and is caught, with the type code already set.
                        int productCode = Integer.parseInt(tile.getProductCode());
                        ((VideoEduViewInfo) info).setProductCode(String.valueOf(productCode));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 数据变化时才释放卡片资源
                if (mData != null) {
                    TileShowBean preTile = mData.getTag();
                    if (preTile != null && tile != null) {
                        LogUtil.d(TAG, "RecommendPageAdapter, cur:", tile.getId(), ", pre:", preTile.getId());
                        if (preTile.getId() != tile.getId()) {
                            mCardView.releaseRes();
                        }
                    }
                } else {
                    mCardView.releaseRes();
                }
                // Updated after the comparison so the next bind compares against this item.
                mData = data;
                // Preloading runs only when there is no usable ad position id, meaning a null
                // entity, an empty id, or the text "null".
                if (adEntity == null || TextUtils.isEmpty(adEntity.adPosId) || "null".equals(adEntity.adPosId)) {
                    if (mCardView instanceof VideoEduCardView) {
                        ((VideoEduCardView) mCardView).preloadStrategy(data.type);
                    }
                }
                // A hidden bottom title turns the card's inner title off; a visible one moves
                // inside the card when the card accepts it, and the bottom title is then hidden.
                if (mCardView instanceof FocusTitleRelativeLayout) {
                    if (mTitleTextView.getVisibility() != View.VISIBLE) {
                        ((FocusTitleRelativeLayout) mCardView).showNewTitle(false, "");
                    } else {
                        if (((FocusTitleRelativeLayout) mCardView).canDisplayNewTile(data)) {
                            ((FocusTitleRelativeLayout) mCardView).showNewTitle(true, data.getShowInfo().getTitle());
                            mTitleTextView.setVisibility(View.GONE);
                        }
                    }
                }
                // Initialises the show info from the tile's own show info when the info is an
                // AbstractShowInfo and both the tile and its show info exist.
                if (isShowInfoNonEmpty(tile, info)) {
                    ((AbstractShowInfo) info).init(tile.getShowInfo());
                }
                // On success the title becomes the ad text (empty if that text is null) and the
                // tile keeps the ad content; on failure the captured title is restored.
                mCardView.updateView(info, adEntity, new ICardViewCallback.IAdResultListener() {
                    @Override
                    public void adRsult(boolean success, AdContentInfo adContentInfo) {
                        LogUtil.d(TAG, "CEXX-adRsult-suc:" + success + ",adContentInfo:" + adContentInfo);
                        if (success) {
                            if (titleView != null && adContentInfo != null) {
                                String adText = adContentInfo.getText();
                                titleView.setText(adText == null ? "" : adText);
                            }
                            if (tile != null) {
                                tile.setAdContentInfo(adContentInfo);
                            }
                        } else {
                            if (titleView != null && oldTitle != null) {
                                titleView.setText(oldTitle);
                            }
                        }
                    }
                });
            }

            // The shared click listener reads the item back from this tag, so clicks do nothing
            // until a bind has run.
            setItemViewTag(mRootView, data);

            setVoiceTag(position);

        }

        private boolean isShowInfoNonEmpty(TileShowBean tile, IShowInfo info) {
            return info instanceof AbstractShowInfo && tile != null && tile.getShowInfo() != null;
        }

        /**
         * Uses the layout position at key time, so the edge checks follow the current layout
         * rather than the bind-time position.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            LogUtil.d(TAG, "onKey(), mRows: ", mRows);
            if (mRows == 1) {
                return RecommendPageAdapter.this.handleOneRowKeyEvent(v, keyCode, event, getLayoutPosition());
            } else if (mRows == 2) {
                return RecommendPageAdapter.this.handleTwoRowKeyEvent(v, keyCode, event, getLayoutPosition());
            }

            return false;
        }

        /**
         * Position 0 registers two phrases, the recommend title and the item title; other
         * positions register only the item title, and both cases require the flag to be set.
         */
        private void setVoiceTag(int position) {

            if (position == 0) {
                if (mClickFirstPositionWhenVoiceTitle) {
                    List<String> title = new ArrayList<>();
                    title.add(mRecommendTitle);
                    title.add(mTitleTextView.getText().toString());

                    VoiceUtils.setVoiceTag(mRootView, title);
                }
            } else {
                if (mClickFirstPositionWhenVoiceTitle) {
                    VoiceUtils.setVoiceTag(mRootView, mTitleTextView.getText().toString());
                }
            }
        }

        /**
         * Stores the item under the data tag and the card view id under the tag key looked up by
         * name.
         */
        private void setItemViewTag(View itemView, ItemBean data) {
            if (itemView == null) {
                LogUtil.i(TAG, "setItemViewDataTag() view is null");
                return;
            }
            if (data == null) {
                LogUtil.i(TAG, "setItemViewDataTag() bean is null");
                return;
            }

            itemView.setTag(IdHelp.getViewDataTag(), data);
            itemView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_card_view_id"), data.getCardViewId());
        }
    }

    /**
     * Holder for custom cards of type 9999. It always builds the factory card for type 9999, and
     * releases its resources on every bind.
     */
    private class CustomViewHolder extends ViewHolder<ItemBean> implements View.OnKeyListener {
        private static final String TAG = "CustomViewHolder";

        private ViewGroup mRootView;

        private ControllableMarqueeTV mTitleTextView;
        private ImageCircleView mCircleView;
        private ViewGroup mView;
        private ICardView mCardView;

        CustomViewHolder(Context context, View itemView) throws JuPlatException {
            super(itemView);

            if (!(itemView instanceof ViewGroup)) {
                throw new JuPlatException(0, "CustomViewHolder() view is not ViewGroup");
            }

            mRootView = (ViewGroup) itemView;

            mTitleTextView = mRootView.findViewById(R.id.text_title);
            mCircleView = mRootView.findViewById(R.id.circle_view);
            mView = mRootView.findViewById(R.id.recommend_view_container);
            // Lets the container draw the root's focused and pressed states.
            mView.setDuplicateParentStateEnabled(true);

            mTitleTextView.setVisibility(mIsShowBottomTitle ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
            // The root's params are changed in place; setLayoutParams is called on the root only
            // in the configured-size branch.
            ViewGroup.LayoutParams lps = mRootView.getLayoutParams();
            lps.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // If the container has no layout params, no card is built at all.
            if (layoutParams != null) {
                if (mAdapterViewHeight > 0 && mAdapterViewWidth > 0) {
                    layoutParams.width = mAdapterViewWidth;
                    layoutParams.height = mAdapterViewHeight;
                    mRootView.setLayoutParams(lps);
                } else {
                    if (!isSupportSlitToRight) {
                        if (mIsCircle) {
                            layoutParams.width = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_220);
                            layoutParams.height = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_220);

                        } else {
                            layoutParams.width = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_418);
                            layoutParams.height = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_236);

                        }
                    } else {
                        // In split-to-right mode the root fills its parent's height.
                        lps.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        if (mIsCircle) {
                            layoutParams.width = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_220);
                            layoutParams.height = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_220);

                        } else {
                            layoutParams.width = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_390);
                            layoutParams.height = MdUiResourceManager.getResources(mContext).getDimensionPixelSize(R.dimen.dimen_220);

                        }
                    }
                }

                View compositeCardView = mRootView.findViewById(R.id.view_composite_card);

                compositeCardView.setVisibility(View.GONE);
                mCircleView.setVisibility(View.GONE);
                mView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lpss = mView.getLayoutParams();
                if (lpss != null) {
                    lpss.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mView.setLayoutParams(lpss);
                }

                mCardView = CardViewFactory.createCardView(context, 9999, layoutParams.width, layoutParams.height);

                int width = layoutParams.width;
                // Same 16:9 poster height as the card holder; a width of 400 gives 225.
                int height = (int) (width / 16f * 9);
                LogUtil.d(TAG, " layoutParams.width=", layoutParams.width, " height=", height);

                if (mCardView instanceof FocusTitleRelativeLayout) {
                    ((FocusTitleRelativeLayout) mCardView).setPosterSize(
                            ViewGroup.LayoutParams.MATCH_PARENT, height);
                    ((FocusTitleRelativeLayout) mCardView).setDuplicateParentStateEnabled(true);
                }

                mView.addView((View) mCardView, ViewGroup.LayoutParams.MATCH_PARENT, height);
            }

            mRootView.setOnClickListener(mOnClickListener);
            mRootView.setOnKeyListener(this);
            mRootView.setFocusable(true);
            // A FocusTitleRelativeLayout card is handed to the focus listener itself; otherwise
            // the circle view is passed.
            if (!(mCardView instanceof FocusTitleRelativeLayout)) {
                RecommendCardViewOnFocusChangedListener recommendCardViewOnFocusChangedListener = new RecommendCardViewOnFocusChangedListener(mCircleView, mView, mTitleTextView);
                mRootView.setOnFocusChangeListener(recommendCardViewOnFocusChangedListener);
            } else {
                RecommendCardViewOnFocusChangedListener recommendCardViewOnFocusChangedListener = new RecommendCardViewOnFocusChangedListener((FocusTitleRelativeLayout) mCardView, mView, mTitleTextView);
                mRootView.setOnFocusChangeListener(recommendCardViewOnFocusChangedListener);
            }
            JuHoverHelper.bindHoverEventOnView(context, mRootView, true,
                    ViewUtils.createHoverListener());

            if (mCardView instanceof View) {
                ((View) mCardView).setOnHoverListener(null);
            }

        }

        @Override
        public void bindData(ItemBean data, int position) throws JuPlatException {
            if (data == null) {
                throw new JuPlatException(0, "bindData() data is null ");
            }

            // Releases card resources on every bind, unlike the card holder, which keeps them
            // while the tile id stays the same.
            mCardView.releaseRes();
            if (mCardView instanceof VideoEduCardView) {
                ((VideoEduCardView) mCardView).preloadStrategy(data.type);
            }

            TileShowBean tile = data.getTag();
            IShowInfo info = data.getShowInfo();

            mTitleTextView.setText(data.getShowInfo().getTitle());
            mTitleTextView.setVisibility(mIsShowBottomTitle ? View.VISIBLE : View.GONE);

            if (TextUtils.isEmpty(data.getShowInfo().getTitle())) {
                mTitleTextView.setVisibility(View.GONE);
            }
            if (mCardView instanceof FocusTitleRelativeLayout) {
                if (mTitleTextView.getVisibility() != View.VISIBLE) {
                    ((FocusTitleRelativeLayout) mCardView).showNewTitle(false, "");
                } else {
                    if (((FocusTitleRelativeLayout) mCardView).canDisplayNewTile(data)) {
                        ((FocusTitleRelativeLayout) mCardView).showNewTitle(true, data.getShowInfo().getTitle());
                        mTitleTextView.setVisibility(View.GONE);
                    }
                }
            }
            // The title width is reset to wrap content on each bind.
            mTitleTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (tile != null) {
                tile.setAdContentInfo(null);

                tile.setRealHorIndex(position);

                // 设置动态布局的高度和宽度
                if (tile.getShowInfo() != null && supportDynamicTemplate) {
                    ViewGroup.LayoutParams lp = mView.getLayoutParams();
                    if (tile.getShowInfo().getHeight() > 0) {
                        lp.height = tile.getShowInfo().getHeight();
                    }
                    if (tile.getShowInfo().getWidth() > 0) {
                        lp.width = tile.getShowInfo().getWidth();
                        LogUtil.d(TAG, "bindData(), height: ", lp.height, ", width: ", lp.width);
                    }
                }
            }

            // Custom cards are updated without an ad entity or an ad result callback.
            mCardView.updateView(info);

            setItemViewTag(mRootView, data);

            // Only position 0 gets a voice tag here; other positions are not tagged.
            if (position == 0) {
                if (mClickFirstPositionWhenVoiceTitle) {
                    List<String> title = new ArrayList<>();

                    title.add(mRecommendTitle);
                    title.add(mTitleTextView.getText().toString());

                    VoiceUtils.setVoiceTag(mRootView, title);
                }
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            LogUtil.d(TAG, "onKey(), mRows: ", mRows);
            if (mRows == 1) {
                return RecommendPageAdapter.this.handleOneRowKeyEvent(v, keyCode, event, getLayoutPosition());
            } else if (mRows == 2) {
                return RecommendPageAdapter.this.handleTwoRowKeyEvent(v, keyCode, event, getLayoutPosition());
            }
            return false;
        }

        private void setItemViewTag(View itemView, ItemBean data) {
            if (itemView == null) {
                LogUtil.d(TAG, "setItemViewDataTag() view is null");
                return;
            }
            if (data == null) {
                LogUtil.d(TAG, "setItemViewDataTag() bean is null");
                return;
            }

            // Same tags as the card holder, so the shared click listener finds the item and its
            // show type of 9999.
            itemView.setTag(IdHelp.getViewDataTag(), data);
            itemView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_card_view_id"), data.getCardViewId());
        }
    }
}
