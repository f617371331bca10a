/*
 * Plain serializable holder for a result message and a success flag.
 */
package com.ju.sysbos.entity.card;

import java.io.Serializable;

public class EduCardExchangeResp implements Serializable {
    public String message;
    public boolean success;
}
