/*
 * Converts FitnessModeFV to and from JSON for the LoganSquare library, covering five string
 * properties under matching keys. parse creates an empty object, walks the fields of the current
 * JSON object and passes each key with its value token to parseField, which copies a recognised
 * string into the object. serialize writes the same keys back and leaves out any property that is
 * null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$FitnessModeFV$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.FitnessModeFV> {
  public StaticSceneResp.PageParamsFV.FitnessModeFV parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.FitnessModeFV object = new StaticSceneResp.PageParamsFV.FitnessModeFV();
    // A parser that has not read anything yet has no current token, so it is advanced once; when a
    // caller has already positioned it on the value, that token is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(object, fieldName, jsonParser);
        // Skips a nested object or array under an unknown key: for {"x":{"y":1},"qrCodeUrl":"q"}
        // it moves to the inner END_OBJECT, so the next nextToken reaches qrCodeUrl.
        jsonParser.skipChildren();
      }
    } else {
      jsonParser.skipChildren();
      object = null;
    }
    return object;
  }

  public void parseField(StaticSceneResp.PageParamsFV.FitnessModeFV object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fitnessPlanADUrl".equals(fieldName)) {
      object.fitnessPlanADUrl = jsonParser.getValueAsString(null);
    } else if ("mobileFitnessModeBgPic".equals(fieldName)) {
      object.mobileFitnessModeBgPic = jsonParser.getValueAsString(null);
    } else if ("mobileFitnessText".equals(fieldName)) {
      object.mobileFitnessText = jsonParser.getValueAsString(null);
    } else if ("mobileFitnessUrl".equals(fieldName)) {
      object.mobileFitnessUrl = jsonParser.getValueAsString(null);
    } else if ("qrCodeUrl".equals(fieldName)) {
      object.qrCodeUrl = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(StaticSceneResp.PageParamsFV.FitnessModeFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.fitnessPlanADUrl != null) {
      jsonGenerator.writeStringField("fitnessPlanADUrl", object.fitnessPlanADUrl);
    }
    if (object.mobileFitnessModeBgPic != null) {
      jsonGenerator.writeStringField("mobileFitnessModeBgPic", object.mobileFitnessModeBgPic);
    }
    if (object.mobileFitnessText != null) {
      jsonGenerator.writeStringField("mobileFitnessText", object.mobileFitnessText);
    }
    if (object.mobileFitnessUrl != null) {
      jsonGenerator.writeStringField("mobileFitnessUrl", object.mobileFitnessUrl);
    }
    if (object.qrCodeUrl != null) {
      jsonGenerator.writeStringField("qrCodeUrl", object.qrCodeUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
