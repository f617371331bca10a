/*
 * Maps a layout id to a card info updater. Only layout 51 has one, and every other id returns
 * null, so callers must check for null.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.cardview.vipPackage.VipPackageCardInfoUpdater;

public class CardViewInfoUpdaterFactory {
    public static ICardViewInfoUpdater getCardViewInfoUpdater(OptBaseCardView baseCardView, int layoutId) {
        if (layoutId == 51) {
            return new VipPackageCardInfoUpdater(baseCardView, layoutId);
        }
        return null;
    }
}
