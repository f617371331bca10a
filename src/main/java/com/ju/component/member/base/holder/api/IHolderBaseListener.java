/*
 * Base callback set extended by both holder listener interfaces in this package.
 */
package com.ju.component.member.base.holder.api;

public interface IHolderBaseListener {
    void onFirstLine(int configId);

    void setCardPosCurrent(int cardPos);

    boolean currentPos(int cardPos);

    void onHoverTemplateKey();
}
