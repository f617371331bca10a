/*
 * Response holding only whether the call succeeded, which is false by default.
 */
package com.ju.sysonline.favorite.entity;

import java.io.Serializable;

/**
 * 是否成功
 */
public class EduUserCenterVoteResp implements Serializable {
    public boolean success;
}
