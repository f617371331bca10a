/*
 * Adds one onBind callback to the base holder listener callbacks.
 */
package com.ju.component.member.base.holder.api;

public interface IUserConcertRecordListener extends IHolderBaseListener {

    void onBind();

}
