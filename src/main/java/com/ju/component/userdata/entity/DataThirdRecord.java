/*
 * A deprecated serializable record pairing an id with a DataThirdExtraInfo, which
 * DataThirdRecord$$JsonObjectMapper reads and writes.
 */
package com.ju.component.userdata.entity;

import com.ju.sysonline.homepage.entity.DataThirdExtraInfo;

import java.io.Serializable;

@Deprecated
public class DataThirdRecord implements Serializable {

    public String id;
    public DataThirdExtraInfo thirdExtraInfo;

}
