/*
 * Shows a list of audit records in a RecyclerView and turns clicks on a row into navigation. The
 * adapter holds the list and inflates one row layout per holder. Each holder fills its texts from
 * a DataAuditInfo in setContent and keeps that record for its click handler. A click on the row or
 * on one of its three buttons first writes a license code into the record, then picks the target
 * screen from the record's resource type.
 */
package com.ju.component.common.verify.v;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.imp.R;
import com.ju.sysonline.homepage.entity.DataAuditInfo;
import com.ju.uilib.widget.ToastHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VerifyListAdapter extends RecyclerView.Adapter<VerifyListAdapter.VerityItemHolder> {

    /**
     * May be null; getItemCount then reports zero rows and binding does nothing.
     */
    private List<DataAuditInfo> mDataList;
    private Context mContext;

    VerifyListAdapter(Context context, List<DataAuditInfo> data){
        this.mContext = context;
        this.mDataList = data;
    }

    /**
     * Only the list reference is swapped; nothing here asks the RecyclerView to rebind.
     */
    public void setData(List<DataAuditInfo> data) {
        mDataList = data;
    }

    @Override
    public VerityItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.common_imp_layout_verify_list_item, parent, false);
        return new VerityItemHolder(view);
    }

    @Override
    public void onBindViewHolder(VerityItemHolder holder, int position) {
        // A null list or a null entry skips binding, so a recycled holder keeps the texts and
        // record it showed before.
        if (mDataList == null || mDataList.get(position) == null) {
            return;
        }

        holder.setContent(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        if (mDataList != null) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    /**
     * The argument is taken as seconds and multiplied by 1000 into milliseconds. It is then
     * formatted in the default locale and time zone, with a new formatter on each call.
     */
    public String transLongTime2String(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date(timeMillis * 1000));
    }

    /**
     * Maps 1, 2 and 3 to the labels add, modify and delete; any other code gives null, which
     * leaves the TextView empty.
     */
    private String getActionName(int actionType) {
        switch (actionType) {
            case 1:
                return "增加";
            case 2:
                return "修改";
            case 3:
                return "删除";
            default:
                return null;
        }
    }

    public class VerityItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

        private LinearLayout mContentLayout;
        private TextView mTitle;
        private TextView mTime;
        private TextView mActionType;
        private TextView mEditorName;

        private Button mWasuBtn;
        private Button mTencentBtn;
        private Button mYoukuBtn;

        /**
         * The record last bound to this holder; onClick reads it and writes its license.
         */
        private DataAuditInfo mData;

        public VerityItemHolder(View itemView) {
            super(itemView);

            mTitle = itemView.findViewById(R.id.tv_verify_item_title);
            mTime = itemView.findViewById(R.id.tv_modify_time);
            mActionType = itemView.findViewById(R.id.tv_action_type);
            mEditorName = itemView.findViewById(R.id.tv_editor_name);
            mContentLayout = itemView.findViewById(R.id.ll_content_layout);

            mWasuBtn = itemView.findViewById(R.id.btn_wasu);
            mTencentBtn = itemView.findViewById(R.id.btn_tencent);
            mYoukuBtn = itemView.findViewById(R.id.btn_youku);

            // Focus changes go to onFocusChange, so the row is shown as selected while it has
            // focus.
            mContentLayout.setOnFocusChangeListener(this);
            mContentLayout.setOnClickListener(this);

            mWasuBtn.setOnClickListener(this);
            mTencentBtn.setOnClickListener(this);
            mYoukuBtn.setOnClickListener(this);
        }

        public void setContent(DataAuditInfo data) {
            mData = data;

            mTitle.setText(data.getName());
            mTime.setText(transLongTime2String(mData.getModifyTime()));

            mActionType.setText(getActionName(mData.getActionType()));
            mEditorName.setText(mData.getEditor());
        }

        @Override
        public void onClick(View v) {
            //执行页面跳转
            int id = v.getId();
            // Each button writes its own license code, and a click on the row itself uses the same
            // code as the first button. With no bound record, a short "data error" toast is shown
            // instead.
            if (mData != null) {
                if (id == R.id.btn_wasu) {
                    mData.setLicense("1015");
                } else if (id == R.id.btn_tencent) {
                    mData.setLicense("1011");
                } else if (id == R.id.btn_youku) {
                    mData.setLicense("1007");
                } else {
                    mData.setLicense("1015");
                }
                handleVerifyListItemClick(mContext, mData);
            } else {
                ToastHelper.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show();
            }
        }

        private void handleVerifyListItemClick(Context context, DataAuditInfo data) {
            // Types 1 and 2 go to the channel screen, and 3 opens AlbumActivity with the record as
            // the "verify_tag" extra; other types do nothing. The cast throws ClassCastException
            // if the record is not Serializable.
            int resourceType = data.getResourceType();
            switch (resourceType) {
                case 1:
                case 2:
                    VerifyChannelActivity.verifyChannel(context, data);
                    break;
                case 3:
                    Intent intent = new Intent(context, AlbumActivity.class);
                    intent.putExtra("verify_tag", (Serializable) data);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Copies the focus state into the selected state.
            if (hasFocus) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }
}
