/*
 * Process-wide singleton that shows one drop-down popup listing devices, versions, areas or city
 * areas, and reports which row was clicked. createPopupWindow must run first. It inflates the
 * layout, builds the PopupWindow, RecyclerView and adapter, and keeps them in fields used by
 * showAsDropDown, refreshAllView and hidePop. refreshAllView passes a list and a mark to
 * DeviceOrVersionAdapter, which keeps one list per mark and shows only the list of the current
 * mark. SingleTextHolder renders each row by that mark and returns the mark, position and row
 * object to the listener.
 */
package com.ju.component.common.verify;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;
import com.ju.component.common.verify.modelv2.AreaListModel;
import com.ju.component.common.verify.modelv2.DeviceListModel;
import com.ju.component.common.verify.modelv2.VersionListModel;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

/**
 * 切换设备弹窗工具类
 */
public class PopupWindowUtil {
    private static final String TAG = "PopupWindowUtil";
    /**
     * Set only by createPopupWindow; refreshAllView uses it directly, so a popup must be created
     * before any refresh.
     */
    private RecyclerView mRecyclerView;

    /**
     * 切换设备弹窗
     */
    private PopupWindow mDeviceOrVersionPop;
    private View mDeviceOrVersionView;
    private DeviceOrVersionAdapter mAdapter;


    /**
     * Holder-class idiom: the JVM builds the instance once, thread-safely, when SinglePopupWindow
     * is first loaded.
     */
    public static PopupWindowUtil getInstance() {
        return SinglePopupWindow.SINGLE_INSTANCE;
    }

    private static class SinglePopupWindow {
        private static PopupWindowUtil SINGLE_INSTANCE = new PopupWindowUtil();
    }

    /**
     * 创建 PopupWindow
     */
    public PopupWindow createPopupWindow(Context context, SingleTextItemClickListener listener) {
        mDeviceOrVersionView = LayoutInflater.from(context).inflate(R.layout.common_imp_verify_entrance_v2_popupwindow, null);
        mDeviceOrVersionPop = new PopupWindow(mDeviceOrVersionView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the rows inside can receive key focus.
        mDeviceOrVersionPop.setFocusable(true);
        // 透明背景
        PaintDrawable paintDrawable = new PaintDrawable(0x00000000);
        // A background drawable is set even though it is fully transparent, because PopupWindow
        // relies on one for outside-touch and back-key dismissal on older Android versions.
        mDeviceOrVersionPop.setBackgroundDrawable(paintDrawable);

        mRecyclerView = (RecyclerView) mDeviceOrVersionView.findViewById(R.id.rv_verify_entrance_v2_popup_window);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The listener is fixed here; every row click of this popup goes to it until the popup is
        // created again.
        mAdapter = new DeviceOrVersionAdapter(listener);
        mRecyclerView.setAdapter(mAdapter);

        return mDeviceOrVersionPop;
    }

    /**
     * 展现 PopupWindow
     *
     * @param view
     */
    public void showAsDropDown(View view) {
        if (mDeviceOrVersionPop != null) {
            try {
                // Any exception from showing is logged and swallowed, so the caller sees no error.
                mDeviceOrVersionPop.showAsDropDown(view);
            } catch (Exception e) {
                LogUtil.i(TAG, "showAsDropDown: e=", e);
            }
        } else {
            LogUtil.i(TAG, "mDeviceOrVersionPop == null,please init");
        }
    }

    /**
     * 刷新弹窗内 RecyclerView
     */
    public void refreshAllView(int showListMark, List allList) {
        // 刷新 RecyclerView 之前先移动到顶部
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.scrollToPosition(0);

        if (mAdapter != null) {
            // Besides new data, this also switches which list is shown; see
            // DeviceOrVersionAdapter.refreshAllView.
            mAdapter.refreshAllView(showListMark, allList);
        } else {
            LogUtil.i(TAG, "mAdapter == null,please init");
        }

        // 刷新完之后,获取首个 View 焦点
        mRecyclerView.post(() -> {
            // Posted so it runs after the new rows are laid out. With no visible row,
            // findFirstVisibleItemPosition gives -1, findViewByPosition returns null, and the
            // resulting exception is caught and printed.
            try {
                View childAt = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                childAt.requestFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 隐藏弹窗
     */
    public void hidePop() {
        // Dismisses only while showing; an existing but hidden popup just logs.
        if (mDeviceOrVersionPop != null && mDeviceOrVersionPop.isShowing()) {
            mDeviceOrVersionPop.dismiss();
        } else {
            LogUtil.i(TAG, "mDeviceOrVersionPop == null,please init");
        }
    }


    public interface SingleTextItemClickListener {
        /**
         * showWhichListMark is one of the SHOW_* constants, and object is the row model of the
         * type that mark implies.
         */
        void onItemClick(int showWhichListMark, int position, Object object);
    }

    static class SingleTextHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;
        private SingleTextItemClickListener mItemClickListener;
        /**
         * Mark of the list this row was last bound to; the click listener reads it at click time.
         */
        private int mMark;

        SingleTextHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title_popup_window_item);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Selection follows focus so the focused row can be styled through its
                    // selected state.
                    v.setSelected(hasFocus);
                }
            });
        }

