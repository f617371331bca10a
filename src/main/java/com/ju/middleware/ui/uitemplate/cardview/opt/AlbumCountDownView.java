/*
 * Countdown view variant that inflates the album countdown layout in place of the default one. The
 * CountDownView constructors call initData, so this override runs during construction. It also
 * gives the time text view a rounded background, choosing the low-version drawable when
 * DefaultDrawable.canClipCorner() returns false.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class AlbumCountDownView extends CountDownView {
    public AlbumCountDownView(Context context) {
        super(context);
    }

    public AlbumCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initData(){
        MdUiResourceManager.inflate(getContext(), R.layout.opt_album_template_count_down, this, true);
        findViewById(R.id.count_down_show_time).setBackground(MdUiResourceManager
                .getResources(getContext()).getDrawable(DefaultDrawable
                        .canClipCorner() ? R.drawable.mdex_ui_count_down_round_bg :
                        R.drawable.mdex_ui_count_down_round_bg_low_version));
    }
}
