/*
 * Reads and writes the two string fields of ActorShowInfo, the values nested under an ActorTile's
 * showInfo key. parse steps through an object's keys and passes each value to parseField, which
 * copies frontPic and title and ignores any other key. serialize writes back only the fields that
 * are non-null.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavoriteDownloadResp$ActorShowInfo$$JsonObjectMapper extends JsonMapper<FavoriteDownloadResp.ActorShowInfo> {
  public FavoriteDownloadResp.ActorShowInfo parse(JsonParser jsonParser) throws IOException {
    FavoriteDownloadResp.ActorShowInfo instance = new FavoriteDownloadResp.ActorShowInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as showInfo: null, returns null, which leaves the tile's showInfo
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps an unknown key with an object or array value from being read as further keys of this
      // object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(FavoriteDownloadResp.ActorShowInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("frontPic".equals(fieldName)) {
      // A JSON null or a nested object or array here stores null.
      instance.frontPic = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(FavoriteDownloadResp.ActorShowInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is omitted rather than written as a JSON null, and it reads back as null.
    if (object.frontPic != null) {
      jsonGenerator.writeStringField("frontPic", object.frontPic);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
