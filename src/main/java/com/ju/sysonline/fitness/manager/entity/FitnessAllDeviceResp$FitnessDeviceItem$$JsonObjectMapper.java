/*
 * Converts one FitnessDeviceItem between JSON and the object through its setters and getters.
 * parseField matches each key by exact name; unknown keys do nothing, and parse skips them.
 * serialize emits keys alphabetically, writing String fields only when non-null but the four int
 * fields always, so a missing count goes out as 0. No parent mapper is used, as the item has no
 * superclass besides Object.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FitnessAllDeviceResp$FitnessDeviceItem$$JsonObjectMapper extends JsonMapper<FitnessAllDeviceResp.FitnessDeviceItem> {

  @Override
  public FitnessAllDeviceResp.FitnessDeviceItem parse(JsonParser jsonParser) throws IOException {
    FitnessAllDeviceResp.FitnessDeviceItem instance = new FitnessAllDeviceResp.FitnessDeviceItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When used for data array elements, a number or string there returns null here, and the list
    // gets a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Loop ends at this item's closing brace, leaving the caller's parser on it so the array loop
    // can advance to the next element.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FitnessAllDeviceResp.FitnessDeviceItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // No final else: an unknown key such as color is ignored, and if its value is nested, parse
    // skips it.
    if ("brandName".equals(fieldName)) {
      instance.setBrandName(jsonParser.getValueAsString(null));
    } else if ("connectState".equals(fieldName)) {
      // getValueAsInt yields 0 for a JSON null, so a null and a missing key look the same here.
      instance.setConnectState(jsonParser.getValueAsInt());
    } else if ("deviceBluetoothBroadcastName".equals(fieldName)) {
      instance.setDeviceBluetoothBroadcastName(jsonParser.getValueAsString(null));
    } else if ("deviceMac".equals(fieldName)) {
      instance.setDeviceMac(jsonParser.getValueAsString(null));
    } else if ("deviceModel".equals(fieldName)) {
      instance.setDeviceModel(jsonParser.getValueAsString(null));
    } else if ("devicePic".equals(fieldName)) {
      instance.setDevicePic(jsonParser.getValueAsString(null));
    } else if ("deviceType".equals(fieldName)) {
      instance.setDeviceType(jsonParser.getValueAsString(null));
    } else if ("deviceTypeName".equals(fieldName)) {
      instance.setDeviceTypeName(jsonParser.getValueAsString(null));
    } else if ("itemType".equals(fieldName)) {
      instance.setItemType(jsonParser.getValueAsInt());
    } else if ("modelId".equals(fieldName)) {
      instance.setModelId(jsonParser.getValueAsString(null));
    } else if ("todayExerciseCalories".equals(fieldName)) {
      instance.setTodayExerciseCalories(jsonParser.getValueAsInt());
    } else if ("todayExerciseTime".equals(fieldName)) {
      instance.setTodayExerciseTime(jsonParser.getValueAsInt());
    } else if ("uniqueDeviceJson".equals(fieldName)) {
      // Read as text: a string value is kept verbatim, while a nested JSON object here gives null
      // and is skipped.
      instance.setUniqueDeviceJson(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FitnessAllDeviceResp.FitnessDeviceItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, so parse followed by serialize drops keys that were JSON null.
    if (object.getBrandName() != null) {
      jsonGenerator.writeStringField("brandName", object.getBrandName());
    }
    // int fields are written unconditionally, so a round trip turns an absent connectState into
    // connectState:0.
    jsonGenerator.writeNumberField("connectState", object.getConnectState());
    if (object.getDeviceBluetoothBroadcastName() != null) {
      jsonGenerator.writeStringField("deviceBluetoothBroadcastName", object.getDeviceBluetoothBroadcastName());
    }
    if (object.getDeviceMac() != null) {
      jsonGenerator.writeStringField("deviceMac", object.getDeviceMac());
    }
    if (object.getDeviceModel() != null) {
      jsonGenerator.writeStringField("deviceModel", object.getDeviceModel());
    }
    if (object.getDevicePic() != null) {
      jsonGenerator.writeStringField("devicePic", object.getDevicePic());
    }
    if (object.getDeviceType() != null) {
      jsonGenerator.writeStringField("deviceType", object.getDeviceType());
    }
    if (object.getDeviceTypeName() != null) {
      jsonGenerator.writeStringField("deviceTypeName", object.getDeviceTypeName());
    }
    jsonGenerator.writeNumberField("itemType", object.getItemType());
    if (object.getModelId() != null) {
      jsonGenerator.writeStringField("modelId", object.getModelId());
    }
    jsonGenerator.writeNumberField("todayExerciseCalories", object.getTodayExerciseCalories());
    jsonGenerator.writeNumberField("todayExerciseTime", object.getTodayExerciseTime());
    if (object.getUniqueDeviceJson() != null) {
      jsonGenerator.writeStringField("uniqueDeviceJson", object.getUniqueDeviceJson());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
