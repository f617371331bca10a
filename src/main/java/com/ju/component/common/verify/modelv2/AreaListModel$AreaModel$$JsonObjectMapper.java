/*
 * Maps one area entry between JSON and AreaModel field by field, with no nested mappers. parse
 * reads one object, parseField stores each known name, and serialize writes the names back.
 */
package com.ju.component.common.verify.modelv2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.common.verify.modelv2.AreaListModel.AreaModel;

import java.io.IOException;

public final class AreaListModel$AreaModel$$JsonObjectMapper extends JsonMapper<AreaModel> {
  @Override
  public AreaModel parse(JsonParser jsonParser) throws IOException {
    AreaModel instance = new AreaModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Every field that parseField reads is a scalar, so an object or array under any name is
      // skipped here as a whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AreaModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // The JSON name id is stored in areaId, and serialize writes it back under id; a non-numeric
      // value gives 0.
      instance.areaId = jsonParser.getValueAsInt();
    } else if ("code".equals(fieldName)) {
      // code, oldAreaCode, oldAreaId and parentCode are kept as strings. getValueAsString(null)
      // returns the text of a scalar, so a JSON number such as 110000 becomes the string "110000",
      // and JSON null gives null.
      instance.code = jsonParser.getValueAsString(null);
    } else if ("level".equals(fieldName)) {
      instance.level = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("oldAreaCode".equals(fieldName)) {
      instance.oldAreaCode = jsonParser.getValueAsString(null);
    } else if ("oldAreaId".equals(fieldName)) {
      instance.oldAreaId = jsonParser.getValueAsString(null);
    } else if ("parentCode".equals(fieldName)) {
      instance.parentCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AreaModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The two int fields, id and level, are always written, as 0 if never set; the string fields
    // are written only when they are non-null.
    jsonGenerator.writeNumberField("id", object.areaId);
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    jsonGenerator.writeNumberField("level", object.level);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.oldAreaCode != null) {
      jsonGenerator.writeStringField("oldAreaCode", object.oldAreaCode);
    }
    if (object.oldAreaId != null) {
      jsonGenerator.writeStringField("oldAreaId", object.oldAreaId);
    }
    if (object.parentCode != null) {
      jsonGenerator.writeStringField("parentCode", object.parentCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
