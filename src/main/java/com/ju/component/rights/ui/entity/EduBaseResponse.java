package com.ju.component.rights.ui.entity;

import java.io.Serializable;

/**
 * Base of the education-channel upgrade replies; the replies add their own fields.
 */
public class EduBaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;
}
