/*
 * Binds a list of education channels to checkbox-style grid items and lets the user toggle each
 * channel's tailored flag with a click. Each accepted click flips the flag on the channel objects
 * in the caller's own list, swaps the checkbox drawable in place, and then notifies the registered
 * change listener. A channel cannot be newly selected once 12 channels in the whole list are
 * already tailored; a toast is shown instead. At most 18 items are displayed. The key listener
 * must be set before holders are created, because each holder reads it once in its constructor.
 */
package com.ju.middleware.ui.uitemplate.template.tailor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.sysonline.homepage.entity.EduChannel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EduTailorAdapter extends RecyclerView.Adapter<EduTailorAdapter.TailorHolder> {

    /**
     * Upper bound on visible items: getItemCount trims a list of 25 channels to 18.
     */
    private static final int MAX_COUNT = 18;

    /**
     * The click handler reads and changes entries of this same list, so the caller's EduChannel
     * objects carry the selection state.
     */
    List<EduChannel> mDatas;
    private OnTailorChange mChange;

    private View.OnKeyListener mKeyListener;

    /**
     * Only holders created after this call get the listener, since TailorHolder reads the field
     * once in its constructor.
     */
    public void setmKeyListener(View.OnKeyListener keyListener) {
        this.mKeyListener = keyListener;
    }

    /**
     * Keeps the caller's list by reference and redraws every item; a null list gives zero items.
     */
    public void updateData(List<EduChannel> datas) {
        List<EduChannel> tempList = datas;
        mDatas = tempList;
        notifyDataSetChanged();
    }

    public void setOnchange(OnTailorChange change) {
        mChange = change;
    }

    @Override
    public TailorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = MdUiResourceManager.inflate(parent.getContext(), R.layout.template_edu_tailor_item, null);
        return new TailorHolder(item);
    }

    @Override
    public void onBindViewHolder(TailorHolder holder, int position) {
        EduChannel data = mDatas.get(position);

        Context ctx = holder.itemView.getContext();
        // The icon shows the flag as it is at bind time; setStatus later flips it without a
        // rebind.
        int resId = data.isTailored() ? R.drawable.style_checkbox_checked : R.drawable.style_checkbox_normal;
        holder.mIcon.setBackground(MdUiResourceManager.getResources(ctx).getDrawable(resId));

        holder.mTitle.setText(data.getName());
        RowColumnGrid.markGridItem(holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for null or empty data, otherwise the size capped at MAX_COUNT.
        int count = 0;
        if (mDatas != null && !mDatas.isEmpty()) {
            count = mDatas.size();
            if (count >= MAX_COUNT) {
                count = MAX_COUNT;
            }
        }

        return count;
    }

    /**
     * Collects every channel flagged as tailored across the whole list, including any past the 18
     * shown, and returns an empty list when there is no data.
     */
    private List<EduChannel> getSelectChannels() {
        List<EduChannel> selectedChannels = new ArrayList<>();
        if (mDatas != null && !mDatas.isEmpty()) {
            for (EduChannel channel : mDatas) {
                if (channel.isTailored()) {
                    selectedChannels.add(channel);
                }
            }
        }
        return selectedChannels;
    }

    /**
     * Fired after each accepted toggle, so the listener can read the new selection from the shared
     * channel objects.
     */
    public interface OnTailorChange {
        void onChange();
    }

    public class TailorHolder extends RecyclerView.ViewHolder {

        private View mIcon;
        private TextView mTitle;
        private ImageView mImageBg;

        public TailorHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.edu_tailor_icon);
            mTitle = (TextView) itemView.findViewById(R.id.edu_tailor_text);

            mImageBg = (ImageView) itemView.findViewById(R.id.image_bg);
            // Uses the rounded-corner background when DefaultDrawable.canClipCorner() is true,
            // otherwise the low-version variant.
            Drawable drawable = MdUiResourceManager.getResources(mIcon.getContext()).getDrawable(DefaultDrawable.canClipCorner() ? R.drawable.mdex_ui_edu_tailor_item_bg : R.drawable.mdex_ui_edu_tailor_item_bg_low_version);
            mImageBg.setImageDrawable(drawable);

            // Takes whatever mKeyListener holds at this moment, which is null if it has not been
            // set yet.
            itemView.setOnKeyListener(mKeyListener);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag string is posted on the default EventBus before any check, so it
                    // goes out even when the toggle is refused.
                    EventBus.getDefault().post("LAUNCHER_ACTIVITY_CONTENT_CLICK_FLAG");
                    // The layout position indexes mDatas directly because items are shown in list
                    // order from index 0.
                    int position = getLayoutPosition();
                    EduChannel data = mDatas.get(position);
                    List<EduChannel> select = getSelectChannels();
                    // Blocks only additions: with 12 channels already tailored, clicking an
                    // unselected channel shows the toast for 2000 ms and stops, while clicking a
                    // selected one still deselects it.
                    if (select.size() >= 12 && !data.isTailored()) {
                        JuToast.showToast(itemView.getContext(), "最多定制12个频道哦~", 2000);
                        return;
                    }

                    setStatus(data);
                    if (mChange != null) {
                        mChange.onChange();
                    }
                }
            });


        }

        /**
         * Flips the channel's flag and sets the drawable for the new state, so a tailored channel
         * gets the normal icon and becomes untailored, and the reverse. A null channel is ignored.
         */
        public void setStatus(EduChannel channel) {
            if (channel == null) {
                return;
            }

            boolean isTailored = channel.isTailored();
            int resId = isTailored ? R.drawable.style_checkbox_normal : R.drawable.style_checkbox_checked;
            mIcon.setBackground(MdUiResourceManager.getResources(mIcon.getContext()).getDrawable(resId));

            channel.setTailored(!isTailored);
        }


    }
}
