package com.ju.component.common.verify.model;

import java.io.Serializable;
import java.util.List;

/**
 * Audit entrance groups; resultCode 1 means the server refused the request.
 */
public class ResponseEntranceList implements Serializable {
    public int resultCode;
    public List<DataGroup> groups;
}
