/*
 * RecyclerView adapter that keeps its own list of IShowData items and turns each item's show type
 * into a view type. It inflates one layout for every view type and hands the root view to the
 * subclass's createViewHolder. Binding goes through ViewHolder.bindData and then attaches
 * whichever click, focus and long-click listeners were set. A layout id must be set before the
 * first onCreateViewHolder. A resource manager given with the layout id comes first, then the
 * platform flag, then the local inflater.
 */
package com.ju.frame.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.api.capability.BaseLibEvn;
import com.ju.api.capability.IResourceManager;
import com.ju.frame.entity.IShowData;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T extends IShowData>
        extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    private static final String TAG = "BaseRecyclerAdapter";

    /**
     * 监听OnClick事件的监听器
     */
    private View.OnClickListener mOnClickListener;
    /**
     * 监听OnFocusChange事件的监听器
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;
    /**
     * 监听OnLongClick事件的监听器
     */
    private View.OnLongClickListener mOnLongClickListener;

    /**
     * 目标数据数组的缓存， 可以通过{@link #setDataList(List)}来填充
     */
    protected List<T> mDataList = new ArrayList<>();

    /**
     * 局部应用上下文环境，可以通过{@link #getContext()}获取
     */
    private Context mContext;

    /**
     * 布局加载过程中需要使用的LayoutInflater对象
     */
    private LayoutInflater mInflater;

    /**
     * 目标数据ViewHolder对应的布局文件layoutId
     */
    private int mLayoutId;

    /**
     * Set through setLayoutId(int, IResourceManager); when non-null it inflates item layouts ahead
     * of both the platform flag and the local inflater.
     */
    private IResourceManager mResManager;

    /**
     * 是否使用平台资源
     */
    private boolean mIsPlatResource = false;

    /**
     * 创建目标数据的适配器对象
     * @param context 局部应用上下文环境
     * @param dataList 目标数据缓存数组
     */
    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        mContext = context;
        // The items are copied into the adapter's own ArrayList, so later adds or removes on the
        // caller's list are not seen here; a null dataList leaves the list empty.
        mDataList.clear();

        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        // Bound to the constructor's context and used only when no resource manager is set and the
        // platform flag is false.
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 获取适配器中缓存的局部应用上下文
     * @return 局部应用上下文
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 设置OnClick事件的监听器，绑定数据时会设置到每个item view上
     * @param clickListener 监听器对象
     */
    public void setOnClickListener(View.OnClickListener clickListener) {
        mOnClickListener = clickListener;
    }

    /**
     * 设置OnFocusChange事件的监听器，绑定数据时会设置到每个item view上
     * @param focusChangeListener 监听器对象
     */
    public void setOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        mOnFocusChangeListener = focusChangeListener;
    }

    /**
     * 设置OnLongClick事件的监听器，绑定数据时会设置到每个item view上
     * @param longClickListener 监听器对象
     */
    public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
        mOnLongClickListener = longClickListener;
    }

    /**
     * @deprecated 设置ViewHolder对应的布局文件layoutId
     * @param layoutId  ViewHolder对应的布局文件layoutId
     */
    @Deprecated
    public void setLayoutId(int layoutId) {
        // Leaves mIsPlatResource and mResManager as they were, so an inflation source chosen
        // earlier still applies.
        mLayoutId = layoutId;
    }

    @Deprecated
    public void setLayoutId(int layoutId, boolean isPlatResource) {
        // mResManager is not cleared here, so a manager set earlier still wins over this flag in
        // onCreateViewHolder.
        mLayoutId = layoutId;
        mIsPlatResource = isPlatResource;
    }

    public void setLayoutId(int layoutId, IResourceManager resManager) {
        // A non-null manager makes onCreateViewHolder inflate through it whatever mIsPlatResource
        // holds.
        mLayoutId = layoutId;
        mResManager = resManager;
    }

    /**
     * 设置目标数据数据列表
     * @param dataList 目标数据数据列表
     */
    public void setDataList(List<T> dataList) {
        // Nothing notifies the RecyclerView here, so the caller has to call a notify method such
        // as notifyDataSetChanged before the new rows are drawn.
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemViewType(int position) {
        // A negative show type falls back to view type 0. For example, an item reporting -1 gets
        // view type 0, while one reporting 3 keeps view type 3.
        return (mDataList.get(position).getShowType() >= 0) ? mDataList.get(position).getShowType() : 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null) {
            LogUtil.w(TAG, "onBindViewHolder() holder is null");
            return;
        }
        // A JuPlatException from bindData is printed and the row is hidden; the listeners below are
        // not attached.
        try {
            // Holders are recycled, so the row is made visible again first; otherwise a view
            // hidden after an earlier failed bind would stay invisible for a new item.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.bindData(mDataList.get(position), position);
        } catch (JuPlatException e) {
            e.printStackTrace();
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        // Null listeners are skipped rather than cleared, so a recycled view keeps any listener
        // attached on an earlier bind.
        if (mOnClickListener != null) {
            holder.itemView.setOnClickListener(mOnClickListener);
        }
        if (mOnFocusChangeListener != null) {
            holder.itemView.setOnFocusChangeListener(mOnFocusChangeListener);
        }
        if (mOnLongClickListener != null) {
            holder.itemView.setOnLongClickListener(mOnLongClickListener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item;
        // Every view type uses the same mLayoutId; viewType only reaches createViewHolder, which
        // chooses the holder class.
        if (mResManager != null) {
            item = mResManager.inflate(parent.getContext(), mLayoutId, parent, false);
        } else if (mIsPlatResource) {
            item = BaseLibEvn.getResourceManager()
                    .inflate(parent.getContext(), mLayoutId, parent, false);
        } else {
            item = mInflater.inflate(mLayoutId, parent, false);
        }
        // The view type passed on is the value getItemViewType produced for this row, never
        // negative.
        return createViewHolder(item, viewType);
    }

    /**
     * 创建目标数据数据对应的ViewHolder的抽象方法，具体的实现依据业务而定；这里会传入布局文件的root view
     * 和ViewHolder的类型；
     * @param root 布局文件的root view
     * @param viewType ViewHolder的类型
     * @return 与目标显示类型对应的ViewHolder的实现
     */
    public abstract ViewHolder createViewHolder(View root, int viewType);

    /**
     * 定义目标显示数据的视图操作持有者基类；定义了视图操作持有者的目标数据操作方法抽象；具体的实现依据业务的需求而定；
     * 具体的子类的Adapter在定义内部的ViewHolder的时候继承自该视图操作持有者基类即可；
     * @param <T> 目标显示类型
     */
    public abstract static class ViewHolder<T extends IShowData> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 视图操作持有者的数据操作方法抽象方法，具体的实现依据业务而定，这里传入一个与目标显示类型对应的数据,
         * 以及该数据的位置， 以便进行数据的展示显示操作
         * @param data 目标显示类型对应的数据
         * @param position 目标显示类型对应的数据位置
         * @throws JuPlatException bindData发生异常
         */
        public abstract void bindData(T data, int position) throws JuPlatException;
    }
}
