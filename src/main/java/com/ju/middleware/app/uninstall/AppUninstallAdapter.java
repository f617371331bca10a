/*
 * Shows installed apps as rows in a RecyclerView for the uninstall screen. Rows come from a
 * copy-on-write list of AppItemBean. Each created row gets a focus listener that enlarges it.
 * Binding hands each bean and its position to an AppUninstallViewHolder, which reports clicks and
 * keys to the shared IAppManagerItemEvent given to the constructor. Rows can be removed one at a
 * time, either by list equality or by matching package name, and every change is followed by the
 * matching notify call so the RecyclerView stays in step with the list.
 */
package com.ju.middleware.app.uninstall;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.appapi.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppUninstallAdapter extends RecyclerView.Adapter {

    private final static String TAG = "AppUninstallAdapter";

    /**
     * Single source of truth for getItemCount and binding. Copy-on-write means a size read and a
     * later get can each see a different snapshot if another thread changes the list.
     */
    private CopyOnWriteArrayList<AppItemBean> mApps = new CopyOnWriteArrayList<AppItemBean>();
    private IAppManagerItemEvent mManagerItemEvent;

    public AppUninstallAdapter(IAppManagerItemEvent event) {
        mManagerItemEvent = event;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup contentView = (ViewGroup) createView(parent);
        contentView.setClipChildren(false);
        contentView.setClipToPadding(false);
        // Every row shares one listener, so the scale and elevation on focus are the same for all
        // rows.
        contentView.setOnFocusChangeListener(mFocusChangeListener);
        return createNewHolder(contentView, mManagerItemEvent);
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }

    /**
     * Appends to the existing rows instead of replacing them, so callers that want a fresh list
     * call removeAllApps first.
     */
    public void setApps(List<AppItemBean> beans) {
        mApps.addAll(beans);
        notifyDataSetChanged();
    }

    public void removeApps(AppItemBean bean) {
        int size = mApps.size();
        // indexOf relies on AppItemBean's equals and returns -1 when nothing matches, the same
        // value as RecyclerView.NO_POSITION.
        int location = mApps.indexOf(bean);
        if (location == RecyclerView.NO_POSITION) {
            // Falls back to matching by package name, for a bean instance that differs from the
            // stored one but names the same package. The first match wins.
            for (int i = 0; i < size; i++) {
                AppItemBean need = mApps.get(i);
                if (isSameItemBean(bean, need)) {
                    location = i;
                    break;
                }
            }
        }
        if (location != RecyclerView.NO_POSITION) {
            mApps.remove(location);
            // Only one row is removed, so a targeted notify keeps the other rows bound and lets
            // the removal animate.
            notifyItemRangeRemoved(location, 1);
        }
    }

    public void removeAllApps() {
        mApps.clear();
        notifyDataSetChanged();
    }

    public int getIndexByPackageName(String packageName) {
        // Stays -1 when nothing matches, including when packageName is null or empty, because
        // isSamePackage rejects those.
        int result = -1;
        for (int index = 0; index < mApps.size(); index++) {
            if (isSamePackage(mApps.get(index), packageName)) {
                result = index;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip the adapter's notify
     * calls.
     */
    public CopyOnWriteArrayList<AppItemBean> getApps() {
        return mApps;
    }

    public AppItemBean getAppByIndex(int index) {
        if (index < 0 || index >= mApps.size()) {
            return null;
        }
        return mApps.get(index);
    }

    /**
     * Same bounds check as getAppByIndex: out-of-range indexes give null instead of throwing.
     */
    public AppItemBean getItemBean(int index) {
        if (index < 0 || index >= mApps.size()) {
            return null;
        }
        return mApps.get(index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        AppItemBean bean = getItemBean(position);
        LogUtil.i(TAG, "onBindViewHolder() position = ", position, " appItemBean = ", bean);
        // A stale position past the end of the list leaves the recycled row as it was.
        if (bean == null) {
            return;
        }
        AppUninstallViewHolder holder = (AppUninstallViewHolder) viewHolder;
        holder.updateView(bean, position);
        // The key listener is replaced on every bind, so the listener always captures the row's
        // current position.
        holder.updateKeyListener(position);
    }

    protected RecyclerView.ViewHolder createNewHolder(View contentView, IAppManagerItemEvent event) {
        return new AppUninstallViewHolder(contentView, event);
    }

    protected View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.md_app_manager_item, parent, false);
    }

    /**
     * On focus the row is selected, scaled to 110% and raised to elevation 1. Losing focus undoes
     * all three. The parent's clipping was turned off in onCreateViewHolder so the enlarged row is
     * not cut off.
     */
    private View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            v.findViewById(R.id.frl_app_item_app).setSelected(hasFocus);
            if (hasFocus) {
                // Passes focus on to the inner frame whenever the row itself gains it.
                v.findViewById(R.id.frl_app_item_app).requestFocus();
            }
            v.setSelected(hasFocus);
            v.setScaleX(hasFocus ? 1.1f : 1.0f);
            v.setScaleY(hasFocus ? 1.1f : 1.0f);
            ViewCompat.setElevation(v, hasFocus ? 1f : 0);
        }
    };

    /**
     * True only when the first bean has a non-empty package name equal to the second bean's. Two
     * beans that both have null or empty names never match.
     */
    public boolean isSameItemBean(AppItemBean itemBean, AppItemBean testItemBean) {
        if (itemBean != null
                && !TextUtils.isEmpty(itemBean.mPackageName)
                && testItemBean != null
                && itemBean.mPackageName.equals(testItemBean.mPackageName)) {
            return true;
        }
        return false;
    }

    /**
     * A null or empty packageName never matches, even against a bean whose own name is empty.
     */
    protected boolean isSamePackage(AppItemBean itemBean, String packageName) {
        if (itemBean != null
                && !TextUtils.isEmpty(packageName)
                && packageName.equals(itemBean.mPackageName)) {
            return true;
        }
        return false;
    }
}
