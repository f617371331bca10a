/*
 * JSON mapper for VipLevelParam, which declares no fields of its own. Every field name met while
 * parsing, and all output when serializing, goes to the BaseParam mapper. parse returns null when
 * the input is not an object.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class VipLevelParam$$JsonObjectMapper extends JsonMapper<VipLevelParam> {
  private static final JsonMapper<BaseParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public VipLevelParam parse(JsonParser jsonParser) throws IOException {
    // The public constructor stamps the current time first. The BaseParam mapper then fills
    // whatever base fields the JSON holds.
    VipLevelParam instance = new VipLevelParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content under a field, so a field the parent ignores does not throw the loop
      // off its position.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipLevelParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // With no own fields, every name, including unknown ones, is offered to the parent mapper.
    PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(VipLevelParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only base fields are written, inside the object opened above.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
