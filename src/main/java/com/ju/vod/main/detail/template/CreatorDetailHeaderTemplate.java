/*
 * Renders a creator's detail header: avatar, name, description, follower, praise and video counts,
 * a follow button, and a short-video list with a player container that switches between a small
 * window and full screen. Creator data comes in through updateTemplateView. Follow actions go out
 * through the CallBack, and login and follow-status results come back through onLoginSuccess and
 * onGetLoveDataSuccess. Keys from the header views and from the list arrive at onKey and
 * onItemHandleKey; these first let a full-screen player consume the key, then move focus between
 * the follow button, the description and the list. The host has to forward onResume, onPause,
 * onStop and onDestroy so that the list's player and the pending hide message are stopped and
 * released.
 */
package com.ju.vod.main.detail.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.shortvideo.api.IAIVideoApi;
import com.ju.component.shortvideo.api.IShortVideoApi;
import com.ju.feedback.toast.JuToast;
import com.ju.middleware.ui.adapt.drawable.CircleTransform;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.dialog.ProgressDialogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.view.VodFocusView;
import com.ju.vod.VodResManager;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.empty.AccountUtils;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.CreatorInformationBean;
import com.ju.vod.main.detail.bean.CreatorWorkBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoFrameLayoutContainer;
import com.ju.vod.main.detail.extension.newui.view.AutoTextView;
import com.ju.vod.main.detail.focus.business.detail.VideoViewHintUtil;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.vod.view.SummaryDialog;
import com.ju.vod.main.detail.widget.shortvideo.ui.IPlayerControlContract;
import com.ju.vod.main.detail.widget.shortvideo.ui.ShortVideoDetailView;
import com.ju.vod.main.utils.ViewUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.List;

/**
 * The header listens to its own child views for clicks, keys and focus changes. It is also the
 * list's key callback and the player's layout callback, so most state changes route through this
 * one object.
 */
public class CreatorDetailHeaderTemplate extends RelativeLayout implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener, ShortVideoDetailView.ItemCallBack, IPlayerControlContract.PlayerCallBack {

    private static final String TAG = "CreatorDetailHeaderTemplate";
    /**
     * Delay in milliseconds (10 s) before a list shown over the full-screen player hides itself
     * again.
     */
    private final static int TIME_HIDE_VIEW = 10 * 1000;
    private final static int MSG_HIDE_VIEW = 1;
    /**
     * The context given at construction. It is tested for Activity before showing or dismissing
     * the progress dialog and before deciding whether onPause should stop the player.
     */
    private Context mContext;
    private CallBack mCallBack;
    /**
     * The last bean passed to updateTemplateView. updateLoveBtnUI changes its following count in
     * place so the number shown stays in step with follow toggles.
     */
    private CreatorInformationBean mInfo;
    private ImageView mPicImage;
    private TextView mCreatorName;
    private TextView mLoveNum;
    private TextView mPraiseNum;
    private TextView mVideoNum;
    private VideoFrameLayoutContainer mVideoFramLayoutContainer;
    private ShortVideoDetailView mShortVideoDetailView;
    private VodFocusView mDetailContainerLayout;
    private AutoTextView mDescTV;
    private RelativeLayout mDescLayout;
    private LinearLayout mLoveBtn;
    private View mLoveIcon;
    private TextView mLoveTV;
    private RelativeLayout mTopLayoutLove;
    private ImageView mListFullBack;
    private TextView mListTile;

    /**
     * Description shown both on the one-line label and in the full summary dialog opened on click.
     */
    private String mDesc;
    private String mCreatorId;
    private String mTypeCode;
    /**
     * Current follow state. handleLoveClickEvent reads it to choose between CallBack.unLove and
     * CallBack.love.
     */
    private boolean isLoved;
    private RelativeLayout mRootView;
    private RelativeLayout mLayoutTopNoLove;
    private TextView mVideoTitle;
    private TextView mPraiseTitle;
    private TextView mLoveNumTitle;
    /**
     * Stays null when the "ShortVideo" component is absent or has another type. Every use in this
     * class checks for null first, and a null value makes the follow layout visible.
     */
    private IAIVideoApi mIAIVideoApi;

