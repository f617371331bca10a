/*
 * Converts one UserLevelInfo.UserSpecialInfo to and from JSON with Jackson's streaming API, for
 * use on its own or per element of UserLevelInfo.specialList. parse expects an object, returns
 * null for any other value, and hands each field to parseField by name. Unknown names are ignored
 * and their nested values skipped.
 */
package com.ju.vod.common.account;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserLevelInfo$UserSpecialInfo$$JsonObjectMapper extends JsonMapper<UserLevelInfo.UserSpecialInfo> {
  public UserLevelInfo.UserSpecialInfo parse(JsonParser jsonParser) throws IOException {
    UserLevelInfo.UserSpecialInfo instance = new UserLevelInfo.UserSpecialInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or a number, is skipped and yields null, which the caller
    // stores as a list entry.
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

  /**
   * String fields use getValueAsString(null), so a non-scalar value gives null; level uses
   * getValueAsInt, which gives 0 for a value that is not a number.
   */
  public void parseField(UserLevelInfo.UserSpecialInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("approvalStatus".equals(fieldName)) {
      instance.approvalStatus = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("labelCode".equals(fieldName)) {
      instance.labelCode = jsonParser.getValueAsString(null);
    } else if ("level".equals(fieldName)) {
      instance.level = jsonParser.getValueAsInt();
    }
  }

  /**
   * level is always written, while the three strings are left out when null; writeStartAndEnd
   * false writes only the fields into an object the caller has opened.
   */
  public void serialize(UserLevelInfo.UserSpecialInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.approvalStatus != null) {
      jsonGenerator.writeStringField("approvalStatus", object.approvalStatus);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.labelCode != null) {
      jsonGenerator.writeStringField("labelCode", object.labelCode);
    }
    jsonGenerator.writeNumberField("level", object.level);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
