/*
 * Hosts recommendation rows inside a FrameLayout: callers store display and request settings
 * through the setters, then createPresenter starts a RecommendPresenter that reports back through
 * update or onFailure. Each update with a non-empty item list builds a RecommendColumView from the
 * stored settings and adds it as a child. The view also takes the column's key callbacks: a
 * per-direction shake flag consumes the key first, and otherwise the key goes by item position to
 * an optional listener. Settings are read only when createPresenter or update runs, so they must
 * be set before those calls to take effect.
 */
package com.ju.middleware.recommend.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.recommend.bean.RecommendLogData;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;

import java.util.ArrayList;
import java.util.Map;

public class RecommendView extends FrameLayout implements
		IRecommendContract.IView, RecommendPageAdapter.CallBack {
	private static final String TAG = RecommendView.class.getSimpleName();
	private String mTitleText;
	private View.OnClickListener mOnClickListener;
	private Map<String, String> mRequestMap;
	private boolean isSupportTwoRows;
	private IRecommendContract.IPresenter mPresenter;
	private boolean isCircle;
	private RecommendLogData mRecommendLogData;
	private Activity mActivity;
	private CallBack mCallBack;
	private boolean mShakeLeft = false;
	private boolean mShakeUp = false;
	private boolean mShakeRight = false;
	private boolean mShakeDown = false;
	private boolean mFirstFocus;
	private RelativeLayout.LayoutParams mTextIitleLayoutParams;
	private int mTextUnit;
	private int mTextSize;
	private ArrayList<ItemBean> mItemBeanList;
	private String mPreviousRecInfo;
	private int mTextLeftPadding;
	private int mTextTopPadding;
	private int mTextRightPadding;
	private int mTextBottomPadding;
	private int mTitleLeftMargin;
	private int mTitleTopMargin;
	private int mTitleRightMargin;
	private int mTitleBottomMargin;
    private OnLeftKeyListener mLeftKeyListener;
    private OnRightKeyListener mRightKeyListener;
    private OnUpKeyListener mUpKeyListener;
    private OnDownKeyListener mDownKeyListener;
	private OnBackKeyListener mBackKeyListener;
	private boolean mClickFirstPositionWhenVoiceTitle;

	public RecommendView(Context context) {
		this(context, null);
	}

	public RecommendView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Writes "model_id" = "0" into the map given to setParameter, so the caller's own map object
	 * is changed; when setParameter has not been called the map is null and only the presenter is
	 * created.
	 */
	public void createPresenter(Context context) {
		if (mRequestMap != null) {
			mRequestMap.put("model_id","0");
		}
		createPresenter(context, false);
	}

	/**
	 * Any earlier presenter is replaced and initialized at once, so setParameter must already have
	 * supplied the request map; passing this view as the IView is how update and onFailure get
	 * called.
	 */
	public void createPresenter(Context context, boolean requestUrl) {
		mPresenter = new RecommendPresenter(context, this, mRequestMap, requestUrl);
		mPresenter.initialize();
	}

	/**
	 * Call only after createPresenter, since mPresenter is used without a null check.
	 */
	public void destory() {
		mPresenter.destroy();
	}

	@Override
	public void update(TemplateData templateData) {
		LogUtil.i(TAG,"update() data : ", templateData);
		// The list is stored even when null or empty, so getColumCount then reports 0 and no
		// column is added.
		mItemBeanList = templateData.getItemBeanList();
		if (mItemBeanList != null && mItemBeanList.size() > 0) {

			// Every successful update adds one more column child; nothing in this method removes
			// children added earlier.
			final RecommendColumView recommendColumView = new RecommendColumView(
					mActivity);
			// Passing this as the page callback routes the column's arrow and back keys to the
			// onXxxKeyEvent methods below.
			recommendColumView.updateRecyclerView(templateData,
					isSupportTwoRows, mActivity, mRecommendLogData, mTitleText,
					isCircle, true, mOnClickListener, mCallBack, this);
			recommendColumView.setPreviousRecInfo(mPreviousRecInfo);
			recommendColumView.setTitleParam(mTextIitleLayoutParams, mTextUnit,
					mTextSize);
			recommendColumView.setTitleMargin(mTitleLeftMargin, mTitleTopMargin,
					mTitleRightMargin, mTitleBottomMargin);
			recommendColumView.setRecyclerViewPadding(mTextLeftPadding,
					mTextTopPadding, mTextRightPadding, mTextBottomPadding);
			addView(recommendColumView);
			if (mFirstFocus) {
				// Focus is requested through post so it runs after the current message, once the
				// freshly added column is in the view hierarchy.
				recommendColumView.post(new Runnable() {
					@Override
					public void run() {
						recommendColumView.setFirstFocus();
					}
				});
			}
		}
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		// With no CallBack set, a load failure is dropped without notice.
		if (mCallBack != null) {
			mCallBack.onFailure(errCode, errMsg);
		}
	}

	/**
	 * Only stores values: the map is read by createPresenter, the rest by the next update.
	 */
	public void setParameter(Map<String, String> requsetMap, String titleText,
							 boolean isSupportTwoRows, boolean isCircle, Activity activity) {
		this.mRequestMap = requsetMap;
		this.isSupportTwoRows = isSupportTwoRows;
		this.mTitleText = titleText;
		this.isCircle = isCircle;
		this.mActivity = activity;
	}

	public void setCustomerOnClickListener(View.OnClickListener l) {
		this.mOnClickListener = l;
	}

	/**
	 * Defaults to a single row with isCircle false.
	 */
	public void setParameter(Map<String, String> requsetMap, String titleText,
							 Activity activity) {
		setParameter(requsetMap, titleText, false, false, activity);
	}

	/**
	 * A true flag makes that direction shake the focused item and consume the key, so the matching
	 * key listener is not consulted.
	 */
	public void setShakeParameter(boolean shakeLeft, boolean shakeUp,
								  boolean shakeRight, boolean shakeDown) {
		this.mShakeLeft = shakeLeft;
		this.mShakeUp = shakeUp;
		this.mShakeRight = shakeRight;
		this.mShakeDown = shakeDown;
	}

	public void setCallBack(CallBack mCallBack) {
		this.mCallBack = mCallBack;
	}

	public void setRecommendLogData(RecommendLogData mRecommendLogData) {
		this.mRecommendLogData = mRecommendLogData;
	}

	public void setmFirstFocus(boolean mFirstFocus) {
		this.mFirstFocus = mFirstFocus;
	}

	public void setTitleViewsLayoutParams(
			RelativeLayout.LayoutParams mTextIitleLayoutParams, int textUnit, int textSize) {
		this.mTextIitleLayoutParams = mTextIitleLayoutParams;
		this.mTextUnit = textUnit;
		this.mTextSize = textSize;
	}

	public void setPreviousRecInfo(String mPreviousRecInfo) {
		this.mPreviousRecInfo = mPreviousRecInfo;
	}

	public void setRecyclerViewPadding(int pLeft, int pTop, int pRight,
									   int pBottom) {
		this.mTextLeftPadding = pLeft;
		this.mTextTopPadding = pTop;
		this.mTextRightPadding = pRight;
		this.mTextBottomPadding = pBottom;
	}

	public void setTitleMargin(int left, int top, int right, int bottom) {
		this.mTitleLeftMargin = left;
		this.mTitleTopMargin = top;
		this.mTitleRightMargin = right;
		this.mTitleBottomMargin = bottom;
	}

	/**
	 * Needs a parent that gave this view FrameLayout.LayoutParams; with none yet the cast or the
	 * field writes fail. Re-setting the params is what applies the new margins.
	 */
	public void setLayoutMargin(int left, int top, int right, int bottom) {
		FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) getLayoutParams();
		localLayoutParams.leftMargin = left;
		localLayoutParams.topMargin = top;
		localLayoutParams.rightMargin = right;
		localLayoutParams.bottomMargin = bottom;
		setLayoutParams(localLayoutParams);
	}

	@Override
	public boolean onLeftKeyEvent(View contentView, int keyCode, int position) {
		if (mShakeLeft) {
			UnifiedViewTool.shakeAnimation(
					UnifiedViewTool.getKeyDirect(keyCode), contentView);
			return true;
		}
        if(mLeftKeyListener != null){
            return mLeftKeyListener.onLeftKeyEvent(position);
        }
		return false;
	}

	@Override
	public boolean onUpKeyEvent(View contentView, int keyCode, int position) {
		if (mShakeUp) {
			UnifiedViewTool.shakeAnimation(
					UnifiedViewTool.getKeyDirect(keyCode), contentView);
			return true;
		}
        if(mUpKeyListener != null){
            return mUpKeyListener.onUpKeyEvent(position);
        }
		return false;
	}

	@Override
	public boolean onRightKeyEvent(View contentView, int keyCode, int position) {
		if (mShakeRight) {
			UnifiedViewTool.shakeAnimation(
					UnifiedViewTool.getKeyDirect(keyCode), contentView);
			return true;
		}
        if(mRightKeyListener != null){
            return mRightKeyListener.onRightKeyEvent(position);
        }
		return false;
	}

	@Override
	public boolean onDownKeyEvent(View contentView, int keyCode, int position) {
		if (mShakeDown) {
			UnifiedViewTool.shakeAnimation(
					UnifiedViewTool.getKeyDirect(keyCode), contentView);
			return true;
		}
        if(mDownKeyListener != null){
            return mDownKeyListener.onDownKeyEvent(position);
        }
		return false;
	}

	@Override
	public boolean onBackKeyEvent(View contentView, int keyCode, int position) {
		if (mBackKeyListener != null) {
			return mBackKeyListener.onBackKeyEvent(position);
		}
		return false;
	}

    public void setLeftKeyListener(OnLeftKeyListener leftKeyListener){
        mLeftKeyListener = leftKeyListener;
    }

    public void setRightKeyListener(OnRightKeyListener rightKeyListener){
        mRightKeyListener = rightKeyListener;
    }

    public void setUpKeyListener(OnUpKeyListener upKeyListener){
         mUpKeyListener = upKeyListener;
    }

    public void setDownKeyListener(OnDownKeyListener downKeyListener){
        mDownKeyListener = downKeyListener;
    }

	public void setBackKeyListener(OnBackKeyListener backKeyListener){
		mBackKeyListener = backKeyListener;
	}

	public void setClickFirstPositionWhenVoiceTitle(boolean clickFirstPositionWhenVoiceTitle) {
		this.mClickFirstPositionWhenVoiceTitle = clickFirstPositionWhenVoiceTitle;
	}

    /**
     * Each key listener gets just the item position, not the view or key code, and its return
     * value decides whether the key is consumed.
     */
    public interface OnLeftKeyListener {
        boolean onLeftKeyEvent(int position);
    }

    public interface OnRightKeyListener {
        boolean onRightKeyEvent(int position);
    }

    public interface OnUpKeyListener {
        boolean onUpKeyEvent(int position);
    }

    public interface OnDownKeyListener {
        boolean onDownKeyEvent(int position);
    }

    public interface  OnBackKeyListener {
        boolean onBackKeyEvent(int position);
    }

	/**
	 * Set through setCallBack; update passes it to each new column, and this view forwards
	 * presenter failures to its onFailure.
	 */
	public interface CallBack {
		public void onSuccess(int position);

		public void onFailure(int errorCode, String errorMsg);
	}
	/**
	 * Reports the item count of the most recent update; 0 before any update or when that update's
	 * list was null.
	 */
	public int getColumCount() {
		return  mItemBeanList == null ? 0 : mItemBeanList.size();
	}
}
