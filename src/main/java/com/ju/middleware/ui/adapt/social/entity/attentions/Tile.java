/*
 * One entry in a column: id and productCode strings, a type code, a DataCustomerInfo and a
 * ShowInfo.
 */
package com.ju.middleware.ui.adapt.social.entity.attentions;

import com.ju.sysonline.homepage.entity.DataCustomerInfo;

import java.io.Serializable;

public class Tile implements Serializable {

    public DataCustomerInfo customerInfo;
    public String id;
    public String productCode;
    public ShowInfo showInfo;
    public String typeCode;


}
