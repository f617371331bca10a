/*
 * Reads and writes SetPermanentParam as JSON through LoganSquare on top of the mapper for the
 * parent BaseGetParam. parseField keeps accessToken and objectId and passes every other name on to
 * the parent mapper; serialize writes the two own fields and then lets the parent add its fields
 * into the same object.
 */
package com.ju.syshiproxy.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class SetPermanentParam$$JsonObjectMapper extends JsonMapper<SetPermanentParam> {
  /**
   * Looked up once when the class loads and shared by all calls.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  public SetPermanentParam parse(JsonParser jsonParser) throws IOException {
    SetPermanentParam instance = new SetPermanentParam();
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

  public void parseField(SetPermanentParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accessToken".equals(fieldName)) {
      instance.accessToken = jsonParser.getValueAsString(null);
    } else if ("objectId".equals(fieldName)) {
      instance.objectId = jsonParser.getValueAsString(null);
    } else {
      // Names not matched here, including unknown ones, go to the parent mapper, so fields
      // declared on BaseGetParam are read as well.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(SetPermanentParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.accessToken != null) {
      jsonGenerator.writeStringField("accessToken", object.accessToken);
    }
    if (object.objectId != null) {
      jsonGenerator.writeStringField("objectId", object.objectId);
    }
    // Passing false keeps the parent from opening a second object, so its fields follow
    // accessToken and objectId inside the one written here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
