/*
 * Coded exception built on JuPlatException; toString puts an ImException label before the base
 * text, and printStackTrace adds nothing to the base behaviour.
 */
package com.ju.imv2.client.base;

import com.ju.lib.utils.base.JuPlatException;

public class ImException extends JuPlatException {

    public ImException(int code, String message) {
        super(code, message);
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();

    }

    @Override
    public String toString() {
        return "ImException{} " + super.toString();
    }
}
