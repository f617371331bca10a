/*
 * Maps GiftPopupInfo to and from JSON. It reads two int flags directly and passes the nested
 * "activityInfo" object to the GiftActivityInfo mapper. parse walks one object's fields through
 * parseField and ignores unknown names. serialize writes the nested activity first, when present,
 * and then always writes both flags.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiftPopupInfo$$JsonObjectMapper extends JsonMapper<GiftPopupInfo> {
  private static final JsonMapper<GiftActivityInfo> COM_JU_COMPONENT_MEMBER_ENTITY_GIFTACTIVITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiftActivityInfo.class);

  public GiftPopupInfo parse(JsonParser jsonParser) throws IOException {
    GiftPopupInfo instance = new GiftPopupInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input returns null rather than an empty popup record.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over nested values that parseField did not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(GiftPopupInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityInfo".equals(fieldName)) {
      // A non-object value, such as JSON null, leaves activityInfo null because the nested mapper
      // returns null.
      instance.activityInfo = COM_JU_COMPONENT_MEMBER_ENTITY_GIFTACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("isPopupFlag".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric values, which reads the same as the
      // not-popped value.
      instance.isPopupFlag = jsonParser.getValueAsInt();
    } else if ("isRecShow".equals(fieldName)) {
      instance.isRecShow = jsonParser.getValueAsInt();
    }
  }

  public void serialize(GiftPopupInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activityInfo != null) {
      jsonGenerator.writeFieldName("activityInfo");
      // true makes the nested mapper open and close its own object after the field name.
      COM_JU_COMPONENT_MEMBER_ENTITY_GIFTACTIVITYINFO__JSONOBJECTMAPPER.serialize(object.activityInfo, jsonGenerator, true);
    }
    // Both flags are written even when they are 0, so {"isPopupFlag":0,"isRecShow":0} is the
    // output for an empty record.
    jsonGenerator.writeNumberField("isPopupFlag", object.isPopupFlag);
    jsonGenerator.writeNumberField("isRecShow", object.isRecShow);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
