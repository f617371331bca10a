/*
 * Receives the PackageGiftInfo resource confirmed from a selection, in the same shape as
 * IVipItemSelectListener.
 */
package com.ju.component.rights.ui.contract;

import com.ju.component.rights.ui.entity.PackageGiftInfo;

public interface IEduVipSelectListener {

    void itemConfirmData(PackageGiftInfo.Resource giftInfo);
}