        void updateView(Object object, int position, int showWhichListMark, SingleTextItemClickListener listener) {
            // A null row keeps the text and click listener of its previous bind.
            if (object == null) {
                LogUtil.e(TAG, "object == null");
                return;
            }
            mMark = showWhichListMark;
            mItemClickListener = listener;

            // item 点击事件
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mMark, position, object);
                }
            });

            // The cast picked by the mark must match the list's element type, or a
            // ClassCastException is thrown. For example, version row with sys title A, title B and
            // code C shows "[ A ]B:C".
            if (mMark == DeviceOrVersionAdapter.SHOW_DEVICE_LIST) {
                DeviceListModel.DeviceListResponse.RowsBean rowsBean = (DeviceListModel.DeviceListResponse.RowsBean) object;
                String s1 = String.format("机型:%s 牌照:%s", rowsBean.getDeviceCode(), rowsBean.getLicenseCode());
                mTvTitle.setText(s1);

            } else if (mMark == DeviceOrVersionAdapter.SHOW_VERSION_LIST) {
                VersionListModel.VersionListResponse.RowsBean versionRowsBean = (VersionListModel.VersionListResponse.RowsBean) object;

                String s1 = String.format("%s:%s", versionRowsBean.getVersionTitle(), versionRowsBean.getVersionCode());
                mTvTitle.setText("[ " + versionRowsBean.getSysVersionTitle() + " ]" + s1);

            } else if (mMark == DeviceOrVersionAdapter.SHOW_AREA_LIST
                    || mMark == DeviceOrVersionAdapter.SHOW_CITY_AREA_LIST) {
                AreaListModel.AreaModel areaModel = (AreaListModel.AreaModel) object;
                mTvTitle.setText(areaModel.name);

            } else {
                LogUtil.i(TAG, "unknown object type");
            }
        }
    }


    /**
     * 切换版本和设备弹窗的 Adapter
     */
    public static class DeviceOrVersionAdapter extends RecyclerView.Adapter<SingleTextHolder> {

        /**
         * One list per mark; a refresh replaces only the list of its mark, so the others keep
         * their last data.
         */
        private List<DeviceListModel.DeviceListResponse.RowsBean> mDeviceList;
        private List<VersionListModel.VersionListResponse.RowsBean> mVersionList;
        private List<AreaListModel.AreaModel> mAreaList;
        private List<AreaListModel.AreaModel> mCityAreaList;

        /**
         * 0 matches no SHOW_* constant, so the adapter reports no items until the first refresh.
         */
        private int mShowWhichListMark = 0;
        private SingleTextItemClickListener mItemClickListener;

        public static final int SHOW_DEVICE_LIST = 1;
        public static final int SHOW_VERSION_LIST = 2;
        public static final int SHOW_AREA_LIST = 3;
        public static final int SHOW_CITY_AREA_LIST = 4;

        public DeviceOrVersionAdapter(SingleTextItemClickListener listener) {
            mItemClickListener = listener;
        }

        @Override
        public SingleTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.common_imp_verify_entrance_v2_popupwindow_item, parent, false);
            SingleTextHolder holder = new SingleTextHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(SingleTextHolder holder, int position) {
            switch (mShowWhichListMark) {
                case SHOW_DEVICE_LIST:
                    // Device and version lists are read without bounds checks and rely on
                    // getItemCount returning their exact size.
                    holder.updateView(mDeviceList.get(position), position, SHOW_DEVICE_LIST, mItemClickListener);
                    break;

                case SHOW_VERSION_LIST:
                    holder.updateView(mVersionList.get(position), position, SHOW_VERSION_LIST, mItemClickListener);
                    break;

                case SHOW_AREA_LIST:
                    if (mAreaList != null && !mAreaList.isEmpty() && position < mAreaList.size()) {
                        holder.updateView(mAreaList.get(position), position, SHOW_AREA_LIST, mItemClickListener);
                    }
                    break;

                case SHOW_CITY_AREA_LIST:
                    if (mCityAreaList != null && !mCityAreaList.isEmpty() && position < mCityAreaList.size()) {
                        holder.updateView(mCityAreaList.get(position), position, SHOW_CITY_AREA_LIST, mItemClickListener);
                    }
                    break;
                default:
                    LogUtil.i(TAG, "onBindViewHolder() unknown show type:",
                            mShowWhichListMark);
            }
        }

        @Override
        public int getItemCount() {
            switch (mShowWhichListMark) {
                case SHOW_DEVICE_LIST:
                    // A null or empty list gives zero rows.
                    return mDeviceList != null && mDeviceList.size() > 0 ? mDeviceList.size() : 0;

                case SHOW_VERSION_LIST:
                    return mVersionList != null && mVersionList.size() > 0 ? mVersionList.size() : 0;

                case SHOW_AREA_LIST:
                    return mAreaList != null && mAreaList.size() > 0 ? mAreaList.size() : 0;

                case SHOW_CITY_AREA_LIST:
                    return mCityAreaList != null && mCityAreaList.size() > 0 ? mCityAreaList.size() : 0;

                default:
                    LogUtil.i(TAG, "unknown show type:", mShowWhichListMark);
                    break;
            }
            return 0;
        }


        /**
         * 刷新 RecyclerView
         *
         * @param mark     标识刷新的列表，1=设备列表，2=版本列表，3=地区列表，4=城市地区列表
         * @param allList 数据
         */
        public void refreshAllView(int mark, List allList) {
            // Stored even when unknown; getItemCount then returns 0 and the popup shows nothing.
            mShowWhichListMark = mark;
            switch (mark) {
                case SHOW_DEVICE_LIST:
                    // The raw List is stored unchecked; a wrong element type only shows up as a
                    // cast failure when a row is bound.
                    mDeviceList = allList;
                    break;

                case SHOW_VERSION_LIST:
                    mVersionList = allList;
                    break;

                case SHOW_AREA_LIST:
                    mAreaList = allList;
                    break;

                case SHOW_CITY_AREA_LIST:
                    mCityAreaList = allList;
                    break;

                default:
                    LogUtil.i(TAG, "refreshAllView() unknown show type:",
                            mark);
                    break;
            }

            // Full rebind, since the list shown and its row type may both have changed.
            notifyDataSetChanged();
        }

        public int getShowWhichListMark() {
            return mShowWhichListMark;
        }
    }
}
