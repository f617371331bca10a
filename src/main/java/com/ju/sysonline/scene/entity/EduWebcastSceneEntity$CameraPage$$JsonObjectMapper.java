/*
 * Maps CameraPage, eight string fields, to and from JSON with the Jackson streaming API. parse
 * requires an object, reads the keys one by one and hands each value to parseField. parseField
 * matches keys by exact, case-sensitive name, so "InWithoutCameraImage" must keep its capital I.
 * serialize writes only the non-null fields, in alphabetical key order, and wraps them in braces
 * when writeStartAndEnd is true.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduWebcastSceneEntity$CameraPage$$JsonObjectMapper extends JsonMapper<EduWebcastSceneEntity.CameraPage> {
  

  @Override public EduWebcastSceneEntity.CameraPage parse(JsonParser jsonParser) throws IOException {
    EduWebcastSceneEntity.CameraPage instance = new EduWebcastSceneEntity.CameraPage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input, for example a JSON null, yields null, and the caller stores that null as
      // the page.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not read, keeping the loop aligned on
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(EduWebcastSceneEntity.CameraPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("InWithoutCameraImage".equals(fieldName)) {
      // getValueAsString(null) also returns the text of a number or boolean, and returns null for
      // JSON null, an object or an array.
      instance.InWithoutCameraImage = jsonParser.getValueAsString(null);
    } else if ("buttonText".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("buyGuideImage".equals(fieldName)) {
      instance.buyGuideImage = jsonParser.getValueAsString(null);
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

  /**
   * With writeStartAndEnd false, the fields are written into whatever object the caller already
   * has open.
   */
  @Override public void serialize(EduWebcastSceneEntity.CameraPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null, so a field missing on input stays
    // missing on output.
    if (object.InWithoutCameraImage != null) {
      jsonGenerator.writeStringField("InWithoutCameraImage", object.InWithoutCameraImage);
    }
    if (object.buttonText != null) {
      jsonGenerator.writeStringField("buttonText", object.buttonText);
    }
    if (object.buyGuideImage != null) {
      jsonGenerator.writeStringField("buyGuideImage", object.buyGuideImage);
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
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
