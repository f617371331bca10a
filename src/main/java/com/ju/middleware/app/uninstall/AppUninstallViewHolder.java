/*
 * Holds the views of one app row and fills them from an AppItemBean: version, icon, name,
 * selection checkbox and size in whole MiB. It also installs click and key listeners on the row
 * that forward to the shared IAppManagerItemEvent. A click flips the bean's selected flag and the
 * checkbox together, and the click is reported only after both are updated. The adapter calls
 * updateView and updateKeyListener on each bind.
 */
package com.ju.middleware.app.uninstall;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.appmanager.PackageDataManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.appapi.R;

public class AppUninstallViewHolder extends RecyclerView.ViewHolder {

    private final static String TAG = "AppUninstallViewHolder";

    public ImageView mIcon;
    public TextView mTitle;
    public TextView mUsedTime;
    public TextView mUsedStorage;
    public CheckBox mCheckbox;
    protected IAppManagerItemEvent mManagerItemEvent;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private PackageDataManager mPackageDataManager;

    /**
     * Looks up the row's child views once so that each later bind only sets values. The layout
     * must contain every id looked up here.
     */
    public AppUninstallViewHolder(View itemView, IAppManagerItemEvent event) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.tv_app_name);
        mIcon = itemView.findViewById(R.id.img_app_icon);
        mUsedStorage = itemView.findViewById(R.id.tv_app_use_storage);
        mUsedTime = itemView.findViewById(R.id.tv_app_use_time);
        mManagerItemEvent = event;
        mPackageDataManager = new PackageDataManager(itemView.getContext());
        mCheckbox = itemView.findViewById(R.id.cb_app_status);
        // Forces the checkbox visible whatever the layout declares, since selection is shown on
        // every row.
        mCheckbox.setVisibility(View.VISIBLE);
    }

    /**
     * The anonymous listener reads no position, so the argument only marks which bind installed
     * it.
     */
    public void updateKeyListener(int position) {
        itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Confirm and menu keys go to onMenuDown on key-down only. Their key-up events
                // fall through to onKeyDown with every other key.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_MENU) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return mManagerItemEvent.onMenuDown(AppUninstallViewHolder.this);
                    }
                }

                // The owner's return value decides whether the key is consumed.
                return mManagerItemEvent.onKeyDown(AppUninstallViewHolder.this, keyCode, event);
            }
        });
    }

    public void updateView(final AppItemBean appItemBean, final int position) {
        mUsedTime.setText("V " + appItemBean.mAppVersion);
        mIcon.setImageDrawable(appItemBean.mAppIcon);
        mTitle.setText(appItemBean.mAppName);
        // The checkbox is set from the bean, not kept in the view, so a recycled row shows the
        // right state for its new app.
        mCheckbox.setChecked(appItemBean.hasSelected);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of what the checkbox shows now. The bean is written
                // first so the owner sees the updated flag in onItemClicked.
                appItemBean.hasSelected = !mCheckbox.isChecked();
                mCheckbox.setChecked(appItemBean.hasSelected);
                mManagerItemEvent.onItemClicked(v, position, appItemBean);
            }
        });

        // Bytes become whole MiB by integer division: 52,428,800 / 1024 / 1024 = 50, giving "50M".
        // Anything under 1 MiB shows "0M". A zero size clears the text.
        if (appItemBean.mAppUsedSize != 0) {
            String spaceText = "空间占用" + appItemBean.mAppUsedSize / 1024 / 1024 + "M";
            mUsedStorage.setText(spaceText);
        } else {
            mUsedStorage.setText("");
        }
    }

    /**
     * Uses the application context and returns null when the package is not installed or the
     * context or package manager is unavailable, so callers must check for null.
     */
    public PackageInfo getPackageInfo(String pkg, int flags) {
        Context context = this.itemView.getContext().getApplicationContext();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    return packageManager.getPackageInfo(pkg, flags);
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtil.i(TAG, "getPackageInfo exception:NameNotFoundException:", pkg);
                }
            }
        }
        return null;
    }

}
