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
 * Maps one data entry of the trailer-list response: sign and title as strings, today as an int,
 * and trailerList as a list whose elements go to the TrailerListBean mapper. The response mapper
 * calls it once per array element with the parser already on the element's start token, and it
 * calls the TrailerListBean mapper the same way.
 */
public final class GetTrainingTarilerListResultResp$DataBean$$JsonObjectMapper extends JsonMapper<GetTrainingTarilerListResultResp.DataBean> {
  private static final JsonMapper<GetTrainingTarilerListResultResp.DataBean.TrailerListBean> COM_JU_SYSONLINE_FITNESSAPPOINTMENT_GETTRAININGTARILERLISTRESULTRESP_DATABEAN_TRAILERLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetTrainingTarilerListResultResp.DataBean.TrailerListBean.class);

  @Override
  public GetTrainingTarilerListResultResp.DataBean parse(JsonParser jsonParser) throws IOException {
    GetTrainingTarilerListResultResp.DataBean instance = new GetTrainingTarilerListResultResp.DataBean();
    // When called from the response mapper the parser already sits on START_OBJECT, so this
    // advance is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object element, for example a number inside data, is skipped and returned as null,
      // which the caller stores in its list.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unread nested content, such as an object under an unknown key, is skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetTrainingTarilerListResultResp.DataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sign".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, so the field stays null and serialize
      // later leaves it out.
      instance.sign = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("today".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as a number.
      instance.today = jsonParser.getValueAsInt();
    } else if ("trailerList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GetTrainingTarilerListResultResp.DataBean.TrailerListBean> collection1 = new ArrayList<GetTrainingTarilerListResultResp.DataBean.TrailerListBean>();
        // Elements are appended in order, so duplicates and nulls are kept.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_FITNESSAPPOINTMENT_GETTRAININGTARILERLISTRESULTRESP_DATABEAN_TRAILERLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.trailerList = collection1;
      } else {
        instance.trailerList = null;
      }
    }
  }

  @Override
  public void serialize(GetTrainingTarilerListResultResp.DataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.sign != null) {
      jsonGenerator.writeStringField("sign", object.sign);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // today is written even when it is 0, unlike the string fields, which are dropped when null.
    jsonGenerator.writeNumberField("today", object.today);
    List<GetTrainingTarilerListResultResp.DataBean.TrailerListBean> lslocaltrailerList = object.trailerList;
    if (lslocaltrailerList != null) {
      jsonGenerator.writeFieldName("trailerList");
      jsonGenerator.writeStartArray();

      for (GetTrainingTarilerListResultResp.DataBean.TrailerListBean element1 : lslocaltrailerList) {
        if (element1 != null) {
          COM_JU_SYSONLINE_FITNESSAPPOINTMENT_GETTRAININGTARILERLISTRESULTRESP_DATABEAN_TRAILERLISTBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
