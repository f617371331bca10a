/*
 * Maps the Detail object, four string keys adTipText, jumpBtnText, jumpParams and payTipText, with
 * no nested mappers: parseField copies each matching value as text and serialize writes the
 * non-null ones back in that fixed order.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

@SuppressWarnings("unused")
public final class VodVrVipPkgFVResp$PageParamsFV$VodVrVipPkg$Detail$$JsonObjectMapper extends JsonMapper<VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Detail> {

  @Override
  public VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Detail parse(JsonParser jsonParser) throws IOException {
    VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Detail instance = new VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Detail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null here returns null, which is how VodVrVipPkg.detail stays null when its key holds
    // null.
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
  public void parseField(VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Detail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adTipText".equals(fieldName)) {
      // getValueAsString(null) gives the text of a string, number or boolean, so 5 becomes "5",
      // and null for JSON null or for an object or array, which the parse loop then skips.
      instance.adTipText = jsonParser.getValueAsString(null);
    } else if ("jumpBtnText".equals(fieldName)) {
      instance.jumpBtnText = jsonParser.getValueAsString(null);
    } else if ("jumpParams".equals(fieldName)) {
      instance.jumpParams = jsonParser.getValueAsString(null);
    } else if ("payTipText".equals(fieldName)) {
      instance.payTipText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VodVrVipPkgFVResp.PageParamsFV.VodVrVipPkg.Detail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as null, so an input like "payTipText": null
    // comes back without that key.
    if (object.adTipText != null) {
      jsonGenerator.writeStringField("adTipText", object.adTipText);
    }
    if (object.jumpBtnText != null) {
      jsonGenerator.writeStringField("jumpBtnText", object.jumpBtnText);
    }
    if (object.jumpParams != null) {
      jsonGenerator.writeStringField("jumpParams", object.jumpParams);
    }
    if (object.payTipText != null) {
      jsonGenerator.writeStringField("payTipText", object.payTipText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
