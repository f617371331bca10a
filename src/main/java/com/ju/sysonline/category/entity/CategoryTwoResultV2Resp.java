/*
 * Response holding a result code, an optional error and the DoubleCategory payload.
 */
package com.ju.sysonline.category.entity;

import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.Serializable;

public class CategoryTwoResultV2Resp implements Serializable{
    public ErrorInfo error;
    public int resultCode;
    public DoubleCategory doubleCategory;

}
