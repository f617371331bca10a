/*
 * Label-page fragment that turns a TileShowBean into request parameters, starts the first page
 * load and drives D-pad focus over its grid, loading more pages as focus nears the end.
 * setParameter must run before onActivityCreated, because it fills mTagId, mTagName, mSubtypeCode,
 * isAlbums and mFilterParam. onActivityCreated then uses those fields to choose one of three
 * presenter loads: album, category filter or plain labels. The listener from getOnKeyListener
 * drops rapid presses and hands right and down keys to helpers that repeat the same three-way load
 * choice from mStartIndex. At grid edges it shakes the focused item instead of moving focus.
 */
package com.ju.component.common.labelpage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.filterpage.filter.FilterPageActivity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataExtendInfo;
import com.ju.video.util.SystemTime;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.HashMap;

public class ConcreteLabelFragment extends LabelFragment{
    private static final String TAG = ConcreteLabelFragment.class.getSimpleName();

    /**
     * Number of items per grid row, used by the edge checks in key handling. It starts at 4 and
     * becomes 6 once the adapter reports show type 2.
     */
    private int mVerticalNum = 4;
    private TileShowBean mTileShowBean;
    /**
     * Medias string taken from the bean's vod info. When it is not empty, it is put into
     * mFilterParam together with the request URL.
     */
    private String mMedias;
    /**
     * Log info read from the bean in setParameter and returned by getSrcLogInfo.
     */
    private LogInfo mSrcLogInfo;
    /**
     * Time of the last ACTION_DOWN that was accepted. A press that comes less than 100 ms after it
     * is consumed and ignored.
     */
    private long mLastKeyEventTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // mLabelAdapter must already exist once super.onCreateView returns, because it is used
        // straight away here.
        mLabelAdapter.setIsLabel(true);
        return view;
    }

    @Override
    public UnifiedLoadingView getmLoadingView() {
        return mLoadingView;
    }

    @Override
    public void onUpdateTitle(Object obj) {

    }

    @Override
    public void onUpdateSearchWork(Object obj) {

    }

    @Override
    public void onUpdateVoiceTip(Object obj) {

    }

    @Override
    public void onScrollToBottom() {
        LogUtil.d(TAG, "onScrollToBottom");
    }

    @Override
    public void setParameter(Object parameter) {
        super.setParameter(parameter);
        // Only a TileShowBean is unpacked. Any other parameter only reaches super.
        if (parameter instanceof TileShowBean){
            mTileShowBean = (TileShowBean) parameter;
            mSrcLogInfo = mTileShowBean.getLogInfo();
            if(mSrcLogInfo!=null) {
                setMoreTileAppType(mSrcLogInfo.getMoreTileAppType());
            }
            setProductCode(mTileShowBean.getProductCode());
            mTagId = mTileShowBean.getId();
            if (mTileShowBean.getShowInfo() != null) {
                mTagName = mTileShowBean.getShowInfo().getTitle();
            }

            // setUpSubtypeCode decides isAlbums here, and that decides the loader used by
            // onActivityCreated and by the key helpers.
            String subTypeCode = mTileShowBean.getSubTypeCode();
            setUpSubtypeCode(subTypeCode);
            if (mTileShowBean.getVodInfo() != null) {
                mMedias = mTileShowBean.getVodInfo().getmMedias();
                // The filter map may come straight from the vod info, and the entries below are
                // added to that same map.
                mFilterParam = mTileShowBean.getVodInfo().getFilterParam();
                if (!TextUtils.isEmpty(mMedias)) {
                    if (mFilterParam == null) {
                        mFilterParam = new HashMap<>();
                    }
                    mFilterParam.put("medias", mMedias);
                    mFilterParam.put("requestUrl", mTileShowBean.getVodInfo().getmRequestUrl());
                }
            }
            // Type codes 1015 and 15005 add typeCode and id. Because of the else-if, subtype
            // 8003133 is only checked when the type code is neither of them. Any filter map left
            // non-empty sends later loads through loadCategoryLabels.
            if("1015".equals(mTileShowBean.getTypeCode())||"15005".equals(mTileShowBean.getTypeCode())) {
                if (mFilterParam == null) {
                    mFilterParam = new HashMap<>();
                }
                mFilterParam.put("typeCode",mTileShowBean.getTypeCode());
                mFilterParam.put("id",String.valueOf(mTileShowBean.getId()));
            }
            else if("8003133".equals(subTypeCode)) {
                DataExtendInfo dataExtendInfo = mTileShowBean.getExtendInfo();
                if (mFilterParam == null) {
                    mFilterParam = new HashMap<>();
                }
                mFilterParam.put("typeCode", subTypeCode);
                // Without extend info only typeCode is put, and the map is still non-empty.
                if(dataExtendInfo!=null) {
                    mFilterParam.put("tabId", dataExtendInfo.tabId);
                    mFilterParam.put("sidebarId", dataExtendInfo.sidebarId);
                    mFilterParam.put("columnId", dataExtendInfo.columnId);
                    mFilterParam.put("subColumnId", dataExtendInfo.subColumnId);
                    mFilterParam.put("sceneCode", "subColumn");
                }
                LogUtil.i(TAG, "setParameter: extendInfo=", dataExtendInfo, ",subTypeCode=", subTypeCode);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((LabelPresenter) getPresenter()).setLabelParam(new LabelParam(getProductCodeString(), mTagName,mTagId));

        // Album mode loads with isFirst set to true. Otherwise a non-empty filter map selects
        // loadCategoryLabels from index 0, and a null or empty map selects loadLabels. Both pass
        // getLimtNum() as the second value.
        if (isAlbums){
            getPresenter().loadAlbum(mSubtypeCode,true);
        }else{
            if (mFilterParam != null && !mFilterParam.isEmpty()) {
                getPresenter().loadCategoryLabels(mFilterParam,0, getLimtNum());
            } else {
                getPresenter().loadLabels(0,getLimtNum());
            }
        }

    }

    @Override
    public ILabelItemKeyListener getOnKeyListener() {
        return (keyEvent, itemview, position) -> {

            if (mLabelAdapter != null) {
                // This runs before the action check, so any event on an item in show type 2
                // switches the grid to 6 per row.
                if (mLabelAdapter.getShowType() == 2) {
                    mVerticalNum = 6;
                }
            }

            // Key-up and other actions return false, so the default handling still sees them.
            if (KeyEvent.ACTION_DOWN != keyEvent.getAction()) {
                return false;
            }
            //防连续点击
            if ((SystemTime.currentTimeMillis() - mLastKeyEventTime) < 100) {
                return true;
            }
            mLastKeyEventTime = SystemTime.currentTimeMillis();

            int num;
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return onRightKeyCodeDpad(keyEvent, itemview, position);
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return onDownKeyCodeDpad(keyEvent, itemview, position);
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left on the first item of a row is consumed with a shake. With 4 per row that is
                // positions 0, 4, 8 and so on. Otherwise the listener returns false and the
                // default focus search moves left.
                if (position % mVerticalNum == 0) {
                    num = UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode());
                    UnifiedViewTool.shakeAnimation(num, itemview);
                    return true;
                }
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // When the item's top is above the RecyclerView's top, focus moves sideways
                // instead of up: to the left from the last item of a row, to the right from any
                // other. The key is consumed even when no view is found.
                if (itemview.getTop() < mRecyclerView.getTop()) {
                    int direct;
                    if (position % mVerticalNum == (mVerticalNum - 1)) {
                        direct = View.FOCUS_LEFT;
                    } else {
                        direct = View.FOCUS_RIGHT;
                    }
                    View focusView = mRecyclerView.focusSearch(itemview, direct);
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                    return true;
                }

                // Positions below mVerticalNum are the first row, for example 0 to 3 with 4 per
                // row, so Up shakes the item instead of moving.
                if (position < mVerticalNum) {
                    num = UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode());
                    UnifiedViewTool.shakeAnimation(num, itemview);
                    return true;
                } else {
                    //滑动到第二排时隐藏顶部阴影
                    processPosterShelter(position, mSpanCount);
                }
            }
            return false;
        };
    }

    /**
     * When the server has more items (both the adapter count and mStartIndex are below
     * mTotalCount) and focus is within getLimitCompensations() of the end, the next page is
     * requested. Album mode passes isFirst set to false. The method returns false only when
     * FocusFinder finds a right neighbour, so the default handling makes that move.
     */
    private boolean onRightKeyCodeDpad(KeyEvent keyEvent, View itemview, int position) {
        LogUtil.i(TAG, "onRightKeyCodeDpad: mTotalCount=", Integer.valueOf(mTotalCount), "mStartIndex=", Integer.valueOf(mStartIndex));
        if (mLabelAdapter.getItemCount() < mTotalCount && mStartIndex < mTotalCount) {
            if (position >= mLabelAdapter.getItemCount() - getLimitCompensations()) {
                if (isAlbums) {
                    getPresenter().loadAlbum(mSubtypeCode, false);
                } else if (mFilterParam != null && !mFilterParam.isEmpty()) {
                    getPresenter().loadCategoryLabels(mFilterParam, mStartIndex, getLimtNum());
                } else {
                    getPresenter().loadLabels(mStartIndex, getLimtNum());
                }
            }
        }

        // This check comes after the load, so the request is still sent when Right is pressed on
        // the last item, which then shakes.
        if (position == mLabelAdapter.getItemCount() - 1) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode()), itemview);
            return true;
        }

        View view = FocusFinder.getInstance().findNextFocus(mRecyclerView, itemview, View.FOCUS_RIGHT);
        // No neighbour to the right means the row has ended. Focus then jumps to position + 1, the
        // first item of the next row, or the item shakes if that view is not laid out.
        if (view == null) {
            View viewHldr = mLayoutManager.findViewByPosition(position + 1);
            if (viewHldr != null) {
                viewHldr.requestFocus();
            } else {
                int num = UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode());
                UnifiedViewTool.shakeAnimation(num, itemview);
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the same next-page request as onRightKeyCodeDpad, then consumes Down with a shake on
     * any item in the last row.
     */
    private boolean onDownKeyCodeDpad(KeyEvent keyEvent, View itemview, int position) {
        LogUtil.i(TAG, "onDownKeyCodeDpad: mTotalCount=", Integer.valueOf(mTotalCount), "mStartIndex=", Integer.valueOf(mStartIndex));
        if (mLabelAdapter.getItemCount() < mTotalCount && mStartIndex < mTotalCount) {
            if (position >= mLabelAdapter.getItemCount() - getLimitCompensations()) {
                if (isAlbums) {
                    getPresenter().loadAlbum(mSubtypeCode, false);
                } else if (mFilterParam != null && !mFilterParam.isEmpty()) {
                    getPresenter().loadCategoryLabels(mFilterParam, mStartIndex, getLimtNum());
                } else {
                    getPresenter().loadLabels(mStartIndex, getLimtNum());
                }
            }
        }

        int num;
        int lastRowCount = mVerticalNum;
        int rightNum;
        // rightNum is the size of the last row. For example, 10 items with 4 per row give 2, so
        // only positions 8 and 9 shake. 12 items give a full row of 4, so positions 8 to 11 shake.
        if ((mLabelAdapter.getItemCount() % mVerticalNum) > 0) {
            rightNum = mLabelAdapter.getItemCount() % mVerticalNum;
        } else {
            rightNum = lastRowCount;
        }
        if (position < mLabelAdapter.getItemCount() - rightNum) {
            return false;
        }
        num = UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode());
        UnifiedViewTool.shakeAnimation(num, itemview);
        return true;
    }

    /**
     * Hides the poster shelter only when the host is a FilterPageActivity that asks for it, the
     * view exists, and position / span is 1. With span 4 that is positions 4 to 7. span is
     * mSpanCount, not mVerticalNum.
     */
    private void processPosterShelter(int position, int span) {
        boolean needShelter = false;
        if (getActivity() instanceof FilterPageActivity) {
            needShelter = ((FilterPageActivity) getActivity()).getNeedShelter();
        }
        if (needShelter && mPosterShelter != null && position / span == 1) {
            // Records that the page has scrolled past the top row.
            hasScrollTop = true;
            mPosterShelter.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isEnterFocusOn() {
        return true;
    }

    @Override
    public boolean isSubIntroVisible() {
        return true;
    }

    @Override
    public LogInfo getSrcLogInfo() {
        return mSrcLogInfo;
    }

    /**
     * The seven subtype codes that switch the fragment to album loading.
     */
    private static final String IDS_SERIES_12 = "800310";
    private static final String IDS_SERIES_13 = "800311";
    private static final String IDS_SERIES_14 = "800312";
    private static final String IDS_SERIES_15 = "800313";
    private static final String IDS_SERIES_16 = "800314";
    private static final String IDS_SERIES_17 = "800315";
    private static final String IDS_SERIES_18 = "800316";
    private  void setUpSubtypeCode(String subtypeCode){
        // An empty subtype code leaves both mSubtypeCode and isAlbums as they were.
        if (TextUtils.isEmpty(subtypeCode)){
            return;
        }
        mSubtypeCode = subtypeCode;
        if (IDS_SERIES_12.equals(subtypeCode) || IDS_SERIES_13.equals(subtypeCode)
                || IDS_SERIES_14.equals(subtypeCode)||IDS_SERIES_15.equals(subtypeCode)
                ||IDS_SERIES_16.equals(subtypeCode)||IDS_SERIES_17.equals(subtypeCode)
                ||IDS_SERIES_18.equals(subtypeCode)){
            isAlbums = true;
        }else {
            isAlbums = false;
        }
    }


}
