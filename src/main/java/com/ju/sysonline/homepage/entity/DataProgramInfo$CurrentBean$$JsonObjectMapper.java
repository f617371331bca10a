/*
 * Maps one DataProgramInfo.CurrentBean to and from a JSON object: an end time, an epg id, a
 * program id, a program name and a start time. The DataProgramInfo mapper calls parse with the
 * parser on the value of the "current" key. It calls serialize with writeStartAndEnd true right
 * after writing that key.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataProgramInfo$CurrentBean$$JsonObjectMapper extends JsonMapper<DataProgramInfo.CurrentBean> {
  @Override
  public DataProgramInfo.CurrentBean parse(JsonParser jsonParser) throws IOException {
    DataProgramInfo.CurrentBean instance = new DataProgramInfo.CurrentBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, which the outer mapper stores as a null "current".
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops on this object's own closing brace. That leaves the outer parser ready for
    // its next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataProgramInfo.CurrentBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys matching no branch are ignored. A JSON null or a non-numeric string for a long value
    // gives 0, and a null or structured programName value gives null.
    if ("endTime".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("epgID".equals(fieldName)) {
      instance.epgID = jsonParser.getValueAsLong();
    } else if ("programID".equals(fieldName)) {
      instance.programID = jsonParser.getValueAsLong();
    } else if ("programName".equals(fieldName)) {
      instance.programName = jsonParser.getValueAsString(null);
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(DataProgramInfo.CurrentBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("endTime", object.endTime);
    jsonGenerator.writeNumberField("epgID", object.epgID);
    jsonGenerator.writeNumberField("programID", object.programID);
    // The four long values are always written, even when 0. programName is left out when null, so
    // it parses back as null.
    if (object.programName != null) {
      jsonGenerator.writeStringField("programName", object.programName);
    }
    jsonGenerator.writeNumberField("startTime", object.startTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
