/*
 * Maps one popup media entry to and from JSON. The entry holds a nested DataTile, passed whole to
 * the DataTile mapper, and a videoId string.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;

public final class PlayVideoPopupResp$PopupMedia$$JsonObjectMapper extends JsonMapper<PlayVideoPopupResp.PopupMedia> {

  private static final JsonMapper<DataTile> DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public PlayVideoPopupResp.PopupMedia parse(JsonParser jp) throws IOException {
    PlayVideoPopupResp.PopupMedia object = new PlayVideoPopupResp.PopupMedia();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object element gives null, which the list parser stores as a null entry.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Also skips the nested values of keys that parseField ignores.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PlayVideoPopupResp.PopupMedia object, String fieldName, JsonParser jp) throws IOException {
    if ("tile".equals(fieldName)) {
      // The DataTile mapper starts at the current token and reads through the end of the tile. A
      // JSON null here gives a null tile.
      object.tile = DATATILE__JSONOBJECTMAPPER.parse(jp);
    } else if ("videoId".equals(fieldName)) {
      object.videoId = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlayVideoPopupResp.PopupMedia object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Passing true makes the DataTile mapper write its own braces after the field name.
    if (object.tile != null) {
      jgen.writeFieldName("tile");
      DATATILE__JSONOBJECTMAPPER.serialize(object.tile, jgen, true);
    }
    if (object.videoId != null) {
      jgen.writeStringField("videoId", object.videoId);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
