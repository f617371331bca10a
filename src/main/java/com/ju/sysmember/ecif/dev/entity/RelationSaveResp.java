/*
 * Holds the save response: a code, a message and the id as text.
 */
package com.ju.sysmember.ecif.dev.entity;

import java.io.Serializable;

public class RelationSaveResp implements Serializable {

    public String code;
    public String message;
    public String id;

}
