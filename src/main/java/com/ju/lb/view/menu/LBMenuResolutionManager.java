/*
 * Keeps the resolution choices of the menu. setData turns a list of Stream objects into label rows
 * for the resolution list, and setCurStream marks which row is current. A row click passes the
 * chosen Stream to the LBMenuView listener and then hides the menu. setData fills mStreams and
 * mDataList together, so a row's index in mDataList is also its Stream's index in mStreams, which
 * onItemClick relies on.
 */
package com.ju.lb.view.menu;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.ju.lb.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.Stream;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;

import java.util.ArrayList;
import java.util.List;

public class LBMenuResolutionManager implements HIAdapter.Listener {
    private final String TAG = LBMenuResolutionManager.class.getSimpleName();
    private final LBMenuListView mLBMenuListView;
    private final List<Stream> mStreams = new ArrayList<>();
    private final List<ItemResolutionData> mDataList = new ArrayList<>();
    private final AdapterResolution mAdapter;
    private final LBMenuView mLBMenuView;
    /**
     * These labels are shared by every instance and by the static getDesByDefination. They stay
     * null until a constructor has run, and until then the five known codes map to null.
     */
    private static String sStrSD;
    private static String sStrHD;
    private static String sStr720;
    private static String sStr1080;
    private static String sStr4K;
    private Stream mCurStream;

    public LBMenuResolutionManager(LBMenuView lbMenuView) {
        // An empty first label means nothing has been loaded yet, so only the first construction
        // reads the five strings.
        if (TextUtils.isEmpty(sStrSD)) {
            Resources resources = VideoViewResManager.getResources(lbMenuView.getContext());
            sStrSD = resources.getString(R.string.rasl_resolution_biaoqing);
            sStrHD = resources.getString(R.string.rasl_resolution_gaoqing);
            sStr720 = resources.getString(R.string.rasl_resolution_chaoqing);
            sStr1080 = resources.getString(R.string.rasl_resolution_languang);
            sStr4K = resources.getString(R.string.rasl_resolution_4K);
        }

        this.mLBMenuView = lbMenuView;
        // The list lives inside the menu view, so the menu must already be inflated when this
        // constructor runs.
        mLBMenuListView = lbMenuView.findViewById(R.id.lib_lb_menu_resolution_listview);
        mLBMenuListView.addItemDecoration(new ItemResolutionDecoration());
        mAdapter = new AdapterResolution();
        mAdapter.setListener(this);
        mLBMenuListView.setAdapter(mAdapter);
    }

    /**
     * Maps the codes "11", "21", "31", "41" and "51", in that order, to the five cached labels. A
     * null or any other code gives an empty string.
     */
    public static String getDesByDefination(String defination) {
        if (defination == null) {
            return "";
        }

        String result = "";

        if ("11".equals(defination)) {
            result = sStrSD;
        } else if ("21".equals(defination)) {
            result = sStrHD;
        } else if ("31".equals(defination)) {
            result = sStr720;
        } else if ("41".equals(defination)) {
            result = sStr1080;
        } else if ("51".equals(defination)) {
            result = sStr4K;
        }

        return result;
    }

    public void display(boolean isDisplay) {
        LogUtil.d(TAG, "display-display:", isDisplay);
        if (isDisplay) {
            if (mLBMenuListView.getVisibility() != View.VISIBLE) {
                mLBMenuListView.setVisibility(View.VISIBLE);
                // The adapter is refilled only when the list goes from hidden to shown, so a
                // repeated display(true) leaves the list as it is.
                mAdapter.reset(mDataList);
            }
        } else {
            if (mLBMenuListView.getVisibility() == View.VISIBLE) {
                mLBMenuListView.setVisibility(View.GONE);
            }
        }
    }

    public void focusContent() {
        mLBMenuListView.requestFocus();
    }

    public void setCurStream(Stream stream) {
        LogUtil.d(TAG, "setCurStream-stream:" + stream);
        boolean isHave = false;
        // Rows are matched by label, not by Stream, so every row with the new stream's label
        // becomes current and all others are cleared. Only rows whose flag actually changes are
        // redrawn.
        for (int i = 0; i < mDataList.size(); i++) {
            ItemResolutionData data = mDataList.get(i);

            if (getDesByDefination(stream.definition).equals(data.des)) {
                if (!data.isCurrent) {
                    data.isCurrent = true;
                    mAdapter.notifyItemChanged(i);
                }
                isHave = true;
            } else if (data.isCurrent) {
                data.isCurrent = false;
                mAdapter.notifyItemChanged(i);
            }
        }

        mCurStream = stream;

        // When no row matched, the loop has already cleared every row. The first row and the first
        // stored stream then become current, replacing the stream just stored.
        if (!isHave && mStreams.size() > 0 && mDataList.size() > 0) {
            mCurStream = mStreams.get(0);
            mDataList.get(0).isCurrent = true;
            mAdapter.notifyItemChanged(0);
        }
    }

    public void setData(List<Stream> streams) {
        LogUtil.d(TAG, "setData-streams:" + streams);
        mStreams.clear();
        mDataList.clear();

        if (streams != null) {
            for (Stream stream : streams) {
                if (stream == null) {
                    continue;
                }

                if (stream.level == 1 || stream.level == 2) {
                    continue;
                }

                // Each kept stream goes to the front of both lists, so they end in reverse input
                // order while staying index-aligned: input A, B, C gives C, B, A in each.
                mStreams.add(0, stream);
                ItemResolutionData data = new ItemResolutionData();
                data.des = getDesByDefination(stream.definition);

                if (stream.equals(mCurStream)) {
                    data.isCurrent = true;
                }

                mDataList.add(0, data);
            }
        }

        mAdapter.reset(mDataList);
    }

    @Override
    public void onItemClick(Object laData, View view, HIAdapter.HIHolder holder) {
        // The clicked data must be one of the objects held in mDataList. Its index then picks the
        // matching Stream out of mStreams.
        int pos = mDataList.indexOf(laData);
        LogUtil.d(TAG, "onItemClick-pos:" + pos);

        if (pos == -1) {
            return;
        }

        if (mLBMenuView == null) {
            return;
        }

        LBMenuView.Listener listener = mLBMenuView.getListener();
        if (listener == null) {
            return;
        }

        Stream stream = mStreams.get(pos);
        LogUtil.d(TAG, "onItemClick-stream:" + stream);
        // Clicking the stream that is already current does nothing. mCurStream is not changed
        // here; it changes only when setCurStream is called.
        if (stream == null || stream.equals(mCurStream)) {
            return;
        }

        listener.onItemClickReso(stream);
        mLBMenuView.hideView();
    }

    @Override
    public void onItemSelected(Object laData, View view, HIAdapter.HIHolder holder) {

    }

    @Override
    public void onItemLongClick(Object laData, View view, HIAdapter.HIHolder holder) {

    }
}
