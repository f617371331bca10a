/*
 * Contract for a loading view with a title and description, their TextViews, visibility, and
 * colour style and size mode from UnifiedLoadingView.
 */
package com.ju.view.loading;

import android.widget.TextView;

public interface ILoadingView{

    void setDescription(CharSequence description);

    void setTitle(CharSequence title);

    UnifiedLoadingView.ColorStyle getColorStyle();

    void setColorStyle(UnifiedLoadingView.ColorStyle colorStyle);

    void setSizeMode(UnifiedLoadingView.SizeMode sizeMode);

    TextView getTitleTextView();

    TextView getDescriptionTextView();

    void setVisibility(int visibility);
}
