/*
 * Shows the logged-in customer's message list in a RecyclerView, with a tip text in its place
 * while loading, when not logged in, or when a load fails or returns nothing. onCreate registers
 * the activity as an observer of the message queue manager and asks for the current list; if that
 * list is empty, it asks for the first page through mFMoreLoader. Later list changes arrive
 * through onMsgListChanged and are applied to the adapter with DiffUtil. Messages that carry a
 * startup URL are clickable and turn grey once read, and pressing DPAD down on the last row asks
 * mFMoreLoader for the next page. Message pop-up windows are blocked on the logged-in path of
 * onCreate and allowed again in onDestroy.
 */
package com.ju.middleware.imp.message.msgactivity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.service.message.IMsgService;
import com.ju.middleware.api.service.message.msgdata.MsgBusinessBean;
import com.ju.middleware.api.service.message.msglist.IMsgQueueManager;
import com.ju.middleware.api.service.message.msgwindow.IMsgWindowManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.imp.R;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.uilib.widget.ToastHelper;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registered as the queue observer only on the logged-in path of onCreate. The inner adapter, view
 * holders and mFMoreLoader all read this activity's fields, and onCreate sets up mMsgAdapter
 * before any of them can run.
 */
public class MsgCenterActivity extends FragmentActivity implements IMsgQueueManager.IObserver {

    private static final String TAG = MsgCenterActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    private TextView tvTip;

