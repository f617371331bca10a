/*
 * Base for the focus states of the search layout. Each state is identified through getStateValue
 * by one of the four integer constants and describes its own animation: whether it applies, its
 * duration, its start and end actions, and the horizontal offsets to use.
 */
package com.ju.component.search.unified.ui.state;

public abstract class SubLayoutFocusedState {
    public static final int INPUT_FOCUSED_STATE = 1;
    public static final int HOT_WORD_FOCUSED_STATE = 2;
    public static final int RESULT_FOCUSED_STATE = 3;
    public static final int ORIGIN_FOCUSED_STATE = 4;
    public abstract boolean isValid();

    public abstract long getAnimationDuration();

    public abstract void animatorStartAction();

    public abstract void animatorEndAction(int type);

    public abstract int getTransX();

    public abstract int getResultLayoutTransX();

    public abstract int getStateValue();
}
