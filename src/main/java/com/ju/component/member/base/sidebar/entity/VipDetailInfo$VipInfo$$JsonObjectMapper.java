/*
 * Maps VipDetailInfo.VipInfo to and from JSON with the same parse loop as the outer mapper, which
 * calls it for each element of allVipList. parseField converts three numeric keys and two string
 * keys directly. It builds vipRightsConfigList by passing each array element to the VipRightsInfo
 * mapper held in a static field. serialize always writes the numbers and writes the strings and
 * the list only when they are non-null.
 */
package com.ju.component.member.base.sidebar.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class VipDetailInfo$VipInfo$$JsonObjectMapper extends JsonMapper<VipDetailInfo.VipInfo> {
  private static final JsonMapper<VipDetailInfo.VipInfo.VipRightsInfo> COM_JU_COMPONENT_MEMBER_BASE_SIDEBAR_ENTITY_VIPDETAILINFO_VIPINFO_VIPRIGHTSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipDetailInfo.VipInfo.VipRightsInfo.class);

  @Override
  public VipDetailInfo.VipInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    VipDetailInfo.VipInfo instance = new VipDetailInfo.VipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null array element arrives here as a VALUE_NULL token and returns null, and the outer
    // list then stores that null.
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
  public void parseField(VipDetailInfo.VipInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("license".equals(fieldName)) {
      // getValueAsInt yields 0 for a JSON null or for a string that does not parse as a number, so
      // a null or malformed license reads as 0.
      instance.license = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      // resourceId is a long, so ids beyond the int range survive; license and resourceType are
      // ints.
      instance.resourceId = jsonParser.getValueAsLong();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("vipRightsConfigList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<VipDetailInfo.VipInfo.VipRightsInfo> collection1 = new java.util.ArrayList<VipDetailInfo.VipInfo.VipRightsInfo>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          VipDetailInfo.VipInfo.VipRightsInfo value1 = COM_JU_COMPONENT_MEMBER_BASE_SIDEBAR_ENTITY_VIPDETAILINFO_VIPINFO_VIPRIGHTSINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.vipRightsConfigList = collection1;
      } else {
        // Any non-array value, including JSON null, leaves the list null.
        instance.vipRightsConfigList = null;
      }
    }
  }

  @Override
  public void serialize(VipDetailInfo.VipInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitives are always written, so a key missing from the input comes out as 0. For example,
    // parsing {} and then serializing gives license, resourceId and resourceType all as 0.
    jsonGenerator.writeNumberField("license", object.license);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    // The title is read through getTitle, which returns the title field itself.
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    java.util.List<VipDetailInfo.VipInfo.VipRightsInfo> lslist = object.vipRightsConfigList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("vipRightsConfigList");
      jsonGenerator.writeStartArray();
      for (VipDetailInfo.VipInfo.VipRightsInfo lsElement : lslist) {
        if (lsElement != null) {
          COM_JU_COMPONENT_MEMBER_BASE_SIDEBAR_ENTITY_VIPDETAILINFO_VIPINFO_VIPRIGHTSINFO__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
