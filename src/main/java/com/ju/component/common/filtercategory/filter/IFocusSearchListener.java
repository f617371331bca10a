/*
 * A single callback that reports a focus search leaving a view in a direction.
 */
package com.ju.component.common.filtercategory.filter;

import android.view.View;

public interface IFocusSearchListener {
  /**
   * on focus search
   */
  void onFocusSearch(View currentView, int direction);
}
