/*
 * Builds and binds a fixed-label entry tile in the history composite card. Its background, texts,
 * report data and click target all depend on the view type given at construction. The constructor
 * looks up four text views and picks a background once. bindData then fills the texts through
 * updateUi/updateUi1, keeps the returned element id in mElementId, attaches log info built from
 * it, tags the view with an ItemBean and sets a voice tag from the title texts. onClick jumps
 * through HistoryCardUtils and then reports, rebuilding log info from the stored element id, so
 * the report carries the id from the most recent bindData.
 */
package com.ju.component.member.imp.template.CompositeCardView.history.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.MemberApiImp;
import com.ju.component.member.imp.R;
import com.ju.component.member.imp.template.CompositeCardView.history.model.bean.HistoryCardInfo;
import com.ju.component.member.imp.template.CompositeCardView.history.utils.HistoryCardUtils;
import com.ju.component.member.imp.template.MemberResManager;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;

import java.util.List;

public class EntryCardViewHolder extends BaseHistoryCardViewHolder<HistoryCardInfo> {
    private static final String TAG = "memberImp-EntryCardViewHolder";
    private final TextView mTitleTv;
    private final TextView mTitleTv1;
    private final TextView mTitleTv2;
    private final TextView mSubtTitleTv;
    /**
     * Assigned only in the constructor. It selects the background, the texts, the jump target and
     * the report object type.
     */
    private int mViewType;
    /**
     * Element id returned by the latest updateUi call. It is "" when the view type or type codes
     * matched no branch, and doClickReport reuses it.
     */
    private String mElementId;

    public EntryCardViewHolder(Context context, View root, int viewType, VideoEduViewInfo showinfo) {
        super(context, root, showinfo);
        LogUtil.i(TAG, "CardViewHolder(), viewType: ", viewType, ", showInfo:", showinfo);

        mViewType = viewType;

        mTitleTv = (TextView) mRootView.findViewById(R.id.title);
        mTitleTv1 = (TextView) mRootView.findViewById(R.id.title1);
        mTitleTv2 = (TextView) mRootView.findViewById(R.id.title2);
        mSubtTitleTv = (TextView) mRootView.findViewById(R.id.sub_title);
        mRootView.setIsShowBounds(false);

        // The background is chosen once here and the theme is read only at this point, so an
        // existing holder keeps its drawable if the view type's later use or the theme changes.
        setBackground(viewType);
    }

    private void setBackground(int viewType) {
        TraceUtil.begin("EntryCardViewHolder.setBackground");

        // Below API 21, every view type gets the same square-cornered common2 drawable and the
        // view-type switch is skipped.
        if (Build.VERSION.SDK_INT < 21) {
            Drawable drawable = JuThemeInitHelper.isLightTheme() ?
                    MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_r0_bg_common2_light_1affffff)
                    : MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_r0_bg_common2_1affffff);

