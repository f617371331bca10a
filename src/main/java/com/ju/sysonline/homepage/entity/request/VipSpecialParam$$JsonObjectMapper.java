/*
 * Reads and writes VipSpecialParam as JSON, although the class declares no fields of its own.
 * parse creates the instance and walks the object, and every field name, as well as all of
 * serialize, is handed to BaseGetParam's mapper.
 */
package com.ju.sysonline.homepage.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class VipSpecialParam$$JsonObjectMapper extends JsonMapper<VipSpecialParam> {
  /**
   * The only source of field handling for this type.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public VipSpecialParam parse(JsonParser jsonParser) throws IOException {
    VipSpecialParam instance = new VipSpecialParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any object or array value that the parent did not read, so the loop stays on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipSpecialParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every name, known or not, goes to the parent. What happens to an unknown name depends on
    // that mapper.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(VipSpecialParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With no fields of its own, the output object holds only what the parent writes.
    // writeStartAndEnd still decides whether this call opens and closes the object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
