/*
 * Reads and writes the JSON object form of a GuidePage entity: two int counts,
 * guidePagePerMediaCount and guidePageTotalCount, and four strings for button text, a picture and
 * two guide texts. parse checks for an object, then loops key by key through parseField; serialize
 * writes the counts always and the strings only when set.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$GuidePage$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.GuidePage> {
  @Override
  public KidsParamsResponse.PageParams.GuidePage parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.GuidePage instance = new KidsParamsResponse.PageParams.GuidePage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null for any non-object value; the instance built above is discarded and never
      // reaches the caller.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this skip, an unknown key whose value is an object would leave the parser inside
      // that object, and its inner keys would be read as GuidePage fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.GuidePage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buttonText".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("guidePagePerMediaCount".equals(fieldName)) {
      // A quoted count such as "6" is converted to 6; a JSON null or non-numeric string gives 0.
      instance.guidePagePerMediaCount = jsonParser.getValueAsInt();
    } else if ("guidePagePic".equals(fieldName)) {
      instance.guidePagePic = jsonParser.getValueAsString(null);
    } else if ("guidePageTotalCount".equals(fieldName)) {
      instance.guidePageTotalCount = jsonParser.getValueAsInt();
    } else if ("guideTextFir".equals(fieldName)) {
      instance.guideTextFir = jsonParser.getValueAsString(null);
    } else if ("guideTextSec".equals(fieldName)) {
      instance.guideTextSec = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.GuidePage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.buttonText != null) {
      jsonGenerator.writeStringField("buttonText", object.buttonText);
    }
    // Both counts are always present in the output, holding whatever the fields contain, even if
    // the parsed input lacked them.
    jsonGenerator.writeNumberField("guidePagePerMediaCount", object.guidePagePerMediaCount);
    if (object.guidePagePic != null) {
      jsonGenerator.writeStringField("guidePagePic", object.guidePagePic);
    }
    jsonGenerator.writeNumberField("guidePageTotalCount", object.guidePageTotalCount);
    if (object.guideTextFir != null) {
      jsonGenerator.writeStringField("guideTextFir", object.guideTextFir);
    }
    if (object.guideTextSec != null) {
      jsonGenerator.writeStringField("guideTextSec", object.guideTextSec);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
