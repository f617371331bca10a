/*
 * Header for a single concert record page that shows a title and, for one type code, a card with
 * the bound music account's avatar and nickname. At construction it asynchronously fetches a topic
 * tile. Whether a tile arrives decides whether the card can take focus and whether a click reports
 * and opens the album page. When the top bar later pushes a UserRecordHeaderInfo through the
 * adapter, the title and type code are set and updateUi queries the account binding. Focus
 * searches look inside the header first.
 */
package com.ju.component.member.history.topbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.history.entity.UserRecordHeaderInfo;
import com.ju.component.member.page.sdk.browse.topbar.TopBarViewAdapter;
import com.ju.component.member.ui.history.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;

public class UserRecordConcertHeader extends RelativeLayout implements TopBarViewAdapter.Provider {
    private static final String TAG = "UserRecordConcertHeader";
    private Context mContext;
    private LinearLayout mKgInfo;
    private TextView mKgNick;
    private ImageView mKgImg;
    private DynamicTFTextView mTitle;
    /**
     * Handler bound to the main looper, used to apply focus changes from the topic-info callback
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until the lookup returns a non-null tile. While it is null, clicks on the card do
     * nothing and report nothing.
     */
    private DataTile mTopicTile;


    private int mType;
    private String mTypeCode;


    public UserRecordConcertHeader(Context context) {
        this(context, null);
    }

    public UserRecordConcertHeader(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.browseTitleViewStyle);
    }

    public UserRecordConcertHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.member_single_concert_header_view, this);

        mTitle = (DynamicTFTextView) view.findViewById(R.id.history_left_title);

        mKgInfo = (LinearLayout) view.findViewById(R.id.record_kg_container);
        mKgImg = (ImageView) view.findViewById(R.id.record_kg_image);
        mKgNick = (TextView) view.findViewById(R.id.record_kg_nickName);

        // Runs once per view. A failure or a null result leaves the card unfocusable, so focus
        // cannot land on it.
        MemberUtils.getMusicTopicInfo(mContext, new ICallback<DataTile>() {
            @Override
            public void onSuccess(DataTile data) {
                if (data != null) {
                    mTopicTile = data;
                    updateKgBtnFocus(true);
                } else {
                    updateKgBtnFocus(false);
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                updateKgBtnFocus(false);
            }
        });

        mKgInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTopicTile != null) {
                    report202000("14", "8001", String.valueOf(mTopicTile.id));
                    JumpMyMusicPage();
                }
            }
        });

        setClipToPadding(false);
        setClipChildren(false);

        JuHoverHelper.bindHoverEventOnView(getContext(), mKgInfo);
    }

    /**
     * Called after each setData. Only the type code "97006056" fills the card; any other code
     * hides it. mTypeCode must already be set when this runs, which setData ensures.
     */
    private void updateUi() {

        if (mContext == null) return;



        if (mTypeCode.equals("97006056")) {
            setKgInfoView();
        } else {
            mKgInfo.setVisibility(View.GONE);
        }

    }

    private void JumpMyMusicPage() {
        // Wraps the stored tile in a TileShowBean and routes to the "/columnAlbum" path of
        // "Common", passing the bean as a serializable extra. The only caller checks first that
        // mTopicTile is non-null.
        TileShowBean tileShowBean = new TileShowBean(mTopicTile);
        JuUriRequest request = new JuUriRequest(mContext, "Common", "/columnAlbum");
        request.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
        request.start();
    }


    private void updateKgBtnFocus(boolean hasFds) {
        // Posting runs setFocusable on the main thread whichever thread delivers the callback. The
        // null check skips the change if the card view is absent.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mKgInfo != null) {
                    mKgInfo.setFocusable(hasFds);
                }
            }
        });
    }


    /**
     * 展示已绑定的酷狗音乐账号信息
     */
    private void setKgInfoView() {
        // Login and an available account API are both required; otherwise the card is hidden
        // without any request.
        if (PlatformContext.getInstance().isHiLogin() && PlatformContext.getInstance().getAccountActionApi() != null) {
            // 已登录
            MemberUtils.getThirdBindInfo(mContext, new ICallback<ThirdBindInfoReply>() {
                @Override
                public void onSuccess(ThirdBindInfoReply data) {
                    // A null reply or one rejected by MemberUtils.isValidResult hides the card, as
                    // does a failure below.
                    if (null == data || !MemberUtils.isValidResult(data)) {
                        mKgInfo.setVisibility(View.GONE);
                    } else {

                        String accountFace = data.thirdUserProfile;
                        String accountName = data.thirdNickName;
                        // With a profile image URL, the avatar is loaded circle-cropped with the
                        // default drawable as placeholder. Without one, the default drawable is
                        // set as the background instead.
                        if (!TextUtils.isEmpty(accountFace)) {
                            GlideUtils.loadImageView(mContext, accountFace,
                                    R.drawable.resource_account_default_img, mKgImg,
                                    new ITransformation[]{new ICropCircleTransformation(mContext)});
                        } else {
                            mKgImg.setBackgroundResource(R.drawable.resource_account_default_img);
                        }
                        // The nickname goes on a second line under a fixed prefix. The card
                        // becomes visible only after the image and text are set.
                        mKgNick.setText("已绑定酷狗音乐账号\n" + accountName);
                        mKgInfo.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    mKgInfo.setVisibility(View.GONE);
                }
            });
        } else {
            // 未登录
            mKgInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one click through two reporters: a SecondPageClickLogInfo via LogReporter, and a
     * LogInfo via LogReportManager.report_202000 with the Product resolved from the same product
     * code. Page type, page id and object fields are the same in both records.
     */
    private void report202000(String productCode, String objectType, String objectId) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("97006_97006056");
        logInfo.setObjecttype(objectType);
        logInfo.setCurpageid("singlePointConcert");
        logInfo.setObjectid(objectId);
        logInfo.setParenttype("-1");
        logInfo.setParentid("-1");

        Product productCodeTmp = MemberUtils.getCurrentProductCode(productCode);
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpagetype("97006_97006056")
                .objecttype(objectType)
                .curpageid("singlePointConcert")
                .objectid(objectId)
                .parenttype("98806")
                .productcode(productCode)
                .build());
        LogReportManager.getInstance().report_202000(productCodeTmp, logInfo, "-1");
    }


    // -------------------------- 内部处理 --------------------------------
    private final TopBarViewAdapter mTitleViewAdapter = new TopBarViewAdapter() {
        @Override
        public void setData(Object data) {
            LogUtil.d(TAG, "mTitleViewAdapter setData");
            if (mContext == null) {
                return;
            }
            if (data instanceof UserRecordHeaderInfo) {
                UserRecordHeaderInfo headerInfo = (UserRecordHeaderInfo) data;
                // An empty title keeps the current text, but the type code and type are still
                // replaced and the UI is refreshed.
                if (!TextUtils.isEmpty(headerInfo.title)) {
                    mTitle.setText(headerInfo.title);
                }
                mTypeCode = headerInfo.typeCode;
                mType = headerInfo.type;
                updateUi();
            }
        }

        @Override
        public void setAnimationEnabled(boolean enable) {

            // nothing for UserRecordConcertHeader
        }
    };


    @Override
    public TopBarViewAdapter getTitleViewAdapter() {
        return mTitleViewAdapter;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Looks for the next focus target within this header before anywhere else, so moving
        // between the title area and the card stays inside it. Only when nothing is found here
        // does the search go to the parent.
        View target = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (target != null) {
            return target;
        }
        return super.focusSearch(focused, direction);
    }
}
