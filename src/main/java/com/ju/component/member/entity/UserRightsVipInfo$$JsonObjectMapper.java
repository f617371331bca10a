/*
 * Binds UserRightsVipInfo to and from JSON with Jackson's streaming API. parse walks the object's
 * keys, and parseField copies known ones into the public fields. It turns the data array into a
 * list by passing each element to the UserRightsVipData mapper. serialize writes the same keys
 * back, delegating each list entry the same way.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data binding implementation for type com.ju.component.member.entity.UserRightsVipInfo
 */
public final class UserRightsVipInfo$$JsonObjectMapper extends JsonMapper<UserRightsVipInfo> {
  /**
   * Element mapper, looked up once and shared by parse and serialize.
   */
  private static final JsonMapper<UserRightsVipInfo.UserRightsVipData> COM_JU_COMPONENT_MEMBER_ENTITY_USERRIGHTSVIPINFO_USERRIGHTSVIPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserRightsVipInfo.UserRightsVipData.class);

  @Override
  public UserRightsVipInfo parse(JsonParser jsonParser) throws IOException {
    // Built through the constructor, so resultCode starts at -1 and stays -1 when the JSON has no
    // resultCode key.
    UserRightsVipInfo instance = new UserRightsVipInfo();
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
  public void parseField(UserRightsVipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("autoPayManagerTitle".equals(fieldName)) {
      instance.autoPayManagerTitle = jsonParser.getValueAsString(null);
    } else if ("autoPayManagerUrl".equals(fieldName)) {
      instance.autoPayManagerUrl = jsonParser.getValueAsString(null);
    } else if ("data".equals(fieldName)) {
      // A non-array value, JSON null included, leaves data null; an empty array gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<UserRightsVipInfo.UserRightsVipData> list = new ArrayList<UserRightsVipInfo.UserRightsVipData>();
        // A null or non-object element becomes a null entry in the list, since the element mapper
        // returns null for it.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_COMPONENT_MEMBER_ENTITY_USERRIGHTSVIPINFO_USERRIGHTSVIPDATA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.data = list;
      } else { instance.data = null;}
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // Unlike an absent key, a JSON null here makes resultCode 0, because getValueAsInt falls
      // back to 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UserRightsVipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.autoPayManagerTitle != null) {
      jsonGenerator.writeStringField("autoPayManagerTitle", object.autoPayManagerTitle);
    }
    if (object.autoPayManagerUrl != null) {
      jsonGenerator.writeStringField("autoPayManagerUrl", object.autoPayManagerUrl);
    }
    // When data is null the key is omitted, and parsing that output leaves data null again.
    List<UserRightsVipInfo.UserRightsVipData> lservice = object.data;
    if (lservice != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (UserRightsVipInfo.UserRightsVipData _item : lservice) {
        // Null entries are dropped, so a written array holds only objects.
        if (_item != null) {
          COM_JU_COMPONENT_MEMBER_ENTITY_USERRIGHTSVIPINFO_USERRIGHTSVIPDATA__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    // Always written, so an instance never given a code writes -1.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
