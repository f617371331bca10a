/*
 * Maps the Response object, which holds a result code and a list of member entries. Each list
 * element is delegated to the MemberInfo mapper. Reading and writing are not exact mirrors: null
 * list elements survive parsing but are dropped on output, while resultCode is always written.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserVipInfoResp$Response$$JsonObjectMapper extends JsonMapper<UserVipInfoResp.Response> {
  private static final JsonMapper<UserVipInfoResp.Response.MemberInfo> COM_JU_SYSONLINE_FAVORITE_ENTITY_USERVIPINFORESP_RESPONSE_MEMBERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserVipInfoResp.Response.MemberInfo.class);

  @Override
  public UserVipInfoResp.Response parse(JsonParser jsonParser) throws IOException {
    UserVipInfoResp.Response instance = new UserVipInfoResp.Response();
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

  @Override
  public void parseField(UserVipInfoResp.Response instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("memberInfoList".equals(fieldName)) {
      // An empty array gives an empty list, and a JSON null or any non-array value gives a null
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<UserVipInfoResp.Response.MemberInfo> list40 = new ArrayList<UserVipInfoResp.Response.MemberInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element starts at its own first token, so the nested parse ends on that element's
          // closing token before the loop advances. A null element returns null and is still
          // added, so [{},null] gives a list of size 2.
          UserVipInfoResp.Response.MemberInfo item40 = COM_JU_SYSONLINE_FAVORITE_ENTITY_USERVIPINFORESP_RESPONSE_MEMBERINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list40.add(item40);
        }
        instance.memberInfoList = list40;
      } else {
        instance.memberInfoList = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      // A missing, null or non-numeric value leaves or sets 0, and a numeric string such as "12"
      // gives 12.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UserVipInfoResp.Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<UserVipInfoResp.Response.MemberInfo> lfmemberInfoList = object.memberInfoList;
    if (lfmemberInfoList != null) {
      jsonGenerator.writeFieldName("memberInfoList");
      jsonGenerator.writeStartArray();
      for (UserVipInfoResp.Response.MemberInfo lfmemberInfoListItem : lfmemberInfoList) {
        // Null entries are skipped, so a list holding a, null and b is written as a two-element
        // array.
        if (lfmemberInfoListItem != null) {
          COM_JU_SYSONLINE_FAVORITE_ENTITY_USERVIPINFORESP_RESPONSE_MEMBERINFO__JSONOBJECTMAPPER.serialize(lfmemberInfoListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written even when it is 0, unlike the list, which is omitted when null.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
