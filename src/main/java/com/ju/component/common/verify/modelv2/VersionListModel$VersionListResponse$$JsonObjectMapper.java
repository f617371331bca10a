package com.ju.component.common.verify.modelv2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VersionListModel$VersionListResponse$$JsonObjectMapper extends JsonMapper<VersionListModel.VersionListResponse> {
  private static final JsonMapper<VersionListModel.VersionListResponse.RowsBean> VERSIONLISTMODEL_VERSIONLISTRESPONSE_ROWSBEAN_MAPPER = LoganSquare.mapperFor(VersionListModel.VersionListResponse.RowsBean.class);

  @Override
  public VersionListModel.VersionListResponse parse(JsonParser jsonParser) throws IOException {
    VersionListModel.VersionListResponse instance = new VersionListModel.VersionListResponse();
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
  public void parseField(VersionListModel.VersionListResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    } else if ("rows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VersionListModel.VersionListResponse.RowsBean> collection = new ArrayList<VersionListModel.VersionListResponse.RowsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VersionListModel.VersionListResponse.RowsBean value = VERSIONLISTMODEL_VERSIONLISTRESPONSE_ROWSBEAN_MAPPER.parse(jsonParser);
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
  public void serialize(VersionListModel.VersionListResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    final List<VersionListModel.VersionListResponse.RowsBean> rowsList = object.getRows();
    if (rowsList != null) {
      jsonGenerator.writeFieldName("rows");
      jsonGenerator.writeStartArray();
      for (VersionListModel.VersionListResponse.RowsBean element : rowsList) {
        if (element != null) {
          VERSIONLISTMODEL_VERSIONLISTRESPONSE_ROWSBEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
