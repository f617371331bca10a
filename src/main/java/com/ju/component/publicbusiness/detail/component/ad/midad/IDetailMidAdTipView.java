package com.ju.component.publicbusiness.detail.component.ad.midad;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.mdad.IMidAdTipView;

/**
 * <pre>
 *     desc   : 贴片广告Tips View
 * </pre>
 */
public interface IDetailMidAdTipView extends IMidAdTipView, IPlayerComponentView {
}
