/*
 * Shows the bound mini-program users as a RecyclerView list, each row with a round avatar and a
 * nickname. setData copies the given items into the adapter's own list, and onBindViewHolder fills
 * each row from that list. Rows grow when focused and shrink when focus leaves. Clicking a row
 * opens a shared confirmation dialog. Only its confirm button passes the item and its position to
 * the IRemoveItemData callback, which does the actual removal.
 */
package com.ju.component.member.bind;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.dialog.ReconfirmDialog;
import com.ju.component.member.entity.BindingDevicesListResponse.BindingDevices;
import com.ju.component.member.ui.base.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.UIHelp;

import java.util.ArrayList;
import java.util.List;

public class BindingAndUntyingAdapter extends RecyclerView.Adapter<BindingAndUntyingAdapter.CardViewHolder> {

    private Context mContext;
    /**
     * Starts as an empty list and is only cleared and refilled, never replaced, so later edits to
     * a list passed to setData do not reach the adapter.
     */
    private List<BindingDevices> mDatas = new ArrayList<>();
    private IRemoveItemData mRemoveItemData;
    /**
     * Created on the first click and reused afterwards; each showTipsDialog call resets its
     * buttons, title, avatar and subtitle.
     */
    private ReconfirmDialog mReconfirmDialog;
    private int mPosition;
    private LayoutInflater mInflater;
    private static final String TAG = "BindingAndUntyingAdapter";
    public BindingAndUntyingAdapter(Context context, IRemoveItemData removeItemData){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mRemoveItemData = removeItemData;
    }

    public void setData(List<BindingDevices> list){
        // A list that changes size needs a full refresh. Going from 5 to 3 items, a range change
        // over 0..3 would leave the two trailing rows on screen. The list must not be null.
        boolean isRefresh = list.size() != mDatas.size() ? true : false;
        mDatas.clear();
        mDatas.addAll(list);

        if(isRefresh){
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(0,list.size());
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.member_item_binding_and_untying, parent, false);
        CardViewHolder holder = new CardViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, final int position) {
        if (mContext == null && mDatas == null) {
            return;
        }
        // A null entry returns before any view is touched, so a recycled row keeps the text, image
        // and listeners of the item it showed before.
        if(mDatas.get(position) == null){
            return;
        }
        holder.itemView.setTag(position);
        final BindingDevices cardInfo = mDatas.get(position);

        // Without a miniuser the nickname and avatar are left unchanged; the click listener below
        // is still attached.
        if(cardInfo != null && cardInfo.miniuser != null) {
            holder.mNickName.setText(TextUtils.isEmpty(cardInfo.miniuser.nickname) ? "" : cardInfo.miniuser.nickname);
            // The default account drawable is the placeholder, and the circle-crop transformation
            // makes the avatar round.
            GlideUtils.loadImageView(mContext, cardInfo.miniuser.headimgurl, R.drawable.resource_account_default_img,
                    holder.mAvatar, new ITransformation[]{new ICropCircleTransformation(mContext)});
        }

        // Listeners are set again on every bind so that each captures this row's current item and
        // bind-time position instead of a recycled row's.
        holder.mRoot.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UIHelp.setViewBigger(v);
                } else {
                    UIHelp.setViewSmall(v);
                }
            }
        });
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "setOnClickListener");
                showTipsDialog(cardInfo,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list and the list size otherwise.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size();
        }
        return 0;
    }


    /**
     * Called only from the dialog's confirm button, with the clicked item and the position it had
     * when its row was last bound.
     */
    public interface IRemoveItemData{
        void removeItemData(BindingDevices cardInfo,int position);
    }

    /**
     * Looks up the avatar and nickname views once per holder, and binds hover handling on the root
     * view once when the holder is created.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        private View mRoot;
        private ImageView mAvatar;
        private TextView mNickName;

        public CardViewHolder(View itemView) {
            super(itemView);
            mRoot = itemView;
            mAvatar = (ImageView) itemView.findViewById(R.id.binding_img_avatar);
            mNickName = (TextView) itemView.findViewById(R.id.bingding_txt_nickname);
            JuHoverHelper.bindHoverEventOnView(mRoot.getContext(), mRoot);
        }
    }



    private void showTipsDialog(final BindingDevices data, final int position) {
        // Returns without a dialog when the item has no miniuser, because the subtitle and avatar
        // below read from it.
        if (mContext == null && data == null || data.miniuser == null) {
            return;
        }
        if (mReconfirmDialog == null) {
            mReconfirmDialog = new ReconfirmDialog(mContext);
        }
        // Both button listeners are replaced on every call, so confirm acts on this click's item
        // and position and not on an earlier one's.
        mReconfirmDialog.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mReconfirmDialog.setConfirmButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback runs before the dialog closes.
                mRemoveItemData.removeItemData(data, position);
                dialog.dismiss();
            }
        });
        if (mContext != null) {
            mReconfirmDialog.setTitle(mContext.getResources().getString(R.string.member_uibase_account_unbinding_title));
        }
        mReconfirmDialog.setmImgAccount(data.miniuser.headimgurl);
        mReconfirmDialog.setSubTitle(TextUtils.isEmpty(data.miniuser.nickname) ? "" : data.miniuser.nickname);
        mReconfirmDialog.show();
    }

}
