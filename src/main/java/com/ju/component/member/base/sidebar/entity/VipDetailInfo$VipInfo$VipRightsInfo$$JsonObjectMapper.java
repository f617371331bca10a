/*
 * Maps VipDetailInfo.VipInfo.VipRightsInfo to and from JSON. At this innermost level every field
 * is a scalar, so no nested mapper is needed. parse uses the same loop as the outer mappers.
 * parseField matches four string keys and two numeric keys and ignores any other key.
 */
package com.ju.component.member.base.sidebar.entity;

import com.bluelinelabs.logansquare.JsonMapper;

public final class VipDetailInfo$VipInfo$VipRightsInfo$$JsonObjectMapper extends JsonMapper<VipDetailInfo.VipInfo.VipRightsInfo> {
  @Override
  public VipDetailInfo.VipInfo.VipRightsInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    VipDetailInfo.VipInfo.VipRightsInfo instance = new VipDetailInfo.VipInfo.VipRightsInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key with an object or array value is skipped here, since parseField does not
      // consume it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipDetailInfo.VipInfo.VipRightsInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("buttonDesc".equals(fieldName)) {
      instance.buttonDesc = jsonParser.getValueAsString(null);
    } else if ("buttonUrl".equals(fieldName)) {
      instance.buttonUrl = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("seq".equals(fieldName)) {
      // seq reads as 0 when the value is null or not numeric.
      instance.seq = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("vipRightsConfigId".equals(fieldName)) {
      // The config id is a long and is written back as a long by writeNumberField.
      instance.vipRightsConfigId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(VipDetailInfo.VipInfo.VipRightsInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String fields are omitted when null, while seq and vipRightsConfigId are always written. An
    // entry parsed from {} therefore serializes as only seq 0 and vipRightsConfigId 0.
    if (object.buttonDesc != null) {
      jsonGenerator.writeStringField("buttonDesc", object.buttonDesc);
    }
    if (object.buttonUrl != null) {
      jsonGenerator.writeStringField("buttonUrl", object.buttonUrl);
    }
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    jsonGenerator.writeNumberField("seq", object.seq);
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    jsonGenerator.writeNumberField("vipRightsConfigId", object.vipRightsConfigId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