    /**
     * Bound to the main looper so hideList touches views on the UI thread even if the message is
     * posted elsewhere.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_VIEW) {
                hideList();
            }
        }
    };

    public CreatorDetailHeaderTemplate(Context context) {
        this(context, null);
    }

    public CreatorDetailHeaderTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance inflates its layout and wires
     * listeners during construction.
     */
    public CreatorDetailHeaderTemplate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * After a cancelled login, playback that was interrupted to show the login screen resumes.
     */
    public void onLoginCancel() {
        if (mShortVideoDetailView != null) {
            mShortVideoDetailView.playAfterBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 resumes list playback; any other result is ignored.
        if (requestCode == 1) {
            if (mShortVideoDetailView != null) {
                mShortVideoDetailView.playAfterBack();
            }
        }
    }

    public void onResume() {
        LogUtil.d(TAG, "onResume");
        if (mShortVideoDetailView != null && mShortVideoDetailView.getPresenter() != null) {
            mShortVideoDetailView.getPresenter().resumePlayer();
        }

    }

    public void onPause() {
        LogUtil.d(TAG, "onPause-00");
        if (mShortVideoDetailView != null && mShortVideoDetailView.getPresenter() != null) {
            LogUtil.d(TAG, "onPause-01-mContext:", mContext);
            // A pause alone leaves the player running. The player is stopped here only when the
            // Activity is finishing, and onStop stops it in every case.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                LogUtil.d(TAG, "onPause-02-stopPlayer");
                mShortVideoDetailView.getPresenter().stopPlayer(false);
            }
        }
    }

