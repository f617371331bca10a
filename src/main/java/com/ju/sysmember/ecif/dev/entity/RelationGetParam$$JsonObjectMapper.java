/*
 * Reads and writes RelationGetParam as JSON with Jackson streaming calls. parseField fills
 * recordType and relationType and sends unknown keys to the BaseParam mapper; serialize writes
 * both fields, then has that mapper append the BaseParam fields into the same object.
 */
package com.ju.sysmember.ecif.dev.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class RelationGetParam$$JsonObjectMapper extends JsonMapper<RelationGetParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public RelationGetParam parse(JsonParser jsonParser) throws IOException {
    RelationGetParam instance = new RelationGetParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and null is returned, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField left unread, keeping the parser at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RelationGetParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("recordType".equals(fieldName)) {
      instance.recordType = jsonParser.getValueAsString(null);
    } else if ("relationType".equals(fieldName)) {
      // A JSON null or non-numeric string becomes 0, the same value an absent key leaves.
      instance.relationType = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RelationGetParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.recordType != null) {
      jsonGenerator.writeStringField("recordType", object.recordType);
    }
    // Always written, since the int has no null state; a default instance writes relationType 0.
    jsonGenerator.writeNumberField("relationType", object.relationType);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
