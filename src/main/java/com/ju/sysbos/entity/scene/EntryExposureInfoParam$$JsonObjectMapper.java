/*
 * Maps EntryExposureInfoParam, which adds no JSON fields of its own. Both parseField and serialize
 * hand every field to the BaseParam mapper, so the JSON has exactly a BaseParam's shape.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EntryExposureInfoParam$$JsonObjectMapper extends JsonMapper<EntryExposureInfoParam> {
  private static final JsonMapper<BaseParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public EntryExposureInfoParam parse(JsonParser jsonParser) throws IOException {
    // Uses the package-private no-arg constructor, so isV1A is always false on a parsed object.
    EntryExposureInfoParam instance = new EntryExposureInfoParam();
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
  public void parseField(EntryExposureInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // No name is matched here; each one goes straight to the parent mapper.
    PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(EntryExposureInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing false keeps the parent from opening a second object, so its fields land inside the
    // one started above.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
