package com.ju.component.common.verify.modelv2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TaskQueryModel$TaskQueryResponse$RowsBean$$JsonObjectMapper extends JsonMapper<TaskQueryModel.TaskQueryResponse.RowsBean> {
  @Override
  public TaskQueryModel.TaskQueryResponse.RowsBean parse(JsonParser jsonParser) throws IOException {
    TaskQueryModel.TaskQueryResponse.RowsBean instance = new TaskQueryModel.TaskQueryResponse.RowsBean();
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
  public void parseField(TaskQueryModel.TaskQueryResponse.RowsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("flowTitle".equals(fieldName)) {
      instance.setFlowTitle(jsonParser.getValueAsString(null));
    } else if ("processCode".equals(fieldName)) {
      instance.setProcessCode(jsonParser.getValueAsString(null));
    } else if ("businessId".equals(fieldName)) {
      instance.setBusinessId(jsonParser.getValueAsString(null));
    } else if ("expand4".equals(fieldName)) {
      instance.setExpand4(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(TaskQueryModel.TaskQueryResponse.RowsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFlowTitle() != null) {
      jsonGenerator.writeStringField("flowTitle", object.getFlowTitle());
    }
    if (object.getProcessCode() != null) {
      jsonGenerator.writeStringField("processCode", object.getProcessCode());
    }
    if (object.getBusinessId() != null) {
      jsonGenerator.writeStringField("businessId", object.getBusinessId());
    }
    if (object.getExpand4() != null) {
      jsonGenerator.writeStringField("expand4", object.getExpand4());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
