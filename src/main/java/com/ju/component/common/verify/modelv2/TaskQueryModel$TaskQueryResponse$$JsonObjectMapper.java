package com.ju.component.common.verify.modelv2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TaskQueryModel$TaskQueryResponse$$JsonObjectMapper extends JsonMapper<TaskQueryModel.TaskQueryResponse> {
  private static final JsonMapper<TaskQueryModel.TaskQueryResponse.RowsBean> TASKQUERYMODEL_TASKQUERYRESPONSE_ROWSBEAN_MAPPER = LoganSquare.mapperFor(TaskQueryModel.TaskQueryResponse.RowsBean.class);

  @Override
  public TaskQueryModel.TaskQueryResponse parse(JsonParser jsonParser) throws IOException {
    TaskQueryModel.TaskQueryResponse instance = new TaskQueryModel.TaskQueryResponse();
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
  public void parseField(TaskQueryModel.TaskQueryResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    } else if ("rows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TaskQueryModel.TaskQueryResponse.RowsBean> collection = new ArrayList<TaskQueryModel.TaskQueryResponse.RowsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TaskQueryModel.TaskQueryResponse.RowsBean value = TASKQUERYMODEL_TASKQUERYRESPONSE_ROWSBEAN_MAPPER.parse(jsonParser);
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
  public void serialize(TaskQueryModel.TaskQueryResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    final List<TaskQueryModel.TaskQueryResponse.RowsBean> rowsList = object.getRows();
    if (rowsList != null) {
      jsonGenerator.writeFieldName("rows");
      jsonGenerator.writeStartArray();
      for (TaskQueryModel.TaskQueryResponse.RowsBean element : rowsList) {
        if (element != null) {
          TASKQUERYMODEL_TASKQUERYRESPONSE_ROWSBEAN_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
