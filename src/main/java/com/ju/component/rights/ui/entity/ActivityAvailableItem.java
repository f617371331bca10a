package com.ju.component.rights.ui.entity;

import java.io.Serializable;

/**
 * One activity the user can take part in, listed in ActivityGetItem.
 */
public class ActivityAvailableItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
