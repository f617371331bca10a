package com.ju.component.search.unified.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐关注用户信息
 */
@JsonObject
public class FriendRecommendInfoEntity implements Serializable {

    @JsonField(name = {"tiles"})
    public List<Tile> tiles;

    public List<Tile> getTiles() {
        return tiles;
    }
}
