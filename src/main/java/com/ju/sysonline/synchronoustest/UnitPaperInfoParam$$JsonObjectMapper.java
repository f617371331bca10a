/*
 * Reads and writes UnitPaperInfoParam as JSON. parseField handles only paperIdIds and hands every
 * other key to the BaseParam mapper. serialize writes paperIdIds when it is non-null, then lets
 * the BaseParam mapper append its own keys to the same object. parse supplies the usual key loop
 * and returns null for a non-object value.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class UnitPaperInfoParam$$JsonObjectMapper extends JsonMapper<UnitPaperInfoParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public UnitPaperInfoParam parse(JsonParser jsonParser) throws IOException {
    UnitPaperInfoParam instance = new UnitPaperInfoParam();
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
      // Skips a nested object or array that no parseField branch consumed; after a scalar it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnitPaperInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("paperIdIds".equals(fieldName)) {
      instance.paperIdIds = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UnitPaperInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.paperIdIds != null) {
      jsonGenerator.writeStringField("paperIdIds", object.paperIdIds);
    }
    // Passing false keeps the parent's keys inside this object instead of opening a second one, so
    // they appear after paperIdIds.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
