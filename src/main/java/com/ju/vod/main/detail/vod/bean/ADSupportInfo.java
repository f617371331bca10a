package com.ju.vod.main.detail.vod.bean;

import java.io.Serializable;

/**
 * Ad support data that a CollectionViewQueryItem carries.
 */
public class ADSupportInfo implements Serializable {
}
