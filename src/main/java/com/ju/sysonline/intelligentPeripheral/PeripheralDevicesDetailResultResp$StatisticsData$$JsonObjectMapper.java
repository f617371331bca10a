/*
 * Reads and writes the four numeric statistics of PeripheralDevicesDetailResultResp.StatisticsData
 * as one flat JSON object. parse walks the object and parseField converts each known value, while
 * serialize always writes all four numbers.
 */
package com.ju.sysonline.intelligentPeripheral;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PeripheralDevicesDetailResultResp$StatisticsData$$JsonObjectMapper extends JsonMapper<PeripheralDevicesDetailResultResp.StatisticsData> {

  /**
   * Returns null when the current token is not the start of an object, so the enclosing mapper
   * stores null for a statistics block that is null.
   */
  @Override
  public PeripheralDevicesDetailResultResp.StatisticsData parse(JsonParser jsonParser) throws IOException {
    PeripheralDevicesDetailResultResp.StatisticsData instance = new PeripheralDevicesDetailResultResp.StatisticsData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PeripheralDevicesDetailResultResp.StatisticsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("distance".equals(fieldName)) {
      // Numeric strings are converted. JSON null or non-numeric text yields 0.0 for distance and 0
      // for the int fields. Names not listed here are ignored, and parse skips any nested value
      // they carry.
      instance.distance = jsonParser.getValueAsDouble();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
    } else if ("energy".equals(fieldName)) {
      instance.energy = jsonParser.getValueAsInt();
    } else if ("fitnessTimes".equals(fieldName)) {
      instance.fitnessTimes = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PeripheralDevicesDetailResultResp.StatisticsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state, so all four keys are always written. A key missing from
    // the input therefore comes back out as 0.
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("energy", object.energy);
    jsonGenerator.writeNumberField("fitnessTimes", object.fitnessTimes);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
