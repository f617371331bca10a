/*
 * Maps one BindDeviceConfig, a flat object of eight string members, to and from JSON. parse walks
 * the keys and parseField copies each recognised one as a string; serialize writes back the
 * non-null ones in a fixed order. The FitnessDeviceConfigFv mapper obtains its element mapper for
 * this type through LoganSquare and parses each array element with it.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$FitnessDeviceConfigFv$BindDeviceConfig$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig> {
  @Override
  public StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig instance = new StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig();
    // On an array element the current token is already set and this step is skipped. It only
    // matters when parsing a standalone document.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element such as null or a string yields null, and the array loop still adds
    // that null to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren steps over the values of unrecognised keys that are objects or arrays, so extra
    // nested data does not derail the key loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Every member is read with getValueAsString(null): a JSON null, object or array gives null,
   * while a number or boolean is kept as its text. Keys are matched case-sensitively, so
   * "deviceTypename" would be ignored.
   */
  @Override
  public void parseField(StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bindGuideText".equals(fieldName)) {
      instance.bindGuideText = jsonParser.getValueAsString(null);
    } else if ("buyLink".equals(fieldName)) {
      instance.buyLink = jsonParser.getValueAsString(null);
    } else if ("deviceType".equals(fieldName)) {
      instance.deviceType = jsonParser.getValueAsString(null);
    } else if ("deviceTypeName".equals(fieldName)) {
      instance.deviceTypeName = jsonParser.getValueAsString(null);
    } else if ("deviceTypePic".equals(fieldName)) {
      instance.deviceTypePic = jsonParser.getValueAsString(null);
    } else if ("helpGuideBuyText".equals(fieldName)) {
      instance.helpGuideBuyText = jsonParser.getValueAsString(null);
    } else if ("helpGuidePic".equals(fieldName)) {
      instance.helpGuidePic = jsonParser.getValueAsString(null);
    } else if ("searchFailedText".equals(fieldName)) {
      instance.searchFailedText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParamsFV.FitnessDeviceConfigFv.BindDeviceConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each member is written only when non-null, so a member set to null is left out of the output
    // rather than appearing as JSON null.
    if (object.bindGuideText != null) {
      jsonGenerator.writeStringField("bindGuideText", object.bindGuideText);
    }

    if (object.buyLink != null) {
      jsonGenerator.writeStringField("buyLink", object.buyLink);
    }

    if (object.deviceType != null) {
      jsonGenerator.writeStringField("deviceType", object.deviceType);
    }

    if (object.deviceTypeName != null) {
      jsonGenerator.writeStringField("deviceTypeName", object.deviceTypeName);
    }

    if (object.deviceTypePic != null) {
      jsonGenerator.writeStringField("deviceTypePic", object.deviceTypePic);
    }

    if (object.helpGuideBuyText != null) {
      jsonGenerator.writeStringField("helpGuideBuyText", object.helpGuideBuyText);
    }

    if (object.helpGuidePic != null) {
      jsonGenerator.writeStringField("helpGuidePic", object.helpGuidePic);
    }

    if (object.searchFailedText != null) {
      jsonGenerator.writeStringField("searchFailedText", object.searchFailedText);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
