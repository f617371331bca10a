/*
 * Maps one UserVipImgInfo entry, an element of UserVipData's vipRightsConfigList, between JSON and
 * its five public fields. parse accepts only an object and routes each key through parseField,
 * skipping nested values it leaves unread. serialize writes the three strings when set and the two
 * numbers always.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserVipInfo$UserVipImgInfo$$JsonObjectMapper extends JsonMapper<UserVipInfo.UserVipImgInfo> {
  @Override
  public UserVipInfo.UserVipImgInfo parse(JsonParser jsonParser) throws IOException {
    UserVipInfo.UserVipImgInfo instance = new UserVipInfo.UserVipImgInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element yields null, which the calling list parser adds as a null entry.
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
  public void parseField(UserVipInfo.UserVipImgInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jumpUrl".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("minImage".equals(fieldName)) {
      instance.minImage = jsonParser.getValueAsString(null);
    } else if ("minImage742".equals(fieldName)) {
      instance.minImage742 = jsonParser.getValueAsString(null);
    } else if ("seq".equals(fieldName)) {
      // seq is read as an int and vipRightsConfigId as a long. For both, a numeric string is
      // converted, and null or non-numeric text gives 0.
      instance.seq = jsonParser.getValueAsInt();
    } else if ("vipRightsConfigId".equals(fieldName)) {
      instance.vipRightsConfigId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(UserVipInfo.UserVipImgInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.jumpUrl != null) {
      jsonGenerator.writeStringField("jumpUrl", object.jumpUrl);
    }
    if (object.minImage != null) {
      jsonGenerator.writeStringField("minImage", object.minImage);
    }
    if (object.minImage742 != null) {
      jsonGenerator.writeStringField("minImage742", object.minImage742);
    }
    // Numbers have no unset state, so an entry parsed without seq is written with seq 0.
    jsonGenerator.writeNumberField("seq", object.seq);
    jsonGenerator.writeNumberField("vipRightsConfigId", object.vipRightsConfigId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
