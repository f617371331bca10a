/*
 * Maps an ActorTile, the object carried in a Record's tile key, between JSON and the object, and
 * hands its nested showInfo object to the ActorShowInfo mapper. parse loops over the keys and
 * routes each value through parseField. serialize always writes id and writes the other fields
 * only when they are non-null.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavoriteDownloadResp$ActorTile$$JsonObjectMapper extends JsonMapper<FavoriteDownloadResp.ActorTile> {
  /**
   * Resolved once at class load and shared by all calls of this mapper.
   */
  private static final JsonMapper<FavoriteDownloadResp.ActorShowInfo> ACTORSHOWINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FavoriteDownloadResp.ActorShowInfo.class);

  public FavoriteDownloadResp.ActorTile parse(JsonParser jsonParser) throws IOException {
    FavoriteDownloadResp.ActorTile instance = new FavoriteDownloadResp.ActorTile();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as tile: null, returns null, so the Record's tile stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After showInfo, the parser sits on the nested object's closing brace, so this skip does
      // nothing there; it matters only for unknown keys that hold objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(FavoriteDownloadResp.ActorTile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 when the value cannot be read as a number, and a missing id also
      // leaves 0, so 0 cannot be told apart from an absent id.
      instance.id = jsonParser.getValueAsLong();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("showInfo".equals(fieldName)) {
      // The nested parse starts on the current START_OBJECT token and returns null for a
      // non-object value.
      instance.showInfo = ACTORSHOWINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(FavoriteDownloadResp.ActorTile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is a primitive and is written even when it was never set.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.showInfo != null) {
      // The key is written here and the nested mapper opens and closes the object itself, hence
      // true.
      jsonGenerator.writeFieldName("showInfo");
      ACTORSHOWINFO__JSONOBJECTMAPPER.serialize(object.showInfo, jsonGenerator, true);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
