package com.ju.component.userdata.main.kugou.favorite.entity;

import java.io.Serializable;

/**
 * Reply of a music favourite upload or delete.
 */
public class KgFavUploadDeleteResp implements Serializable {
    private static final long serialVersionUID = 1L;
}
