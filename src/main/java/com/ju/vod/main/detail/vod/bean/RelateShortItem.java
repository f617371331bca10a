package com.ju.vod.main.detail.vod.bean;

import java.io.Serializable;

/**
 * One related short-video item that a ContentDetail carries in its related-movie list.
 */
public class RelateShortItem implements Serializable {
}
