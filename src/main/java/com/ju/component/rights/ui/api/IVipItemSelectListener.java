/*
 * Receives the PackageGiftInfo resource confirmed from a selection.
 */
package com.ju.component.rights.ui.api;

import com.ju.component.rights.ui.entity.PackageGiftInfo;

public interface IVipItemSelectListener {

    void itemConfirmData(PackageGiftInfo.Resource giftInfo);
}
