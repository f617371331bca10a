/*
 * Reads and writes VipDetailInfo as JSON through LoganSquare, on Jackson's streaming parser and
 * generator. parse walks one object and hands each field to parseField. parseField fills
 * allVipList by passing every element to the VipInfo mapper held in a static field, and fills
 * resultCode as a string. serialize mirrors this and writes only non-null values.
 */
package com.ju.component.member.base.sidebar.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class VipDetailInfo$$JsonObjectMapper extends JsonMapper<VipDetailInfo> {
  private static final JsonMapper<VipDetailInfo.VipInfo> COM_JU_COMPONENT_MEMBER_BASE_SIDEBAR_ENTITY_VIPDETAILINFO_VIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipDetailInfo.VipInfo.class);

  @Override
  public VipDetailInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    VipDetailInfo instance = new VipDetailInfo();
    // A parser that has not read anything yet has no current token, so it advances once before
    // checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null, is skipped whole and yields null rather than an
    // empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any object or array value that parseField left unread, for example an unknown key
      // holding a nested value, so the loop resumes on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipDetailInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("allVipList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<VipDetailInfo.VipInfo> collection1 = new java.util.ArrayList<VipDetailInfo.VipInfo>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          VipDetailInfo.VipInfo value1 = COM_JU_COMPONENT_MEMBER_BASE_SIDEBAR_ENTITY_VIPDETAILINFO_VIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
          // Elements that parse to null are still added, so the list can contain nulls.
          collection1.add(value1);
        }
        instance.allVipList = collection1;
      } else {
        // Any non-array value, including JSON null, leaves the list null.
        instance.allVipList = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VipDetailInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<VipDetailInfo.VipInfo> lslist = object.allVipList;
    // A null list omits the key. Null elements are dropped, so a list holding nulls comes back
    // shorter after a round trip.
    if (lslist != null) {
      jsonGenerator.writeFieldName("allVipList");
      jsonGenerator.writeStartArray();
      for (VipDetailInfo.VipInfo lsElement : lslist) {
        if (lsElement != null) {
          COM_JU_COMPONENT_MEMBER_BASE_SIDEBAR_ENTITY_VIPDETAILINFO_VIPINFO__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.resultCode != null) {
      jsonGenerator.writeStringField("resultCode", object.resultCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
