/*
 * Contract for updating an OptCommonCardViewInfo from an IShowInfo, returning a boolean, with
 * enable, cancel and event-bus hooks.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.comm.OptCommonCardViewInfo;

public interface ICardViewInfoUpdater {
    boolean update(OptCommonCardViewInfo commonCardViewInfo, IShowInfo foreGroundView);

    boolean isEnabled();

    void cancel();

    void registerEventBus();

    void unregisterEventBus();
}
