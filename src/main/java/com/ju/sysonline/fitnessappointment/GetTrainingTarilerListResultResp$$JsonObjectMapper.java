package com.ju.sysonline.fitnessappointment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the top-level trailer-list response: resultCode as an int and data as a list
 * whose entries go to the DataBean mapper. parse loops over keys and calls parseField, which
 * builds the list by calling the DataBean mapper once per array element; serialize mirrors this by
 * calling that mapper per element with its own braces.
 */
public final class GetTrainingTarilerListResultResp$$JsonObjectMapper extends JsonMapper<GetTrainingTarilerListResultResp> {
  private static final JsonMapper<GetTrainingTarilerListResultResp.DataBean> COM_JU_SYSONLINE_FITNESSAPPOINTMENT_GETTRAININGTARILERLISTRESULTRESP_DATABEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetTrainingTarilerListResultResp.DataBean.class);

  @Override
  public GetTrainingTarilerListResultResp parse(JsonParser jsonParser) throws IOException {
    GetTrainingTarilerListResultResp instance = new GetTrainingTarilerListResultResp();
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
      // Keys that parseField does not match have no fallback branch, so any nested content under
      // them is skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetTrainingTarilerListResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GetTrainingTarilerListResultResp.DataBean> collection1 = new ArrayList<GetTrainingTarilerListResultResp.DataBean>();
        // Each nextToken moves onto an element, and the DataBean parse consumes it up to its
        // closing brace, so the next call sees the next element or the array end; a non-object
        // element yields null, which is added as is.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_FITNESSAPPOINTMENT_GETTRAININGTARILERLISTRESULTRESP_DATABEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.data = collection1;
      } else {
        // A JSON null or any other non-array value clears the list rather than failing.
        instance.data = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GetTrainingTarilerListResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<GetTrainingTarilerListResultResp.DataBean> lslocaldata = object.data;
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (GetTrainingTarilerListResultResp.DataBean element1 : lslocaldata) {
        // Null entries are dropped, so a list [a, null] is written as a one-element array.
        if (element1 != null) {
          COM_JU_SYSONLINE_FITNESSAPPOINTMENT_GETTRAININGTARILERLISTRESULTRESP_DATABEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // resultCode is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
