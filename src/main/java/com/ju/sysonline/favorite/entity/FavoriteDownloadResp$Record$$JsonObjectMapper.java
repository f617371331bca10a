/*
 * Converts one Record, an entry of a response's records list, between JSON and the object. Most
 * keys are plain strings that parseField copies. tile goes to the ActorTile mapper, passback to
 * whatever mapper LoganSquare supplies for Object, and wxpushsrc is read as an int. parse drives
 * the key loop and calls parseField for each value. serialize writes the same keys back, dropping
 * null fields but always writing wxpushsrc.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavoriteDownloadResp$Record$$JsonObjectMapper extends JsonMapper<FavoriteDownloadResp.Record> {
  /**
   * Both nested mappers are fetched once at class load.
   */
  private static final JsonMapper<FavoriteDownloadResp.ActorTile> ACTORTILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(FavoriteDownloadResp.ActorTile.class);
  /**
   * Handles passback, whose JSON shape is not fixed by this class.
   */
  private static final JsonMapper<Object> _JSONOBJECTMAPPER = LoganSquare.mapperFor(Object.class);

  public FavoriteDownloadResp.Record parse(JsonParser jsonParser) throws IOException {
    FavoriteDownloadResp.Record instance = new FavoriteDownloadResp.Record();
    // When called from the response's list loop, the parser already sits on the element's
    // START_OBJECT, so this advance runs only for a standalone parse.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as a null inside records, returns null, and the response mapper
    // still adds that null to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values of keys this mapper does not know; after tile, the ActorTile
      // mapper has already consumed the value up to its closing brace, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(FavoriteDownloadResp.Record instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category_id".equals(fieldName)) {
      // Keys are matched by exact, case-sensitive name, including the snake_case ones, so a key
      // spelled categoryId is ignored.
      instance.category_id = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("date_watched".equals(fieldName)) {
      instance.date_watched = jsonParser.getValueAsString(null);
    } else if ("detail_url".equals(fieldName)) {
      instance.detail_url = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else if ("passback".equals(fieldName)) {
      // The passback value is handed as it is to the Object mapper, so the runtime type stored in
      // the field depends on that mapper and on the JSON.
      instance.passback = _JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("poster_url".equals(fieldName)) {
      instance.poster_url = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("program_id".equals(fieldName)) {
      instance.program_id = jsonParser.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("show_detail".equals(fieldName)) {
      instance.show_detail = jsonParser.getValueAsString(null);
    } else if ("tile".equals(fieldName)) {
      instance.tile = ACTORTILE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("wxpushsrc".equals(fieldName)) {
      // A missing wxpushsrc stays 0, and a value that cannot be read as an int also becomes 0.
      instance.wxpushsrc = jsonParser.getValueAsInt();
    }
  }

  public void serialize(FavoriteDownloadResp.Record object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.category_id != null) {
      jsonGenerator.writeStringField("category_id", object.category_id);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.date_watched != null) {
      jsonGenerator.writeStringField("date_watched", object.date_watched);
    }
    if (object.detail_url != null) {
      jsonGenerator.writeStringField("detail_url", object.detail_url);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    if (object.passback != null) {
      jsonGenerator.writeFieldName("passback");
      // passback is written through the same Object mapper that read it.
      _JSONOBJECTMAPPER.serialize(object.passback, jsonGenerator, true);
    }
    if (object.poster_url != null) {
      jsonGenerator.writeStringField("poster_url", object.poster_url);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.program_id != null) {
      jsonGenerator.writeStringField("program_id", object.program_id);
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    if (object.show_detail != null) {
      jsonGenerator.writeStringField("show_detail", object.show_detail);
    }
    if (object.tile != null) {
      jsonGenerator.writeFieldName("tile");
      ACTORTILE__JSONOBJECTMAPPER.serialize(object.tile, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // wxpushsrc is the only field here written unconditionally, because an int cannot be null.
    jsonGenerator.writeNumberField("wxpushsrc", object.wxpushsrc);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
