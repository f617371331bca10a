/*
 * Maps GetAllowStrangerSettingParam to and from JSON. It handles sourceType, timestamp and version
 * itself and passes every other field to the BaseGetParam mapper. parse calls parseField once per
 * field. serialize writes the three strings and then lets the parent mapper add its own fields
 * into the same open object.
 */
package com.ju.sysmember.cloudsocial.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class GetAllowStrangerSettingParam$$JsonObjectMapper extends JsonMapper<GetAllowStrangerSettingParam> {
  /**
   * Looked up once when this class loads. parseField and serialize both use it for the inherited
   * fields.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public GetAllowStrangerSettingParam parse(JsonParser jsonParser) throws IOException {
    // The constructor presets sourceType "1", the current time in seconds and an empty version. A
    // field missing from the JSON keeps that preset value rather than becoming null.
    GetAllowStrangerSettingParam instance = new GetAllowStrangerSettingParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and the method returns null.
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
  public void parseField(GetAllowStrangerSettingParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sourceType".equals(fieldName)) {
      // An explicit JSON null replaces the preset value with null.
      instance.sourceType = jsonParser.getValueAsString(null);
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above go to the parent mapper, which handles the fields declared in
      // BaseGetParam.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetAllowStrangerSettingParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.sourceType != null) {
      jsonGenerator.writeStringField("sourceType", object.sourceType);
    }
    if (object.timestamp != null) {
      jsonGenerator.writeStringField("timestamp", object.timestamp);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Passing false stops the parent from opening a second object, so its fields sit next to
    // sourceType inside this one. This call has to come before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
