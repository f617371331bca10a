/*
 * Converts DataJdDeviceInfo.OptionBean, a pair of strings under the keys optionValue and
 * optionDesc, to and from JSON. parse reads one object and sends each key to parseField; unknown
 * keys are skipped. Both the DataJdDeviceInfo and DeviceDesc mappers call parse and serialize for
 * their nested option values, passing true so this mapper writes its own braces.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataJdDeviceInfo$OptionBean$$JsonObjectMapper extends JsonMapper<DataJdDeviceInfo.OptionBean> {

  @Override
  public DataJdDeviceInfo.OptionBean parse(JsonParser jsonParser) throws IOException {
    DataJdDeviceInfo.OptionBean instance = new DataJdDeviceInfo.OptionBean();
    // When called at the very start of a stream, the parser has no current token yet, so it is
    // advanced once.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // JSON null or an array value returns null. skipChildren steps over the array so the caller
      // continues at the next key.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Positions the parser on the value for parseField.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array under an unrecognised key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataJdDeviceInfo.OptionBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("optionDesc".equals(fieldName)) {
      // A numeric value is stored as text, for example 1 becomes "1". A null or structured value
      // gives null.
      instance.optionDesc = jsonParser.getValueAsString(null);
    } else if ("optionValue".equals(fieldName)) {
      instance.optionValue = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataJdDeviceInfo.OptionBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so an OptionBean with both fields null serializes as {}.
    if (object.optionDesc != null) {
      jsonGenerator.writeStringField("optionDesc", object.optionDesc);
    }
    if (object.optionValue != null) {
      jsonGenerator.writeStringField("optionValue", object.optionValue);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