            mRootView.setBackground(drawable);
        } else {
            Drawable drawable = null;
            // Types 1, 2, 11, 12 and 18 take the top-rounded drawable, while 3 and 19 go through
            // getH84_72Drawable. Any other type falls through to setBackground2; for example, 14
            // ends up with the bottom-rounded drawable there.
            switch (viewType) {
                case 1:
                case 2: {
                    drawable = JuThemeInitHelper.isLightTheme() ?
                            MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_top_r12_bg_common_light_1affffff)
                            : MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_top_r12_bg_common_1affffff);
                    mRootView.setBackground(drawable);
                    break;
                }
                case 3: {
                    drawable = getH84_72Drawable();
                    mRootView.setBackground(drawable);
                    break;
                }
                case 11:
                case 12:
                case 18: {
                    drawable = JuThemeInitHelper.isLightTheme() ?
                            MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_top_r12_bg_common_light_1affffff)
                            : MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_top_r12_bg_common_1affffff);
                    mRootView.setBackground(drawable);
                    break;
                }
                case 19: {
                    drawable = getH84_72Drawable();
                    mRootView.setBackground(drawable);
                    break;
                }
                default: {
                    setBackground2(viewType);
                    break;
                }
            }

            TraceUtil.end();
        }
    }

    /**
     * Returns the bottom-rounded drawable when the show info passes is8003218 or is8003219, and
     * otherwise the square-cornered one. The is8003206 branch and the final else load the same
     * resource pair.
     */
    private Drawable getH84_72Drawable() {
        Drawable drawable;
        if (HistoryCardUtils.is8003206(mShowInfo)) {
            drawable = JuThemeInitHelper.isLightTheme() ?
                    MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_r0_bg_common_light_1affffff)
                    : MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_r0_bg_common_1affffff);
        } else if (HistoryCardUtils.is8003218(mShowInfo) || HistoryCardUtils.is8003219(mShowInfo)) {
            drawable = JuThemeInitHelper.isLightTheme() ?
                    MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_bottom_r12_bg_common_light_1affffff)
                    : MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_bottom_r12_bg_common_1affffff);
        } else {
            drawable = JuThemeInitHelper.isLightTheme() ?
                    MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_r0_bg_common_light_1affffff)
                    : MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_r0_bg_common_1affffff);
        }
        return drawable;
    }

    /**
     * Handles type 13 (square corners) and types 4, 5 and 14 (bottom-rounded). Any other type only
     * logs a warning and leaves the root's current background in place.
     */
    private void setBackground2(int viewType) {
        Drawable drawable;
        switch (viewType) {
            case 13: {
                drawable = JuThemeInitHelper.isLightTheme() ?
                        MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_r0_bg_common_light_1affffff)
                        : MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_r0_bg_common_1affffff);

                mRootView.setBackground(drawable);
                break;
            }
            case 4:
            case 5:
            case 14: {
                drawable = JuThemeInitHelper.isLightTheme() ?
                        MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_bottom_r12_bg_common_light_1affffff)
                        : MemberResManager.getResources(MemberResManager.getContext(mContext)).getDrawable(R.drawable.member_imp_selector_bottom_r12_bg_common_1affffff);

                mRootView.setBackground(drawable);
                break;
            }
            default: {
                LogUtil.w(TAG, "setBackground, invalid viewType:", viewType);
                break;
            }
        }
    }

    @Override
    public void bindData(RecyclerView recyclerView,
                         BaseHistoryCardViewHolder<HistoryCardInfo> rootHolder,
                         HistoryCardInfo data,
                         int itemIndex, List<HistoryCardInfo> totalData) {
        // The base bind runs first, before this holder writes its own texts and tags.
        super.bindData(recyclerView, rootHolder, data, itemIndex, totalData);

        LogUtil.i(TAG, "bindData(), data: ", data, ", position:", itemIndex);
        // updateUi must run first because appendLogInfo needs the element id it returns and
        // setVoiceTag reads the text it has just set.
        mElementId = updateUi(data);
        appendLogInfo(mElementId);
        setItemViewTag(mRootView);
        setVoiceTag();
    }

    private void appendLogInfo(String elaId) {
        mRootView.setLogInfo(buildLogInfo(elaId), true);
    }

    /**
     * Joins the non-empty texts of the three title views with no separator, and the subtitle is
     * left out. For types 3, 13 and 19 this gives the first label, then " | ", then the second
     * label.
     */
    private void setVoiceTag() {
        String str = "";
        if (!TextUtils.isEmpty(mTitleTv.getText())) {
            str = mTitleTv.getText().toString();
        }

        if (!TextUtils.isEmpty(mTitleTv1.getText())) {
            str += mTitleTv1.getText().toString();
        }

        if (!TextUtils.isEmpty(mTitleTv2.getText())) {
            str += mTitleTv2.getText().toString();
        }

        LogUtil.i(TAG, "setVoiceTag, text:", str);
        VoiceUtils.setVoiceTag(mRootView, str);
    }

    /**
     * Only types 1, 2 and 18 are handled here, and their content depends on the show info's type
     * codes and the login state. Every other type is delegated to updateUi1.
     */
    private String updateUi(HistoryCardInfo data) {
        String elementId = "";

        switch (mViewType) {
            case 1:
            case 2:
            case 18: {
                // Both codes must match exactly: typeCode "8003" and subTypeCode "8003206".
                if (TextUtils.equals("8003", mShowInfo.getTypeCode())
                        && TextUtils.equals("8003206", mShowInfo.getSubTypeCode())) {
                    // When logged in, the tile shows the no-history title and subtitle with
                    // element id "pre_view_record_notyet_ele". When logged out, it shows only the
                    // login prompt, with "login_sync_history_ele".
                    if (MemberApiImp.isHiLogin()) {
                        elementId = "pre_view_record_notyet_ele";
                        mTitleTv.setText(MemberResManager.getResources(mContext)
                                .getString(R.string.member_imp_history_card_entry_no_history));
                        mTitleTv1.setText("");
                        mTitleTv2.setText("");
                        mSubtTitleTv.setText(MemberResManager.getResources(mContext)
                                .getString(R.string.member_imp_history_card_subtitle_no_history));
                    } else {
                        elementId = "login_sync_history_ele";
                        mTitleTv.setText(MemberResManager.getResources(mContext)
                                .getString(R.string.member_imp_history_card_no_history_title_no_login));
                        mTitleTv1.setText("");
                        mTitleTv2.setText("");
                        mSubtTitleTv.setText("");
                    }
                } else if (HistoryCardUtils.is8003218(mShowInfo) || HistoryCardUtils.is8003219(mShowInfo)) {
                    if (MemberApiImp.isHiLogin()) {
                        elementId = "pre_view_record_notyet_ele";
                        mTitleTv.setText(MemberResManager.getResources(mContext)
                                .getString(R.string.member_imp_history_card_no_history_title_login));
                    } else {
                        elementId = "login_sync_history_ele";
                        mTitleTv.setText(MemberResManager.getResources(mContext)
                                .getString(R.string.member_imp_history_card_no_history_title_no_login));
                    }
                    mTitleTv1.setText("");
                    mTitleTv2.setText("");
                    mSubtTitleTv.setText("");
                } else {
                    // When neither check matches, the texts keep whatever an earlier bind set and
                    // the element id stays "".
                    LogUtil.e(TAG, "updateUi, invalid typeCode, mShowInfo:", mShowInfo);
                }

                break;
            }

            default: {
                elementId = updateUi1(data);
                break;
            }
        }

        return elementId;
    }

    /**
     * Covers the remaining view types. For example, type 12 while logged in returns
     * "pre_view_record_notyet_ele", and types 4, 5 and 14 return "my_apps_ele" regardless of
     * login. An unknown type returns "" and leaves the texts unchanged.
     */
    private String updateUi1(HistoryCardInfo data) {
        String elementId = "";

        switch (mViewType) {
            case 3:
            case 13:
            case 19: {
                elementId = "history_collect_ele";
                mTitleTv.setText(MemberResManager.getResources(mContext)
                    .getString(R.string.member_imp_history_card_history_entry_login1));
                // The literal separator shown between the two label strings.
                mTitleTv1.setText(" | ");
                mTitleTv2.setText(MemberResManager.getResources(mContext)
                    .getString(R.string.member_imp_history_card_history_entry_login3));
                mSubtTitleTv.setText("");

                break;
            }
            case 11:
            case 12: {
                if (MemberApiImp.isHiLogin()) {
                    elementId = "pre_view_record_notyet_ele";
                    mTitleTv.setText(MemberResManager.getResources(mContext)
                            .getString(R.string.member_imp_history_card_entry_no_history));
                    mTitleTv1.setText("");
                    mTitleTv2.setText("");
                    mSubtTitleTv.setText(MemberResManager.getResources(mContext)
                            .getString(R.string.member_imp_history_card_subtitle_no_history));
                } else {
                    elementId = "login_sync_history_ele";
                    mTitleTv.setText(MemberResManager.getResources(mContext)
                            .getString(R.string.member_imp_history_card_no_history_title_no_login));
                    mTitleTv1.setText("");
                    mTitleTv2.setText("");
                    mSubtTitleTv.setText("");
                }

                break;
            }

            case 4:
            case 5:
            case 14: {
                elementId = "my_apps_ele";
                mTitleTv.setText(MemberResManager.getResources(mContext)
                    .getString(R.string.member_imp_history_card_entry_myapp));
                mTitleTv1.setText("");
                mTitleTv2.setText("");
                mSubtTitleTv.setText("");
                break;
            }

            default: {
                LogUtil.w(TAG, "updateUi, invalid viewType:", mViewType);
                break;
            }
        }

        return elementId;
    }

    @Override
    public void onClick(View view) {
        LogUtil.i(TAG, "onClick, view:", view);
        // The jump runs before the report, and the report reads the ItemBean tag that bindData
        // stored on the view.
        doJump(view.getContext());
        doClickReport(view.getContext(), view);
    }

    /**
     * Type 12 passes true to doJump2History, and types 1, 3, 11, 13 and 19 pass false. Types 4, 5
     * and 14 open my apps. Any other type only logs.
     */
    private void doJump(Context context) {
        switch (mViewType) {
            case 1:
            case 3: {
                HistoryCardUtils.doJump2History(context, false);
                break;
            }
            case 11:
            case 13:
            case 19: {
                HistoryCardUtils.doJump2History(context, false);
                break;
            }

            case 12: {
                HistoryCardUtils.doJump2History(context, true);
                break;
            }
            case 14: {
                HistoryCardUtils.doJump2MyApp(context);
                break;
            }

            case 2:
            case 18: {
                // The flag is true when mShowInfo is null or noNeedLogin is false. For example,
                // show info passing is8003218 with the user logged in gives false, and the same
                // show info logged out gives true.
                HistoryCardUtils.doJump2History(context, mShowInfo == null || !noNeedLogin());
                break;
            }
            case 4:
            case 5: {
                HistoryCardUtils.doJump2MyApp(context);
                break;
            }

            default: {
                LogUtil.e(TAG, "doJump, invalid viewType:", mViewType);
                break;
            }
        }
    }

    /**
     * Returns true only when the show info passes is8003219 or is8003218 and the user is logged in
     * at click time.
     */
    private boolean noNeedLogin() {
        return (HistoryCardUtils.is8003219(mShowInfo) || HistoryCardUtils.is8003218(mShowInfo)) && MemberApiImp.isHiLogin();
    }

    private void doClickReport(Context context, View view) {
        // Reads the tag stored under IdHelp.getViewDataTag(). A missing tag, a non-ItemBean tag or
        // a null TileShowBean only logs, and nothing is reported.
        Object data = view.getTag(IdHelp.getViewDataTag());

        if (data instanceof ItemBean) {
            TileShowBean tileShowBean = ((ItemBean) data).getTag();

            if (tileShowBean == null) {
                LogUtil.e(TAG, "onClick: tileShowBean is empty");
                return;
            }

            // The product code is taken from the tile bean, and the log info is built fresh so it
            // reflects the current element id.
            Product product = LogReportManager.transformProductCode(tileShowBean.getProductCode());
            LogInfo loginfo = buildLogInfo(mElementId);
            // The same 201000 click event is sent twice, once through MdexReportUtils and once
            // through LogReportManager, with the same LogInfo.
            MdexReportUtils.report_201000(view, tileShowBean.getProductCode(), loginfo);
            LogReportManager.getInstance().report_201000(product, loginfo);
        } else {
            LogUtil.e(TAG, "onClick: viewDataTag is empty");
        }
    }

    /**
     * Starts from clone() of the tile's LogInfo and overwrites the object type, id, extra, element
     * type, element id and content params. Any exception, such as a null along the mShowInfo
     * chain, is caught. The result is then the blank new LogInfo if the clone failed, or the
     * partly filled clone if a later step failed.
     */
    private LogInfo buildLogInfo(String elaId) {
        LogInfo loginfo = new LogInfo();

        try {
            loginfo = (LogInfo) mShowInfo.getTileShowBean().getLogInfo().clone();

            // History styles (types 1, 2, 3, 11, 12, 13, 18 and 19) report object 8003_80031 with
            // original "0". All other types, for example 4, 5 and 14, report 4004_10.
            if (isHistoryStyle()) {
                loginfo.setObjecttype("8003_80031");
                loginfo.setObjectid("80031");
                loginfo.setOriginal("0");

                // Extra is "nohistory" for types 1, 2, 11, 12 and 18, and "-1" for the entry types
                // 3, 13 and 19.
                if (isNoHistoryStyle()) {
                    loginfo.setExtra("nohistory");
                } else {
                    loginfo.setExtra("-1");
                }


                loginfo.elementType = ReportElementTypeHelper.getElementType("8003", "80031", "");
            } else {
                loginfo.setObjecttype("4004_10");
                loginfo.setObjectid("10");
                loginfo.setExtra("-1");

                loginfo.elementType = ReportElementTypeHelper.getElementType("4004", "10", "");
            }

            loginfo.elementid = elaId;
            loginfo.content_params = "-1";
        } catch (Exception e) {
            LogUtil.d(TAG, e, "exception is ");
        }

        return loginfo;
    }

    /**
     * Nothing is tagged here when mShowInfo is null, so a later click finds no ItemBean unless
     * some other code set one.
     */
    private void setItemViewTag(View view) {
        if (view != null && mShowInfo != null) {
            setItemViewTag(view, new ItemBean(mShowInfo.getTileShowBean()));
        }
    }

    /**
     * The union of the no-history types and the entry types 3, 13 and 19.
     */
    private boolean isHistoryStyle() {
        return mViewType == 1
                || mViewType == 2
                || mViewType == 18
                || isHistoryEntryStyle()
                || mViewType == 11
                || mViewType == 12;
    }

    private boolean isHistoryEntryStyle() {
        return mViewType == 3
                || mViewType == 19
                || mViewType == 13;
    }

    /**
     * The same set as isHistoryStyle minus the entry types, so it is true only for types 1, 2, 11,
     * 12 and 18.
     */
    private boolean isNoHistoryStyle() {
        return mViewType == 1
                || mViewType == 2
                || mViewType == 18
                || mViewType == 11
                || mViewType == 12;
    }
}
