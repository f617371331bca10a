/*
 * A vertical panel that shows two teams, the share of users backing each outcome, and support
 * buttons, and sends the user's pick to a SportMatchGuessModel. setData fills the team views,
 * turns the vote JSON into counts and percentages, redraws the buttons and attaches exposure data,
 * while downloadMatchGuessSupport fetches the user's earlier pick into mGuessSupportPassbackBean.
 * A click records mCurrentClickBtn, then either opens a login window or uploads the pick. After
 * login, onLoginActivityResult sets mIsLoginOption and fetches again so the stored click can be
 * replayed. A successful upload moves one vote from the old button to the clicked one and
 * recomputes the percentages.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.router.JuUriRequest;
import com.ju.sysonline.detail.entity.SportGuessWinnerData;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.view.exposure.ExposureManager;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.SportMatchGuessSupportPassbackBean;
import com.ju.vod.main.detail.business.model.SportMatchGuessModel;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.vod.exposeLayput.VodExposureFrameLayoutContainer;
import com.ju.vod.main.detail.vod.reproter.MultiTabExposureReporter;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as both the upload and the download callback of the model it creates in initView, so
 * results from the model come back through the four overridden callback methods at the end.
 */
public class SportGuessWinnerPanelView extends LinearLayout implements ISportDetailContract.GuessSupportUploadCallBack, ISportDetailContract.GuessSupportDownloadCallBack {
    private static final String TAG = "SportGuessWinnerPanelView";
    /**
     * Key in the guess JSON under which tie votes are counted; team votes are keyed by the team id
     * written as a string.
     */
    private static final String TIE_TATE = "draw";
    /**
     * Minimum number of entries teamInfo must have; the first entry becomes the left team and the
     * second the right team.
     */
    private int TEAM_SIZE = 2;
    private DataRaceCard.TeamInfoBean mLeftTeamInfo;
    private DataRaceCard.TeamInfoBean mRightTeamInfo;
    /**
     * Vote counts are filled from the guess JSON in updateUserSupportTeamRateView and then
     * adjusted locally by dealSportNum after each successful upload.
     */
    private long mLeftTeamSupportNum;
    private long mRightTeamSupportNum;
    private long mTieSupportNum;
    /**
     * Denominator for every percentage: the sum of the counts shown for the current sport type,
     * with tie votes included only when mSportType is 1.
     */
    private long mSupportSum;
    private ImageView mLeftTeamPic;
    private TextView mLeftTeamName;
    private ImageView mRightTeamPic;
    private TextView mRightTeamName;
    private SportMatchGuessSupportRate mLeftTeamRate;
    private SportMatchGuessSupportRate mTieRate;
    private SportMatchGuessSupportRate mRightTeamRate;
    private View mDivider1;
    private View mDivider2;
    /**
     * 1 gives three columns with a tie option and 2 gives two columns without one; any other value
     * leaves the layout and the percentage texts as they were.
     */
    private int mSportType;
    private long mCreateTime;
    /**
     * Set by onLoginActivityResult; while true, the next successful download replays the click
     * that triggered the login. It is cleared after that replay.
     */
    private boolean mIsLoginOption;
    private Context mContext;
    /**
     * Pixel size used as both width and height when the team logos are loaded.
     */
    private int mDimen_60;
    private Activity mActivity;
    private SportMatchGuessModel mSportMatchGuessModel;
    private String mPreviousRecInfo;
    private String mProgramId;
    private static final String GUESS = "猜胜负";
    private static final String BUTTON_GUESS = "用户竞猜按钮";
    /**
     * The button clicked last. It is read by the upload callback, getGuessSupport, dealSportNum
     * and the post-login replay to tell which choice was made.
     */
    private SportMatchGuessSupportBtn mCurrentClickBtn;
    /**
     * Position indexes sent in the exposure and click logs; the right button reports 3 in the
     * three-column layout and 2 in the two-column layout, where the tie button is hidden.
     */
    private int POS_INDEX_1 = 1;
    private int POS_INDEX_2 = 2;
    private int POS_INDEX_3 = 3;
    /**
     * The user's current pick as returned by the server: type 1 means a team, identified by team
     * id, and type 2 means a tie. It is updated locally after each successful upload.
     */
    private SportMatchGuessSupportPassbackBean mGuessSupportPassbackBean;
    /**
     * 已竞猜的球队支持按钮，用于点击支持之后更新UI
     */
    private SportMatchGuessSupportBtn mSupportedBtn;

    /**
     * Container that carries the exposure reporter built in initReporter; startTrace and
     * onVisibilityChanged start and stop tracing on it.
     */
    VodExposureFrameLayoutContainer mSupportExposureContainer;

    protected SportMatchGuessSupportBtn mSupportLeftTeamBtnView;
    protected SportMatchGuessSupportBtn mSupportTieBtnView;
    protected SportMatchGuessSupportBtn mSupportRightTeamBtnView;

    public SportGuessWinnerPanelView(Context context) {
        super(context);
        initView(context);
    }

