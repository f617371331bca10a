/*
 * Reads and writes ReportFileESSParam as JSON for LoganSquare. It handles the six file fields
 * itself and passes every other key to the BaseParam mapper, so inherited fields share one JSON
 * object. parse walks the object key by key, parseField stores one value, and serialize writes the
 * own fields before the parent's.
 */
package com.ju.syshiproxy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ReportFileESSParam$$JsonObjectMapper extends JsonMapper<ReportFileESSParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public ReportFileESSParam parse(JsonParser jsonParser) throws IOException {
    ReportFileESSParam instance = new ReportFileESSParam();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object, such as an array or a string, is skipped and gives
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested array or object that parseField did not consume, so the loop resumes at
      // the next key. It does nothing on scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ReportFileESSParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appType".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for non-scalar values, while numbers
      // come back as their text.
      instance.appType = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("fileLabel".equals(fieldName)) {
      instance.fileLabel = jsonParser.getValueAsString(null);
    } else if ("fileName".equals(fieldName)) {
      instance.fileName = jsonParser.getValueAsString(null);
    } else if ("originalName".equals(fieldName)) {
      instance.originalName = jsonParser.getValueAsString(null);
    } else if ("packageName".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched here, including unknown ones, go to the BaseParam mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ReportFileESSParam object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null fields are left out of the output rather than written as JSON null.
    if (object.appType != null) {
      generator.writeStringField("appType", object.appType);
    }
    if (object.deviceId != null) {
      generator.writeStringField("deviceId", object.deviceId);
    }
    if (object.fileLabel != null) {
      generator.writeStringField("fileLabel", object.fileLabel);
    }
    if (object.fileName != null) {
      generator.writeStringField("fileName", object.fileName);
    }
    if (object.originalName != null) {
      generator.writeStringField("originalName", object.originalName);
    }
    if (object.packageName != null) {
      generator.writeStringField("packageName", object.packageName);
    }
    // Passing false stops the parent mapper from opening its own object, so its fields join this
    // one.
    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
