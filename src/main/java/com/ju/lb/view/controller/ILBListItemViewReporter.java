/*
 * Declares a callback that receives the LBData of a clicked item.
 */
package com.ju.lb.view.controller;

import com.ju.lb.model.LBData;

public interface ILBListItemViewReporter {
    void onClick(LBData lbData);
}
