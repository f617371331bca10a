/*
 * Converts one UserVipShowData entry to and from JSON, reading resourceId, resourceLogo and
 * resourceName as strings and ignoring any other key. The UserVipShowInfo mapper reaches it
 * through dataMapper for each element of the data array.
 */
package com.ju.sysbos.entity.vipShow;

import com.bluelinelabs.logansquare.JsonMapper;

public final class UserVipShowInfo$UserVipShowData$$JsonObjectMapper extends JsonMapper<UserVipShowInfo.UserVipShowData> {

  @Override
  public UserVipShowInfo.UserVipShowData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    UserVipShowInfo.UserVipShowData instance = new UserVipShowInfo.UserVipShowData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null inside the data array, returns null.
    // skipChildren first consumes a nested array so the enclosing loop continues at the next
    // element.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserVipShowInfo.UserVipShowData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("resourceId".equals(fieldName)) {
      // A number or boolean comes back as its text, for example 42 becomes "42". JSON null, an
      // object or an array gives null.
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceLogo".equals(fieldName)) {
      instance.resourceLogo = jsonParser.getValueAsString(null);
    } else if ("resourceName".equals(fieldName)) {
      instance.resourceName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserVipShowInfo.UserVipShowData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output entirely, so parsing that output restores them as
    // null.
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
