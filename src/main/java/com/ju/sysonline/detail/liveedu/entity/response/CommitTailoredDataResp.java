/*
 * Result holder with a message and a success flag.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import java.io.Serializable;

public class CommitTailoredDataResp implements Serializable {
    public String message;

    public boolean success;
}
