/*
 * Maps KidsParamsResponse.PageParams.CoursePlan to and from JSON with the Jackson streaming API.
 * parse walks one object and uses parseField to set the int autoToNextInterval and the string
 * cameraCheckCornerTips. serialize writes both back, with the int always present and the string
 * only when non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$CoursePlan$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.CoursePlan> {
  @Override
  public KidsParamsResponse.PageParams.CoursePlan parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.CoursePlan instance = new KidsParamsResponse.PageParams.CoursePlan();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For {"autoToNextInterval":"5"} the loop runs once. parseField converts the string "5" to 5,
    // and the next call to nextToken returns END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.CoursePlan instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("autoToNextInterval".equals(fieldName)) {
      // A JSON null or a non-numeric string gives 0 here, so a missing value and an explicit 0
      // look the same once parsed.
      instance.autoToNextInterval = jsonParser.getValueAsInt();
    } else if ("cameraCheckCornerTips".equals(fieldName)) {
      instance.cameraCheckCornerTips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.CoursePlan object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // This int is written without a guard. An unset value appears in the output as
    // "autoToNextInterval":0.
    jsonGenerator.writeNumberField("autoToNextInterval", object.autoToNextInterval);
    // Unlike the int above, a null string is omitted from the output.
    if (object.cameraCheckCornerTips != null) {
      jsonGenerator.writeStringField("cameraCheckCornerTips", object.cameraCheckCornerTips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
