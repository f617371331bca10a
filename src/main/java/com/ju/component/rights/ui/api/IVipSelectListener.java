/*
 * Same confirmation callback shape, but typed to ActivityGiftInfoReply resources.
 */
package com.ju.component.rights.ui.api;

import com.ju.component.rights.ui.entity.ActivityGiftInfoReply;

public interface IVipSelectListener {

    void itemConfirmData(ActivityGiftInfoReply.Resource giftInfo);
}
