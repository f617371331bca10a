package com.ju.component.member.page.sdk.utils;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

/**
 * A small state machine for the browse page's entrance. States run once their incoming
 * transitions allow it: a state that ends a branch (branchEnd) waits for all its incoming
 * transitions, any other state for one. A transition goes by an event, by a condition, or by
 * itself right after its source state ran. A state that starts a branch (branchStart) lets all
 * its outgoing transitions go, any other state only the first.
 */
public final class MyStateMachine {

    private static final String TAG = "MyStateMachine";

    static final int STATUS_ZERO = 0;
    static final int STATUS_INVOKED = 1;

    public static class Event {
        final String mName;

        public Event(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return "Event[" + mName + "]";
        }
    }

    public static class Condition {
        final String mName;

        public Condition(String name) {
            mName = name;
        }

        /**
         * Whether the transition may go on right after its source state ran.
         */
        public boolean canProceed() {
            return true;
        }
    }

    static class Transition {
        final State mSource;
        final State mDestination;
        final Event mEvent;
        final Condition mCondition;
        int mState = STATUS_ZERO;

        Transition(State source, State destination, Event event) {
            mSource = source;
            mDestination = destination;
            mEvent = event;
            mCondition = null;
        }

        Transition(State source, State destination) {
            this(source, destination, (Event) null);
        }

        Transition(State source, State destination, Condition condition) {
            mSource = source;
            mDestination = destination;
            mEvent = null;
            mCondition = condition;
        }

        @Override
        public String toString() {
            String signalName = mEvent != null ? mEvent.mName : (mCondition != null ? mCondition.mName : "auto");
            return "[" + mSource.mName + " -> " + mDestination.mName + " <" + signalName + ">]";
        }
    }

    public static class State {

        final String mName;
        final boolean mBranchStart;
        final boolean mBranchEnd;
        int mStatus = STATUS_ZERO;
        int mInvokedOutTransitions = 0;
        ArrayList<Transition> mIncomings;
        ArrayList<Transition> mOutgoings;

        public State(String name) {
            this(name, false, true);
        }

        public State(String name, boolean branchStart, boolean branchEnd) {
            mName = name;
            mBranchStart = branchStart;
            mBranchEnd = branchEnd;
        }

        void addIncoming(Transition transition) {
            if (mIncomings == null) {
                mIncomings = new ArrayList<>();
            }
            mIncomings.add(transition);
        }

        void addOutgoing(Transition transition) {
            if (mOutgoings == null) {
                mOutgoings = new ArrayList<>();
            }
            mOutgoings.add(transition);
        }

        /**
         * The work of the state, run once when it is entered.
         */
        public void run() {
        }

        final boolean checkPreCondition() {
            if (mIncomings == null) {
                return true;
            }
            if (mBranchEnd) {
                for (Transition t : mIncomings) {
                    if (t.mState != STATUS_INVOKED) {
                        return false;
                    }
                }
                return true;
            }
            for (Transition t : mIncomings) {
                if (t.mState == STATUS_INVOKED) {
                    return true;
                }
            }
            return false;
        }

        final boolean runIfNeeded() {
            if (mStatus != STATUS_INVOKED && checkPreCondition()) {
                LogUtil.d(TAG, "execute ", this);
                mStatus = STATUS_INVOKED;
                run();
                signalAutoTransitionsAfterRun();
                return true;
            }
            return false;
        }

        final void signalAutoTransitionsAfterRun() {
            if (mOutgoings == null) {
                return;
            }
            for (Transition t : mOutgoings) {
                if (t.mEvent == null && (t.mCondition == null || t.mCondition.canProceed())) {
                    mInvokedOutTransitions++;
                    t.mState = STATUS_INVOKED;
                    if (!mBranchStart) {
                        break;
                    }
                }
            }
        }

        public final int getCountOfOutgoingTransitions() {
            return mOutgoings == null ? 0 : mOutgoings.size();
        }

        @Override
        public String toString() {
            return "[" + mName + " " + mStatus + "]";
        }
    }

    final ArrayList<State> mStates = new ArrayList<>();
    final ArrayList<State> mFinishedStates = new ArrayList<>();
    final ArrayList<State> mUnfinishedStates = new ArrayList<>();

    public void addState(State state) {
        if (!mStates.contains(state)) {
            mStates.add(state);
        }
    }

    public void addTransition(State fromState, State toState, Event event) {
        Transition transition = new Transition(fromState, toState, event);
        toState.addIncoming(transition);
        fromState.addOutgoing(transition);
    }

    public void addTransition(State fromState, State toState, Condition condition) {
        Transition transition = new Transition(fromState, toState, condition);
        toState.addIncoming(transition);
        fromState.addOutgoing(transition);
    }

    public void addTransition(State fromState, State toState) {
        Transition transition = new Transition(fromState, toState);
        toState.addIncoming(transition);
        fromState.addOutgoing(transition);
    }

    /**
     * Runs every state that can run.
     */
    public void start() {
        mUnfinishedStates.addAll(mStates);
        runUnfinishedStates();
    }

    void runUnfinishedStates() {
        boolean changed;
        do {
            changed = false;
            for (int i = mUnfinishedStates.size() - 1; i >= 0; i--) {
                State state = mUnfinishedStates.get(i);
                if (state.runIfNeeded()) {
                    mUnfinishedStates.remove(i);
                    mFinishedStates.add(state);
                    changed = true;
                }
            }
        } while (changed);
    }

    /**
     * Lets the waiting transitions of the finished states that go by this event go, then runs
     * the states that can run now.
     */
    public void fireEvent(Event event) {
        for (int i = 0; i < mFinishedStates.size(); i++) {
            State state = mFinishedStates.get(i);
            if (state.mOutgoings == null) {
                continue;
            }
            if (!state.mBranchStart && state.mInvokedOutTransitions > 0) {
                continue;
            }
            for (Transition t : state.mOutgoings) {
                if (t.mState != STATUS_INVOKED && t.mEvent == event) {
                    LogUtil.d(TAG, "signal ", t);
                    t.mState = STATUS_INVOKED;
                    state.mInvokedOutTransitions++;
                    if (!state.mBranchStart) {
                        break;
                    }
                }
            }
        }
        runUnfinishedStates();
    }

    public boolean isStateFinished(State state) {
        return mFinishedStates.contains(state);
    }

    /**
     * Puts every state and transition back to the start; start() runs the machine again.
     */
    public void reset() {
        LogUtil.d(TAG, "reset");
        mUnfinishedStates.clear();
        mFinishedStates.clear();
        for (State state : mStates) {
            state.mStatus = STATUS_ZERO;
            state.mInvokedOutTransitions = 0;
            if (state.mOutgoings != null) {
                for (Transition t : state.mOutgoings) {
                    t.mState = STATUS_ZERO;
                }
            }
        }
    }
}