    public SportGuessWinnerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportGuessWinnerPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Must run before anything else touches the child fields, because every view reference and the
     * model are set up here.
     */
    private void initView(Context context) {
        mContext = context;

        setOrientation(VERTICAL);
        // Attaching to this view makes the inflated layout's children part of this panel, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_guess_winner_panel, this, true);

        // Turning clipping off lets child views draw outside their own bounds and outside this
        // panel's padding.
        setClipChildren(false);
        setClipToPadding(false);

        mDimen_60 = ResourceUtils.getDimen(R.dimen.dimen_60);
        mLeftTeamPic = (ImageView) findViewById(R.id.sport_guess_winner_left_team_pic);
        mLeftTeamName = (TextView) findViewById(R.id.sport_guess_winner_left_team_name);
        mRightTeamPic = (ImageView) findViewById(R.id.sport_guess_winner_right_team_pic);
        mRightTeamName = (TextView) findViewById(R.id.sport_guess_winner_right_team_name);

        mLeftTeamRate = (SportMatchGuessSupportRate) findViewById(R.id.sport_guess_winner_left_team_rating);
        mTieRate = (SportMatchGuessSupportRate) findViewById(R.id.sport_guess_winner_tie_rating);
        mRightTeamRate = (SportMatchGuessSupportRate) findViewById(R.id.sport_guess_winner_right_team_rating);

        mDivider1 = findViewById(R.id.sport_guess_winner_divider_1);
        mDivider2 = findViewById(R.id.sport_guess_winner_divider_2);

        mSupportExposureContainer = (VodExposureFrameLayoutContainer) findViewById(R.id.sport_guess_support_exposure_container);
        mSupportLeftTeamBtnView = (SportMatchGuessSupportBtn) findViewById(R.id.sport_guess_winner_left_team);
        mSupportTieBtnView = (SportMatchGuessSupportBtn) findViewById(R.id.sport_guess_winner_tie);
        mSupportRightTeamBtnView = (SportMatchGuessSupportBtn) findViewById(R.id.sport_guess_winner_right_team);

        // Each panel owns its own model, and both callbacks point back to this view.
        mSportMatchGuessModel = new SportMatchGuessModel(mContext);
        mSportMatchGuessModel.setGuessSupportUploadCallBack(this);
        mSportMatchGuessModel.setGuessSupportDownloadCallBack(this);
        JuHoverHelper.bindHoverEventOnView(mContext, mSupportLeftTeamBtnView);
        JuHoverHelper.bindHoverEventOnView(mContext, mSupportTieBtnView);
        JuHoverHelper.bindHoverEventOnView(mContext, mSupportRightTeamBtnView);
        initReporter();
    }

    /**
     * A null tileDetailBean leaves all earlier state and views unchanged. Team info is read first
     * because the rate parsing looks up votes by left and right team id, and the button update
     * compares those ids with the stored pick. mSportType is also set first because every later
     * step branches on it.
     */
    public void setData(ResponseSportDetailBean.TileDetailBean tileDetailBean, SportGuessWinnerData data, String previousRecInfo, Activity activity, long createTime) {
        LogUtil.i(TAG, "setData");
        if (tileDetailBean == null) {
            LogUtil.e(TAG, "tileDetailBean == null");
            return;
        }
        mActivity = activity;
        mSportType = tileDetailBean.sportType;
        mPreviousRecInfo = previousRecInfo;
        mCreateTime = createTime;
        updateTeamInfoView(tileDetailBean.teamInfo);
        updateUserSupportTeamRateView(data);
        updateSupportBtnView();
        updateViewVisibility();
        // Runs after mSportType is set, so the right button's position index matches the layout (3
        // or 2).
        setSupportBtnExposureData();
        // Restarts exposure tracing so the new exposure data is picked up.
        startTrace();
    }


    /**
     * Tags the inner view of each support button with its CardExposureLog under the key from
     * IdHelp.getViewDataTag(). For example, in a football layout the indexes are left 1, tie 2 and
     * right 3.
     */
    private void setSupportBtnExposureData() {
        if (mSupportLeftTeamBtnView != null && mSupportLeftTeamBtnView.getBtnView() != null) {
            mSupportLeftTeamBtnView.getBtnView().setTag(IdHelp.getViewDataTag(), getExposureInfo(POS_INDEX_1));
        }
        if (mSupportTieBtnView != null && mSupportTieBtnView.getBtnView() != null) {
            mSupportTieBtnView.getBtnView().setTag(IdHelp.getViewDataTag(), getExposureInfo(POS_INDEX_2));
        }
        if (mSupportRightTeamBtnView != null && mSupportRightTeamBtnView.getBtnView() != null) {
            mSupportRightTeamBtnView.getBtnView().setTag(IdHelp.getViewDataTag(), getExposureInfo(mSportType == 1 ? POS_INDEX_3 : POS_INDEX_2));
        }
    }

    /**
     * Uses the same page type, parent type and object type values as the click log in
     * reportTeamSwitchBtnLog_202000. mProgramId is set only in downloadMatchGuessSupport; until
     * then format turns it into "-1" for the page id.
     */
    private CardExposureLog getExposureInfo(int posindex) {
        LogUtil.d(TAG, "getExposureInfo posIndex:", posindex);
        CardExposureLog cardExposureLog = new CardExposureLog("", "", "", "98133", format(mProgramId),
                String.valueOf(mCreateTime), "15017", String.valueOf(mProgramId), "", "", GUESS, String.valueOf(posindex),
                "1", "9900", BUTTON_GUESS, "", "", "-1",
                "", "");
        cardExposureLog.previous_recinfo = format(mPreviousRecInfo);
        cardExposureLog.elementid = "match_guess_btn_ele";
        cardExposureLog.elementtype = "BUTTON";
        return cardExposureLog;
    }

