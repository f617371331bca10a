/*
 * Maps MusicVipInfoParam by handling its one own field, type, and passing every other field name,
 * and the rest of the output, to the BaseParam mapper.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class MusicVipInfoParam$$JsonObjectMapper extends JsonMapper<MusicVipInfoParam> {
  private static final JsonMapper<BaseParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public MusicVipInfoParam parse(JsonParser jsonParser) throws IOException {
    // The new object has type 1, so JSON without a type key keeps 1.
    MusicVipInfoParam instance = new MusicVipInfoParam();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MusicVipInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      // A non-numeric value such as "abc" gives 0, replacing the default 1.
      instance.type = jsonParser.getValueAsInt();
    }
    else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MusicVipInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, so the default 1 appears in the output even if it was never changed.
    jsonGenerator.writeNumberField("type", object.type);
    // Passing false stops the parent from writing braces, so its fields merge into this object
    // after type.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
