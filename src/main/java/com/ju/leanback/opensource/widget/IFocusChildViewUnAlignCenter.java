package com.ju.leanback.opensource.widget;

/**
 * Marks a child of a {@link BaseGridView} whose focused view is not brought to the alignment
 * line: the grid aligns the whole child instead.
 */
public interface IFocusChildViewUnAlignCenter {
}
