package com.ju.component.publicbusiness.detail.component.ad;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.adtip.IADTipView;

/**
 * <pre>
 *     desc   : 广告tips View
 * </pre>
 */
public interface IDetailADTipView extends IADTipView, IPlayerComponentView  {

}
