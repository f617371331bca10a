/*
 * Maps SinglePointInfo, which has no fields, to and from JSON. parse accepts any object and
 * discards its contents, and serialize writes only an empty object.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserVipInfoResp$Response$MemberInfo$SinglePointInfo$$JsonObjectMapper extends JsonMapper<UserVipInfoResp.Response.MemberInfo.SinglePointInfo> {

  public UserVipInfoResp.Response.MemberInfo.SinglePointInfo parse(JsonParser jsonParser) throws IOException {
    UserVipInfoResp.Response.MemberInfo.SinglePointInfo instance = new UserVipInfoResp.Response.MemberInfo.SinglePointInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any non-object value gives null, so the enclosing MemberInfo keeps a null
    // singlePointInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Because parseField reads nothing, this skip is what steps over every nested object or
      // array value; scalar values need no skip.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Ignores every field name, which leaves the values to the skip in parse.
   */
  public void parseField(UserVipInfoResp.Response.MemberInfo.SinglePointInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  /**
   * Writes {} when writeStartAndEnd is true and nothing at all when it is false.
   */
  public void serialize(UserVipInfoResp.Response.MemberInfo.SinglePointInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
