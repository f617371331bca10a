/*
 * Converts JuParamEntity to and from JSON as its LoganSquare mapper, using Jackson streaming
 * calls. parse checks that the input is an object, then loops over its fields and sends each name,
 * with the parser on its value, to parseField. serialize writes the six string fields and leaves
 * out any that are null. No parent mapper is involved.
 */
package com.ju.syscommon.utils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JuParamEntity$$JsonObjectMapper extends JsonMapper<JuParamEntity> {
  @Override
  public JuParamEntity parse(JsonParser jsonParser) throws IOException {
    JuParamEntity instance = new JuParamEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and returns null, so callers must handle a null
    // result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the field's value so parseField reads it rather than the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value that parseField did not consume, including values
      // of unknown fields, so the loop resumes at the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JuParamEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names match no branch and are dropped silently.
    if ("apiVersion".equals(fieldName)) {
      instance.apiVersion = jsonParser.getValueAsString(null);
    } else if ("appVersionCode".equals(fieldName)) {
      instance.appVersionCode = jsonParser.getValueAsString(null);
    } else if ("appVersionName".equals(fieldName)) {
      instance.appVersionName = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(JuParamEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False means the caller has already opened the enclosing object, so only fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null field is omitted, so an all-null instance serializes to {} when writeStartAndEnd
    // is true.
    if (object.apiVersion != null) {
      jsonGenerator.writeStringField("apiVersion", object.apiVersion);
    }
    if (object.appVersionCode != null) {
      jsonGenerator.writeStringField("appVersionCode", object.appVersionCode);
    }
    if (object.appVersionName != null) {
      jsonGenerator.writeStringField("appVersionName", object.appVersionName);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
