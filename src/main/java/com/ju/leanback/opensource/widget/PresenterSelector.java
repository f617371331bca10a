package com.ju.leanback.opensource.widget;

/**
 * A PresenterSelector contains one or more {@link Presenter}s as well as
 * the logic to choose a Presenter for each item.
 */
public abstract class PresenterSelector {

    /**
     * Returns an array of the possible presenters. The default implementation
     * returns null.
     */
    public Presenter[] getPresenters() {
        // Subclasses that know their full set of presenters override this; callers must handle
        // null.
        return null;
    }

    /**
     * Returns the {@link Presenter} for the given item.
     */
    public abstract Presenter getPresenter(Object item);

}
