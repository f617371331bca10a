/*
 * Keeps a named, empty back-stack entry that stands for the left bar being hidden, so a back press
 * pops it and the pop can be reported. initBackStack must run first: it builds a per-instance
 * entry name, registers BackStackListener on the FragmentManager and restores the saved entry
 * index. The listener compares each new entry count with the last one to find where the named
 * entry sits and to detect its pop. On a pop it clears the index and calls the pop listener, or
 * re-adds the entry while the fragment's left-bar data is not ready and no load-failed view is
 * shown. The fragment is held only through a WeakReference.
 */
package com.ju.component.member.page.sdk.browse;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManager.BackStackEntry;

import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 用于控制BackStack，避免内存泄漏，必须引用的就用WeakReference包一下
 */
public class FragmentBackStackHelper {
    private static final String TAG = "page-sdk-FragmentBackStackHelper";
    /**
     * Bundle key for the listener's entry index, written by save and read by load.
     */
    private static final String LEFTBAR_STACK_INDEX = "headerStackIndex";
    /**
     * The helper's own toString is appended in initBackStack, so entries added by other helpers
     * normally don't match this name.
     */
    private static final String LB_LEFTBAR_BACKSTACK = "lbHeadersBackStack_";

    public interface OnBackStackPopListener {
        void onBackStackPop();
    }

    private FragmentManager mFragmentManager;
    private OnBackStackPopListener mOnBackStackPopListener;
    private BackStackListener mBackStackChangedListener;
    private String mWithLeftbarBackStackName;
    private WeakReference<BrowseFragment> mWeakFragment;

    final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
        /**
         * Count seen at the previous change; comparing against it tells a push from a pop.
         */
        private int mLastEntryCount;
        /**
         * Position of this helper's entry in the back stack, or -1 when it is not on the stack.
         */
        private int mIndexOfLeftbarBackStack;
        private WeakReference<BrowseFragment> mWeakFragment;

        BackStackListener(WeakReference<BrowseFragment> weakFragment) {
            mWeakFragment = weakFragment;
            // Taken at construction so the first change is compared against the stack as it was
            // when the listener was built.
            mLastEntryCount = mFragmentManager.getBackStackEntryCount();
            mIndexOfLeftbarBackStack = -1;
        }

        void load(Bundle savedInstanceState) {
            BrowseFragment fragment = mWeakFragment.get();
            if (fragment == null) {
                return;
            }
            if (savedInstanceState != null) {
                mIndexOfLeftbarBackStack = savedInstanceState.getInt(LEFTBAR_STACK_INDEX,
                        -1);
                // A restored index of -1 means no entry was on the stack, so the left bar is
                // shown.
                fragment.setShowingLeftbar(mIndexOfLeftbarBackStack == -1);
            } else if (!fragment.isShowingLeftbar()) {
                // 外部回忆时隐藏了Leftbar，该设置为回退栈
                addBackStack(true);
            }
        }

        void save(Bundle outState) {
            outState.putInt(LEFTBAR_STACK_INDEX, mIndexOfLeftbarBackStack);
        }

        @Override
        public void onBackStackChanged() {
            if (mFragmentManager == null) {
                LogUtil.w(TAG, "mFragmentManager is null, stack:", new Exception());
                return;
            }
            BrowseFragment fragment = mWeakFragment.get();
            if (fragment == null) {
                return;
            }
            int count = mFragmentManager.getBackStackEntryCount();
            // Inspect all changes to the left bar back stack, and update
            // mIndexOfLeftbarBackStack accordingly.
            if (count > mLastEntryCount) {
                // One entry has been added to the stack.
                BackStackEntry entry = mFragmentManager.getBackStackEntryAt(count - 1);
                // Example: the count was 2 and is now 3, and the top entry at index 2 has this
                // name, so the index becomes 2.
                if (mWithLeftbarBackStackName.equals(entry.getName())) {
                    mIndexOfLeftbarBackStack = count - 1;
                }
            } else if (count < mLastEntryCount) {
                // One entry has been popped
                if (mIndexOfLeftbarBackStack >= count) {
                    // A pop reaches here when the recorded entry is gone: with the index at 2 and
                    // the count dropping to 2, the test 2 >= 2 holds.
                    if (!fragment.isLeftbarDataReady()) {
                        // 数据还未加载完成时，Leftbar退回栈，重新加入
                        // 即使数据加载失败，也需要添加到回退栈，否则无法退出应用，
                        // 且不能确保leftbar一定获取焦点，故也需要判断失败加载页面是否显示
                        if (fragment.getLoadFailedHelper()
                                .isLoadFailedViewAdded()) {
                            // 已经显示了失败加载页面，不再重试添加
                            LogUtil.i(TAG, "onBackStackChanged, getLoadingFailedView is Showing.");
                            mIndexOfLeftbarBackStack = -1;
                            if (mOnBackStackPopListener != null) {
                                mOnBackStackPopListener.onBackStackPop();
                            }
                        } else {
                            // The re-add raises the count again, and the push branch then records
                            // the new index.
                            addBackStack(true);
                        }
                    } else {
                        mIndexOfLeftbarBackStack = -1;
                        if (mOnBackStackPopListener != null) {
                            mOnBackStackPopListener.onBackStackPop();
                        }
                    }
                }
            }
            // Updated on every change, including the ones this listener causes itself.
            mLastEntryCount = count;
        }
    }

    /**
     * Nothing works until initBackStack runs, because addBackStack returns early while the
     * listener is null.
     */
    FragmentBackStackHelper(FragmentManager fragmentManager, BrowseFragment fragment) {
        mFragmentManager = fragmentManager;
        mWeakFragment = new WeakReference<>(fragment);
    }

    /**
     * 初始化BackStack，负责创建BackStackListener并完成事件的注册
     */
    public void initBackStack(Bundle savedInstanceState) {
        mWithLeftbarBackStackName = LB_LEFTBAR_BACKSTACK + this;
        mBackStackChangedListener = new BackStackListener(mWeakFragment);
        mFragmentManager.addOnBackStackChangedListener(mBackStackChangedListener);
        // The listener is registered before load, so the entry that load may add is seen and
        // indexed.
        mBackStackChangedListener.load(savedInstanceState);
    }

    /**
     * true commits an empty transaction under this helper's name. false pops back to the recorded
     * entry inclusively, which also removes any entries above it, and the listener then treats
     * that pop like any other.
     */
    public void addBackStack(boolean add) {
        if (mFragmentManager == null || mBackStackChangedListener == null) {
            return;
        }
        if (add) {
            mFragmentManager.beginTransaction()
                    .addToBackStack(mWithLeftbarBackStackName)
                    .commitAllowingStateLoss();
        } else {
            // The listener's field is read directly; -1 means there is nothing to pop.
            int index = mBackStackChangedListener.mIndexOfLeftbarBackStack;
            if (index >= 0) {
                BackStackEntry entry = mFragmentManager.getBackStackEntryAt(index);
                mFragmentManager.popBackStackImmediate(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    public void save(Bundle outState) {
        if (mBackStackChangedListener != null) {
            mBackStackChangedListener.save(outState);
        }
    }

    /**
     * After this, stack changes no longer update the index or reach the pop listener.
     */
    public void release() {
        if (mBackStackChangedListener != null && mFragmentManager != null) {
            mFragmentManager.removeOnBackStackChangedListener(mBackStackChangedListener);
        }
    }

    public OnBackStackPopListener getOnBackStackPopListener() {
        return mOnBackStackPopListener;
    }

    public void setOnBackStackPopListener(OnBackStackPopListener listener) {
        mOnBackStackPopListener = listener;
    }
}
