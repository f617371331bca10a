package com.ju.component.common.verify.modelv2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DeviceListModel$DeviceListResponse$$JsonObjectMapper extends JsonMapper<DeviceListModel.DeviceListResponse> {
  private static final JsonMapper<DeviceListModel.DeviceListResponse.RowsBean> DEVICELISTMODEL_DEVICELISTRESPONSE_ROWSBEAN_MAPPER = LoganSquare.mapperFor(DeviceListModel.DeviceListResponse.RowsBean.class);

  @Override
  public DeviceListModel.DeviceListResponse parse(JsonParser jsonParser) throws IOException {
    DeviceListModel.DeviceListResponse instance = new DeviceListModel.DeviceListResponse();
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
  public void parseField(DeviceListModel.DeviceListResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    } else if ("rows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DeviceListModel.DeviceListResponse.RowsBean> collection = new ArrayList<DeviceListModel.DeviceListResponse.RowsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DeviceListModel.DeviceListResponse.RowsBean value = DEVICELISTMODEL_DEVICELISTRESPONSE_ROWSBEAN_MAPPER.parse(jsonParser);
          if (value != null) {
            collection.add(value);
          }
        }
        instance.setRows(collection);
      } else {
        instance.setRows(null);
      }
    }
  }

  @Override
  public void serialize(DeviceListModel.DeviceListResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    final List<DeviceListModel.DeviceListResponse.RowsBean> rowsList = object.getRows();
    if (rowsList != null) {
      jsonGenerator.writeFieldName("rows");
      jsonGenerator.writeStartArray();
      for (DeviceListModel.DeviceListResponse.RowsBean element : rowsList) {
        if (element != null) {
          DEVICELISTMODEL_DEVICELISTRESPONSE_ROWSBEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
