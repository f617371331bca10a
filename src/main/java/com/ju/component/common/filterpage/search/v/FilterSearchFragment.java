/*
 * Shows a search button and a strip of hot-search recommendations inside the filter page, turns
 * remote-control keys on the button into focus moves, and opens the unified search screen on click
 * or center. Search words and the voice tip go straight to the views once they exist; before that
 * they are kept in mSearchWord and mVoiceTip, and onCreateView applies them. createPresenter
 * builds a SubPageFragmentPresenter from the ids and params set earlier. It either feeds it a
 * response handed in through setResponseCategoryDetail or has it load the first page. onResume and
 * refreshData ask the presenter for hot-search results through a RecommendCallback that fills
 * HotSearchView, but only while that view has no data.
 */
package com.ju.component.common.filterpage.search.v;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.filterpage.IFilterLabelFragmentEvent;
import com.ju.component.common.filterpage.filter.FilterPageActivity;
import com.ju.component.common.filterpage.filter.IFilterFeature;
import com.ju.component.common.filterpage.filter.SubPageFragmentPresenter;
import com.ju.component.common.filterpage.filter.SubPageTextAreaEntity;
import com.ju.component.common.filterpage.search.unified.ui.callback.RecommendCallback;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.imp.R;
import com.ju.component.common.labelpage.ILabelContract;
import com.ju.component.common.labelpage.ILabelItemKeyListener;
import com.ju.component.common.labelpage.LabelFragment;
import com.ju.component.common.membership.GlobalConstant;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.helper.voice.SpeechHelper;
import com.ju.middleware.helper.voice.VoiceAbility;
import com.ju.middleware.logreport.Product;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.video.util.SystemTime;
import com.ju.view.loading.UnifiedLoadingView;

public class FilterSearchFragment extends LabelFragment implements IFilterFeature {
    private static final String TAG = FilterSearchFragment.class.getSimpleName();
    private static final int FIRST_PAGE = 1;
    private FilterPageActivity mActivity = null;
    private ConstraintLayout mRootView = null;
    private ConstraintLayout mSearchBtn = null;
    private TextView mFilterSearchTitle;
    private ImageView mFilterSearchImage;
    private HotSearchView mHotSearchView;
    private TextView mFilterVoiceTip;
    private ConstraintLayout mSearchTipLayout;
    private IFilterLabelFragmentEvent mEvent;
    /**
     * Search words that arrived before the title view was created, applied in onCreateView.
     */
    private String mSearchWord;

    /**
     * Voice tip that arrived before the tip layout was created, applied in onCreateView.
     */
    private String mVoiceTip;

