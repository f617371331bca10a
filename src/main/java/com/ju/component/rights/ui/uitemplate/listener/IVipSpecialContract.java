/*
 * Callback contract for VIP special data loading: one of two success overloads receives the data
 * according to its type, or the failure callback fires.
 */
package com.ju.component.rights.ui.uitemplate.listener;

import com.ju.middleware.ui.adapt.bean.ResponseVipSpecial;
import com.ju.sysbos.entity.vipspecial.ResponseTemplateVipSpecial;

public interface IVipSpecialContract {
    void onVipSpecialDataPrepared(ResponseVipSpecial resp);
    void onVipSpecialDataPrepared(ResponseTemplateVipSpecial resp);
    void onVipSpecialDataLoadingFailed();

}
