package com.ju.component.member.setting.widget.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * RelativeLayout that builds itself in init(Context) and, once setLifecycleEnable(true) is
 * called, follows the lifecycle of the activity it lives in (onResume, onPause, onDestroy).
 */
public class BaseLifecycleRelativeLayout extends RelativeLayout {

    protected Context mContext;

    private final DefaultLifecycleObserver mObserver = new DefaultLifecycleObserver() {
        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            BaseLifecycleRelativeLayout.this.onResume();
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            BaseLifecycleRelativeLayout.this.onPause();
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            owner.getLifecycle().removeObserver(this);
            BaseLifecycleRelativeLayout.this.onDestroy();
        }
    };

    private boolean mLifecycleEnable;

    public BaseLifecycleRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseLifecycleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLifecycleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
    }

    /**
     * Starts or stops following the lifecycle of the activity (when it is a LifecycleOwner).
     */
    public void setLifecycleEnable(boolean enable) {
        if (mLifecycleEnable == enable || !(mContext instanceof LifecycleOwner)) {
            return;
        }
        mLifecycleEnable = enable;
        if (enable) {
            ((LifecycleOwner) mContext).getLifecycle().addObserver(mObserver);
        } else {
            ((LifecycleOwner) mContext).getLifecycle().removeObserver(mObserver);
        }
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDestroy() {
    }
}