    public void onStop() {
        LogUtil.d(TAG, "onStop");
        if (mShortVideoDetailView != null && mShortVideoDetailView.getPresenter() != null) {
            mShortVideoDetailView.getPresenter().stopPlayer(false);
        }
    }

    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        // Drops any pending MSG_HIDE_VIEW so hideList cannot run on views whose player has just
        // been released.
        mHandler.removeCallbacksAndMessages(null);
        if (mShortVideoDetailView != null && mShortVideoDetailView.getPresenter() != null) {
            mShortVideoDetailView.getPresenter().releasePlayer();
        }
    }

    /**
     * Inflates the layout into this view, looks up every child, and attaches this object as click,
     * key and focus listener. It then resolves the AI video API and chooses which top layout is
     * shown.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_template_creatortor_header, this, true);
        mRootView = findViewById(R.id.create_root_view);
        mPicImage = findViewById(R.id.iv_header);
        mCreatorName = findViewById(R.id.creator_name);
        mCreatorName.setSelected(true);
        mLoveNum = findViewById(R.id.tv_love_num);
        mLoveNumTitle = findViewById(R.id.love_num_title);
        mLoveIcon = findViewById(R.id.btn_love_icon);
        mPraiseNum = findViewById(R.id.praise_num);
        mPraiseTitle = findViewById(R.id.praise_title);
        mVideoNum = findViewById(R.id.tv_video_num);
        mVideoTitle = findViewById(R.id.tv_video_title);
        mDetailContainerLayout = findViewById(R.id.short_video_detail_container);
        mVideoFramLayoutContainer = findViewById(R.id.short_video_view);
        mShortVideoDetailView = findViewById(R.id.short_video_list_view);
        mDescTV = findViewById(R.id.tv_desc);
        mDescLayout = findViewById(R.id.layout_introduce);
        mLoveBtn = findViewById(R.id.btn_love);
        mLoveTV = findViewById(R.id.btn_love_tv);
        mTopLayoutLove = findViewById(R.id.layout_top_love);
        mListFullBack = findViewById(R.id.full_list_back);
        mListTile = findViewById(R.id.tab_indicator);
        mLayoutTopNoLove = findViewById(R.id.layout_top_no_love);

        mLoveBtn.setOnKeyListener(this);
        mLoveBtn.setOnClickListener(this);
        mDescLayout.setOnKeyListener(this);
        mDescLayout.setOnClickListener(this);
        mDetailContainerLayout.setOnClickListener(this);
        mDetailContainerLayout.setOnKeyListener(this);
        mDetailContainerLayout.setOnFocusChangeListener(this);
        // Registers this object as the list's key and player callback before any data arrives, so
        // list keys and layout switches reach onItemHandleKey and the PlayerCallBack methods.
        setShortVideoDetailView();
        BaseComponent component = ComponentRepository.getComponent("ShortVideo");
        if(component != null){
            Object detailApi = component.getImp();
            if(detailApi instanceof IShortVideoApi){
                mIAIVideoApi = ((IShortVideoApi)detailApi).getAIVideoContract();
            }
        }
        else {
            LogUtil.e(TAG, "init() shortVideoComponent is NULL");
        }
        // Must run after mIAIVideoApi is resolved, since the choice between the two top layouts
        // depends on it.
        showTopLayout();
    }

    /**
     * Used when the player returns to the small window. With no API, or with the global follow
     * switch on, the follow layout is shown and the no-follow layout hidden; otherwise the
     * reverse.
     */
    private void showTopLayout(){
        if (mIAIVideoApi == null || mIAIVideoApi.isGlobalSwitchFollowOn()){
            mLayoutTopNoLove.setVisibility(GONE);
            mTopLayoutLove.setVisibility(VISIBLE);
        }
        else {
            mLayoutTopNoLove.setVisibility(VISIBLE);
            mTopLayoutLove.setVisibility(GONE);
        }
    }

    /**
     * Used for full screen and for missing creator data. It hides the follow layout in both
     * branches, but when the follow switch is off the no-follow layout stays visible.
     */
    private void goneTopLayout(){
        if (mIAIVideoApi == null || mIAIVideoApi.isGlobalSwitchFollowOn()){
            mLayoutTopNoLove.setVisibility(GONE);
            mTopLayoutLove.setVisibility(GONE);
        }
        else {
            mLayoutTopNoLove.setVisibility(VISIBLE);
            mTopLayoutLove.setVisibility(GONE);
        }
    }

    private void setShortVideoDetailView() {
        mShortVideoDetailView.setFocusable(true);
        mShortVideoDetailView.setKeyCallback(this);
        mShortVideoDetailView.setPlayerCallBack(this);
    }

    /**
     * Applies MATCH_PARENT height to the list for either mode and does nothing if the list has no
     * layout params yet.
     */
    private void setShortViewParam(boolean isFullScreen){
        if(mShortVideoDetailView.getLayoutParams() != null){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mShortVideoDetailView.getLayoutParams();
            if(isFullScreen){
                params.height = LayoutParams.MATCH_PARENT;
            }
            else {
                params.height = LayoutParams.MATCH_PARENT;
            }
            mShortVideoDetailView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.layout_introduce) {
            // Opens the full description in a dialog, then sends the same click to both reporting
            // channels with the creator id and type code as page id and type.
            SummaryDialog.newInstance(getContext(), mDesc, 1).show();
            VodLogReporterV2.report202000(new SecondPageClickLogInfo.Builder()
                    .addition(VodLogReportUtils.getAddition())
                    .productcode("1")
                    .curpagetype(mTypeCode)
                    .curpageid(mCreatorId)
                    .objecttype("9900")
                    .objectid("查看全部")
                    .extra("查看全部")
                    .original("-1")
                    .userpkg("-1")
                    .parenttype("-1")
                    .parentid("-1")
                    .extracode("-1")
                    .ip("-1")
                    .algid("-1")
                    .columnid("-1")
                    .posindex(-1)
                    .rowindex(-1)
                    .component("-1")
                    .build());

            LogReportManager.getInstance(getContext()).reportButton_202000(Product.VOD, mTypeCode, mCreatorId, "9900", "查看全部", "查看全部");

        } else if (v.getId() == R.id.btn_love) {
            LogUtil.i(TAG, "onClick isCollected = ", isLoved);

            handleLoveClickEvent();

        } else if (v.getId() == R.id.short_video_detail_container) {
            // A click on the player container is passed to the list, which decides what to play or
            // open.
            mShortVideoDetailView.onClick(v);
        }

    }

    /**
     * Does nothing, not even reporting, until a CallBack is set. The reported object id is the
     * button's current label, so it differs depending on whether the button currently shows the
     * followed or the not-followed label.
     */
    private void handleLoveClickEvent() {
        if (mCallBack != null) {

            String objectId = "";
            if (mLoveTV != null && mLoveTV.getText() != null) {
                objectId = mLoveTV.getText().toString();
            }
            VodLogReporterV2.report202000(new SecondPageClickLogInfo.Builder()
                    .productcode("1")
                    .curpagetype(mTypeCode)
                    .curpageid(mCreatorId)
                    .objecttype("9900")
                    .objectid(objectId)
                    .extra(objectId)
                    .original("-1")
                    .userpkg("-1")
                    .parenttype("-1")
                    .parentid("-1")
                    .extracode("-1")
                    .ip("-1")
                    .algid("-1")
                    .columnid("-1")
                    .posindex(-1)
                    .rowindex(-1)
                    .component("vod")
                    .build());
            LogReportManager.getInstance(getContext()).reportButton_202000(Product.VOD, mTypeCode, mCreatorId, "9900", objectId, objectId);

            // Without a login the follow request is not sent; the login screen opens instead, and
            // onLoginSuccess or onLoginCancel continues from there.
            if (!(AccountManage.getInstance().isHiLogined())) {
                if (getContext() instanceof Activity) {
                    AccountUtils.loginOn((Activity) getContext(), 2);
                } else {
                    AccountUtils.loginOn(this.getContext());
                }
            } else {
                // Only requests the change. The label, icon, count and local liked set are updated
                // later through updateLoveBtnUI.
                if (isLoved) {
                    mCallBack.unLove();
                } else {
                    mCallBack.love();
                }

            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog while the follow status reloads; onGetLoveDataSuccess
     * or onGetLoveDataFailed dismisses it. Nothing happens when no CallBack is set.
     */
    public void onLoginSuccess(Intent data) {
        if (null != mCallBack) {
            if (mContext instanceof Activity) {
                ProgressDialogUtil.showNoncancelableDialog((Activity) mContext,
                        getResources().getString(R.string.vod_imp_user_msg_down));
            }
            mCallBack.loadLoveStatus();
            if (mShortVideoDetailView != null) {
                mShortVideoDetailView.playAfterBack();
            }
        }
    }

    /**
     * Returns true when the key is consumed. A key the full-screen player consumes skips all focus
     * handling, but it can still reach the back-key check below, because that check runs in both
     * branches.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        LogUtil.e(TAG, "onKey keyCode--", keyCode);

        if (isPlayerHandleKey(event)) {
            //此处不屏蔽返回键-- dispatchKeyEvent KEYCODE_BACK--
        } else {
            // In full screen, a down press brings the list back over the video rather than moving
            // focus.
            if (isFullScreen() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                return handleDownKey();
            }

            //intrdouce
            if (v.getId() == R.id.layout_introduce && event.getAction() == KeyEvent.ACTION_DOWN) {
                return handleIntroduceKey(event, keyCode, v);
            } else if (v.getId() == R.id.btn_love && event.getAction() == KeyEvent.ACTION_DOWN) {
                return handleLoveBtnKey(event, keyCode, v);

            } else if (v.getId() == R.id.short_video_detail_container && event.getAction() == KeyEvent.ACTION_DOWN) {
                // The container is the right and bottom edge of the header, so these directions
                // only shake the view; the other directions fall through to default focus search.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                    return true;
                }
            }
            else {
                LogUtil.e(TAG, "not handle");
            }
        }

        // Reached by keys from every listened view; back shrinks full screen or hides the list,
        // and returns false when not in full screen so the Activity can handle it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtil.d(TAG, "short_video_detail_container KEYCODE_BACK--");
            return handleBackKey();
        }

        return false;
    }

    /**
     * Down goes to the description only when it holds real text and the follow layout is visible;
     * otherwise focus jumps straight into the list. Up, left and right are edges, shown with a
     * shake.
     */
    private boolean handleLoveBtnKey(KeyEvent event, int keyCode, View v) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (mDescLayout != null && mDescLayout.isFocusable() && mTopLayoutLove.getVisibility() == VISIBLE) {
                mDescLayout.requestFocus();
                return true;
            } else {
                mShortVideoDetailView.updateFocusOn();
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
            return true;
        }
        else {
            LogUtil.i(TAG, "handleLoveBtnKey v.getId() -- ", v.getId());
            return false;
        }
    }

    /**
     * Down always moves into the list. Up reaches the follow button only while its layout is
     * visible; otherwise false is returned and default focus search applies.
     */
    private boolean handleIntroduceKey(KeyEvent event, int keyCode, View v) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            mShortVideoDetailView.updateFocusOn();
            return true;
        }
        else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
            return true;
        }
        else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && mTopLayoutLove.getVisibility() == VISIBLE) {
            mLoveBtn.requestFocus();
            return true;
        }
        else {
            LogUtil.i(TAG, "handleIntroduceKey v.getId() -- ", v.getId());
            return false;
        }
    }

    /**
     * Only a full-screen player gets the key first; in the small window keys go straight to header
     * focus handling.
     */
    private boolean isPlayerHandleKey(KeyEvent event) {
        if (isFullScreen() && mVideoFramLayoutContainer != null) {
            return mVideoFramLayoutContainer.dispatchKeyEvent(event);
        }
        return false;
    }


    /**
     * The description grows while focused and shrinks back on blur. For the player container,
     * VideoViewHintUtil decides from focus and screen mode whether the full-screen tip is shown.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.layout_introduce) {
            if (hasFocus) {
                ViewUtils.smoothScaleLargeViewFocused(v);
            } else {
                ViewUtils.smoothScaleViewNormal(v);
            }
        } else if (v.getId() == R.id.short_video_detail_container) {
            int visibility = VideoViewHintUtil.getVisibilityOfVideoHintView(hasFocus, isFullScreen());
            if (visibility == View.VISIBLE) {
                mVideoFramLayoutContainer.showFullScreenTip();
            } else {
                mVideoFramLayoutContainer.hideFullScreenTip();
            }
        } else {
            LogUtil.i(TAG, "onfocus id", v.getId());
        }
    }

    /**
     * A bean flagged as a refresh updates only the three counters and keeps the current avatar,
     * name, list and follow state. Any other bean rebuilds the whole header. Null data hides the
     * follow layout.
     */
    public void updateTemplateView(CreatorInformationBean info, CreatorWorkBean creatorWorkBean) {
        if (info != null) {
            mInfo = info;
            boolean isRefreshData = info.isRefreshData();
            LogUtil.i(TAG, "isRefreshData: ", isRefreshData);
            if (isRefreshData) {
                updateLoveData(info);
                updatePraiseData(info);
                updateVideoCountData(info);
            } else {
                refreshData(info, creatorWorkBean);
            }
        }
        else {
            goneTopLayout();
        }
    }

    private void refreshData(CreatorInformationBean info,CreatorWorkBean creatorWorkBean) {
        if (null != info) {
            // The avatar is cropped to a circle and falls back to the default account image.
            GlideUtils.loadImageView(VodResManager.getContext(null), info.getFrontPic(), R.drawable.resource_account_default_img,
                    mPicImage, new ITransformation[]{new CircleTransform(getContext())});
            mCreatorName.setText(info.getName());
            updateDesc(info);

            // Id and type code must be stored before updateListData and updateLovaButton, because
            // both read them.
            mCreatorId = info.getId();
            mTypeCode = info.getTypeCode();
            if(mVideoFramLayoutContainer != null){
                mVideoFramLayoutContainer.setTypeCode(mTypeCode);
            }

            updateLoveData(info);
            updatePraiseData(info);
            updateVideoCountData(info);
            updateListData(creatorWorkBean);
            // Runs last so isLiked sees the new creator id and type code.
            updateLovaButton();
        }
    }

    /**
     * Reads the locally kept liked set. It can only switch the button to followed; it never resets
     * isLoved to false, so a stale true remains until updateLoveBtnUI or onGetLoveDataSuccess
     * changes it.
     */
    private void updateLovaButton() {
        if(mIAIVideoApi != null){
            if (mIAIVideoApi.isLiked(getLoveContentType(),mCreatorId)){
                isLoved = true;
                mLoveTV.setText(getResources().getString(R.string.vod_imp_loved));
                mLoveIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The liked-set key prefix depends on the page type code, so follow state is stored separately
     * for the two kinds of creator page.
     */
    private String getLoveContentType(){
        LogUtil.d(TAG, "--getLoveContentType mTypeCode--",mTypeCode);
        return TextUtils.equals(mTypeCode, "26002") ? "UserCreatorLike" : "MediaCreatorLike";
    }

    /**
     * An empty or null description shows a placeholder text and makes the description layout
     * unfocusable. Key handlers check isFocusable so focus skips the placeholder.
     */
    private void updateDesc(CreatorInformationBean info) {
        mDesc = JuApplication.sContext.getResources().getString(R.string.vod_imp_no_description);
        if (info != null && !TextUtils.isEmpty(info.getDesc())) {
            mDesc = info.getDesc();
            mDescLayout.setFocusable(true);
        }
        else {
            mDescLayout.setFocusable(false);
        }
        mDescTV.setTextLines(1);
        mDescTV.setText(mDesc);
        mDescLayout.setVisibility(VISIBLE);
    }

    /**
     * A list with at least one tile shows the list, the player and the title, hands over the data
     * and focuses the list. A null or empty list hides them all.
     */
    private void updateListData(CreatorWorkBean creatorWorkBean) {
        if (null != creatorWorkBean
                && null != creatorWorkBean.getTiles()
                && creatorWorkBean.getTiles().size() > 0) {

            mListTile.setVisibility(VISIBLE);
            mVideoFramLayoutContainer.setVisibility(VISIBLE);
            mDetailContainerLayout.setVisibility(VISIBLE);
            mShortVideoDetailView.setCurPageId(mCreatorId);
            mShortVideoDetailView.updateVideoListData(mTypeCode, creatorWorkBean, true);
            mShortVideoDetailView.setVisibility(VISIBLE);
            mShortVideoDetailView.updateFocusOn();

        } else {
            // Posted so the request runs after this method has hidden the list views. It is
            // skipped when the follow layout is hidden.
            mLoveBtn.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoveBtn != null && mTopLayoutLove.getVisibility() == VISIBLE) {
                        mLoveBtn.requestFocus();
                    }
                }
            });
            mShortVideoDetailView.setVisibility(GONE);
            mListTile.setVisibility(GONE);
            mVideoFramLayoutContainer.setVisibility(GONE);
            mDetailContainerLayout.setVisibility(GONE);
        }
    }

    /**
     * The count is formatted by countToStrTwo and inserted into a string resource, so the label
     * wording comes from resources.
     */
    private void updateVideoCountData(CreatorInformationBean info) {
        long videoCount = info == null ? 0 : info.getVideoCount();
        mVideoNum.setText(getResources().getString(R.string.vod_imp_video_count_string, countToStrTwo(videoCount)));
        mVideoNum.setVisibility(VISIBLE);
        mVideoTitle.setVisibility(VISIBLE);
    }

    private void updatePraiseData(CreatorInformationBean info) {
        long praiseNum = info == null ? 0 : info.getPraiseNum();
        mPraiseNum.setText(countToStrTwo(praiseNum));
        mPraiseNum.setVisibility(VISIBLE);
        mPraiseTitle.setVisibility(VISIBLE);
    }

    /**
     * Negative follower counts from data are shown as 0.
     */
    private void updateLoveData(CreatorInformationBean info) {
        long loveNum = info == null ? 0 : info.getFollowingCount();
        if (loveNum < 0) {
            loveNum = 0;
        }
        mLoveNum.setText(countToStrTwo(loveNum));
        mLoveNum.setVisibility(VISIBLE);
        mLoveNumTitle.setVisibility(VISIBLE);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Applies a confirmed follow change. It updates the label, icon and local liked set, shows a
     * toast, and adjusts the stored follower count by one. Example: a count of 5 becomes 6 on
     * follow and 4 on unfollow.
     */
    public void updateLoveBtnUI(boolean isLove) {
        isLoved = isLove;
        mLoveTV.setText(getResources().getString(isLove ? R.string.vod_imp_loved : R.string.vod_imp_love));
        if (isLove) {
            mLoveIcon.setVisibility(View.GONE);
            if(mIAIVideoApi != null){
                mIAIVideoApi.addLiked(getLoveContentType(),mCreatorId);
            }
            //添加关注
            JuToast.showToast(getContext(), "已关注", 2000);
        } else {
            mLoveIcon.setVisibility(View.VISIBLE);
            if(mIAIVideoApi != null){
                mIAIVideoApi.removeLiked(getLoveContentType(),mCreatorId);
            }
            JuToast.showToast(getContext(), "已取消关注", 2000);
        }
        if (this.mInfo != null) {
            long loveNum = mInfo.getFollowingCount();
            LogUtil.i(TAG, "getFollowingCount", loveNum);
            if (isLove) {
                mInfo.setFollowingCount(loveNum + 1);
            } else if (loveNum > 0) {
                mInfo.setFollowingCount(loveNum - 1);
            }
            else {
                LogUtil.d(TAG, "getFollowingCount <= 0 or unloved");
            }
            updateLoveData(mInfo);
        }
    }

    /**
     * Formats a count for display. Below 1000 it is unchanged: 999 gives "999". From 1000 to 9999,
     * exact thousands stay as they are and others round down with "+": 2000 gives "2000", 1500
     * gives "1000+". Negative values come back unchanged.
     */
    public static String countToStrTwo(long num) {
        if (num < 10000) {
            if (num >= 1000 && num % 1000 != 0) {
                return num / 1000 * 1000 + "+";
            } else {
                return String.valueOf(num);
            }
        } else if (num < 1000000) {
            // From 10000 to 999999 the value is expressed in 万 (ten thousand) with at most one
            // decimal, truncated: 20000 → num2 20 → "2万"; 12345 → num2 12 → "1.2万"; 999999 → num2
            // 999 → "99.9万".
            long num2 = num / 1000;
            if (num2 % 10 == 0) {
                return String.valueOf(num2 / 10) + "万";
            } else {
                return String.valueOf(num2 / 10.0f) + "万";
            }
        } else {
            // From one million up the decimal is dropped: 1234567 / 10000 gives "123万".
            return String.valueOf(num / 10000) + "万";
        }
    }

    /**
     * Dismisses the dialog shown in onLoginSuccess. The server list holds entries shaped as
     * content type + "_" + creator id.
     */
    public void onGetLoveDataSuccess(List<String> idList) {
        if (mContext instanceof Activity) {
            ProgressDialogUtil.dismissDialog((Activity) mContext);
        }
        if (mLoveTV == null) {
            return;
        }
        LogUtil.d(TAG, "--idList--", null == idList ? "" : idList.contains((getLoveContentType() + "_" + mCreatorId)));
        if (idList != null && idList.contains((getLoveContentType() + "_" + mCreatorId))) {
            isLoved = true;
            mLoveTV.setText(getResources().getString(R.string.vod_imp_loved));
            mLoveIcon.setVisibility(View.GONE);
        } else {
            // If the server list lacks the creator, the local liked set is checked before the
            // button is reset to not followed, so a follow only recorded locally still shows as
            // followed.
            if (mIAIVideoApi != null && mIAIVideoApi.isLiked(getLoveContentType(),mCreatorId)) {
                mLoveTV.setText(getResources().getString(R.string.vod_imp_loved));
                isLoved = true;
                mLoveIcon.setVisibility(View.GONE);
            } else {
                mLoveTV.setText(getResources().getString(R.string.vod_imp_love));
                isLoved = false;
                mLoveIcon.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Only closes the progress dialog; the button keeps its previous state.
     */
    public void onGetLoveDataFailed() {
        if (mContext instanceof Activity) {
            ProgressDialogUtil.dismissDialog((Activity) mContext);
        }
    }

    /**
     * Keys leaving the list. Right moves into the player container, made focusable first so
     * requestFocus can succeed. Up returns to the description or follow button while the follow
     * layout is visible. Back takes the same path as in onKey.
     */
    @Override
    public boolean onItemHandleKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // A right key-up is not handled here and falls through to return false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mDetailContainerLayout != null) {
                    mDetailContainerLayout.setFocusable(true);
                    mDetailContainerLayout.requestFocus();
                    return true;
                }
                return false;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(mTopLayoutLove.getVisibility() == VISIBLE){
                if (mDescLayout != null && mDescLayout.isFocusable()) {
                    mDescLayout.requestFocus();
                }
                else {
                    mLoveBtn.requestFocus();
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBackKey();
        }
        LogUtil.d(TAG, "onItemHandleKey(), handled(): ");
        return false;
    }

    @Override
    public void setVideoLayoutShortScreen() {
        if(mVideoFramLayoutContainer != null){
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_972);
            int height = getResources().getDimensionPixelSize(R.dimen.dimen_546);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,
                    height);
            params.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_853), getResources().getDimensionPixelOffset(R.dimen.dimen_360),
                    0, 0);
            mVideoFramLayoutContainer.setLayoutParams(params);
            mVideoFramLayoutContainer.setShortSmallScreen(width, height);
            showTopLayout();
            mShortVideoDetailView.setVisibility(VISIBLE);
            mListFullBack.setVisibility(GONE);
            if (mDetailContainerLayout.hasFocus()) {
                mVideoFramLayoutContainer.showFullScreenTip();
            }
            setShortViewParam(false);
        }
    }

    /**
     * Enlarges the player to full-screen size and hides the top layout, the list and its back
     * view. The list returns later through handleDownKey.
     */
    @Override
    public void setVideoLayoutFullScreen() {
        if(mVideoFramLayoutContainer != null){
            int width = getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
            int height = getResources().getDimensionPixelOffset(R.dimen.dimen_1080);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,
                    height);
            params.setMargins(0, 0, 0, 0);
            mVideoFramLayoutContainer.setLayoutParams(params);
            mVideoFramLayoutContainer.setFullScreen(width, height);
            goneTopLayout();
            mShortVideoDetailView.setVisibility(GONE);
            mListFullBack.setVisibility(GONE);
            setShortViewParam(true);
        }
    }

    @Override
    public void showVideoNeedPayTip() {
        if(mVideoFramLayoutContainer != null){
            mVideoFramLayoutContainer.showVideoNeedPayTip();
        }
    }

    @Override
    public void showPlayErrorTip(String title, String content) {
        if(mVideoFramLayoutContainer != null){
            mVideoFramLayoutContainer.showPlayErrorTip(title, content);
        }
    }

    /**
     * Full-screen state is owned by the player container; without the container this is always
     * false.
     */
    @Override
    public boolean isFullScreen() {
        return mVideoFramLayoutContainer != null && mVideoFramLayoutContainer.isFullScreen();
    }

    /**
     * Shows the selected tile's title above the list, or clears it when the tile or its title is
     * missing.
     */
    @Override
    public void onItemSelectedChanged(TileShowBean item, int position) {
        LogUtil.d(TAG, "onItemSelectedChanged-position:", position, ", item:", item);

        String tips = "";
        if (null != item && item.getShowInfo() != null && !TextUtils.isEmpty(item.getShowInfo().getTitle())) {
            tips = item.getShowInfo().getTitle();
        }
        if (null != mListTile) {
            mListTile.setText(tips);
        }

    }

    /**
     * Bundles the three player listeners into one object and passes it to the player container, if
     * present.
     */
    @Override
    public void setPlayerListener(IJuDetailPlayerContract.OnDataCallBackListener dataCallBackListener, IJuDetailPlayerContract.OnPlayerDataListener playerDataListener, IJuDetailLoginOrPayContract.OnStartLoginOrPayListener onStartLoginOrPayListener) {

        PlayerRelatedCallbackInfo playerRelatedCallbackInfo = new PlayerRelatedCallbackInfo();
        playerRelatedCallbackInfo.setDataCallBackListener(dataCallBackListener);
        playerRelatedCallbackInfo.setLoginOrPayListener(onStartLoginOrPayListener);
        playerRelatedCallbackInfo.setPlayerDataListener(playerDataListener);

        if(mVideoFramLayoutContainer != null){
            mVideoFramLayoutContainer.setPlayerListener(playerRelatedCallbackInfo);
        }
    }

    @Override
    public void setVideoView(PlayerVideoView videoView) {
        mVideoFramLayoutContainer.setVideoView(videoView);
    }

    /**
     * Restarts the 10 s auto-hide timer. Removing any queued message first means each call pushes
     * the hide back instead of queuing several. Nothing is scheduled unless the list is visible
     * over a full-screen player.
     */
    @Override
    public void sendCancelShowListMessage() {
        boolean listShowed = (mShortVideoDetailView != null && mShortVideoDetailView.getVisibility() == VISIBLE);
        LogUtil.d(TAG, "sendCancelShowListMessage(), listShowed(): ", listShowed, "-- isFullScreen()--", isFullScreen());
        if (mHandler != null && listShowed && isFullScreen()) {
            if (mHandler.hasMessages(MSG_HIDE_VIEW)) {
                mHandler.removeMessages(MSG_HIDE_VIEW);
            }
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_VIEW, TIME_HIDE_VIEW);
        }
    }

    /**
     * Shows the list and its back view over the full-screen video, focuses the list, and starts
     * the auto-hide timer.
     */
    private boolean handleDownKey() {
        if(isFullScreen()){
            LogUtil.d(TAG, "handleDownKey(), handled(): ");
            mShortVideoDetailView.setVisibility(VISIBLE);
            mListFullBack.setVisibility(VISIBLE);
            mShortVideoDetailView.updateFocusOn();
            sendCancelShowListMessage();
            return true;
        }
        return false;
    }

    /**
     * Back works in two steps in full screen: the first press hides a visible list, the next
     * returns to the small window.
     */
    private boolean handleBackKey() {
        if (isFullScreen()) {
            boolean listShowed = mShortVideoDetailView != null && mShortVideoDetailView.getVisibility() == VISIBLE;
            LogUtil.i(TAG, "handleBackKey listShowed--", listShowed);
            if (listShowed) {
                hideList();
            } else {
                setVideoLayoutShortScreen();
            }
            return true;
        }
        return false;
    }

    /**
     * Runs only in full screen, so a late MSG_HIDE_VIEW after a return to the small window leaves
     * the visible list alone. The list background is cleared together with hiding it.
     */
    @Override
    public void hideList() {
        if (isFullScreen()) {
            mShortVideoDetailView.setVisibility(GONE);
            mShortVideoDetailView.setBackground(null);
            mListFullBack.setVisibility(GONE);
        }
    }

    /**
     * Implemented by the host to perform follow, unfollow and follow-status loading. The host
     * reports results back through updateLoveBtnUI, onGetLoveDataSuccess and onGetLoveDataFailed.
     */
    public interface CallBack {
        void love();

        void unLove();

        void loadLoveStatus();
    }

}
