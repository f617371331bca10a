package com.ju.component.common.verify.modelv2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeviceListModel$DeviceListResponse$RowsBean$$JsonObjectMapper extends JsonMapper<DeviceListModel.DeviceListResponse.RowsBean> {
  @Override
  public DeviceListModel.DeviceListResponse.RowsBean parse(JsonParser jsonParser) throws IOException {
    DeviceListModel.DeviceListResponse.RowsBean instance = new DeviceListModel.DeviceListResponse.RowsBean();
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
  public void parseField(DeviceListModel.DeviceListResponse.RowsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("featureCode".equals(fieldName)) {
      instance.setFeatureCode(jsonParser.getValueAsString(null));
    } else if ("deviceCode".equals(fieldName)) {
      instance.setDeviceCode(jsonParser.getValueAsString(null));
    } else if ("licenseCode".equals(fieldName)) {
      instance.setLicenseCode(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DeviceListModel.DeviceListResponse.RowsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFeatureCode() != null) {
      jsonGenerator.writeStringField("featureCode", object.getFeatureCode());
    }
    if (object.getDeviceCode() != null) {
      jsonGenerator.writeStringField("deviceCode", object.getDeviceCode());
    }
    if (object.getLicenseCode() != null) {
      jsonGenerator.writeStringField("licenseCode", object.getLicenseCode());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
