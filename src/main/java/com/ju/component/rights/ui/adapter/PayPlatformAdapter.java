/*
 * Shows one icon per pay platform record in a RecyclerView row, using the list passed to the
 * constructor. Each bind finds the icon view in the row and asks GlideUtils to load the record's
 * icon value into it. The drawable passed alongside is chosen from the record's payPlatform code.
 * The list is kept by reference and is not replaced, so changes the caller makes to it appear only
 * after the RecyclerView is told to refresh.
 */
package com.ju.component.rights.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.lib.utils.glide.api.GlideUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class PayPlatformAdapter extends RecyclerView.Adapter {

    /**
     * Held weakly so that the adapter alone does not keep the Context alive; every use reads it
     * back through get().
     */
    private WeakReference<Context> mContext;
    private List<V2PackageResponse.PayPlatformInfo> mPayPlatformInfos; //支付平台数据

    public PayPlatformAdapter(Context mContext, List<V2PackageResponse.PayPlatformInfo> list) {
        this.mContext = new WeakReference<>(mContext);
        this.mPayPlatformInfos = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the inflater does not apply the parent's layout params; the
        // holder only carries the view.
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.rights_my_pay_platform_item, null);
        return new PayPlatformViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound when there is no list or no item view.
        if (mPayPlatformInfos == null || holder == null || holder.itemView == null) {
            return;
        }
        ImageView icon = holder.itemView.findViewById(R.id.icon);
        V2PackageResponse.PayPlatformInfo info = mPayPlatformInfos.get(position);
        if (icon == null) {
            return;
        }

        if (info != null) {
            // payPlatform picks the third argument: 2 gives rights_ali_pay_logo, 3 gives
            // rights_wechat_pay_logo, and any other code gives 0, meaning no resource. For
            // example, a record with payPlatform 3 loads its icon value with
            // rights_wechat_pay_logo passed as the drawable.
            if (2 == info.payPlatform) {
                GlideUtils.loadImageView(mContext.get(), info.icon, R.drawable.rights_ali_pay_logo, icon);
            } else if (3 == info.payPlatform) {
                GlideUtils.loadImageView(mContext.get(), info.icon, R.drawable.rights_wechat_pay_logo, icon);
            } else {
                GlideUtils.loadImageView(mContext.get(), info.icon, 0, icon);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (mPayPlatformInfos != null) {
            return mPayPlatformInfos.size();
        }
        return 0;
    }

    class PayPlatformViewHolder extends RecyclerView.ViewHolder {

        public PayPlatformViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

}
