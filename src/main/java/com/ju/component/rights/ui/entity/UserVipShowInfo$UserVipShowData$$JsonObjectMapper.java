/*
 * Converts between JSON objects and UserVipShowData, reading and writing three optional string
 * fields. parse requires the stream to be at the start of an object, then loops over its fields
 * and passes each value to parseField. parseField keeps resourceId, resourceLogo and resourceName
 * and ignores other names. serialize writes only the non-null fields, and writeStartAndEnd lets a
 * caller such as the UserVipShowInfo mapper decide whether braces are emitted.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserVipShowInfo$UserVipShowData$$JsonObjectMapper extends JsonMapper<UserVipShowInfo.UserVipShowData> {
  @Override
  public UserVipShowInfo.UserVipShowData parse(JsonParser jsonParser) throws IOException {
    UserVipShowInfo.UserVipShowData instance = new UserVipShowInfo.UserVipShowData();
    // Called on its own, the parser has no token yet, but inside the outer array loop it is
    // already on START_OBJECT, so this step is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, for example a number inside the data array, is skipped and returns
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array under an unknown field so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserVipShowInfo.UserVipShowData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resourceId".equals(fieldName)) {
      // Numbers or booleans become text, and a JSON null leaves the field null.
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceLogo".equals(fieldName)) {
      instance.resourceLogo = jsonParser.getValueAsString(null);
    } else if ("resourceName".equals(fieldName)) {
      instance.resourceName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserVipShowInfo.UserVipShowData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so an object with only resourceName set is written as
    // {"resourceName":"..."}.
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceLogo != null) {
      jsonGenerator.writeStringField("resourceLogo", object.resourceLogo);
    }
    if (object.resourceName != null) {
      jsonGenerator.writeStringField("resourceName", object.resourceName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
