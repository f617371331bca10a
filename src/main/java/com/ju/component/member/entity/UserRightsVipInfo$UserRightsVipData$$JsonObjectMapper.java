/*
 * Binds one UserRightsVipData entry to and from JSON. parse steps through the object's keys,
 * parseField stores each known one in the matching public field, and serialize writes them back
 * with null strings left out. The UserRightsVipInfo mapper calls parse for each element of its
 * data array. It calls serialize with writeStartAndEnd true for each non-null entry.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Data binding implementation for type com.ju.component.member.entity.UserRightsVipInfo$UserRightsVipData
 */
public final class UserRightsVipInfo$UserRightsVipData$$JsonObjectMapper extends JsonMapper<UserRightsVipInfo.UserRightsVipData> {

  @Override
  public UserRightsVipInfo.UserRightsVipData parse(JsonParser jsonParser) throws IOException {
    // The constructor sets isJump to 1, so an entry whose JSON lacks isJump keeps 1.
    UserRightsVipInfo.UserRightsVipData instance = new UserRightsVipInfo.UserRightsVipData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object, which the list-building caller stores as a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips over any nested object or array that parseField left unread, keeping the loop on the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserRightsVipInfo.UserRightsVipData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match no branch fall through and are ignored.
    if ("backgroundImage".equals(fieldName)) {
      instance.backgroundImage = jsonParser.getValueAsString(null);
    } else if ("endTime".equals(fieldName)) {
      // Read as a long; a JSON null gives 0.
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("isJump".equals(fieldName)) {
      // getValueAsInt maps true to 1, and false and null to 0, so {"isJump":null} yields 0 while a
      // missing key keeps the default 1.
      instance.isJump = jsonParser.getValueAsInt();
    } else if ("openStatus".equals(fieldName)) {
      instance.openStatus = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else if ("resourceDesc".equals(fieldName)) {
      instance.resourceDesc = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceLogo".equals(fieldName)) {
      instance.resourceLogo = jsonParser.getValueAsString(null);
    } else if ("resourceName".equals(fieldName)) {
      instance.resourceName = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("toastDesc".equals(fieldName)) {
      instance.toastDesc = jsonParser.getValueAsString(null);
    } else if ("vipOfflineStatus".equals(fieldName)) {
      instance.vipOfflineStatus = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UserRightsVipInfo.UserRightsVipData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backgroundImage != null) {
      jsonGenerator.writeStringField("backgroundImage", object.backgroundImage);
    }
    // The four numeric fields are always written, so an entry built without JSON writes isJump as
    // 1.
    jsonGenerator.writeNumberField("endTime", object.endTime);
    jsonGenerator.writeNumberField("isJump", object.isJump);
    if (object.openStatus != null) {
      jsonGenerator.writeStringField("openStatus", object.openStatus);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    if (object.resourceDesc != null) {
      jsonGenerator.writeStringField("resourceDesc", object.resourceDesc);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceLogo != null) {
      jsonGenerator.writeStringField("resourceLogo", object.resourceLogo);
    }
    if (object.resourceName != null) {
      jsonGenerator.writeStringField("resourceName", object.resourceName);
    }
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.toastDesc != null) {
      jsonGenerator.writeStringField("toastDesc", object.toastDesc);
    }
    jsonGenerator.writeNumberField("vipOfflineStatus", object.vipOfflineStatus);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
