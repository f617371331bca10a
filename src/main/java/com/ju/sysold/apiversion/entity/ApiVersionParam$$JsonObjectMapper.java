/*
 * Maps ApiVersionParam to and from JSON with LoganSquare. devid and version are handled here and
 * every other key goes to BaseGetParam's mapper, so one flat JSON object holds both the subclass
 * fields and the inherited ones. parse skips nested content after each field and returns null when
 * the input is not an object.
 */
package com.ju.sysold.apiversion.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class ApiVersionParam$$JsonObjectMapper extends JsonMapper<ApiVersionParam> {
  /**
   * Looked up once when the class loads and shared by every call that reads or writes the
   * inherited fields.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public ApiVersionParam parse(JsonParser jsonParser) throws IOException {
    ApiVersionParam object = new ApiVersionParam();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ApiVersionParam object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("devid".equals(fieldName)) {
      object.devid = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      object.version = jsonParser.getValueAsString(null);
    } else {
      // Keys other than devid and version, including unknown ones, are left to the parent mapper.
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ApiVersionParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.devid != null) {
      jsonGenerator.writeStringField("devid", object.devid);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Passing false makes the parent write its fields into the object already opened here rather
    // than into a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
