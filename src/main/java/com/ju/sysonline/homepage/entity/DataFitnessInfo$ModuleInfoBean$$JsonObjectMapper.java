/*
 * Maps the ModuleInfoBean nested inside DataFitnessInfo to and from JSON. DataFitnessInfo's mapper
 * calls parse on the moduleInfo value and serialize with writeStartAndEnd set to true after
 * writing the field name. Its parse and parseField follow the same key-by-key walk as the other
 * mappers and set values through the bean's setters.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataFitnessInfo$ModuleInfoBean$$JsonObjectMapper extends JsonMapper<DataFitnessInfo.ModuleInfoBean> {
  @Override
  public DataFitnessInfo.ModuleInfoBean parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the type check, but it is thrown away if the value turns out
    // not to be an object.
    DataFitnessInfo.ModuleInfoBean instance = new DataFitnessInfo.ModuleInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When the parent hands over a JSON null for moduleInfo, this returns null and skipChildren
    // does nothing on the scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Every field here is a scalar, so this only has work to do for unknown keys holding objects
      // or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataFitnessInfo.ModuleInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // completionRate and videoSecond fall back to 0 and the two flags to false when their value is
    // JSON null or cannot be converted.
    if ("completionRate".equals(fieldName)) {
      instance.setCompletionRate(jsonParser.getValueAsInt());
    } else if ("finish".equals(fieldName)) {
      instance.setFinish(jsonParser.getValueAsBoolean());
    } else if ("inprogress".equals(fieldName)) {
      instance.setInprogress(jsonParser.getValueAsBoolean());
    } else if ("moduleId".equals(fieldName)) {
      instance.setModuleId(jsonParser.getValueAsString(null));
    } else if ("moduleIntro".equals(fieldName)) {
      instance.setModuleIntro(jsonParser.getValueAsString(null));
    } else if ("videoSecond".equals(fieldName)) {
      instance.setVideoSecond(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DataFitnessInfo.ModuleInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numbers and booleans are always emitted, so a module with nothing set still serializes as
    // completionRate 0, finish false, inprogress false and videoSecond 0.
    jsonGenerator.writeNumberField("completionRate", object.getCompletionRate());
    jsonGenerator.writeBooleanField("finish", object.isFinish());
    jsonGenerator.writeBooleanField("inprogress", object.isInprogress());
    // Strings are written only when non-null, which keeps a missing moduleId missing after a round
    // trip.
    if (object.getModuleId() != null) {
      jsonGenerator.writeStringField("moduleId", object.getModuleId());
    }
    if (object.getModuleIntro() != null) {
      jsonGenerator.writeStringField("moduleIntro", object.getModuleIntro());
    }
    jsonGenerator.writeNumberField("videoSecond", object.getVideoSecond());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
