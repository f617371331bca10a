/*
 * Lets the user pick a weather location in two steps from one ListView: first a province list,
 * then the city list of the chosen province. The shared mShowType tells which list the
 * PlaceAdapter is showing. The place lists come from static arrays in HeaderUtils; when they are
 * absent they are loaded on a pool thread and then shown on the main thread through mHandler.
 * Clicking a city saves the province and city indices, sends a PlaceInfo to HeaderDataManager and
 * finishes, and Back in city mode returns to the province list. Key handling also tracks a D-pad
 * sequence and keeps list focus and edge shake feedback in order.
 */
package com.ju.component.member.weather.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.component.member.page.sdk.browse.base.view.BrowseFrameLayout;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.weather.activity.view.MyListView;
import com.ju.component.member.weather.bean.PlaceInfo;
import com.ju.component.member.weather.manager.HeaderDataManager;
import com.ju.component.member.weather.util.HeaderUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.ui.uitemplate.util.UtilTools;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * 天气->城市列表
 **/
public class PlaceActivity extends MemberBaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener
, AdapterView.OnItemSelectedListener {
    private static final String TAG = "juui7-PlaceActivity";
    /**
     * Values of mShowType. The adapter's setData switches between them, and notifyDataSetChanged,
     * setData, getView, onItemClick and onKeyDown branch on them.
     */
    private static final int SHOW_TYPE_PROVINCE = 10001;
    private static final int SHOW_TYPE_CITY = 10002;

    private LinearLayout mLayout;
    private TextView mTextView;
    private MyListView mListView;
    private PlaceAdapter mAdapter;
    /**
     * Province currently being browsed. It starts at the saved province and changes on each
     * province click, so it can differ from mSelectProvince.
     */
    private int mProvinceIndex;
    /**
     * City index of the stored place. It becomes the initial city selection only when the saved
     * province is reopened.
     */
    private int mCityIndex;
    private int mShowType = SHOW_TYPE_PROVINCE;
    private int mListTop;
    private int mPosition;
    /**
     * Saved province from HeaderUtils, set once in initIndex. Comparing it with mProvinceIndex
     * decides whether a city row may show the selected dot.
     */
    private int mSelectProvince;
    private Handler mHandler = new Handler();
    /**
     * Progress through the D-pad sequence read by checkKeyFlag and checkKeyFlag2: 1 to 4 in the
     * first round, 5 to 7 in the second, and 0 for no progress.
     */
    private int mKeyFlag;
    /**
     * Set after a scroll or when nothing is selected, so the next unhandled D-pad move is consumed
     * without a shake. A new item selection clears it.
     */
    private boolean isIgnoreOnce = false;
    private boolean mFirstRound = true;
    /**
     * Last selected row, updated by onItemSelected or by checkFocus. It is the target of the shake
     * animations and of focus restores.
     */
    private int mSelectItemPos;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);//(半透明)
        setContentView(R.layout.member_weather_layout_place_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initView must run before initData, because visible2User can run synchronously from
        // initData and uses mListView and mTextView.
        initView();
        initData();
    }

    private void setListener() {
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        mListView.setOnItemSelectedListener(this);
        mListView.setOnDispatchUnhandledMoveListener(new BrowseFrameLayout.OnDispatchUnhandledMoveListener() {
            @Override
            public boolean dispatchUnhandledMove(View focused, int direction) {
                LogUtil.d(TAG, "dispatchUnhandledMove, focused:", focused, ", direction：", direction
                        , ", isIgnoreOnce:", isIgnoreOnce);
                // The first unhandled move after a scroll or a lost selection is swallowed without
                // any animation.
                if (isIgnoreOnce) {
                    isIgnoreOnce = false;
                    return true;
                }
                View child = mListView.getViewByPosition(mSelectItemPos);
                // Left and right always shake the selected row. Up and down shake it only at the
                // first or last row, so inside the list they are consumed silently. Returning true
                // for all four directions keeps focus from leaving the list.
                switch (direction) {
                    // 向左定焦
                    case View.FOCUS_LEFT:
                    case View.FOCUS_RIGHT:
                        //向右定焦
                        MemberUtils.beginShakeHorAnimaiton(child);
                        return true;
                    // 向上定焦
                    case View.FOCUS_UP:

                        if (mSelectItemPos == 0) {
                            //向上定焦
                            MemberUtils.beginShakeVerAnimation(child);
                        }
                        return true;
                    case View.FOCUS_DOWN:
                        if (mSelectItemPos == mAdapter.getCount() - 1) {
                            //向下定焦
                            MemberUtils.beginShakeVerAnimation(child);
                        }
                        return true;
                }
                // Any other direction is left to the default focus search.
                return false;
            }
        });
    }

    private void setData() {
        mListView.setAdapter(mAdapter);
        mTextView.setText(getResources().getString(R.string.member_uijuui7_header_dialog_title_province));
        // The adapter starts in province mode, so on first show the saved province is selected.
        // The city branch only picks the first row.
        if (mShowType == SHOW_TYPE_CITY) {
            mListView.setSelection(0);
        } else {
            mListView.setSelection(mSelectProvince);
        }
    }

    private void initData() {
        // If an earlier load has filled both static arrays, the list is shown at once. Otherwise
        // getPlaceList runs on a pool thread and visible2User is posted back through mHandler,
        // which was created with the activity on the main thread.
        if (HeaderUtils.mCities != null && HeaderUtils.mProvince != null) {
            visible2User();
        } else {
            HeaderDataManager.getInstance(this);
            ThreadManager.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    HeaderUtils.getPlaceList(PlaceActivity.this);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            visible2User();
                        }
                    });
                }
            });
        }
    }

    private void visible2User() {
        // The arrays are checked again because the background load may leave them null. In that
        // case a failure toast is shown for 2000 ms and the screen closes.
        if (HeaderUtils.mCities != null && HeaderUtils.mProvince != null) {
            // The adapter starts on the province names. initIndex must come before setData, which
            // selects mSelectProvince, and listeners are attached only once data exists.
            mAdapter = new PlaceAdapter(HeaderUtils.mProvince);
            initIndex();
            setData();
            setListener();
        } else {
            JuToast.showToast(this, "获取失败，请稍后重试", 2000);
            finish();
        }
    }

    private void initIndex() {
        mSelectProvince = HeaderUtils.getProvinceIndex(this);
        mProvinceIndex = mSelectProvince;
        mCityIndex = HeaderUtils.getCityIndex(this);
    }

    private void initView() {
        mLayout = (LinearLayout) findViewById(R.id.ll_common_header_place_layout);
        mTextView = (TextView) findViewById(R.id.tv_layout_place_dialog);
        mListView = (MyListView) findViewById(R.id.lv_layout_place_dialog);
        enableViewShake(mListView, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mShowType == SHOW_TYPE_PROVINCE) {
            // Each of the first six provinces gets a single-entry city list holding the province
            // name itself, with row 0 selected; for example, clicking position 2 shows one row
            // with mProvince[2]. Other provinces show mCities[position] and preselect the saved
            // city only if position equals the saved province.
            if (position < 6) {
                String[] data = new String[1];
                data[0] = HeaderUtils.mProvince[position];
                mAdapter.setData(data, SHOW_TYPE_CITY, 0);
            } else {
                mAdapter.setData(HeaderUtils.mCities[position], SHOW_TYPE_CITY, mSelectProvince == position ? mCityIndex : 0);
            }
            // This is set after setData, whose notifyDataSetChanged already takes the city branch.
            // getView reads the value during the later layout pass to decide where the selected
            // dot goes.
            mProvinceIndex = position;
        } else {
            mCityIndex = position;
            try {
                // Saving and notifying share one try block, so an exception in either is only
                // logged and the screen still finishes.
                HeaderUtils.setPlaceInfo(this, mProvinceIndex, position);
                //同时发送出去相关的信息
                if(mProvinceIndex < 6) {
                    HeaderDataManager.getInstance(this).refreshPlace(new PlaceInfo(HeaderUtils.mProvince[mProvinceIndex],HeaderUtils.mCities[mProvinceIndex][0]));
                }else{
                    HeaderDataManager.getInstance(this).refreshPlace(new PlaceInfo(HeaderUtils.mProvince[mProvinceIndex],HeaderUtils.mCities[mProvinceIndex][mCityIndex]));
                }
            } catch (Exception e) {
                LogUtil.e("PlaceDialog", "setPlaceInfo error " + e.toString());
            }
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only key-down events update the sequence and the focus, and every event then goes on
            // to the superclass.
            checkKeyFlag(event);
            LogUtil.i(TAG, "event:", event.getKeyCode(), ", mKeyFlag:", mKeyFlag, ", mFirstRound:", mFirstRound, ", focus:", getCurrentFocus());
            checkFocus(event);
        }
        return super.dispatchKeyEvent(event);
    }

    private void checkKeyFlag(KeyEvent event) {
        // The sequence is UP, DOWN, LEFT, RIGHT, twice. For example, UP sets 1, DOWN 2, LEFT 3,
        // and RIGHT 4, which ends the first round. Then UP sets 5, DOWN 6, LEFT 7, and a RIGHT at
        // 7 calls UtilTools.clearData.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (mFirstRound) {
                mKeyFlag = 1;
            } else {
                if (mKeyFlag == 4) {
                    mKeyFlag = 5;
                } else {
                    // An UP out of order in the second round restarts at step 1 of a new first
                    // round, not at 0.
                    mKeyFlag = 1;
                    mFirstRound = true;
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (mFirstRound) {
                // In the first round a wrong key only zeroes the flag. Because mFirstRound stays
                // true, the next UP starts over.
                mKeyFlag = (mKeyFlag == 1) ? 2 : 0;
            } else {
                if (mKeyFlag == 5) {
                    mKeyFlag = 6;
                } else {
                    mKeyFlag = 0;
                    mFirstRound = true;
                }
            }
        } else {
            checkKeyFlag2(event);
        }
    }

    private void checkKeyFlag2(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (mFirstRound) {
                mKeyFlag = (mKeyFlag == 2) ? 3 : 0;
            } else {
                if (mKeyFlag == 6) {
                    mKeyFlag = 7;
                } else {
                    mKeyFlag = 0;
                    mFirstRound = true;
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (mFirstRound) {
                if (mKeyFlag == 3) {
                    mKeyFlag = 4;
                    mFirstRound = false;
                } else {
                    mKeyFlag = 0;
                }
            } else {
                if (mKeyFlag == 7) {
                    LogUtil.i(TAG, "clearData");
                    UtilTools.clearData(this);
                } else {
                    mKeyFlag = 0;
                    mFirstRound = true;
                }
            }
        } else {
            // Any key other than the four D-pad directions, including Back and Enter, resets the
            // sequence.
            mKeyFlag = 0;
            mFirstRound = true;
        }
    }

    private void checkFocus(KeyEvent event) {
        // Runs only for D-pad keys when the list has no selected row, for example after a scroll.
        // It reselects a row before the key is handled.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)
                && mListView.getSelectedView() == null) {
            View view = mListView.getViewByPosition(mSelectItemPos);
            // If the remembered row is not laid out or is partly off screen, the first fully
            // visible row is used instead and becomes mSelectItemPos.
            if (view == null || !mListView.isViewCompletelyVisible(view)) {
                int pos = mListView.findFirstFullyVisiblePosition();
                view = mListView.getViewByPosition(pos);
                mSelectItemPos = pos;
            }
            int top = 0;
            if (view != null) {
                top = view.getTop();
            }
            LogUtil.d(TAG, "checkFocus, mSelectItemPos:", mSelectItemPos, ", top:", top, ", view:", view);
            // A negative top would put the row partly above the list, so the offset is clamped to
            // 0 before reselecting at that position.
            if (top < 0) {
                top = 0;
            }
            mListView.setSelectionFromTop(mSelectItemPos, top);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In city mode Back returns to the province list with the browsed province selected,
            // and the key is consumed. In province mode the superclass handles it.
            if (mShowType == SHOW_TYPE_CITY) {
                mAdapter.setData(HeaderUtils.mProvince, SHOW_TYPE_PROVINCE, mProvinceIndex);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The first visible position and its top are recorded only when scrolling stops, while
        // every scroll state change arms isIgnoreOnce.
        if (scrollState == SCROLL_STATE_IDLE) {
            mPosition = mListView.getFirstVisiblePosition();
            mListTop = mListView.getChildAt(0).getTop();
        }
        LogUtil.d(TAG, "onScrollStateChanged, i:", scrollState);
        isIgnoreOnce = true;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        LogUtil.d(TAG, "onItemSelected, pos:", pos, ", view:", view);
        mSelectItemPos = pos;
        isIgnoreOnce = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        LogUtil.d(TAG, "onNothingSelected");
        isIgnoreOnce = true;
    }


    /**
     * Serves either the province names or one province's city names. setData swaps the array, the
     * mode and the row to preselect in one call.
     */
    class PlaceAdapter extends BaseAdapter {
        private String[] mData;
        /**
         * Shadows the activity field of the same name. Inside this adapter, notifyDataSetChanged
         * and getView read this copy, which is set by setData.
         */
        private int mCityIndex;

        public PlaceAdapter(String[] data) {
            mData = data;
        }

        public void setData(String[] data, int type, int cityIndex) {
            // Writes the activity's mShowType, so switching lists here also switches the click and
            // Back handling.
            mShowType = type;
            mData = data;
            mCityIndex = cityIndex;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData != null ? mData.length : 0;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Each data change also moves the list selection and the title: to mProvinceIndex in
            // province mode, or to this adapter's mCityIndex in city mode.
            if (mShowType == SHOW_TYPE_PROVINCE) {
                mListView.setSelection(mProvinceIndex);
                mTextView.setText(getResources().getString(R.string.member_uijuui7_header_dialog_title_province));
            } else {
                mListView.setSelection(mCityIndex);
                mTextView.setText(getResources().getString(R.string.member_uijuui7_header_dialog_title_city));
            }
        }

        @Override
        public Object getItem(int position) {
            return mData[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (view == null) {
                view = View.inflate(PlaceActivity.this, R.layout.member_weather_item_head_place_dialog_list_view, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Rows are recycled, so the bottom margin is set every time: dimen_20 between rows and
            // dimen_0 after the last. The ViewHolder's LayoutParams object is changed in place and
            // then set again.
            if (mData.length - 1 == position) {
                viewHolder.params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_0);
            } else {
                viewHolder.params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_20);
            }
            viewHolder.mLayout.setLayoutParams(viewHolder.params);
            viewHolder.mLayout.setBackgroundResource(R.drawable.member_select_common_header_item_bg_edca);
            viewHolder.mTextView.setText(mData[position]);
            // In province mode the selected dot marks the browsed province. In city mode it marks
            // this adapter's mCityIndex only while the saved province is being browsed, so other
            // provinces' cities show no dot.
            if ((mShowType == SHOW_TYPE_PROVINCE && position == mProvinceIndex) || ((mShowType == SHOW_TYPE_CITY && mProvinceIndex == mSelectProvince) && position == mCityIndex)) {
                LogUtil.e("image", "name:" + mData[position] + ",i=" + position + ",mProvinceIndex: " + mProvinceIndex);
                viewHolder.mImageView.setImageResource(R.drawable.member_city_select_selector);
            } else {
                viewHolder.mImageView.setImageResource(R.drawable.member_city_selector);
            }
            return view;
        }
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this,hasFocus);
    }

    /**
     * Caches the row's child views and the row layout's own LayoutParams, which getView edits for
     * the margin.
     */
    class ViewHolder {
        private TextView mTextView;
        private ImageView mImageView;
        private LinearLayout.LayoutParams params;
        private LinearLayout mLayout;

        public ViewHolder(View view) {
            mTextView = (TextView) view.findViewById(R.id.tv_item_head_place_dialog_lv_place);
            mImageView = (ImageView) view.findViewById(R.id.iv_item_head_place_dialog_list_view_dot);
            mLayout = (LinearLayout) view.findViewById(R.id.ly_item_head_place_dialog_list_view);
            params = (LinearLayout.LayoutParams) mLayout.getLayoutParams();
        }
    }
}
