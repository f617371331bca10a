/*
 * Converts between JSON objects and PeripheralDevicesDetailResultResp instances using a streaming
 * Jackson parser and generator. parse opens the object and hands each name/value pair to
 * parseField. parseField fills the matching public field, sends nested error and statistics
 * objects to their own mappers, and passes every other name to the BaseRespnose mapper. serialize
 * mirrors this: it writes the non-null fields of this class, then lets the parent mapper add its
 * fields inside the same JSON object. Names matched here are checked before the parent mapper sees
 * them.
 */
package com.ju.sysonline.intelligentPeripheral;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.IOException;

public final class PeripheralDevicesDetailResultResp$$JsonObjectMapper extends JsonMapper<PeripheralDevicesDetailResultResp> {
  /**
   * Mappers are looked up once when the class loads and reused on every call. The parent mapper
   * handles the fields declared on BaseRespnose.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<ErrorInfo> COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorInfo.class);
  /**
   * One StatisticsData mapper serves both the statisticsData and todayStatisticsData fields.
   */
  private static final JsonMapper<PeripheralDevicesDetailResultResp.StatisticsData> COM_JU_SYSONLINE_INTELLIGENTPERIPHERAL_PERIPHERALDEVICESDETAILRESULTRESP_STATISTICSDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(PeripheralDevicesDetailResultResp.StatisticsData.class);

  /**
   * Returns null rather than an instance when the current value is not an object. So a JSON null
   * under a nested field leaves that field null.
   */
  @Override
  public PeripheralDevicesDetailResultResp parse(JsonParser jsonParser) throws IOException {
    PeripheralDevicesDetailResultResp instance = new PeripheralDevicesDetailResultResp();
    // At the start of a document the parser has no current token yet, so it is first moved onto
    // the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it. The loop
    // ends at the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume an object or array value, for example under an unknown name,
      // this skips to its end so the next name is read correctly. After a nested mapper has parsed
      // an object, the parser already sits on that object's end and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PeripheralDevicesDetailResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brandName".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null or for an object or array value. Numbers
      // and booleans come back as their text.
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("deviceBluetoothBroadcastName".equals(fieldName)) {
      instance.deviceBluetoothBroadcastName = jsonParser.getValueAsString(null);
    } else if ("deviceMac".equals(fieldName)) {
      instance.deviceMac = jsonParser.getValueAsString(null);
    } else if ("deviceModel".equals(fieldName)) {
      instance.deviceModel = jsonParser.getValueAsString(null);
    } else if ("devicePic".equals(fieldName)) {
      instance.devicePic = jsonParser.getValueAsString(null);
    } else if ("deviceType".equals(fieldName)) {
      instance.deviceType = jsonParser.getValueAsString(null);
    } else if ("deviceTypeName".equals(fieldName)) {
      instance.deviceTypeName = jsonParser.getValueAsString(null);
    } else if ("error".equals(fieldName)) {
      // The nested parse leaves the parser on the end of the error object, or returns null if the
      // value is not an object.
      instance.error = COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("modelId".equals(fieldName)) {
      instance.modelId = jsonParser.getValueAsString(null);
    } else if ("statisticsData".equals(fieldName)) {
      instance.statisticsData = COM_JU_SYSONLINE_INTELLIGENTPERIPHERAL_PERIPHERALDEVICESDETAILRESULTRESP_STATISTICSDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("todayStatisticsData".equals(fieldName)) {
      instance.todayStatisticsData = COM_JU_SYSONLINE_INTELLIGENTPERIPHERAL_PERIPHERALDEVICESDETAILRESULTRESP_STATISTICSDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("uniqueDeviceJson".equals(fieldName)) {
      instance.uniqueDeviceJson = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above are handed to the BaseRespnose mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * Null fields are left out, so an instance parsed from JSON that lacked a key is written back
   * without that key rather than with a null. writeStartAndEnd is false when another mapper places
   * these fields inside an object it has already opened.
   */
  @Override
  public void serialize(PeripheralDevicesDetailResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.brandName != null) {
      jsonGenerator.writeStringField("brandName", object.brandName);
    }
    if (object.deviceBluetoothBroadcastName != null) {
      jsonGenerator.writeStringField("deviceBluetoothBroadcastName", object.deviceBluetoothBroadcastName);
    }
    if (object.deviceMac != null) {
      jsonGenerator.writeStringField("deviceMac", object.deviceMac);
    }
    if (object.deviceModel != null) {
      jsonGenerator.writeStringField("deviceModel", object.deviceModel);
    }
    if (object.devicePic != null) {
      jsonGenerator.writeStringField("devicePic", object.devicePic);
    }
    if (object.deviceType != null) {
      jsonGenerator.writeStringField("deviceType", object.deviceType);
    }
    if (object.deviceTypeName != null) {
      jsonGenerator.writeStringField("deviceTypeName", object.deviceTypeName);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    if (object.modelId != null) {
      jsonGenerator.writeStringField("modelId", object.modelId);
    }
    if (object.statisticsData != null) {
      jsonGenerator.writeFieldName("statisticsData");
      COM_JU_SYSONLINE_INTELLIGENTPERIPHERAL_PERIPHERALDEVICESDETAILRESULTRESP_STATISTICSDATA__JSONOBJECTMAPPER.serialize(object.statisticsData, jsonGenerator, true);
    }
    if (object.todayStatisticsData != null) {
      jsonGenerator.writeFieldName("todayStatisticsData");
      COM_JU_SYSONLINE_INTELLIGENTPERIPHERAL_PERIPHERALDEVICESDETAILRESULTRESP_STATISTICSDATA__JSONOBJECTMAPPER.serialize(object.todayStatisticsData, jsonGenerator, true);
    }
    if (object.uniqueDeviceJson != null) {
      jsonGenerator.writeStringField("uniqueDeviceJson", object.uniqueDeviceJson);
    }
    // Parent fields are written after this class's fields and within the same braces, which is why
    // the flag passed here is false.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
