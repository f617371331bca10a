/*
 * Maps the status object inside states to a Status instance whose six fields are all strings,
 * including onlineStatus, which is an int at the DataIotInfo level. Keys are matched exactly and
 * any other key is skipped. serialize omits every null field, so a Status with no values set
 * writes {} when braces are requested.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataIotInfo$Status$$JsonObjectMapper extends JsonMapper<DataIotInfo.Status> {
  @Override
  public DataIotInfo.Status parse(JsonParser jsonParser) throws IOException {
    DataIotInfo.Status instance = new DataIotInfo.Status();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here is what lets a JSON null under status reach States as a null status.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop on key boundaries if a key holds a nested object or array this mapper does
      // not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataIotInfo.Status instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("onlineStatus".equals(fieldName)) {
      // Read with getValueAsString, so 1 in the JSON is stored as "1" and a JSON null as null.
      instance.setOnlineStatus(jsonParser.getValueAsString(null));
    } 
    else if ("powerStatus".equals(fieldName)) {
      instance.setPowerStatus(jsonParser.getValueAsString(null));
    } 
    else if ("realTemperature".equals(fieldName)) {
      // Temperatures are stored as the received text with no numeric parsing, so 26.5 becomes
      // "26.5".
      instance.setRealTemperature(jsonParser.getValueAsString(null));
    } 
    else if ("setTemperature".equals(fieldName)) {
      instance.setSetTemperature(jsonParser.getValueAsString(null));
    } 
    else if ("windSpeed".equals(fieldName)) {
      instance.setWindSpeed(jsonParser.getValueAsString(null));
    } 
    else if ("workMode".equals(fieldName)) {
      instance.setWorkMode(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataIotInfo.Status object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is true when called from the States mapper, which has already written the
    // status key.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getOnlineStatus() != null) {
      jsonGenerator.writeStringField("onlineStatus", object.getOnlineStatus());
    }
    if (object.getPowerStatus() != null) {
      jsonGenerator.writeStringField("powerStatus", object.getPowerStatus());
    }
    if (object.getRealTemperature() != null) {
      jsonGenerator.writeStringField("realTemperature", object.getRealTemperature());
    }
    if (object.getSetTemperature() != null) {
      jsonGenerator.writeStringField("setTemperature", object.getSetTemperature());
    }
    if (object.getWindSpeed() != null) {
      jsonGenerator.writeStringField("windSpeed", object.getWindSpeed());
    }
    if (object.getWorkMode() != null) {
      jsonGenerator.writeStringField("workMode", object.getWorkMode());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
