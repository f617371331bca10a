/*
 * Binds a search result card drawn by a KidView: the poster holder does the ad lookup, title,
 * focus and click work, and the bound bean is then handed to the card view.
 */
package com.ju.component.common.filterpage.search.unified.ui.viewholder;

import android.view.View;

import com.ju.component.common.filterpage.search.unified.ui.bean.BaseBean;
import com.ju.component.common.filterpage.search.unified.ui.cardview.KidView;
import com.ju.component.common.imp.R;

public class KidHolder extends PosterHolder {

    private KidView kidView;

    public KidHolder(View itemView) {
        super(itemView);
        kidView = itemView.findViewById(R.id.item_card_view);
        parent.setOnFocusChangeListener(baseFocusChangeListener);
        parent.setOnClickListener(baseClickListener);
    }

    public void updateView(BaseBean bean) {
        if (bean == null) {
            return;
        }

        // Records the bean for clicks and either shows its title and poster or starts the ad
        // request.
        super.checkAd(bean);

        kidView.updateView(bean);
    }

}
