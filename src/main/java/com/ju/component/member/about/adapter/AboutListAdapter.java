/*
 * Shows the About page's entries as a RecyclerView list, one fixed-size row per MemberAboutInfo,
 * and turns a click on a row into a callback carrying that row's type code. The adapter keeps the
 * list it is given, not a copy, so later edits to that list show only after the RecyclerView
 * rebinds. Each holder stores the type of the item it was last bound to, and its click listener
 * reads that stored value, so the reported type follows view recycling.
 */
package com.ju.component.member.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.UIHelp;
import com.ju.focus.JuHoverHelper;

import java.util.List;

public class AboutListAdapter extends RecyclerView.Adapter<AboutListAdapter.AboutHolder> {
    private static final String TAG = "AboutListAdapter";


    /**
     * 版本更新 TITLE-ITEM
     */
    public static final int TYPE_VERSION = 1;
    /**
     * 设备信息 TITLE-ITEM
     */
    public static final int TYPE_DEVICE_INFO = 2;
    /**
     * 用户协议 TITLE-ITEM
     */
    public static final int TYPE_USER_AGREE = 3;
    /**
     * 隐私政策 TITLE-ITEM
     */
    public static final int TYPE_USER_PRICY = 4;

    private Context mContext;
    private List<MemberAboutInfo> mInfos;
    private IAboutItemListener mListener;

    public AboutListAdapter(Context context, List<MemberAboutInfo> datas, IAboutItemListener listener) {
        this.mContext = context;
        this.mInfos = datas;
        this.mListener = listener;
    }

    @Override
    public AboutHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the layout root's own size is dropped; AboutHolder sets
        // explicit width and height params to make up for it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.member_about_layout, null);
        return new AboutHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AboutHolder holder, int position) {
        // Null entries are skipped, so a recycled holder keeps showing whatever it displayed last.
        if (mInfos != null && mInfos.get(position) != null) {
            holder.updateView(mInfos.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mInfos != null ? mInfos.size() : 0;
    }


    class AboutHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private ImageView mArrowView;
        /**
         * Type of the currently bound item, written by updateView and read by the click listener;
         * it is 0 until the first bind.
         */
        private int mType;

        public AboutHolder(View view) {
            super(view);

            mTitle = (TextView) view.findViewById(R.id.about_item_title);
            mArrowView = (ImageView) view.findViewById(R.id.arrow_view);
            JuHoverHelper.bindHoverEventOnView(view.getContext(), view);
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    UIHelp.scaleView(v, hasFocus, 1.05f, 1.0f);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored when no listener was given.
                    if (mListener != null) {
                        mListener.itemClick(mType);
                    }
                }
            });

            // Width and height come from dimension resources and replace the params lost by the
            // parent-less inflate above.
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1495),
                    view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_120))
            );
        }

        public void updateView(MemberAboutInfo info) {
            if (info == null) {
                return;
            }
            mType = info.type;
            mTitle.setText(info.title);
            if (mType == TYPE_VERSION) {
                mArrowView.setVisibility(View.GONE);
            } else {
                mArrowView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives the type code of the clicked row, such as TYPE_DEVICE_INFO.
     */
    public interface IAboutItemListener {
        void itemClick(int type);

    }
}
