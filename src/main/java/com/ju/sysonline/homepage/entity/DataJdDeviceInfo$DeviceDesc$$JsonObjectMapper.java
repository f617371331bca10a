/*
 * Converts DataJdDeviceInfo.DeviceDesc to and from a JSON object with the keys option,
 * snapshotValue, streamId, streamText and unit. parse loops over the keys and calls parseField for
 * each one. option is delegated to the OptionBean mapper and the other keys are read as strings.
 * DataJdDeviceInfo$$JsonObjectMapper calls this mapper once per deviceDesc array element, starting
 * on that element's first token.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataJdDeviceInfo$DeviceDesc$$JsonObjectMapper extends JsonMapper<DataJdDeviceInfo.DeviceDesc> {
  /**
   * Fetched once at class initialisation and shared by every parse and serialize call.
   */
  private static final JsonMapper<DataJdDeviceInfo.OptionBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAJDDEVICEINFO_OPTIONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataJdDeviceInfo.OptionBean.class);

  @Override
  public DataJdDeviceInfo.DeviceDesc parse(JsonParser jsonParser) throws IOException {
    DataJdDeviceInfo.DeviceDesc instance = new DataJdDeviceInfo.DeviceDesc();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A JSON null array element ends up here and returns null, which is how null entries reach
      // the deviceDesc list.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, so keys after it are still found.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataJdDeviceInfo.DeviceDesc instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("option".equals(fieldName)) {
      // The OptionBean mapper returns null for JSON null or any non-object, and skips an array
      // value itself. Afterwards the parser sits on the value's closing token.
      instance.option = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAJDDEVICEINFO_OPTIONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("snapshotValue".equals(fieldName)) {
      // Numbers are kept as their text, so 23.5 becomes "23.5". Null, objects and arrays give
      // null.
      instance.snapshotValue = jsonParser.getValueAsString(null);
    } else if ("streamId".equals(fieldName)) {
      instance.streamId = jsonParser.getValueAsString(null);
    } else if ("streamText".equals(fieldName)) {
      instance.streamText = jsonParser.getValueAsString(null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataJdDeviceInfo.DeviceDesc object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.option != null) {
      // The key must be written before the nested object, which the OptionBean mapper then wraps
      // in its own braces because true is passed.
      jsonGenerator.writeFieldName("option");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAJDDEVICEINFO_OPTIONBEAN__JSONOBJECTMAPPER.serialize(object.option, jsonGenerator, true);
    }
    // Each string is written only when non-null, so absent and null inputs both come back without
    // the key.
    if (object.snapshotValue != null) {
      jsonGenerator.writeStringField("snapshotValue", object.snapshotValue);
    }
    if (object.streamId != null) {
      jsonGenerator.writeStringField("streamId", object.streamId);
    }
    if (object.streamText != null) {
      jsonGenerator.writeStringField("streamText", object.streamText);
    }
    if (object.unit != null) {
      jsonGenerator.writeStringField("unit", object.unit);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
