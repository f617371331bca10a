package com.ju.component.member.page.sdk.browse.base;

import com.ju.leanback.opensource.widget.BaseOnItemViewSelectedListener;
import com.ju.leanback.opensource.widget.Row;

/**
 * Listens to the event when focus changes on a laid-out item View.
 */
public interface OnItemViewSelectedListener extends BaseOnItemViewSelectedListener<Row> {
}
