/*
 * Maps SinglePointInfo, which declares no fields, so reading only consumes a JSON object and
 * writing only emits an empty one. parse still builds an instance and walks the object so the
 * caller's parser ends on its closing brace. Each member's value is passed over by the
 * skipChildren call that follows parseField.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserVipInfoResp$Response$MemberInfo$SinglePointInfo$$JsonObjectMapper extends JsonMapper<UserVipInfoResp.Response.MemberInfo.SinglePointInfo> {
  @Override
  public UserVipInfoResp.Response.MemberInfo.SinglePointInfo parse(JsonParser jsonParser) throws IOException {
    UserVipInfoResp.Response.MemberInfo.SinglePointInfo instance = new UserVipInfoResp.Response.MemberInfo.SinglePointInfo();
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

  /**
   * Reads nothing, so each value, including nested objects or arrays, is left for parse to skip.
   */
  @Override
  public void parseField(UserVipInfoResp.Response.MemberInfo.SinglePointInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(UserVipInfoResp.Response.MemberInfo.SinglePointInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd true the output is {}, and with false nothing is written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