    /**
     * Builds the reporter with smaller constructor values when ExposureHelper.DEBUG is set and
     * larger ones otherwise, and links the reporter and the container to each other.
     */
    private void initReporter() {
        LogUtil.i(TAG, "initReporter");
        MultiTabExposureReporter reporter;
        if (ExposureHelper.DEBUG) {
            reporter = new MultiTabExposureReporter(5, 10000, 208005);
        } else {
            reporter = new MultiTabExposureReporter(20, 120000, 208005);
        }
        reporter.setContainerView(mSupportExposureContainer);
        reporter.setProduct("1");
        mSupportExposureContainer.setReporter(reporter);
    }

    /**
     * Does nothing until setData has supplied an activity. Stopping before starting means repeated
     * calls from setData and onVisibilityChanged restart the trace on the container instead of
     * issuing a bare second start.
     */
    private void startTrace() {
        if (mActivity != null && mSupportExposureContainer != null) {
            ExposureManager.stopTrace(mActivity, mSupportExposureContainer);
            ExposureManager.startTrace(mActivity, mSupportExposureContainer);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // changedView may be this panel or one of its ancestors; VISIBLE restarts tracing, while
        // INVISIBLE or GONE stops it.
        LogUtil.i(TAG, "onVisibilityChanged: ", visibility);
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startTrace();
        } else {
            if (mActivity != null && mSupportExposureContainer != null) {
                ExposureManager.stopTrace(mActivity, mSupportExposureContainer);
            }
        }
    }

    /**
     * 请求用户竞猜胜负数据
     *
     * @param programId
     */
    public void downloadMatchGuessSupport(String programId) {
        // The id is kept for later uploads and logs; the result arrives in loadGuessSupportSuccess
        // or loadGuessSupportFail.
        mProgramId = programId;
        LogUtil.d(TAG, "downloadMatchGuessSupport");
        mSportMatchGuessModel.downMatchGuessSupport(mProgramId);
    }

