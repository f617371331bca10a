package com.ju.component.member.page.sdk.browse;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.component.member.page.sdk.ProgressBarManager;
import com.ju.component.member.page.sdk.utils.MyStateMachine;
import com.ju.component.member.page.sdk.utils.MyTransitionHelper;
import com.ju.lib.utils.log.LogUtil;

/**
 * Base of the browse page: runs its entrance through a state machine. A subclass calls
 * prepareEntranceTransition() (the progress bar shows) and startEntranceTransition() when its data
 * is ready (the progress bar hides and the transition of createEntranceTransition() runs through
 * runEntranceTransition()). Without a prepared entrance the machine goes straight to complete once
 * the view exists.
 */
@SuppressLint("ValidFragment")
public class BaseFragment extends BrandedFragment {

    private static final String TAG = "page-sdk-BaseFragment";

    final MyStateMachine.State STATE_START = new MyStateMachine.State("START", true, false);

    final MyStateMachine.State STATE_ENTRANCE_INIT = new MyStateMachine.State("ENTRANCE_INIT");

    final MyStateMachine.State STATE_ENTRANCE_ON_PREPARED = new MyStateMachine.State("ENTRANCE_ON_PREPARED", true, false) {
        @Override
        public void run() {
            mProgressBarManager.show();
        }
    };

    final MyStateMachine.State STATE_ENTRANCE_ON_PREPARED_ON_CREATEVIEW = new MyStateMachine.State("ENTRANCE_ON_PREPARED_ON_CREATEVIEW") {
        @Override
        public void run() {
            onEntranceTransitionPrepare();
        }
    };

    final MyStateMachine.State STATE_ENTRANCE_PERFORM = new MyStateMachine.State("STATE_ENTRANCE_PERFORM") {
        @Override
        public void run() {
            mProgressBarManager.hide();
            onExecuteEntranceTransition();
        }
    };

    final MyStateMachine.State STATE_ENTRANCE_ON_ENDED = new MyStateMachine.State("ENTRANCE_ON_ENDED") {
        @Override
        public void run() {
            onEntranceTransitionEnd();
        }
    };

    final MyStateMachine.State STATE_ENTRANCE_COMPLETE = new MyStateMachine.State("ENTRANCE_COMPLETE", true, false);

    final MyStateMachine.Event EVT_ON_CREATE = new MyStateMachine.Event("onCreate");

    final MyStateMachine.Event EVT_ON_CREATEVIEW = new MyStateMachine.Event("onCreateView");

    final MyStateMachine.Event EVT_PREPARE_ENTRANCE = new MyStateMachine.Event("prepareEntranceTransition");

    final MyStateMachine.Event EVT_START_ENTRANCE = new MyStateMachine.Event("startEntranceTransition");

    final MyStateMachine.Event EVT_ENTRANCE_END = new MyStateMachine.Event("onEntranceTransitionEnd");

    final MyStateMachine mStateMachine = new MyStateMachine();

    Object mEntranceTransition;

    final ProgressBarManager mProgressBarManager = new ProgressBarManager();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        createStateMachineStates();
        createStateMachineTransitions();
        mStateMachine.start();
        super.onCreate(savedInstanceState);
        mStateMachine.fireEvent(EVT_ON_CREATE);
    }

    protected void createStateMachineStates() {
        mStateMachine.addState(STATE_START);
        mStateMachine.addState(STATE_ENTRANCE_INIT);
        mStateMachine.addState(STATE_ENTRANCE_ON_PREPARED);
        mStateMachine.addState(STATE_ENTRANCE_ON_PREPARED_ON_CREATEVIEW);
        mStateMachine.addState(STATE_ENTRANCE_PERFORM);
        mStateMachine.addState(STATE_ENTRANCE_ON_ENDED);
        mStateMachine.addState(STATE_ENTRANCE_COMPLETE);
    }

    protected void createStateMachineTransitions() {
        mStateMachine.addTransition(STATE_START, STATE_ENTRANCE_INIT, EVT_ON_CREATE);
        // The view is created without a prepared entrance: nothing to animate.
        mStateMachine.addTransition(STATE_ENTRANCE_INIT, STATE_ENTRANCE_COMPLETE, EVT_ON_CREATEVIEW);
        mStateMachine.addTransition(STATE_ENTRANCE_INIT, STATE_ENTRANCE_ON_PREPARED, EVT_PREPARE_ENTRANCE);
        mStateMachine.addTransition(STATE_ENTRANCE_ON_PREPARED, STATE_ENTRANCE_ON_PREPARED_ON_CREATEVIEW, EVT_ON_CREATEVIEW);
        mStateMachine.addTransition(STATE_ENTRANCE_ON_PREPARED, STATE_ENTRANCE_PERFORM, EVT_START_ENTRANCE);
        mStateMachine.addTransition(STATE_ENTRANCE_ON_PREPARED_ON_CREATEVIEW, STATE_ENTRANCE_PERFORM);
        mStateMachine.addTransition(STATE_ENTRANCE_PERFORM, STATE_ENTRANCE_ON_ENDED, EVT_ENTRANCE_END);
        mStateMachine.addTransition(STATE_ENTRANCE_ON_ENDED, STATE_ENTRANCE_COMPLETE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStateMachine.fireEvent(EVT_ON_CREATEVIEW);
    }

    /**
     * Called before the data loads: the entrance waits for startEntranceTransition().
     */
    public void prepareEntranceTransition() {
        mStateMachine.fireEvent(EVT_PREPARE_ENTRANCE);
    }

    /**
     * The entrance transition, or null for none.
     */
    protected Object createEntranceTransition() {
        return null;
    }

    protected void runEntranceTransition(Object entranceTransition) {
    }

    protected void onEntranceTransitionPrepare() {
    }

    protected void onEntranceTransitionStart() {
    }

    protected void onEntranceTransitionEnd() {
    }

    /**
     * Called when the data is ready: runs the prepared entrance.
     */
    public void startEntranceTransition() {
        mStateMachine.fireEvent(EVT_START_ENTRANCE);
    }

    protected void onExecuteEntranceTransition() {
        final View view = getView();
        if (view == null) {
            // The view is gone: end the entrance without a transition.
            mStateMachine.fireEvent(EVT_ENTRANCE_END);
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                if (getContext() == null || getView() == null) {
                    return true;
                }
                internalCreateEntranceTransition();
                onEntranceTransitionStart();
                if (mEntranceTransition != null) {
                    runEntranceTransition(mEntranceTransition);
                } else {
                    // without a transition the scene after the entrance is entered at once
                    runEntranceTransition(null);
                    mStateMachine.fireEvent(EVT_ENTRANCE_END);
                }
                return false;
            }
        });
        view.invalidate();
    }

    void internalCreateEntranceTransition() {
        mEntranceTransition = createEntranceTransition();
        if (mEntranceTransition == null) {
            return;
        }
        MyTransitionHelper.addTransitionListener(mEntranceTransition, new MyTransitionHelper.MyTransitionListener() {
            @Override
            public void onTransitionStart(Object transition) {
            }

            @Override
            public void onTransitionEnd(Object transition) {
                LogUtil.i(TAG, "entrance transition end");
                mEntranceTransition = null;
                mStateMachine.fireEvent(EVT_ENTRANCE_END);
            }
        });
    }

    public final ProgressBarManager getProgressBarManager() {
        return mProgressBarManager;
    }
}
