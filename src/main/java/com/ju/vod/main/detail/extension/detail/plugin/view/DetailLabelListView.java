/*
 * Shows a horizontal row of label chips for a detail page and turns a click into navigation.
 * setLabelData or addRankData fills the shared mLabelList, and the inner adapter reads it for the
 * count, view type and text. Each holder remembers its bound position. On click it either hands a
 * rank item to the injected IJumpAction or calls goToOtherPage, which builds a jump target, a
 * TileShowBean and log data, then reports a 203000 event before jumping. Focus changes restyle the
 * chip, a left key on the first chip is passed to the actor list listener, and mCanClick gates
 * every click.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.device.ability.DeviceAbility;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.LabelItemInfo;
import com.ju.vod.utils.VodLogReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DetailLabelListView extends RelativeLayout {

    /**
     * Label type codes. The adapter also returns them as view types, so TYPE_RANK selects the rank
     * item layout.
     */
    public static final int TYPE_ACTOR = 1;
    public static final int TYPE_DIRECTOR = 2;
    public static final int TYPE_TYPE = 3;
    public static final int TYPE_PLACE = 4;
    public static final int TYPE_YEAR = 5;
    public static final int TYPE_RANK = 6;

    /**
     * Bundle key for the person id sent with actor and director jumps.
     */
    public static final String ACTOR_ID = "actor_id";

    public interface IJumpAction {
        void jumpTo(LabelItemInfo labelItemInfo);
    }

    private Context mContext;

    private HorizontalGridView mListView;

    private ArrayList<LabelItemInfo> mLabelList;

    private DetailLabelAdapter mAdapter;

    private String mTitle;

    private int mCategoryId;

    private ContentDetailContract.OnActorListOperateListener mOnActorListOperateListener;

    /**
     * When false, onClick returns at once for every chip, rank chips included.
     */
    private boolean mCanClick = true;

    /**
     * Receives rank items on click in place of goToOtherPage; if it is null, a rank click does
     * nothing.
     */
    private IJumpAction mJumpAction;

    public DetailLabelListView(Context context) {
        super(context);
        init(context);
    }

    public DetailLabelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailLabelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setClickAble(boolean canClick) {
        mCanClick = canClick;
    }

    /**
     * 跳转到二级页面
     */
    public void goToOtherPage(int position) {
        // position must be a valid index into mLabelList; the index is not range-checked here.
        String labelName = mLabelList.get(position).getLabelName();
        int labelType = mLabelList.get(position).getLabelType();
        String id = mLabelList.get(position).getId();
        TileShowBean bean = new TileShowBean();
        LogInfo logInfo = new LogInfo();

        JumpBuilder builder;
        Bundle bundle = new Bundle();
        // Actors and directors open a detail activity keyed by name and id. Every other type opens
        // a label page filtered by the current category.
        if (labelType == TYPE_ACTOR || labelType == TYPE_DIRECTOR) {
            builder = new JumpBuilder(getContext(), "com.ju.detail.ui.JuDetailActivity");
            bundle.putString("peopleName", labelName);
            bundle.putString(ACTOR_ID, id);
            // Only a non-empty numeric id is set on the bean. The bundle and log info still carry
            // the raw string in all cases.
            if (!TextUtils.isEmpty(id) && TextUtil.isNumber(id)) {
                bean.setId(Long.valueOf(id));
            }
            logInfo.setObjectid(id);
            logInfo.setObjecttype("1008");
            bean.setTypeCode("1008");
        } else {
            // The fallback title is stored in mTitle, so later jumps reuse it until setLabelData
            // sets a new one.
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = "影片";
            }
            builder = new JumpBuilder(getContext(), "com.ju.main.labelpage.LabelPageActivity");
            DataShowInfo showInfo = new DataShowInfo();
            // The page title joins the two parts, for example mTitle "Movies" and label "Comedy"
            // give "Movies | Comedy".
            showInfo.setTitle(mTitle + " | " + labelName);
            bean.setShowInfo(showInfo);
            bean.setId(mCategoryId);
            bean.setProductCode("1");
            DataVodInfo vodInfo = new DataVodInfo();
            // category_id is always sent, and at most one more filter is added, chosen by label
            // type; a type with no branch below adds none.
            Map<String, String> filterParam = new HashMap<>(5);
            filterParam.put("category_id", String.valueOf(mCategoryId));

            // Type and place labels are passed through whole. A year label must have at least four
            // characters, and only the first four are used, so "2019 release" filters on "2019".
            if (labelType == TYPE_TYPE) { //类型
                filterParam.put("child_category", labelName);
            } else if (labelType == TYPE_PLACE) { //地区
                filterParam.put("country", labelName);
            } else if (labelType == TYPE_YEAR) { //年份
                //进行encode，否则在外层解码时回出现异常，导致URI格式不正确
                filterParam.put("pubdate", Uri.encode(labelName.substring(0, 4)));
            }
            vodInfo.setFilterParam(filterParam);
            bean.setVodInfo(vodInfo);
            logInfo.setObjectid(labelName);
            logInfo.setObjecttype("1006");
        }

        // The source fields take fixed values, apart from the media id, which is the program id
        // from setLabelData.
        LogData logData = new LogData();
        logData.setSrcEventCode("204000");
        logData.setSrcgroupid("-1");
        logData.setSrcrowid("-1");
        // mProgramId is only set by setLabelData, so after addRankData alone it is still null.
        logData.setSrcmediaid(mProgramId);
        logData.setSrcoriginal("0");
        logData.setSrcalgid("-1");
        logData.setSrcposition("-1");

        bean.setLogData(logData);
        builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean);
        logInfo.setCurpageid(mProgramId);
        logInfo.setCurpagetype("1001");
        bean.setLogInfo(logInfo);
        // The click is reported with the current page set to the program id, before the jump
        // starts.
        VodLogReportUtils.report_203000(Product.VOD, logInfo, -1, -1, "-1", null);
        // The bundle holds the person name and id only for actor and director jumps; otherwise it
        // is empty.
        builder.putExtras(bundle)
                .toJump();
    }

    /**
     * Inflates the list layout into this view and attaches a single adapter that reads mLabelList
     * directly. The list may still be null at this point, in which case the adapter reports zero
     * items.
     */
    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.vod_imp_view_old_detail_people_list, this);
        mListView = (HorizontalGridView) view.findViewById(R.id.people_list_view);
        mListView.setItemMargin((int) getResources().getDimension(R.dimen.dimen_24));
        mAdapter = new DetailLabelAdapter();
        mListView.setAdapter(mAdapter);
    }

    private String mProgramId;

    /**
     * Appends rather than replaces, so a second call adds its labels after the existing ones.
     * labellist must not be null, because it is passed to addAll.
     */
    public void setLabelData(String programId, ArrayList<LabelItemInfo> labellist, int itemType, int categoryId, String title) {
        mProgramId = programId;
        if (mLabelList == null) {
            mLabelList = new ArrayList<LabelItemInfo>();
        }
        mTitle = title;
        mCategoryId = categoryId;
        mLabelList.addAll(labellist);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts one label at index and shifts later items right. index must lie between 0 and the
     * current size inclusive.
     */
    public void addRankData(LabelItemInfo data, int index) {
        if(mLabelList == null){
            mLabelList = new ArrayList<>();
        }
        mLabelList.add(index, data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A focused chip gets the focused text colour and background, and any other chip gets the
     * normal pair. The text view's selected state follows the same flag.
     */
    private void setViewStatus(View view, boolean bSelect) {
        if (view != null) {
            TextView textView;

            textView = (TextView) view.findViewById(R.id.detail_label_item_text);
            RelativeLayout layoutLabel = (RelativeLayout) view.findViewById(R.id.detail_label_item);
            if (textView != null) {
                if (bSelect) {
                    textView.setTextColor(getResources().getColor(R.color.vod_imp_color_FFFFFFFF));
                    layoutLabel.setBackgroundResource(R.drawable.common_button_background_focused);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.vod_imp_color_CCFFFFFF));
                    layoutLabel.setBackgroundResource(R.drawable.common_button_background_normal);
                }
                textView.setSelected(bSelect);
            }
        }

    }

    private class DetailLabelAdapter extends RecyclerView.Adapter<LabelViewHolder> {

        @Override
        public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Rank items get their own layout, and every other type shares the people item layout.
            if (viewType == TYPE_RANK) {
                view = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_rank_top_item, parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_old_detail_people_item, parent, false);
            }
            // Items are made focusable so D-pad navigation can land on each chip and fire the
            // focus restyling.
            view.setFocusable(true);
            LabelViewHolder holder = new LabelViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(LabelViewHolder holder, final int position) {
            if (mLabelList != null) {
                LabelItemInfo labelInfo = mLabelList.get(position);
                if (labelInfo != null) {
                    holder.mLabelName.setText(labelInfo.getLabelName());
                }
            }
            // The position is stored on the holder for click handling, even when mLabelList is
            // null.
            holder.setPosition(position);
        }

        @Override
        public int getItemViewType(int position) {
            // The label type doubles as the view type, which lets onCreateViewHolder pick the rank
            // layout. A null entry falls back to the default view type.
            LabelItemInfo labelInfo = mLabelList.get(position);
            if (labelInfo != null) {
                return labelInfo.getLabelType();
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            if (mLabelList != null) {
                return mLabelList.size();
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Each holder listens to its own item's clicks, focus and keys, and the item view's tag points
     * back to the holder.
     */
    private class LabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, OnKeyListener {

        TextView mLabelName;
        RelativeLayout mLabelLayout;
        TextView mTextLabelTop;
        int mPosition;

        LabelViewHolder(View itemView) {
            super(itemView);
            mLabelName = (TextView) itemView.findViewById(R.id.detail_label_item_text);
            mLabelLayout = (RelativeLayout) itemView.findViewById(R.id.detail_label_item);
            mTextLabelTop = (TextView) itemView.findViewById(R.id.detail_label_item_top);
            itemView.setTag(this);
            itemView.setOnClickListener(this);
            itemView.setOnKeyListener(this);
            itemView.setOnFocusChangeListener(this);
            // On API levels above 23, except for the one device type checked, the label text is
            // drawn with a software layer.
            if (Build.VERSION.SDK_INT > 23 && !DeviceAbility.INFO.isDeviceType("VidaaBox")) {
                mLabelName.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        public void setPosition(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (!mCanClick) {
                return;
            }

            // Rank chips skip goToOtherPage and pass their item to mJumpAction.
            if (getItemViewType() == TYPE_RANK) {
                if (mJumpAction != null) {
                    mJumpAction.jumpTo(mLabelList.get(mPosition));
                }
                return;
            }
            // mPosition is the position from the last bind, which may differ from the adapter
            // position if items were inserted without a rebind.
            goToOtherPage(mPosition);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setViewStatus(v, true);
            } else {
                setViewStatus(v, false);
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Only the first chip reacts to left. On key down it calls the listener and
                // consumes the event; key up, or any press with no listener set, returns false.
                if (this.getLayoutPosition() == 0) {
                    if (mOnActorListOperateListener != null) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            mOnActorListOperateListener.onFocusLeftToVideoBorder();
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    public void setActorListOperateListener(ContentDetailContract.OnActorListOperateListener listener) {
        mOnActorListOperateListener = listener;
    }

    public void setJumpAction(IJumpAction action) {
        mJumpAction = action;
    }
}