    private void updateSupportBtnView() {
        // First sets every button to the plain support text, then gives the "already supported"
        // text to the one matching the stored pick and records it in mSupportedBtn. Click
        // listeners are bound again on each call, replacing the earlier ones.
        String supportText = mContext.getResources().getText(R.string.vod_imp_tv_match_support).toString();
        mSupportLeftTeamBtnView.updateSupportBtn();
        mSupportLeftTeamBtnView.setText(supportText);

        mSupportRightTeamBtnView.updateSupportBtn();
        mSupportRightTeamBtnView.setText(supportText);

        // The tie button is only relabelled and made clickable in the three-column layout; in the
        // two-column layout it is hidden and keeps its old listener.
        if (mSportType == 1) {
            mSupportTieBtnView.setText(supportText);
            mSupportTieBtnView.updateSupportBtn();
            mSupportTieBtnView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCurrentClickBtn = mSupportTieBtnView;
                    clickTieSupportBtn();
                    reportTeamSwitchBtnLog_202000(mSupportTieBtnView.getBtnView(), POS_INDEX_2);
                }
            });
        }

        String supportedText = mContext.getResources().getText(R.string.vod_imp_tv_match_support_already).toString();
        // Type 2 maps to the tie button only for football. Type 1 compares the team id with the
        // left team and then the right team. If nothing matches, mSupportedBtn keeps its previous
        // value.
        if (mGuessSupportPassbackBean != null && mGuessSupportPassbackBean.getClick_support_sports_team() != null) {
            SportMatchGuessSupportPassbackBean.SportMatchGuessSupport clickSupportSportsTeam = mGuessSupportPassbackBean.getClick_support_sports_team();
            if (clickSupportSportsTeam.getType() == 2 && mSportType == 1) {
                mSupportTieBtnView.setText(supportedText);
                mSupportTieBtnView.updateSupportBtn();
                mSupportedBtn = mSupportTieBtnView;
            } else if (clickSupportSportsTeam.getType() == 1) {
                if (TextUtils.equals(String.valueOf(mLeftTeamInfo.teamId), clickSupportSportsTeam.getTeam_id())) {
                    mSupportLeftTeamBtnView.setText(supportedText);
                    mSupportLeftTeamBtnView.updateSupportBtn();
                    mSupportedBtn = mSupportLeftTeamBtnView;
                } else if (TextUtils.equals(String.valueOf(mRightTeamInfo.teamId), clickSupportSportsTeam.getTeam_id())) {
                    mSupportRightTeamBtnView.setText(supportedText);
                    mSupportRightTeamBtnView.updateSupportBtn();
                    mSupportedBtn = mSupportRightTeamBtnView;
                }
            }
        }

        // Each listener stores the button in mCurrentClickBtn before acting, so the upload
        // callback and the post-login replay know which choice was made.
        mSupportLeftTeamBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentClickBtn = mSupportLeftTeamBtnView;
                clickTeamSupportBtn(mLeftTeamInfo, mSupportLeftTeamBtnView);
                reportTeamSwitchBtnLog_202000(mSupportLeftTeamBtnView.getBtnView(), POS_INDEX_1);
            }
        });

        mSupportRightTeamBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentClickBtn = mSupportRightTeamBtnView;
                clickTeamSupportBtn(mRightTeamInfo, mSupportRightTeamBtnView);
                reportTeamSwitchBtnLog_202000(mSupportRightTeamBtnView.getBtnView(), mSportType == 1 ? POS_INDEX_3 : POS_INDEX_2);
            }
        });
    }

    /**
     * @param posIndex    竞猜位置
     */
    private void reportTeamSwitchBtnLog_202000(View view, int posIndex) {
        // Sends the click log with the same ids and element name as the exposure data; recinfo is
        // fixed at "-1".
        LogUtil.i(TAG, "reportTeamSwitchBtnLog_202000, posIndex: ", posIndex);
        SecondPageClickLogInfo switchBtnInfo = new SecondPageClickLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .curpagetype("98133")
                .curpageid(format(mProgramId))
                .objecttype("9900")
                .objectid(BUTTON_GUESS)
                .parenttype("15017")
                .parentid(format(mProgramId))
                .extracode("-1")
                .columnid(GUESS)
                .posindex(posIndex)
                .recinfo("-1")
                .previous_recinfo(format(mPreviousRecInfo))
                .elementtype("BUTTON")
                .elementView(view, "match_guess_btn_ele", null)
                .build();
        VodLogReporterV2.report202000(switchBtnInfo);
    }

    /**
     * Replaces null or empty values with "-1", e.g. "" becomes "-1" and "abc" stays "abc".
     */
    private String format(String str) {
        if (TextUtils.isEmpty(str)) {
            return "-1";
        }
        return str;
    }

    private void clickTieSupportBtn() {
        // When login() opens the login window, nothing else happens now; the click is replayed
        // after login through doSupportOption. If the button already shows the "already supported"
        // text, only a tip is shown and nothing is uploaded.
        if (!login() && mContext != null) {
            if (TextUtils.equals(mSupportTieBtnView.getText(), mContext.getResources().getString(R.string.vod_imp_tv_match_support_already))) {
                /* 已经支持 */
                JuToast.showToast(JuApplication.sContext, mContext.getResources().getString(R.string.vod_imp_tv_match_support_already_tip), Toast.LENGTH_SHORT);
            } else {
                /* 没有支持 */
                if (mContext != null && mGuessSupportPassbackBean != null && mGuessSupportPassbackBean.getClick_support_sports_team() != null) {
                    SportMatchGuessSupportPassbackBean.SportMatchGuessSupport clickSupportSportsTeam = mGuessSupportPassbackBean.getClick_support_sports_team();
                    // Sends the previous pick's type and team id together with the new choice,
                    // type 2 with an empty team id; the button animation starts before the
                    // request.
                    if (mSportMatchGuessModel != null) {
                        mSupportTieBtnView.playAnimation();
                        mSportMatchGuessModel.uploadMatchGuessSupport(mProgramId, clickSupportSportsTeam.getType(), clickSupportSportsTeam.getTeam_id(), 2, "");
                    }
                } else if (mSportMatchGuessModel != null) {
                    /* 上传竞猜数据 */
                    mSupportTieBtnView.playAnimation();
                    // With no stored pick, the previous pick is sent as type 0 with an empty team
                    // id.
                    mSportMatchGuessModel.uploadMatchGuessSupport(mProgramId, 0, "", 2, "");
                }
            }
        }
    }

    private void clickTeamSupportBtn(DataRaceCard.TeamInfoBean teamInfo, SportMatchGuessSupportBtn btnViewHolder) {
        if (!login() && mContext != null) {
            // A null button text is treated as empty, so it never matches the "already supported"
            // text.
            String text = btnViewHolder.getText() != null ? btnViewHolder.getText() : "";
            if (TextUtils.equals(text, mContext.getResources().getString(R.string.vod_imp_tv_match_support_already))) {
                /* 已经支持 */
                JuToast.showToast(JuApplication.sContext, mContext.getResources().getString(R.string.vod_imp_tv_match_support_already_tip), Toast.LENGTH_SHORT);
            } else {
                /* 没有支持过，点击当前球队 */
                if (mContext != null && mGuessSupportPassbackBean != null && mGuessSupportPassbackBean.getClick_support_sports_team() != null && teamInfo != null) {
                    /* 判断有没支持过 */
                    SportMatchGuessSupportPassbackBean.SportMatchGuessSupport clickSupportSportsTeam = mGuessSupportPassbackBean.getClick_support_sports_team();
                    // Sends the previous pick along with the new choice, type 1 with this team's
                    // id. A null teamInfo skips the upload in both branches.
                    if (mSportMatchGuessModel != null) {
                        btnViewHolder.playAnimation();
                        mSportMatchGuessModel.uploadMatchGuessSupport(mProgramId, clickSupportSportsTeam.getType(), clickSupportSportsTeam.getTeam_id(), 1, String.valueOf(teamInfo.teamId));
                    }
                } else if (mSportMatchGuessModel != null && teamInfo != null) {
                    /* 上传竞猜数据 */
                    btnViewHolder.playAnimation();
                    mSportMatchGuessModel.uploadMatchGuessSupport(mProgramId, 0, "", 1, String.valueOf(teamInfo.teamId));
                }
            }
        }
    }

    /**
     * @return 未登录则先去登录，返回true； 已登录则返回false
     */
    private boolean login() {
        // Returns true only when the account is not logged in and a context exists; with a null
        // context it returns false even when logged out. The login window is started through the
        // router with request code 7, and the stored previous recinfo is passed along.
        if (!AccountManage.getInstance().isHiLogined() && mContext != null) {
            JuUriRequest juUriRequest = new JuUriRequest(mActivity, "AccountUI", "/login_window");
            juUriRequest.putExtra("entranceSubTitle", mContext.getResources().getString(R.string.vod_imp_tv_match_login_prompt));
            juUriRequest.putExtra("isDependThirdAccount", true);
            juUriRequest.putExtra("recInfo", mPreviousRecInfo);
            juUriRequest.putExtra("productCode", "1");
            juUriRequest.activityRequestCode(7);
            juUriRequest.start();
            return true;
        } else {
            return false;
        }
    }

    private void updateUserSupportTeamRateView(SportGuessWinnerData guessWinnerData) {
        // Parses the JSON of outcome key to count. Missing keys count as 0, and an empty or
        // unparseable string leaves the earlier counts and texts in place.
        if (guessWinnerData == null) {
            LogUtil.e(TAG, "guessWinnerData == null");
            return;
        }

        String guessJsonData = guessWinnerData.getGuessData();
        if (!TextUtils.isEmpty(guessJsonData)) {
            HashMap<String, Long> map = getGuessDataMap(guessJsonData);
            if (map != null && map.size() > 0) {
                mLeftTeamSupportNum = getSupportNum(map, String.valueOf(mLeftTeamInfo.teamId));
                mRightTeamSupportNum = getSupportNum(map, String.valueOf(mRightTeamInfo.teamId));
                long rateSum = 0L;
                // Example for football with left id 12, right id 34 and JSON
                // {"12":1,"draw":1,"34":1}: the sum is 3; tie 100/3=33, and the extra digit
                // 333%10=3 does not round up, so 33; left is also 33; right becomes 100-66=34.
                if (mSportType == 2) {
                    mSupportSum = mLeftTeamSupportNum + mRightTeamSupportNum;
                    LogUtil.d(TAG, "updateUserSupportTeamRateView leftTeamSupportNum:", mLeftTeamSupportNum, " rightTeamSupportNum:", mRightTeamSupportNum);
                } else if (mSportType == 1) {
                    mTieSupportNum = getSupportNum(map, TIE_TATE);
                    mSupportSum = mLeftTeamSupportNum + mTieSupportNum + mRightTeamSupportNum;
                    LogUtil.d(TAG, "updateUserSupportTeamRateView leftTeamSupportNum:", mLeftTeamSupportNum, " tieSupportNum:", mTieSupportNum, " rightTeamSupportNum:", mRightTeamSupportNum);
                    // The tie text is set even when the sum is 0, in which case it shows 0% while
                    // the team texts keep their earlier values.
                    long tieRateLong = computeSupportRate(mTieSupportNum, mSupportSum);
                    rateSum += tieRateLong;
                    mTieRate.setTitle(false);
                    mTieRate.setText(mContext.getString(R.string.vod_imp_tv_match_support_rate) + formatRate(tieRateLong));
                }
                if (mSupportSum > 0L) {
                    long leftRateLong = computeSupportRate(mLeftTeamSupportNum, mSupportSum);
                    rateSum += leftRateLong;
                    mLeftTeamRate.setTitle(true);
                    mLeftTeamRate.setText(mContext.getString(R.string.vod_imp_tv_match_support_rate) + formatRate(leftRateLong));
                    // The right percentage is the remainder, so the shown figures always add up to
                    // 100 even after rounding.
                    long rateRightLong = 100l - rateSum;
                    mRightTeamRate.setTitle(true);
                    mRightTeamRate.setText(mContext.getString(R.string.vod_imp_tv_match_support_rate) + formatRate(rateRightLong));
                }
            }
        }
    }

    /**
     * Appends a percent sign, e.g. 34 becomes "34%".
     */
    private String formatRate(long rate) {
        return rate +"%";
    }

    /**
     * Absent keys give 0 instead of a null unboxing.
     */
    private long getSupportNum(HashMap<String, Long> map, String key) {
        Long num = map.get(key);
        return num != null ? num : 0L;
    }

    /**
     * Uses only its parameters, which share names with fields. It computes an integer percentage
     * rounded half up using one extra decimal digit, and returns 0 when the sum is 0 or less.
     * Example: 1 of 8 gives 100/8=12, then 1000/8=125 and 125%10=5, so the result is 13.
     */
    private long computeSupportRate(long mTieSupportNum, long mSupportSum) {
        if (mSupportSum <= 0) {
            return 0L;
        }
        long tieRateLong = (mTieSupportNum * 100L) / mSupportSum;
        if (mTieSupportNum * 1000L / mSupportSum % 10 >= 5) {
            tieRateLong += 1;
        }
        LogUtil.d(TAG, "rate:", tieRateLong);
        return tieRateLong;
    }

    private void updateTeamInfoView(List<DataRaceCard.TeamInfoBean> teamInfo) {
        // With fewer than two entries the earlier team info and views are kept; entries beyond the
        // second are ignored.
        if (teamInfo == null || teamInfo.size() < TEAM_SIZE) {
            LogUtil.e(TAG, "teamInfo == null || teamInfo.size() < 2");
            return;
        }

        mLeftTeamInfo = teamInfo.get(0);
        mRightTeamInfo = teamInfo.get(1);

        if (mLeftTeamInfo != null) {
            // Loads the logo at mDimen_60 square with the default team drawable passed in. On
            // failure that same default drawable is set explicitly, and onLoadCleared leaves the
            // current image in place.
            GlideUtils.loadImageWithTarget(getContext(), mLeftTeamInfo.logoUrl, R.drawable.vod_imp_icon_default_team, mDimen_60, mDimen_60, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    mLeftTeamPic.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mLeftTeamPic.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            mLeftTeamName.setText(mLeftTeamInfo.teamName);
        }

        if (mRightTeamInfo != null) {
            GlideUtils.loadImageWithTarget(getContext(), mRightTeamInfo.logoUrl, R.drawable.vod_imp_icon_default_team, mDimen_60, mDimen_60, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    mRightTeamPic.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mRightTeamPic.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            mRightTeamName.setText(mRightTeamInfo.teamName);
        }
    }

    /**
     * The team pictures and names are always shown; the rate columns, dividers and buttons depend
     * on the sport type.
     */
    private void updateViewVisibility() {
        mLeftTeamPic.setVisibility(VISIBLE);
        mLeftTeamName.setVisibility(VISIBLE);
        mRightTeamPic.setVisibility(VISIBLE);
        mRightTeamName.setVisibility(VISIBLE);
        if (mSportType == 2) {
            basketballViewVisible();
        } else if (mSportType == 1) {
            footballViewVisible();
        }
    }

    /**
     * 篮球显示
     */
    private void basketballViewVisible() {
        // Two columns: left and right rates get weight 3 each, while the tie column, second
        // divider and tie button are hidden.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLeftTeamRate.getLayoutParams();
        params.weight = 3;
        mLeftTeamRate.setLayoutParams(params);
        mLeftTeamRate.setVisibility(VISIBLE);
        mLeftTeamRate.setChildGravity(Gravity.CENTER);

        mTieRate.setVisibility(GONE);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mRightTeamRate.getLayoutParams();
        params2.weight = 3;
        mRightTeamRate.setLayoutParams(params2);
        mRightTeamRate.setVisibility(VISIBLE);
        mRightTeamRate.setChildGravity(Gravity.CENTER);

        mDivider1.setVisibility(VISIBLE);
        mDivider2.setVisibility(GONE);

        mSupportLeftTeamBtnView.setVisibility(VISIBLE);
        mSupportTieBtnView.setVisibility(GONE);
        mSupportRightTeamBtnView.setVisibility(VISIBLE);
    }

    /**
     * 足球显示
     */
    private void footballViewVisible() {
        // Three columns with weight 2 each and both dividers shown. Unlike the two-column layout,
        // the child gravity of the rates is not changed here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLeftTeamRate.getLayoutParams();
        params.weight = 2;
        mLeftTeamRate.setLayoutParams(params);
        mLeftTeamRate.setVisibility(VISIBLE);
        mLeftTeamRate.setChildGravity(Gravity.CENTER);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mTieRate.getLayoutParams();
        params1.weight = 2;
        mTieRate.setLayoutParams(params1);
        mTieRate.setVisibility(VISIBLE);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mRightTeamRate.getLayoutParams();
        params2.weight = 2;
        mRightTeamRate.setLayoutParams(params2);
        mRightTeamRate.setVisibility(VISIBLE);

        mDivider1.setVisibility(VISIBLE);
        mDivider2.setVisibility(VISIBLE);

        mSupportLeftTeamBtnView.setVisibility(VISIBLE);
        mSupportTieBtnView.setVisibility(VISIBLE);
        mSupportRightTeamBtnView.setVisibility(VISIBLE);
    }

    private HashMap<String, Long> getGuessDataMap(String guessJsonData) {
        // Reads a flat JSON object of key to integer. A value that is not an Integer, such as a
        // Long for large counts or a string, throws inside the loop; entries read before it are
        // kept and the rest are dropped. Invalid JSON yields an empty map.
        HashMap<String, Long> resultMap = new HashMap<>();
        try {
            JSONObject resultObject = new JSONObject(guessJsonData);
            Iterator keyIt = resultObject.keys();
            while (keyIt.hasNext()) {
                String key = (String) keyIt.next();
                long value = Long.valueOf((Integer) resultObject.get(key));
                resultMap.put(key, value);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "updateUserSupportTeamRateView exception", e);
        }
        return resultMap;
    }

    public void onLoginActivityResult() {
        // The flag is set before the login check, so if the user is still logged out it stays set
        // and nothing is fetched.
        mIsLoginOption = true;
        if (AccountManage.getInstance().isHiLogined()) {
            mSportMatchGuessModel.downMatchGuessSupport(mProgramId);
        }
    }

    /**
     * After login the server may show that the button the user clicked is already their choice. In
     * that case it only shows the tip and redraws the buttons, and the caller clears
     * mIsLoginOption afterwards. Otherwise the stored click is replayed.
     */
    public void updateSupportBtnAfterLogin() {
        // setSupportedTeam runs first so mSupportedBtn matches the server's pick before any
        // replay, letting dealSportNum take the vote from the right button later.
        if (mGuessSupportPassbackBean != null && mGuessSupportPassbackBean.getClick_support_sports_team() != null) {
            SportMatchGuessSupportPassbackBean.SportMatchGuessSupport clickSupportSportsTeam = mGuessSupportPassbackBean.getClick_support_sports_team();
            setSupportedTeam();
            if (mCurrentClickBtn == mSupportLeftTeamBtnView && clickSupportSportsTeam.getType() == 1 && mLeftTeamInfo != null && TextUtils.equals(clickSupportSportsTeam.getTeam_id(), String.valueOf(mLeftTeamInfo.teamId))) {
                JuToast.showToast(JuApplication.sContext, mContext.getResources().getString(R.string.vod_imp_tv_match_support_already_tip), Toast.LENGTH_SHORT);
                updateSupportBtnView();
                return;
            } else if (mCurrentClickBtn == mSupportTieBtnView && clickSupportSportsTeam.getType() == 2) {
                JuToast.showToast(JuApplication.sContext, mContext.getResources().getString(R.string.vod_imp_tv_match_support_already_tip), Toast.LENGTH_SHORT);
                updateSupportBtnView();
                return;
            } else if (mCurrentClickBtn == mSupportRightTeamBtnView && clickSupportSportsTeam.getType() == 1 && mRightTeamInfo != null && TextUtils.equals(clickSupportSportsTeam.getTeam_id(), String.valueOf(mRightTeamInfo.teamId))) {
                JuToast.showToast(JuApplication.sContext, mContext.getResources().getString(R.string.vod_imp_tv_match_support_already_tip), Toast.LENGTH_SHORT);
                updateSupportBtnView();
                return;
            }
        }
        // doSupportOption only acts while mIsLoginOption is still true, so the flag is cleared
        // after it.
        doSupportOption();
        mIsLoginOption = false;
    }

    private void setSupportedTeam() {
        // Same matching as in updateSupportBtnView, but it only sets mSupportedBtn and leaves
        // button texts alone.
        if (mGuessSupportPassbackBean != null && mGuessSupportPassbackBean.getClick_support_sports_team() != null) {
            SportMatchGuessSupportPassbackBean.SportMatchGuessSupport clickSupportSportsTeam = mGuessSupportPassbackBean.getClick_support_sports_team();
            if (clickSupportSportsTeam.getType() == 2 && mSportType == 1) {
                mSupportedBtn = mSupportTieBtnView;
            } else if (clickSupportSportsTeam.getType() == 1) {
                if (TextUtils.equals(String.valueOf(mLeftTeamInfo.teamId), clickSupportSportsTeam.getTeam_id())) {
                    mSupportedBtn = mSupportLeftTeamBtnView;
                } else if (TextUtils.equals(String.valueOf(mRightTeamInfo.teamId), clickSupportSportsTeam.getTeam_id())) {
                    mSupportedBtn = mSupportRightTeamBtnView;
                }
            }
        }
    }

    private void doSupportOption() {
        // Replays through the same click methods, which check the login state and the "already
        // supported" text again before uploading.
        if (mSportMatchGuessModel != null && mIsLoginOption) {
            if (mCurrentClickBtn == mSupportLeftTeamBtnView) {
                clickTeamSupportBtn(mLeftTeamInfo, mSupportLeftTeamBtnView);
            } else if (mCurrentClickBtn == mSupportTieBtnView) {
                clickTieSupportBtn();
            } else if (mCurrentClickBtn == mSupportRightTeamBtnView) {
                clickTeamSupportBtn(mRightTeamInfo, mSupportRightTeamBtnView);
            }
        }
    }

    /**
     * 竞猜请求回调
     *
     * @param success 竞猜请求是否成功
     */
    @Override
    public void uploadGuessSupportSuccess(boolean success) {
        // The order matters: updateGuessSupportData records the new pick, dealSportNum moves the
        // counts, and then the percentages are redrawn. Example for basketball: left 3, right 1,
        // sum 4, right previously supported, left clicked. Right goes to 0 and the sum to 3, then
        // left goes to 4 and the sum to 4, giving left 100% and right 0%.
        LogUtil.d(TAG, "uploadGuessSupportSuccess: ", success);
        if (mContext != null) {
            if (success) {
                if (mCurrentClickBtn != null) {
                    mCurrentClickBtn.setText(mContext.getResources().getString(R.string.vod_imp_tv_match_support_already));
                }
                updateGuessSupportData();
                dealSportNum();
                // After dealSportNum the sum is at least 1 whenever a button was clicked, so the
                // percentages are skipped only when mCurrentClickBtn is null.
                if (mSupportSum > 0L) {
                    long sumRate = 0L;
                    long leftRateLong = computeSupportRate(mLeftTeamSupportNum, mSupportSum);
                    sumRate += leftRateLong;
                    mLeftTeamRate.setTitle(true);
                    mLeftTeamRate.setText(mContext.getString(R.string.vod_imp_tv_match_support_rate) + formatRate(leftRateLong));
                    if (mSportType == 1) {
                        long tieRateLong = computeSupportRate(mTieSupportNum, mSupportSum);
                        sumRate += tieRateLong;
                        mTieRate.setTitle(false);
                        mTieRate.setText(mContext.getString(R.string.vod_imp_tv_match_support_rate) + formatRate(tieRateLong));
                    }
                    long rightRateLong = 100L - sumRate;
                    mRightTeamRate.setTitle(true);
                    mRightTeamRate.setText(mContext.getString(R.string.vod_imp_tv_match_support_rate) + formatRate(rightRateLong));
                }
            } else {
                // On failure the labels and counts are left as they were and only the error tip is
                // shown.
                JuToast.showToast(JuApplication.sContext, mContext.getResources().getString(R.string.vod_imp_tv_match_support_error_tip), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 处理竞猜数值
     */
    private void dealSportNum() {
        /* 判断是否竞猜过 */
        if (mSupportedBtn != null) {
            // Resets the previously supported button to the plain support text. That button's
            // count and the sum go down by one, never below 0, and then the clicked button's count
            // and the sum go up by one.
            mSupportedBtn.setText(mContext.getResources().getString(R.string.vod_imp_tv_match_support));
            mSupportedBtn.updateSupportBtn();
        }
        if (mSupportedBtn == mSupportLeftTeamBtnView) {
            /* 竞猜过则减少对应的数值 */
            mLeftTeamSupportNum = mLeftTeamSupportNum > 0L ? mLeftTeamSupportNum - 1L : 0L;
            mSupportSum = mSupportSum > 0L ? mSupportSum - 1L : 0L;
        } else if (mSupportedBtn == mSupportTieBtnView) {
            /* 竞猜过则减少对应的数值 */
            mTieSupportNum = mTieSupportNum > 0L ? mTieSupportNum - 1L : 0L;
            mSupportSum = mSupportSum > 0L ? mSupportSum - 1L : 0L;
        } else if (mSupportedBtn == mSupportRightTeamBtnView) {
            /* 竞猜过则减少对应的数值 */
            mRightTeamSupportNum = mRightTeamSupportNum > 0L ? mRightTeamSupportNum - 1L : 0L;
            mSupportSum = mSupportSum > 0L ? mSupportSum - 1L : 0L;
        }
        // The clicked button becomes the supported one, so the next successful upload takes its
        // vote back from here.
        mSupportedBtn = mCurrentClickBtn;
        if (mCurrentClickBtn == mSupportLeftTeamBtnView) {
            /* 竞猜过则增加对应的数值 */
            mLeftTeamSupportNum++;
            mSupportSum++;
        } else if (mCurrentClickBtn == mSupportTieBtnView) {
            /* 竞猜过则增加对应的数值 */
            mTieSupportNum++;
            mSupportSum++;
        } else if (mCurrentClickBtn == mSupportRightTeamBtnView) {
            /* 竞猜过则增加对应的数值 */
            mRightTeamSupportNum++;
            mSupportSum++;
        }
        // Only the touch version refreshes the look of the newly supported button after its text
        // has changed.
        if (GlobalConstant.isTouchVersion()) {
            updateSupportBtn(mSupportedBtn);
        }
    }


    /**
     * A null button is ignored.
     */
    private void updateSupportBtn(SportMatchGuessSupportBtn supportBtn) {
        if (supportBtn != null) {
            supportBtn.updateSupportBtn();
        }
    }


    private void updateGuessSupportData() {
        // The old pick moves to supported_sports_team and the new one becomes
        // click_support_sports_team, so the next click sends the new pick as the previous one. A
        // bean is created when none has been loaded.
        if (mGuessSupportPassbackBean != null) {
            mGuessSupportPassbackBean.setSupported_sports_team(mGuessSupportPassbackBean.getClick_support_sports_team());
            mGuessSupportPassbackBean.setClick_support_sports_team(getGuessSupport());
        } else {
            mGuessSupportPassbackBean = new SportMatchGuessSupportPassbackBean();
            mGuessSupportPassbackBean.setClick_support_sports_team(getGuessSupport());
        }
    }

    private SportMatchGuessSupportPassbackBean.SportMatchGuessSupport getGuessSupport() {
        // Tie gives type 2 with an empty team id, and a team gives type 1 with that team's id.
        // With no clicked button, or no team info, the object is returned with its fields unset.
        SportMatchGuessSupportPassbackBean.SportMatchGuessSupport sportMatchGuessSupport = new SportMatchGuessSupportPassbackBean.SportMatchGuessSupport();
        if (mCurrentClickBtn != null) {
            if (mCurrentClickBtn == mSupportTieBtnView) {
                sportMatchGuessSupport.setType(2);
                sportMatchGuessSupport.setTeam_id("");
            } else if (mCurrentClickBtn == mSupportLeftTeamBtnView && mLeftTeamInfo != null) {
                sportMatchGuessSupport.setType(1);
                sportMatchGuessSupport.setTeam_id(String.valueOf(mLeftTeamInfo.teamId));
            } else if (mCurrentClickBtn == mSupportRightTeamBtnView && mRightTeamInfo != null) {
                sportMatchGuessSupport.setType(1);
                sportMatchGuessSupport.setTeam_id(String.valueOf(mRightTeamInfo.teamId));
            }

        }
        return sportMatchGuessSupport;
    }

    @Override
    public void uploadGuessSupportFail() {
        LogUtil.d(TAG, "uploadGuessSupportFail");
        if (mContext != null) {
            // Redraws the buttons from the unchanged stored pick, so the labels show the last
            // known choice again.
            updateSupportBtnView();
            /* 提示 */
            JuToast.showToast(JuApplication.sContext, mContext.getResources().getString(R.string.vod_imp_tv_match_support_error_tip), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 获取竞猜支持数据成功回调
     *
     * @param guessSupportPassbackBean 竞猜支持数据
     */
    @Override
    public void loadGuessSupportSuccess(SportMatchGuessSupportPassbackBean guessSupportPassbackBean) {
        // The bean is stored even if it is null. The buttons are not redrawn here; the new pick
        // shows on the next updateSupportBtnView call. The click is replayed only when this
        // download followed a login.
        LogUtil.i(TAG, "loadGuessSupportSuccess");
        mGuessSupportPassbackBean = guessSupportPassbackBean;
        if (mIsLoginOption) {
            updateSupportBtnAfterLogin();
            mIsLoginOption = false;
        }
    }

    @Override
    public void loadGuessSupportFail() {
        // The tip is shown only for the download started after login; mIsLoginOption is left set
        // here.
        if (mContext != null && mIsLoginOption) {
            /* 提示 */
            JuToast.showToast(JuApplication.sContext, mContext.getResources().getString(R.string.vod_imp_tv_match_support_error_tip), Toast.LENGTH_SHORT);
        }
    }
}
