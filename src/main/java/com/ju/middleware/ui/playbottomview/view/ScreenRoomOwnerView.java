/*
 * Shows the owner of a screening room in the full-screen bottom menu: avatar, nickname, a provider
 * badge, up to three tag texts and a follow-status corner label. setData must run before the view
 * shows anything; it stores the data holder and menu listener, then fills the views from the owner
 * record nested under dynamicInfo.hallCustInfo. A click on the owner panel asks the holder's
 * callback to follow when the status is 0, or to unfollow otherwise. Each click also sends two
 * reports built from the play-set scene and then dismisses the menu. Focus changes scale the panel
 * up and back down.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.uitemplate.cardview.special.NotFocusCircleImageView;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.sysonline.homepage.entity.DataCustomerInfo;

class ScreenRoomOwnerView extends RelativeLayout {
    private static final String TAG = "ScreenRoomOwnerView";
    /**
     * Provider value that selects the Weibo badge in getUserSymbolIcon; it is compared with
     * TextUtils.equals, so a null provider never matches.
     */
    public static final String PROVIDER_WEIBO = "1";

    /**
     * Owner record taken from the latest setData call whose nested chain was complete; the click
     * handler and every view-filling helper read it.
     */
    private DataCustomerInfo mOwnerCustomerInfo;

    private NotFocusCircleImageView mOwnerIcon;

    private TextView mOwnerName;

    private TextView mOwnerIntroductionOne;

    private TextView mOwnerIntroductionTwo;

    private TextView mOwnerIntroductionThree;

    private View mSegmentOne;

    private View mSegmentTwo;

    private TextView mScreenRoomCorner;

    private RelativeLayout mOownerIntroductLayout;

    private ImageView mUserSymbol;

    private BottomGetDataListener mGetDataListener;

    private Context mContext;

    private RelativeLayout mScreenRoomOwnerLayout;

    private Resources mResources;

    private IPlayerMenuListener mListener;

    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;

    /**
     * Scales the owner panel up when it gains focus and back to normal size when it loses focus.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                onItemViewSelected(view);
            } else {
                setOldItemNormal(view);
            }
        }
    };

    private View.OnClickListener mOnclickListerner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The follow toggle needs the data holder, its callback and an owner record. If any of
            // them is missing, a toast is shown for 2000 ms instead, but the report and the menu
            // dismissal below still run.
            if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.fullBottomCallListener != null
                    && mOwnerCustomerInfo != null) {
                //更新关注状态
                if (mOwnerCustomerInfo.followStat == 0) {
                    // Status 0 requests a follow; 1, 2 or any other value requests an unfollow.
                    mScreenFullBottomDataInfo.fullBottomCallListener.updateFollowStatus(true);
                } else {
                    mScreenFullBottomDataInfo.fullBottomCallListener.updateFollowStatus(false);
                }
            } else {
                JuToast.showToast(getContext(), R.string.cinema_msg_downing,
                        2000);
            }

            // The corner label's text at this point is reported as the follow status; it stays
            // empty if the label or its text is null.
            String followStatus = "";
            if (mScreenRoomCorner != null && mScreenRoomCorner.getText() != null) {
                followStatus = mScreenRoomCorner.getText().toString();
            }

            reportClickLog(view, followStatus);
            // The menu is dismissed after every click, whether or not the toggle request was made.
            if (mListener != null) {
                mListener.dismissMenu();
            }
        }
    };

    public ScreenRoomOwnerView(Context context) {
        this(context, null);
    }

    public ScreenRoomOwnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenRoomOwnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Children are offered focus before this container, so a focusable child such as the owner
        // panel gets focus ahead of it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        mContext = context;
        // Strings and drawables are read through MdCommonResourceManager rather than the context's
        // own resources; mResources later supplies the follow labels and the report button name.
        mResources = MdCommonResourceManager.getResources(context);
        MdCommonResourceManager.inflate(context, R.layout.mdex_ui_screen_room_owner_view, this);
        mScreenRoomOwnerLayout = (RelativeLayout) findViewById(R.id.screen_room_owner);
        mScreenRoomCorner = (TextView) findViewById(R.id.screen_room_corner);
        mOwnerIcon = (NotFocusCircleImageView) findViewById(R.id.owner_icon);
        mOownerIntroductLayout = (RelativeLayout) findViewById(R.id.owner_introduct_layout);
        mOwnerName = (TextView) findViewById(R.id.owner_name);
        mOwnerIntroductionOne = (TextView) findViewById(R.id.owner_introduction_one);
        mOwnerIntroductionTwo = (TextView) findViewById(R.id.owner_introduction_two);
        mOwnerIntroductionThree = (TextView) findViewById(R.id.owner_introduction_three);
        mSegmentOne = findViewById(R.id.segment_one);
        mSegmentTwo = findViewById(R.id.segment_two);
        mUserSymbol = (ImageView) findViewById(R.id.user_symbol);
        mScreenRoomOwnerLayout.setOnClickListener(mOnclickListerner);
        mScreenRoomOwnerLayout.setOnFocusChangeListener(mOnFocusChangeListener);
        mOownerIntroductLayout.setVisibility(View.VISIBLE);
    }

    public void setData(ScreenFullBottomDataInfo screenFullBottomDataInfo, StatusManager.PlaySetStatus playSetStatus, IPlayerMenuListener listener) {
        mScreenFullBottomDataInfo = screenFullBottomDataInfo;
        mListener = listener;
        // Views are filled only when every link from the holder down to ownerCustomerInfo is
        // non-null; otherwise everything on screen stays as it was.
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.dynamicInfo != null
                && mScreenFullBottomDataInfo.dynamicInfo.hallCustInfo != null
                && mScreenFullBottomDataInfo.dynamicInfo.hallCustInfo.ownerCustomerInfo != null) {
            mOwnerCustomerInfo = mScreenFullBottomDataInfo.dynamicInfo.hallCustInfo.ownerCustomerInfo;
            //设置关注状态
            setFollowStatus();

            // The avatar is loaded only for a non-empty URL, center-cropped and then made
            // circular, with the default user drawable passed along; an empty URL leaves the
            // current image.
            if (!TextUtils.isEmpty(mOwnerCustomerInfo.profileUrl)) {
                GlideUtils.loadImageView(MdCommonResourceManager.getContext(mContext), mOwnerCustomerInfo.profileUrl,
                        MdCommonResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_ic_not_log_user_default), mOwnerIcon,
                        new ITransformation[]{new ICenterCrop(MdCommonResourceManager.getContext(mContext)),
                        new CircleTransView(MdCommonResourceManager.getContext(mContext))});
            }

            if (!TextUtils.isEmpty(mOwnerCustomerInfo.nickName)) {
                mOwnerName.setText(mOwnerCustomerInfo.nickName);
            }
            // 0 表示没有用户标识图标
            int userSymbolIcon = getUserSymbolIcon();
            // A null drawable clears any badge left over from earlier data.
            mUserSymbol.setImageDrawable(userSymbolIcon != 0
                    ? MdCommonResourceManager.getResources(getContext()).getDrawable(userSymbolIcon) : null);

            setOwnerLabel();
        }
    }

    /**
     * The Weibo provider wins over the big-V flag, so an owner with provider 1 and isBigV 1 gets
     * the Weibo icon. It expects mOwnerCustomerInfo to be set, as it is when setData calls it.
     */
    public int getUserSymbolIcon() {
        if (TextUtils.equals(mOwnerCustomerInfo.provider, PROVIDER_WEIBO)) {
            return R.drawable.icon_weibo;
        } else if (mOwnerCustomerInfo.isBigV == 1) {
            return R.drawable.icon_big_v;
        }
        return 0;
    }

    private void setOwnerLabel() {
        // Fills up to three tag texts in list order; entries beyond the third are ignored, and a
        // null or empty list changes nothing.
        if (null != mOwnerCustomerInfo && null != mOwnerCustomerInfo.bigVTagIconList && mOwnerCustomerInfo.bigVTagIconList.size() > 0) {
            if (mOwnerCustomerInfo.bigVTagIconList.get(0) != null
                    && !TextUtils.isEmpty(mOwnerCustomerInfo.bigVTagIconList.get(0).text)) {
                mOwnerIntroductionOne.setText(mOwnerCustomerInfo.bigVTagIconList.get(0).text);
            }

            // Separators are only made visible here, never hidden, each together with the second
            // or third text. For a list [A, B], line one shows A, separator one appears and line
            // two shows B, while line three is untouched.
            if (mOwnerCustomerInfo.bigVTagIconList.size() >= 2 && mOwnerCustomerInfo.bigVTagIconList.get(1) != null
                    && !TextUtils.isEmpty(mOwnerCustomerInfo.bigVTagIconList.get(1).text)) {
                mSegmentOne.setVisibility(View.VISIBLE);
                mOwnerIntroductionTwo.setText(mOwnerCustomerInfo.bigVTagIconList.get(1).text);
            }

            if (mOwnerCustomerInfo.bigVTagIconList.size() >= 3 && mOwnerCustomerInfo.bigVTagIconList.get(2) != null
                    && !TextUtils.isEmpty(mOwnerCustomerInfo.bigVTagIconList.get(2).text)) {
                mSegmentTwo.setVisibility(View.VISIBLE);
                mOwnerIntroductionThree.setText(mOwnerCustomerInfo.bigVTagIconList.get(2).text);
            }
        }
    }

    /**
     * 设置关注状态
     */
    private void setFollowStatus() {
        // Returns early without an owner record; a followStat outside 0, 1 and 2 leaves the corner
        // text as it was.
        if (mOwnerCustomerInfo == null) {
            return;
        }

        //0：未关注；1：已关注：2：相互关注
        if (mOwnerCustomerInfo.followStat == 0) {
            mScreenRoomCorner.setText(mResources.getString(R.string.mdex_ui_concer));
        } else if (mOwnerCustomerInfo.followStat == 1) {
            mScreenRoomCorner.setText(mResources.getString(R.string.mdex_ui_concered));
        } else if (mOwnerCustomerInfo.followStat == 2) {
            mScreenRoomCorner.setText(mResources.getString(R.string.each_other_concered));
        }

    }

    private void onItemViewSelected(View view) {
        if (view != null) {
            ExtensionUtils.smoothScaleViewFocused(view);
        }
    }

    private void setOldItemNormal(View view) {
        if (view != null) {
            ExtensionUtils.smoothScaleViewNormal(view);
        }
    }
    /**
     * 上报点击的数据日志
     *
     * @param view
     * @param followStatus 关注状态
     */
    private void reportClickLog(View view, String followStatus) {
        // Nothing is reported without playSetDataInfo, whose scene picks the product, the log type
        // and the column id.
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.playSetDataInfo != null) {
            Product product = Product.VOD;
            String pageId = mScreenFullBottomDataInfo.playSetDataInfo.curPageId;
            String logType = "25";
            String columnId = "";

            // Scene 221 reports under SOCIAL with column 25001. Scene 225 uses the holder's
            // pageTypeCode when present, else 25009, and a column of 53002 switches to CINEMA with
            // log type 70. Any other scene keeps VOD with log type 1 and column 98108.
            if (mScreenFullBottomDataInfo.playSetDataInfo.scene == 221) {
                product = Product.SOCIAL;
                columnId = "25001";
            } else if (mScreenFullBottomDataInfo.playSetDataInfo.scene == 225) {
                columnId = "25009";
                if (mScreenFullBottomDataInfo != null && !TextUtils.isEmpty(mScreenFullBottomDataInfo.pageTypeCode)) {
                    columnId = mScreenFullBottomDataInfo.pageTypeCode;
                }
                if ("53002".equals(columnId)) {//电影院
                    product = Product.CINEMA;
                    logType = "70";
                } else {
                    product = Product.SOCIAL;
                }
            } else {
                logType = "1";
                columnId = "98108";
            }

            String cooperatorId = "";
            // The hall id serves as cooperator id when hall data exists; otherwise the current
            // page id is used.
            if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.dataHallInfo != null) {
                cooperatorId = mScreenFullBottomDataInfo.dataHallInfo.hallId;
            } else {
                cooperatorId = pageId;
            }

            String custId = "";
            if (mGetDataListener != null) {
                custId = mGetDataListener.getCustomerId();
            }

            // The same click goes to two reporters: one keyed by the log type, with fields packed
            // by PlaySetAdapter.buildLogInfo, and one keyed by the product chosen above.
            MdexReportUtils.report_203000(view, logType,
                    PlaySetAdapter.buildLogInfo("9900", followStatus, columnId,
                            cooperatorId, custId, "", "-1", mResources
                                    .getString(R.string.mdex_ui_send_owner)), "");

            //电影院和视频统一日志走当前产品线
            LogReportManager.getInstance(mContext)
                    .reportButtonWithColumnId_203000(product, "9900", followStatus, columnId,
                            cooperatorId, custId, "", "-1",
                            mResources.getString(R.string.mdex_ui_send_owner));
        }
    }
}
