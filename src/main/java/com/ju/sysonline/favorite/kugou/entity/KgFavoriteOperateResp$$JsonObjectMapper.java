/*
 * Converts a favorite-operation response between JSON and KgFavoriteOperateResp with the
 * LoganSquare mapper API. parse walks the object's keys and passes each one to parseField.
 * parseField fills data and error through the nested mappers held in the static fields and reads
 * the two counters directly. serialize writes the same keys back.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.history.kugou.entity.Error;

import java.io.IOException;

public final class KgFavoriteOperateResp$$JsonObjectMapper extends JsonMapper<KgFavoriteOperateResp> {
  private static final JsonMapper<KgFavoriteOperateResp.Data> COM_JU_SYSONLINE_FAVORITE_KUGOU_ENTITY_KGFAVORITEOPERATERESP_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgFavoriteOperateResp.Data.class);
  private static final JsonMapper<Error> COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Error.class);

  @Override
  public KgFavoriteOperateResp parse(JsonParser jsonParser) throws IOException {
    KgFavoriteOperateResp instance = new KgFavoriteOperateResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null or an array, yields null; skipChildren first
    // consumes an array so the parser ends past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown key when it is an object or array, as in "extra":{"a":1};
      // after a nested mapper has read up to its closing brace this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgFavoriteOperateResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_JU_SYSONLINE_FAVORITE_KUGOU_ENTITY_KGFAVORITEOPERATERESP_DATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      instance.error = COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 for a non-numeric value such as null.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KgFavoriteOperateResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null objects are omitted, while the primitive counters are always written, 0 included.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_SYSONLINE_FAVORITE_KUGOU_ENTITY_KGFAVORITEOPERATERESP_DATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_ERROR__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
