/*
 * Converts TvRightsCompensate to and from a JSON object holding three text tips: QRCodeDownTips,
 * QRCodeUpTips and videoTips. parse positions on the opening brace, returns null for any other
 * token and copies matching members through parseField. serialize writes each non-null tip under
 * the same name, so parsed data can be written back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.TvRightsCompensate;

import java.io.IOException;

public final class StaticSceneResp$PageParams$TvRightsCompensate$$JsonObjectMapper extends JsonMapper<TvRightsCompensate> {

  @Override
  public TvRightsCompensate parse(JsonParser jsonParser) throws IOException {
    TvRightsCompensate instance = new TvRightsCompensate();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TvRightsCompensate instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Member names are compared case-sensitively, so "QRCodeDownTips" matches but "qrCodeDownTips"
    // does not and is skipped.
    if ("QRCodeDownTips".equals(fieldName)) {
      instance.QRCodeDownTips = jsonParser.getValueAsString(null);
    } else if ("QRCodeUpTips".equals(fieldName)) {
      instance.QRCodeUpTips = jsonParser.getValueAsString(null);
    } else if ("videoTips".equals(fieldName)) {
      instance.videoTips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TvRightsCompensate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these members into an object it has already opened and
    // will close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Fields are written in a fixed order, QRCodeDownTips, QRCodeUpTips, then videoTips, each only
    // when non-null, whatever order they were parsed in.
    if (object.QRCodeDownTips != null) {
      jsonGenerator.writeStringField("QRCodeDownTips", object.QRCodeDownTips);
    }
    if (object.QRCodeUpTips != null) {
      jsonGenerator.writeStringField("QRCodeUpTips", object.QRCodeUpTips);
    }
    if (object.videoTips != null) {
      jsonGenerator.writeStringField("videoTips", object.videoTips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
