/*
 * Joins the buffer-view and player-component contracts. DetailBufferComponent uses this type as
 * its view-manager key.
 */
package com.ju.component.publicbusiness.detail.component.buffer;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.md.common.buffer.IPlayerBufferView;

public interface IDetailPlayerBufferView extends IPlayerBufferView, IPlayerComponentView {
}
