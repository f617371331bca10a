/*
 * Maps a JSON object to a VipConfig of five string fields and back. parse drives the member loop
 * and hands each member to parseField, whose name checks are the only place an input key is tied
 * to a field. serialize repeats the same key names, so renaming a key means changing both methods.
 * Unmatched keys are read past and dropped, and null fields are left out of the output.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$MusicAppInfoFV$VipConfig$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.MusicAppInfoFV.VipConfig> {
  

  @Override
  public KidsParamsResponse.PageParamsFV.MusicAppInfoFV.VipConfig parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.MusicAppInfoFV.VipConfig instance = new KidsParamsResponse.PageParamsFV.MusicAppInfoFV.VipConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For an empty object {}, the first nextToken is already END_OBJECT. The result is then a
    // VipConfig with every field null, not null itself.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      // parseField leaves the parser on the last token of the value, which is where the
      // skipChildren call and the next nextToken expect it.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.MusicAppInfoFV.VipConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyVipText".equals(fieldName)) {
      // Each branch expects a scalar. If buyVipText arrives as an object, the field becomes null
      // and the skipChildren call in parse steps over that object.
      instance.buyVipText = jsonParser.getValueAsString(null);
    } else if ("openVipText".equals(fieldName)) {
      instance.openVipText = jsonParser.getValueAsString(null);
    } else if ("renewalText".equals(fieldName)) {
      instance.renewalText = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.MusicAppInfoFV.VipConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Output order is fixed here, buyVipText first and vipId last, whatever order the input used.
    if (object.buyVipText != null) {
      jsonGenerator.writeStringField("buyVipText", object.buyVipText);
    }
    if (object.openVipText != null) {
      jsonGenerator.writeStringField("openVipText", object.openVipText);
    }
    if (object.renewalText != null) {
      jsonGenerator.writeStringField("renewalText", object.renewalText);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
