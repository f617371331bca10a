/*
 * Reads and writes EduLearningBehaviorResultResp as JSON under the LoganSquare JsonMapper
 * contract, using Jackson's streaming parser and generator. parse checks for an opening object,
 * then loops over its keys and hands each value to parseField, which fills resultCode,
 * notPlannedTask and data. The nested data object goes through the ResultData mapper kept in a
 * static field. serialize writes the same keys back and leaves out data when it is null.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduLearningBehaviorResultResp$$JsonObjectMapper extends JsonMapper<EduLearningBehaviorResultResp> {
  /**
   * Looked up once when the class loads, then shared by every parse and serialize call for the
   * nested data object.
   */
  private static final JsonMapper<EduLearningBehaviorResultResp.ResultData> RESULTDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduLearningBehaviorResultResp.ResultData.class);

  public EduLearningBehaviorResultResp parse(JsonParser jsonParser) throws IOException {
    EduLearningBehaviorResultResp instance = new EduLearningBehaviorResultResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array here yields null rather than an empty instance; skipChildren steps
    // past an array so the caller's parser position stays consistent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown keys, so if such a value is an object or array this jumps to
      // its end and the next nextToken lands on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(EduLearningBehaviorResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(RESULTDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("notPlannedTask".equals(fieldName)) {
      instance.setNotPlannedTask(jsonParser.getValueAsBoolean());
    } else if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    }
  }

  public void serialize(EduLearningBehaviorResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      RESULTDATA__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("notPlannedTask", object.isNotPlannedTask());
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