    private SubPageFragmentPresenter mPresenter;
    private RecommendCallback mRecommendCallback;
    private SideBarItemData mParams;
    private DataEduType mDataEduType;
    /**
     * Kept so that a visibility set before the hint view exists can be applied once onCreateView
     * finds it.
     */
    private boolean mFilterHintVisible;
    /**
     * Time of the last accepted key-down, used to throttle repeated keys on the search button.
     */
    private long mLastKeyEventTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ConstraintLayout) inflater.inflate(R.layout.common_imp_layout_filter_search_fragment, container, false);
        mSearchBtn = mRootView.findViewById(R.id.cl_filter_search_btn);
        mFilterSearchTitle = mRootView.findViewById(R.id.tv_filter_search_title);
        mFilterSearchImage = mRootView.findViewById(R.id.iv_filter_search_img);
        mSearchTipLayout = mRootView.findViewById(R.id.cl_filter_search_hint);
        mFilterVoiceTip = mRootView.findViewById(R.id.search_voice_hint1);
        mHotSearchView = mRootView.findViewById(R.id.hot_search);
        // Starts in the unfocused style; mFocusChangeListener switches the title colour from then
        // on.
        mFilterSearchTitle.setTextColor(CommonStyleHelper.getInstance().getTextColorUnFocusId());
        mFilterSearchImage.setImageDrawable(getResources().getDrawable(R.drawable.common_imp_btn_normal_search));
        mSearchBtn.setOnKeyListener(mOnKeyEventListener);
        mSearchBtn.setOnFocusChangeListener(mFocusChangeListener);
        // A handed-in response with search words takes priority over buffered values. Its voice
        // tip is applied even when empty, and an empty tip hides the tip layout.
        if (mResponseCategoryDetail != null && !TextUtils.isEmpty(mResponseCategoryDetail.getSearchWords())) {
            onUpdateSearchWork(mResponseCategoryDetail.getSearchWords());
            onUpdateVoiceTip(mResponseCategoryDetail.getVoiceTip());
        } else {
            if (mSearchWord != null) {
                onUpdateSearchWork(mSearchWord);
            }
            if (mVoiceTip != null) {
                onUpdateVoiceTip(mVoiceTip);
            }
        }

        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearchActivity();
            }
        });

        // Focus leaving the hot-search strip: Left goes to the host through mEvent, and Up returns
        // focus to the search button.
        mHotSearchView.setOnFocusLossListener(new HotSearchView.OnFocusLossListener() {
            @Override
            public void onFocusLoss(int direction) {
                if (direction == View.FOCUS_LEFT) {
                    if (mEvent != null) {
                        mEvent.onLabelFragmentLeftKeyEvent();
                    }
                } else if (direction == View.FOCUS_UP) {
                    if (mSearchBtn != null) {
                        mSearchBtn.requestFocus();
                    }
                }
            }
        });

        // setFilterHintEnabled may have run before this view existed and returned early, so the
        // stored visibility is applied again here.
        mFilterHintView = mRootView.findViewById(R.id.view_filter_hint);
        setFilterHintEnabled(mFilterHintVisible);
        return mRootView;
    }

    @Override
    protected ILabelContract.ILabelPresenter createPresenter(Context context) {
        mPresenter = new SubPageFragmentPresenter(getContext(), this);
        mPresenter.setParams(mParams);
        mPresenter.setProductCode(getProductCode());
        mPresenter.setDataEduType(mDataEduType);
        mPresenter.setCategoryId(mCategoryId);
        mPresenter.setMainCategoryId(mMainCategoryId);
        mPresenter.setTypeCode(mSubtypeCode);
        // A ready response holding at least one tile, together with its request, is passed to the
        // presenter as if it had just loaded. Without one, page 1 is requested.
        if (mRequest != null && mResponseCategoryDetail != null && mResponseCategoryDetail.getTiles() != null && mResponseCategoryDetail.getTiles().length > 0) {
            mPresenter.onSuccess(mResponseCategoryDetail, mRequest);
        } else {
            mPresenter.loadLabelsByPageNum(FIRST_PAGE, getLimtNum());
        }
        return mPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasData is also false when the strip was hidden after an empty result or a network
        // error, so each resume retries the load.
        if (!mHotSearchView.hasData()) {
            mRecommendCallback = new RecommendCallback(getContext(), mHotSearchView);
            mRecommendCallback.setCurrentPage(FIRST_PAGE);
            mPresenter.loadHotSearch(mRecommendCallback);
        }
    }

    @Override
    public void setParameter(Object parameter) {
        super.setParameter(parameter);
        // Other parameter types leave mParams and mNavigationId unchanged.
        if (parameter instanceof SideBarItemData) {
            mParams = (SideBarItemData) parameter;
            mNavigationId = mParams.navigationId;
        }
    }

    private View.OnKeyListener mOnKeyEventListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events are handled; key-up and other actions go on to default
            // handling.
            if (KeyEvent.ACTION_DOWN != event.getAction()) {
                return false;
            }

            // Swallow key repeats arriving within 100ms
            long time = SystemTime.currentTimeMillis();
            // Example: last accepted key at 1000 ms, next at 1080 ms gives 80 < 100, so it is
            // consumed and ignored; at 1100 ms it is handled. The timestamp only moves on accepted
            // keys, so a held key acts at most once per 100 ms.
            if (time - mLastKeyEventTime < 100) {
                return true;
            }

            mLastKeyEventTime = SystemTime.currentTimeMillis();
            // The button has nothing to its right, so Right plays the shake feedback and is
            // consumed.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                UnifiedViewTool.shakeAnimation(v, event.getKeyCode());
                return true;
            }

            // Left hands focus back to the host's label column.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                mEvent.onLabelFragmentLeftKeyEvent();
                return true;
            }

            // Center opens search only while the button has focus; otherwise the host is told
            // focus is lost and the key is not consumed.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (mSearchBtn != null && mSearchBtn.hasFocus()) {
                    startSearchActivity();
                    return true;
                } else {
                    if (mEvent != null) {
                        mEvent.onLabelFragmentLoseFocus();
                    }
                }

                return false;
            }

            // Down is left to normal focus search only when the strip has visible items to move
            // into; otherwise it shakes and is consumed.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (mHotSearchView != null && mHotSearchView.hasData()) {
                    return false;
                } else {
                    UnifiedViewTool.shakeAnimation(v, event.getKeyCode());
                    return true;
                }
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                UnifiedViewTool.shakeAnimation(v, event.getKeyCode());
                return true;
            }

            return false;
        }
    };

    /**
     * Swaps the title colour between the focused and unfocused style colours.
     */
    private View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mFilterSearchTitle.setTextColor(CommonStyleHelper.getInstance().getTextColorFocusId());
            } else {
                mFilterSearchTitle.setTextColor(CommonStyleHelper.getInstance().getTextColorUnFocusId());
            }
        }
    };

    private void startSearchActivity() {
        // The category id is sent as the sub type code of the bean the search screen receives.
        TileShowBean tileShowBean = new TileShowBean();
        LogUtil.i(TAG, "startSearchActivity: id=", mCategoryId);
        tileShowBean.setSubTypeCode(String.valueOf(mCategoryId));
        tileShowBean.setProductCode("21");
        try {
            // CLEAR_TOP is set on the jump. Any exception from the jump or the reports is caught
            // and printed, so a failure cannot crash the page; if the jump throws, both reports
            // are skipped.
            new JumpBuilder(getContext(), "com.ju.unifiedsearch.ui.launcher.action").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean).
                    putExtra("eventcode", "234000").toJump();
            SecondPageClickReporter.reportButtonV2_202000(LogStringUtils.intToStr(mProductCode), "8026",
                    String.valueOf(mMainCategoryId), "8003_" + mCategoryId, "", null);
            LogReportManager.getInstance(getContext()).reportButton_202000(Product.KID, "8026",
                    String.valueOf(mMainCategoryId), "8003_" + mCategoryId, "", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host must be a FilterPageActivity; any other host throws ClassCastException here.
        mActivity = (FilterPageActivity) context;
        super.onAttach(context);
    }

    @Override
    public boolean isEnterFocusOn() {
        return false;
    }

    @Override
    public void onEnterFocused() {
        LogUtil.i(TAG, "onEnterFocused.");
        if (mSearchBtn != null) {
            mSearchBtn.requestFocus();
        }
    }

    @Override
    public void refreshData() {
        LogUtil.i(TAG, "refreshData: ");
        // Does nothing before createPresenter has run; after that it reloads page 1 and, if the
        // strip is empty, the hot search.
        if (mPresenter == null) {
            return;
        }
        mPresenter.loadLabelsByPageNum(FIRST_PAGE, getLimtNum());
        if (mHotSearchView != null && !mHotSearchView.hasData()) {
            mRecommendCallback = new RecommendCallback(getContext(), mHotSearchView);
            mRecommendCallback.setCurrentPage(FIRST_PAGE);
            mPresenter.loadHotSearch(mRecommendCallback);
        } else {
            LogUtil.i(TAG, "refreshData: mHotSearchView=", mHotSearchView);
        }
    }

    @Override
    public boolean isEmptyContent() {
        return false;
    }

    @Override
    public UnifiedLoadingView getmLoadingView() {
        return null;
    }

    @Override
    public boolean isDataLoaded(long lastEndTime) {
        return false;
    }

    @Override
    public LogInfo getSrcLogInfo() {
        return null;
    }

    @Override
    public ILabelItemKeyListener getOnKeyListener() {
        return null;
    }

    @Override
    public void updateDataToPresenter() {

    }

    @Override
    public boolean isSubIntroVisible() {
        return false;
    }

    @Override
    public void setFilterHintEnabled(boolean visible) {
        // The flag is stored before the null check so onCreateView can apply it later.
        mFilterHintVisible = visible;
        if (mFilterHintView == null) {
            LogUtil.i(TAG, "setFilterHintEnabled: mFilterHintView is null");
            return;
        }
        if (visible) {
            mFilterHintView.setVisibility(View.VISIBLE);
        } else {
            mFilterHintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mActivity != null) {
            SpeechHelper.stopSpeechIfly(mActivity);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivity != null) {
            mActivity.releaseBackgroundImage();
        }
    }

    @Override
    public void onScrollToBottom() {
        LogUtil.d(TAG, "onScrollToBottom");
    }

    /**
     * Stores the response and request for createPresenter to use. Passing null details keeps any
     * buffered words and tip, and it does not clear the title.
     */
    public void setResponseCategoryDetail(ResponseCategoryDetail details, IRequest request) {
        mResponseCategoryDetail = details;
        mRequest = request;
        if (details != null) {
            onUpdateSearchWork(mResponseCategoryDetail.getSearchWords());
            onUpdateVoiceTip(mResponseCategoryDetail.getVoiceTip());
        }
    }

    @Override
    public void onUpdateTitle(Object obj) {
        // Only a SubPageTextAreaEntity updates the total count; other objects are ignored.
        if (obj instanceof SubPageTextAreaEntity) {
            mTotalCount = ((SubPageTextAreaEntity) obj).mTotalCount;
        }
    }

    @Override
    public void onUpdateSearchWork(Object obj) {
        LogUtil.i(TAG, " obj--", obj, "mFilterSearchTitle--", mFilterSearchTitle);
        if (obj instanceof String) {
            String searchWords = (String) obj;
            if (!TextUtils.isEmpty(searchWords)) {
                if (mFilterSearchTitle != null) {
                    mFilterSearchTitle.setText(searchWords);
                } else {
                    mSearchWord = searchWords;
                }

            }
        }
    }

    @Override
    public void onUpdateVoiceTip(Object obj) {
        LogUtil.i(TAG, " obj--", obj, "mFilterSearchTitle--", mFilterSearchTitle);
        if (obj instanceof String) {
            String voiceTip = (String) obj;
            if (!TextUtils.isEmpty(voiceTip) && VoiceAbility.getInstance().isXunFeiEnable()) {
                if (mSearchTipLayout != null) {
                    mSearchTipLayout.setVisibility(View.VISIBLE);
                    mFilterVoiceTip.setText(voiceTip);
                    if (mActivity != null && !mActivity.isFinishing() && !GlobalConstant.sFilterSearchVoice) {
                        SpeechHelper.speechTextInIfly(mActivity, (String) obj);
                        GlobalConstant.sFilterSearchVoice = true;
                    }

                } else {
                    // With the layout not yet created, the tip is buffered. The return below also
                    // skips the hide step.
                    mVoiceTip = voiceTip;
                }
                return;
            }
        }

        // Any other case hides the tip layout, such as a non-string, an empty tip or the voice
        // ability being off.
        if (mSearchTipLayout != null) {
            mSearchTipLayout.setVisibility(View.GONE);
        }
    }

    public void setEvent(IFilterLabelFragmentEvent event) {
        mEvent = event;
    }

    /**
     * Copied into the presenter in createPresenter. startSearchActivity also reads it at click
     * time for the jump and the reports.
     */
    public void setCategoryId(long categoryId) {
        mCategoryId = categoryId;
    }

    public void setMainCategoryId(long mainCategoryId) {
        mMainCategoryId = mainCategoryId;
    }
    public void setSubTypeCode(String codeId) {
        mSubtypeCode = codeId;
    }

    @Override
    public void setDataEduType(DataEduType dataEduType) {
        mDataEduType = dataEduType;
    }

    @Override
    public void releaseBackground() {

    }

    @Override
    public void setBackground() {

    }
}
