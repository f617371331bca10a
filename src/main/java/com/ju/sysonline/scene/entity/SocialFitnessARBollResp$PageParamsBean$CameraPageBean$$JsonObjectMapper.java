package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SocialFitnessARBollResp$PageParamsBean$CameraPageBean$$JsonObjectMapper extends JsonMapper<SocialFitnessARBollResp.PageParamsBean.CameraPageBean> {
  @Override
  public SocialFitnessARBollResp.PageParamsBean.CameraPageBean parse(JsonParser jsonParser) throws IOException {
    SocialFitnessARBollResp.PageParamsBean.CameraPageBean instance = new SocialFitnessARBollResp.PageParamsBean.CameraPageBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, gives null, so the parent's cameraPage becomes null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a string value this does nothing; it only matters when an unmatched key holds a
      // nested object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialFitnessARBollResp.PageParamsBean.CameraPageBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The keys are compared case-sensitively, so "inWithoutCameraImage" would not match and its
    // value would be dropped.
    if ("InWithoutCameraImage".equals(fieldName)) {
      // getValueAsString(null) stores null when the value is JSON null, an object or an array; a
      // number such as 3 is stored as "3".
      instance.InWithoutCameraImage = jsonParser.getValueAsString(null);
    } else if ("buttonText".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("buyGuideImage".equals(fieldName)) {
      instance.buyGuideImage = jsonParser.getValueAsString(null);
    } else if ("cameraClosedTips".equals(fieldName)) {
      instance.cameraClosedTips = jsonParser.getValueAsString(null);
    } else if ("cameraIsUsedImage".equals(fieldName)) {
      instance.cameraIsUsedImage = jsonParser.getValueAsString(null);
    } else if ("codeTips".equals(fieldName)) {
      instance.codeTips = jsonParser.getValueAsString(null);
    } else if ("codeUrl".equals(fieldName)) {
      instance.codeUrl = jsonParser.getValueAsString(null);
    } else if ("helpText".equals(fieldName)) {
      instance.helpText = jsonParser.getValueAsString(null);
    } else if ("mainTitle".equals(fieldName)) {
      instance.mainTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SocialFitnessARBollResp.PageParamsBean.CameraPageBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The parent passes true; passing false would write these fields straight into the enclosing
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every member follows the same rule: null is omitted, while an empty string is written as "".
    if (object.InWithoutCameraImage != null) {
      jsonGenerator.writeStringField("InWithoutCameraImage", object.InWithoutCameraImage);
    }
    if (object.buttonText != null) {
      jsonGenerator.writeStringField("buttonText", object.buttonText);
    }
    if (object.buyGuideImage != null) {
      jsonGenerator.writeStringField("buyGuideImage", object.buyGuideImage);
    }
    if (object.cameraClosedTips != null) {
      jsonGenerator.writeStringField("cameraClosedTips", object.cameraClosedTips);
    }
    if (object.cameraIsUsedImage != null) {
      jsonGenerator.writeStringField("cameraIsUsedImage", object.cameraIsUsedImage);
    }
    if (object.codeTips != null) {
      jsonGenerator.writeStringField("codeTips", object.codeTips);
    }
    if (object.codeUrl != null) {
      jsonGenerator.writeStringField("codeUrl", object.codeUrl);
    }
    if (object.helpText != null) {
      jsonGenerator.writeStringField("helpText", object.helpText);
    }
    if (object.mainTitle != null) {
      jsonGenerator.writeStringField("mainTitle", object.mainTitle);
    }
    // This closes only the braces that were opened above, so the start and end of the object
    // always match.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
