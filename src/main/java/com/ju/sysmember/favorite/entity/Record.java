/*
 * Serializable holder for one favorite entry: seven public string fields that Record's JSON mapper
 * reads and writes under the same names.
 */
package com.ju.sysmember.favorite.entity;

import java.io.Serializable;

public class Record implements Serializable {

    public String productCode;
    public String time;
    public String program_id;
    public String title;
    public String topicProductCode;
    public String type_code;
    public String url;

}
