package com.ju.component.member.page.sdk.browse.base;

import com.ju.leanback.opensource.widget.BaseOnItemViewClickedListener;
import com.ju.leanback.opensource.widget.Row;

/**
 * Listens to the event when user presses center pad on an engaged item View.
 */
public interface OnItemViewClickedListener extends BaseOnItemViewClickedListener<Row> {
}