    private MsgAdapter mMsgAdapter;
    /**
     * Stays null when the login check fails, and onDestroy checks for that before unregistering.
     */
    private IMsgQueueManager mMsgQueueManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_msg_center);

        tvTip = findViewById(R.id.tv_tip);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemDecoration());

        mMsgAdapter = new MsgAdapter(new ArrayList<>());
        recyclerView.setAdapter(mMsgAdapter);

        // Starts in the tip state. Only notifyRecycerViewUpdate switches to the list, and the
        // load-more callback switches back when a load finishes while the list is still empty.
        setViewVisibility(tvTip, View.VISIBLE);
        setViewVisibility(recyclerView, View.GONE);

        // Without a login the activity stops here: no observer is registered, nothing is loaded,
        // and pop-up windows are never blocked.
        if (!isHisenseLogin()) {
            tvTip.setText(MdApiResManager.getResources(this).getString(R.string.msg_tip_not_login));
            return;
        } else {
            tvTip.setText(MdApiResManager.getResources(this).getString(R.string.msg_loading));
        }

        mMsgQueueManager = MiddlewareApiImp.getServiceInternalUse(IMsgService.class).getMsgQueueManager();
        mMsgQueueManager.addObserver(this);

        // A null or empty current list means there is nothing to show yet, so the first page is
        // requested through mFMoreLoader with a null message. With the adapter still empty, that
        // pair gives index 0 and count 0, which passes the loader's check and starts loadMoreMsg.
        mMsgQueueManager.getCurrentMsgList(new IMsgQueueManager.IResult<List<MsgBusinessBean>>() {
            @Override
            public void onResult(List<MsgBusinessBean> t) {
                if (t != null && !t.isEmpty()) {
                    notifyRecycerViewUpdate(t);
                } else {
                    mFMoreLoader.onRequestLoadMore(null);
                }
            }
        });

        // Blocks message pop-up windows while the message centre is open; onDestroy allows them
        // again.
        IMsgWindowManager windowManager = MiddlewareApiImp.getServiceInternalUse(IMsgService.class).getMsgWindowManager();
        if (windowManager != null) {
            windowManager.forbidMsgWidowPop(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters and drops the manager only if the logged-in path registered it.
        if (mMsgQueueManager != null) {
            mMsgQueueManager.removeObserver(this);
            mMsgQueueManager = null;
        }

        // Allows pop-ups again in every case, including when onCreate returned early and never
        // blocked them.
        IMsgWindowManager windowManager = MiddlewareApiImp.getServiceInternalUse(IMsgService.class).getMsgWindowManager();
        if (windowManager != null) {
            windowManager.forbidMsgWidowPop(false);
        }

        super.onDestroy();
    }

    @Override
    public void onUnReadMsgCountChanged(int unReadCount) {
        //no need
    }

    @Override
    public void onMsgListChanged(List<MsgBusinessBean> t) {
        notifyRecycerViewUpdate(t);
    }

    /**
     * Applies a new list by diffing it against the adapter's current list. The diff must be
     * computed before setDatas swaps in the new list reference, and dispatched after it, so that
     * the adapter's notify calls bind rows from the new list. The tip is hidden even when datas is
     * null or empty, which then shows an empty list.
     */
    private void notifyRecycerViewUpdate(List<MsgBusinessBean> datas) {
        if (datas != null && !datas.isEmpty()) {
            LogUtil.d(TAG, "notifyRecycerViewUpdate--datas print---start");
            for (MsgBusinessBean msg : datas) {
                LogUtil.d(TAG, msg.toString());
            }
            LogUtil.d(TAG, "notifyRecycerViewUpdate--datas print---end");
        }

        setViewVisibility(tvTip, View.GONE);
        setViewVisibility(recyclerView, View.VISIBLE);

        DiffUtil.Callback callback = new MsgDiffCallback(mMsgAdapter.getDatas(), datas);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        mMsgAdapter.setDatas(datas);
        diffResult.dispatchUpdatesTo(mMsgAdapter);
    }

    /**
     * Changes the view only when its visibility actually differs, and does nothing for a null
     * view.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    private boolean isHisenseLogin() {
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        return customerInfo != null && customerInfo.isHisenseLogin();
    }

    /**
     * Holds the list by reference, without a copy. setDatas replaces it as a whole, and the
     * DiffUtil result in notifyRecycerViewUpdate tells the RecyclerView which rows changed.
     */
    private class MsgAdapter extends RecyclerView.Adapter<MsgViewHolder> {

        private final int key_one_line_presenter = 1;
        private final int key_two_line_presenter = 2;

        private List<MsgBusinessBean> mDatas;

        public MsgAdapter(List<MsgBusinessBean> datas) {
            mDatas = datas;
        }

        /**
         * Picks a layout for each message. Content whose single-line width is below
         * R.dimen.dimen_1134 gets the one-line layout, and wider or equal content gets the
         * two-line layout. Empty content measures 0 and gets the one-line layout whenever that
         * limit is positive.
         */
        @Override
        public int getItemViewType(int position) {
            MsgBusinessBean msgBean = mDatas.get(position);
            float textWidth = getTextOneLineWidth(msgBean.msgContent);
            float maxWidth = MdApiResManager.getResources(MsgCenterActivity.this).getDimension(R.dimen.dimen_1134);
            return textWidth < maxWidth ? key_one_line_presenter : key_two_line_presenter;
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId = viewType == key_one_line_presenter ?
                    R.layout.layout_msg_center_item_oneline : R.layout.layout_msg_center_item_twoline;
            View itemView = MdApiResManager.inflate(MsgCenterActivity.this, layoutId, parent,
                    false);
            MsgViewHolder msgViewHolder = new MsgViewHolder(itemView);
            // Every holder gets the same mFMoreLoader, so any row can report a DPAD-down press.
            msgViewHolder.setMoreLoader(mFMoreLoader);
            return msgViewHolder;
        }

        @Override
        public void onBindViewHolder(MsgViewHolder holder, int position) {
            holder.bindData(mDatas.get(position));
        }

        public List<MsgBusinessBean> getDatas() {
            return mDatas;
        }

        public void setDatas(List<MsgBusinessBean> datas) {
            mDatas = datas;
        }

        // Measures the width of the text drawn on a single line
        private float getTextOneLineWidth(String text) {
            if (TextUtils.isEmpty(text)) {
                return 0f;
            }

            // Builds a throwaway TextView on each call so that its paint carries the
            // R.dimen.dimen_30 text size. measureText returns the unwrapped width of the text,
            // whatever size the view was measured at.
            TextView textView = new TextView(MsgCenterActivity.this);
            int specSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(specSize, specSize);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MdApiResManager.getResources(MsgCenterActivity.this).getDimension(R.dimen.dimen_30));
            textView.setText(text);

            return textView.getPaint().measureText(text);
        }
    }

    /**
     * Sets all listeners again on each bind, because a recycled holder can move between clickable
     * and non-clickable messages.
     */
    private class MsgViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMsgContent;
        private TextView tvMsgTime;
        private IMoreLoader mMoreLoader;

        public MsgViewHolder(View itemView) {
            super(itemView);

            tvMsgContent = itemView.findViewById(R.id.tv_msg_content);
            tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        }

        public void setMoreLoader(IMoreLoader moreLoader) {
            mMoreLoader = moreLoader;
        }

        public void bindData(MsgBusinessBean msgBean) {
            LogUtil.d(TAG, "bindData---"+msgBean);

            tvMsgContent.setText(msgBean.msgContent);
            tvMsgTime.setText(getFormatDate(msgBean.messageGeneratedTimeStamp));

            // Only messages with a non-empty startup URL are clickable: their text is grey once
            // read and white otherwise, on a dark background. All other messages keep white text
            // on a lighter grey background.
            if (msgBean.startupInfo != null && !TextUtils.isEmpty(msgBean.startupInfo.startupUrl)) {
                int msgColor = msgBean.isRead ? R.color.color_FFABABAB : R.color.color_FFFFFFFF;
                tvMsgContent.setTextColor(MdApiResManager.getResources(MsgCenterActivity.this).getColor(msgColor));

                itemView.setBackgroundColor(MdApiResManager.getResources(MsgCenterActivity.this).getColor(R.color.color_FF2E2E2E));

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d(TAG, "item.onClick---msg.messageId = " + msgBean.messageId
                                + ",msg.isRead = " + msgBean.isRead);

                        // Marks the bean read in place, on the same object the adapter's list
                        // holds, and greys the text at once instead of waiting for a list update.
                        // The click goes to the event manager whether or not the message was
                        // already read.
                        if (!msgBean.isRead) {
                            msgBean.isRead = true;
                            tvMsgContent.setTextColor(MdApiResManager.getResources(MsgCenterActivity.this).getColor(R.color.color_FFABABAB));
                        }

                        MiddlewareApiImp.getServiceInternalUse(IMsgService.class).getMsgEventManager()
                                .handleMsgClickEvent(msgBean);
                    }
                });

                // Focus swaps between a focus drawable with the view scaled up, and the plain
                // background colour with the scale reset. Each branch restores the unfocused
                // colour of its own kind of message.
                itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {

                        if (hasFocus) {
                            view.setBackground(MdApiResManager
                                    .getResources(MsgCenterActivity.this).getDrawable(R.drawable.msg_item_bg_focus));
                            UnifiedViewTool.scaleView(view, true);

                        } else {
                            view.setBackgroundColor(MdApiResManager
                                    .getResources(MsgCenterActivity.this).getColor(R.color.color_FF2E2E2E));
                            UnifiedViewTool.scaleView(view, false);
                        }
                    }
                });

            } else {
                tvMsgContent.setTextColor(MdApiResManager.getResources(MsgCenterActivity.this).getColor(R.color.color_FFFFFFFF));

                itemView.setBackgroundColor(MdApiResManager.getResources(MsgCenterActivity.this).getColor(R.color.color_FF818585));
                // Cleared because a recycled holder may still carry the click listener of a
                // clickable message.
                itemView.setOnClickListener(null);

                itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {

                        if (hasFocus) {
                            view.setBackground(MdApiResManager.getResources(MsgCenterActivity.this)
                                    .getDrawable(R.drawable.msg_item_not_click_bg_focus));
                            UnifiedViewTool.scaleView(view, true);

                        } else {
                            view.setBackgroundColor(MdApiResManager.getResources(MsgCenterActivity.this)
                                    .getColor(R.color.color_FF818585));
                            UnifiedViewTool.scaleView(view, false);
                        }
                    }
                });
            }

            // Returns false so that DPAD down still moves focus as usual. The press also asks the
            // loader for more, which it ignores unless this message is the last row.
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {

                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mMoreLoader != null) {
                            mMoreLoader.onRequestLoadMore(msgBean);
                        }
                    }
                    return false;
                }
            });
        }

        /**
         * Formats both now and the timestamp as year-month-day strings in the default time zone.
         * If the two match, the result is a same-day prefix plus HH:mm; otherwise it shows month,
         * day and HH:mm. Any exception gives the fixed zeroed placeholder at the end.
         */
        private String getFormatDate(long timeStamp) {
            try {
                SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy年MM月dd日");

                String curDate = sdf_date.format(new Date());
                String itemDate = sdf_date.format(new Date(timeStamp));

                String formatPatten = curDate.equals(itemDate) ? "今天HH:mm" : "MM月dd日 HH:mm";
                SimpleDateFormat sdf_result = new SimpleDateFormat(formatPatten);
                return sdf_result.format(timeStamp);
            } catch (Exception e) {
                LogUtil.e(TAG, "getFormatDate() happen exception,---->", e);
            }

            return "00月00日 00:00";
        }
    }

    /**
     * Adds a dimen_24 gap above every row except adapter position 0, with no other offsets.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = 0;

            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = MdApiResManager.getResources(MsgCenterActivity.this).getDimensionPixelOffset(R.dimen.dimen_24);
            }

            outRect.right = 0;
            outRect.bottom = 0;
        }
    }

    /**
     * Decides whether a request comes from the end of the list. With the adapter empty and msg
     * null, the index is 0 and the count is 0, so it loads. With the adapter empty and a message
     * given, the index is -1 and it never loads. With 5 rows, a press on the row at index 4
     * compares 4 with 4 and loads, while index 2 does not. A message that is not in the list also
     * gives -1.
     */
    private final IMoreLoader mFMoreLoader = new IMoreLoader() {

        // Blocks overlapping requests until loadMoreMsg answers, and is reset only inside that
        // callback.
        private boolean isLoading = false;

        @Override
        public void onRequestLoadMore(MsgBusinessBean msg) {
            int itemIndex, itemCount;

            if (mMsgAdapter.getItemCount() == 0 && msg == null) {
                itemIndex = 0;
                itemCount = 0;
            } else if (mMsgAdapter.getItemCount() == 0 && msg != null) {
                itemIndex = -1;
                itemCount = 0;
            } else {
                itemIndex = mMsgAdapter.getDatas().indexOf(msg);
                itemCount = mMsgAdapter.getItemCount() - 1;
            }

            // Only load more when the last item requests it
            if (itemIndex != -1 && itemIndex == itemCount && !isLoading) {
                isLoading = true;

                mMsgQueueManager.loadMoreMsg(new IMsgQueueManager.IResult<IMsgQueueManager.LoadMsgResultTip>() {
                    @Override
                    public void onResult(IMsgQueueManager.LoadMsgResultTip loadMsgResultTip) {
                        isLoading = false;

                        // Result code 0 ends here with no change to the UI; any other code goes on
                        // to update the tip or show a toast.
                        if (loadMsgResultTip.mResultCode == 0) {
                            return;
                        }

                        // With no rows shown, codes 2 and 1 set the error or the empty text on the
                        // tip, and other codes show the tip with whatever text it already had.
                        // With rows already shown, only a non-empty mTip is reported, as a toast
                        // with duration 3500.
                        if (mMsgAdapter.getItemCount() == 0) {
                            setViewVisibility(tvTip, View.VISIBLE);
                            setViewVisibility(recyclerView, View.GONE);

                            if (loadMsgResultTip.mResultCode == 2) {
                                tvTip.setText(MdApiResManager.getResources(MsgCenterActivity.this)
                                        .getString(R.string.msg_error));

                            } else if (loadMsgResultTip.mResultCode == 1) {
                                tvTip.setText(MdApiResManager.getResources(MsgCenterActivity.this)
                                        .getString(R.string.msg_empty));
                            }

                        } else if (!TextUtils.isEmpty(loadMsgResultTip.mTip)) {
                            ToastHelper.makeText(MsgCenterActivity.this, loadMsgResultTip.mTip,
                                    3500).show();
                        }
                    }
                });
            }
        }
    };

    /**
     * Counts a null list as empty for the size methods. areItemsTheSame uses
     * MsgBusinessBean.equals to decide identity, and areContentsTheSame then compares six fields.
     * A change such as isRead going from false to true therefore rebinds that row.
     */
    private static class MsgDiffCallback extends DiffUtil.Callback {

        private List<MsgBusinessBean> oldList;
        private List<MsgBusinessBean> newList;


        public MsgDiffCallback(List<MsgBusinessBean> oldDatas, List<MsgBusinessBean> newDatas) {
            oldList = oldDatas;
            newList = newDatas;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            MsgBusinessBean oldMsg = oldList.get(oldItemPosition);
            MsgBusinessBean newMsg = newList.get(newItemPosition);

            if (!TextUtils.equals(oldMsg.customerId, newMsg.customerId)) {
                return false;
            }

            if (!TextUtils.equals(oldMsg.msgTitle, newMsg.msgTitle)) {
                return false;
            }

            if (!TextUtils.equals(oldMsg.msgContent, newMsg.msgContent)) {
                return false;
            }

            if (oldMsg.msgType != newMsg.msgType) {
                return false;
            }

            if (oldMsg.isRead != newMsg.isRead) {
                return false;
            }

            if (oldMsg.messageGeneratedTimeStamp != newMsg.messageGeneratedTimeStamp) {
                return false;
            }

            return true;
        }
    }

    /**
     * Lets rows report a DPAD-down press on their message; a null message means a first-load
     * request that comes from no row.
     */
    interface IMoreLoader {
        void onRequestLoadMore(MsgBusinessBean msgBean);
    }

    /**
     * Passes each key event to AOPInterceptor before normal dispatch, and returns the normal
     * dispatch result unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        AOPInterceptor.dKey(this, ev);
        return super.dispatchKeyEvent(ev);
    }

    /**
     * Reports window focus changes of this activity to the trace tool.
     *
     * @param hasFocus Whether the window of this activity has focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
