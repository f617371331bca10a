package com.ju.leanback.opensource.widget;

/**
 * Marks a child of a {@link BaseGridView} that scrolls its own content. When focus moves inside
 * such a child, the grid aligns the child itself rather than the focused view within it.
 */
public interface IBaseGridViewChildScroll {
}
