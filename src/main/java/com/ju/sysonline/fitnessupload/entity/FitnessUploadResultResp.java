/*
 * Plain reply to the form upload: result code plus error details.
 */
package com.ju.sysonline.fitnessupload.entity;

import java.io.Serializable;

public class FitnessUploadResultResp implements Serializable {
    public String errMsg;
    public String errorCode;
    public int resultCode;
}
