/*
 * Response for the allow-stranger setting: two int codes, an error text and a list of integers,
 * filled by its JSON mapper.
 */
package com.ju.sysmember.cloudsocial.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAllowStrangerSettingResp implements Serializable {
    public int errorCode;
    public String errorDesc;
    public ArrayList<Integer> info;
    public int resultCode;

}
