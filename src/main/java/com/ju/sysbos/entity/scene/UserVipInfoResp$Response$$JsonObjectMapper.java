/*
 * Maps Response, a result code plus a list of member entries, to and from JSON. parse walks each
 * field and hands it to parseField. The list elements go one by one to the MemberInfo mapper,
 * which serialize also uses for each element. A field missing from the input keeps its Java
 * default: a null list and a resultCode of 0.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public final class UserVipInfoResp$Response$$JsonObjectMapper extends JsonMapper<UserVipInfoResp.Response> {
  private static final JsonMapper<UserVipInfoResp.Response.MemberInfo> COM_JU_SYSBOS_ENTITY_SCENE_USERVIPINFORESP_RESPONSE_MEMBERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserVipInfoResp.Response.MemberInfo.class);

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

  public void parseField(UserVipInfoResp.Response instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("memberInfoList".equals(fieldName)) {
      // Any value that is not an array, including JSON null, leaves memberInfoList null rather
      // than empty. An empty array [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<UserVipInfoResp.Response.MemberInfo> collection1 = new java.util.ArrayList<UserVipInfoResp.Response.MemberInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each nested parse starts on the element's first token. A JSON null element makes it
          // return null, and that null is still added, so [{...}, null] gives a list of size 2.
          collection1.add(COM_JU_SYSBOS_ENTITY_SCENE_USERVIPINFORESP_RESPONSE_MEMBERINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.memberInfoList = collection1;
      } else {
        instance.memberInfoList = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, for example JSON null.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  public void serialize(UserVipInfoResp.Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<UserVipInfoResp.Response.MemberInfo> lsttmpMemberInfoList = object.memberInfoList;
    if (lsttmpMemberInfoList != null) {
      jsonGenerator.writeFieldName("memberInfoList");
      jsonGenerator.writeStartArray();
      for (UserVipInfoResp.Response.MemberInfo lstElementtmpMemberInfoList : lsttmpMemberInfoList) {
        // Null elements are dropped, so the size-2 list above is written back as an array holding
        // one object.
        if (lstElementtmpMemberInfoList != null) {
          COM_JU_SYSBOS_ENTITY_SCENE_USERVIPINFORESP_RESPONSE_MEMBERINFO__JSONOBJECTMAPPER.serialize(lstElementtmpMemberInfoList, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // resultCode is a primitive, so it is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
