/*
 * Maps PackageGiftInfo.PackageValid, a flat record of one long and four strings, to and from JSON.
 * The GiftDataInfo mapper uses it for every entry of vipRenewList and singleRenewList. parse skips
 * keys parseField doesn't match, and serialize omits null strings.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackageGiftInfo$PackageValid$$JsonObjectMapper extends JsonMapper<PackageGiftInfo.PackageValid> {
  @Override
  public PackageGiftInfo.PackageValid parse(JsonParser jsonParser) throws IOException {
    PackageGiftInfo.PackageValid instance = new PackageGiftInfo.PackageValid();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null entry in either renew list takes this path and is returned as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array under a key parseField doesn't match, so the loop stays aligned
      // with this object's keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackageGiftInfo.PackageValid instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("endTime".equals(fieldName)) {
      // endTime is read as a long, so a value beyond the int range, such as 5000000000, is kept
      // whole; null or non-numeric text gives 0.
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceName".equals(fieldName)) {
      instance.resourceName = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PackageGiftInfo.PackageValid object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // endTime is written even when it was never set, as "endTime":0; the strings after it appear
    // only when non-null.
    jsonGenerator.writeNumberField("endTime", object.endTime);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceName != null) {
      jsonGenerator.writeStringField("resourceName", object.resourceName);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
