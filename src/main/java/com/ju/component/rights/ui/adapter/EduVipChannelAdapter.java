/*
 * Shows a list of extra resource options as selectable rows, each with a title and a check-mark
 * image. A click marks that row as selected, resets the check mark on the row chosen before, and
 * passes the resource to the select listener. A focus change first resets the previously focused
 * row to its normal style, then highlights the newly focused row and scales it up. The click and
 * focus paths share three fields: mSelectPosition, mSelectHolder and mLastSelectedView. setData
 * does not notify the adapter, so it must run before the list is laid out or be followed by a
 * notify call.
 */
package com.ju.component.rights.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.contract.IEduVipSelectListener;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

/**
 * 同端合包：EDU权益另外的channel
 */

public class EduVipChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "EduVipChannelAdapter";
    private List<PackageGiftInfo.Resource> mResourceList;
    private IEduVipSelectListener mVipSelectCallBack;
    /**
     * Index of the chosen row; -1 means nothing is chosen yet. Binding, clicking and both focus
     * paths compare it with a holder's layout position to decide whether that row keeps the
     * confirm icon.
     */
    private int mSelectPosition = -1;
    /**
     * The holder that currently shows the confirm icon. A later click on another row resets this
     * holder's icon directly, without a rebind.
     */
    private SetViewHolder mSelectHolder;
    /**
     * The view from the most recent focus event, whether focus was gained or lost. The next focus
     * event resets this view to normal styling before the new view is styled.
     */
    private View mLastSelectedView;
    private Context mContext;

    public EduVipChannelAdapter(Context context){
        mContext = context;
    }

    public void setData(List<PackageGiftInfo.Resource> data){
        mResourceList = data;
    }

    public void setListener(IEduVipSelectListener IEduVipSelectListener) {
        mVipSelectCallBack = IEduVipSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's root layout params are not taken from the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rights_vip_edu_channel_view, null);
        return new SetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtil.i(TAG,"position-",position);
        SetViewHolder viewHolder = (SetViewHolder) holder;
        viewHolder.configItemView(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing is bound before setData.
        return mResourceList == null ? 0 : mResourceList.size();
    }

    private class SetViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout contentLayout;
        TextView textView;
        ImageView imageView;
        public SetViewHolder(@NonNull View itemView) {
            super(itemView);
            // channel
            contentLayout = itemView.findViewById(R.id.content_layout);
            textView = itemView.findViewById(R.id.setting_selector_text);
            imageView = itemView.findViewById(R.id.setting_selector_image);
            // The holder is stored as the view's tag so that the click and focus handlers, which
            // only receive the view, can get back to the holder and its position.
            contentLayout.setTag(this);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //1.选中
                    onItemClick(view);
                }
            });
            // The reset runs on both gain and loss of focus, and mLastSelectedView is updated
            // last. When row A loses focus, A resets itself. When row B then gains focus, A is
            // reset again (no visible change) and B is highlighted.
            contentLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // 第一步：将旧的焦点恢复
                    setOldItemNormal();
                    // 第二步：设置新的焦点
                    if (b){
                        onItemViewSelected(view);
                    }
                    //记录当前的焦点
                    mLastSelectedView = view;
                }
            });
            //焦点处理
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(), contentLayout);
        }
        /**
         * Does nothing for a position outside the list. A null resource leaves the old text on the
         * recycled row, but the icon is still set. Binding the chosen position also re-points
         * mSelectHolder at whichever recycled holder now shows that row.
         */
        public void configItemView(SetViewHolder holder, int position) {
            if (holder != null && mResourceList!=null) {
                if (position < mResourceList.size() && position >= 0) {
                    LogUtil.i(TAG,"position-",position,",mTitleArray[position]-",mResourceList.get(position));
                    PackageGiftInfo.Resource resource = mResourceList.get(position);
                    if(resource != null){
                        holder.textView.setText(resource.title);
                    }
                    if (mSelectPosition == position) {
                        holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_confirm_img);
                        mSelectHolder = holder;
                    } else {
                        holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_normal_img);
                    }
                }
            }
        }
    }

    /**
     * The position comes from getLayoutPosition. Clicking the row that is already chosen skips the
     * reset of the old icon, but still calls the listener again with the same resource.
     */
    private void onItemClick(View itemView) {
        if (itemView != null) {
            SetViewHolder holder = (SetViewHolder) itemView
                    .getTag();
            if (holder != null) {
                int position = holder.getLayoutPosition();
                //判定新老的位置是否一致，如果不一致，需要将老的图标勾选隐藏掉
                if(mSelectPosition != holder.getLayoutPosition()){
                    if(mSelectHolder!=null&&mSelectHolder.imageView!=null){
                        mSelectHolder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_normal_img);
                    }
                }
                holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_confirm_img);
                // The size check keeps a stale layout position from indexing past the list.
                if (mVipSelectCallBack != null && position<mResourceList.size()) {
                    mVipSelectCallBack.itemConfirmData(mResourceList.get(position));
                }
                mSelectPosition = position;
                //保存当前选择的holder
                mSelectHolder = holder;
            }
        }
    }

    /**
     * The focused style uses dark text and the focus background. The chosen row keeps its confirm
     * icon, while any other row shows the select icon instead of the normal one.
     */
    private void onItemViewSelected(View itemView) {
        if (itemView!= null) {
            Object obj = itemView.getTag();
            if (obj != null && obj instanceof SetViewHolder) {
                SetViewHolder holder = (SetViewHolder) obj;
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_ff4b2907));
                holder.contentLayout.setBackgroundResource(R.drawable.rights_shape_r8_vip_common_focus);
                if(mSelectPosition == holder.getLayoutPosition()){
                     holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_confirm_img);
                }else{
                    holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_select_img);
                }
                ViewUtils.smoothScaleViewFocused(holder.contentLayout);
            }
        }
    }

    /**
     * Resetting the paint flags to ANTI_ALIAS_FLAG alone also clears any other text flags set on
     * that row. The chosen row keeps its confirm icon, and every other row goes back to the normal
     * icon and background.
     */
    private void setOldItemNormal() {
        if (mLastSelectedView != null) {
            Object tag = mLastSelectedView.getTag();
            LogUtil.i(TAG,"tag--",tag);
            if (tag != null && tag instanceof SetViewHolder) {
                SetViewHolder holder = (SetViewHolder) tag;
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_F1F1F1));
                holder.textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                if(mSelectPosition == holder.getLayoutPosition()){
                    holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_confirm_img);
                }else{
                    holder.imageView.setBackgroundResource(R.drawable.rights_unified_channel_normal_img);
                }
                holder.contentLayout.setBackgroundResource(R.drawable.rights_shape_r8_1affffff);
                ViewUtils.smoothScaleViewNormal(holder.contentLayout);
            }
        }
    }
}
