package com.ju.component.common.verify.modelv2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TvProcessDefineModel$TvProcessDefineResponse$$JsonObjectMapper extends JsonMapper<TvProcessDefineModel.TvProcessDefineResponse> {
  private static final JsonMapper<TvProcessDefineModel.TvProcessDefineResponse.RowsBean> TVPROCESSDEFINEMODEL_TVPROCESSDEFINERESPONSE_ROWSBEAN_MAPPER = LoganSquare.mapperFor(TvProcessDefineModel.TvProcessDefineResponse.RowsBean.class);

  @Override
  public TvProcessDefineModel.TvProcessDefineResponse parse(JsonParser jsonParser) throws IOException {
    TvProcessDefineModel.TvProcessDefineResponse instance = new TvProcessDefineModel.TvProcessDefineResponse();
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
  public void parseField(TvProcessDefineModel.TvProcessDefineResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    } else if ("rows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TvProcessDefineModel.TvProcessDefineResponse.RowsBean> collection = new ArrayList<TvProcessDefineModel.TvProcessDefineResponse.RowsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TvProcessDefineModel.TvProcessDefineResponse.RowsBean value = TVPROCESSDEFINEMODEL_TVPROCESSDEFINERESPONSE_ROWSBEAN_MAPPER.parse(jsonParser);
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
  public void serialize(TvProcessDefineModel.TvProcessDefineResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    final List<TvProcessDefineModel.TvProcessDefineResponse.RowsBean> rowsList = object.getRows();
    if (rowsList != null) {
      jsonGenerator.writeFieldName("rows");
      jsonGenerator.writeStartArray();
      for (TvProcessDefineModel.TvProcessDefineResponse.RowsBean element : rowsList) {
        if (element != null) {
          TVPROCESSDEFINEMODEL_TVPROCESSDEFINERESPONSE_ROWSBEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
