/*
 * Maps the Home object, which carries only jumpBtnText and jumpParams as strings; it reads and
 * writes them the same way the Detail mapper does, and keys such as adTipText or payTipText are
 * not matched here and are skipped if present.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

@SuppressWarnings("unused")
public final class VodVrVipPkgFVResp$PageParamsFV$VodVrVipPkg$Home$$JsonObjectMapper extends JsonMapper<VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Home> {

  @Override
  public VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Home parse(JsonParser jsonParser) throws IOException {
    VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Home instance = new VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Home();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at the object's closing brace, leaving the parser on that END_OBJECT for the
    // calling mapper.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Home instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A value of 12 is stored as "12", and JSON null sets the field to null.
    if ("jumpBtnText".equals(fieldName)) {
      instance.jumpBtnText = jsonParser.getValueAsString(null);
    } else if ("jumpParams".equals(fieldName)) {
      instance.jumpParams = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Home object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With both fields null the output is {} when writeStartAndEnd is true, and nothing at all
    // when it is false.
    if (object.jumpBtnText != null) {
      jsonGenerator.writeStringField("jumpBtnText", object.jumpBtnText);
    }
    if (object.jumpParams != null) {
      jsonGenerator.writeStringField("jumpParams", object.jumpParams);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
