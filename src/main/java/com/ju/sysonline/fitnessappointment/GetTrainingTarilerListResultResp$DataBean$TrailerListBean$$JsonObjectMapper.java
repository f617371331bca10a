package com.ju.sysonline.fitnessappointment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps a single trailer entry, the innermost level of the response, with no further delegation.
 * parse is entered by the DataBean mapper with the parser on each element's start token;
 * parseField fills three string fields and three long fields, and serialize writes them back in a
 * fixed key order.
 */
public final class GetTrainingTarilerListResultResp$DataBean$TrailerListBean$$JsonObjectMapper extends JsonMapper<GetTrainingTarilerListResultResp.DataBean.TrailerListBean> {
  @Override
  public GetTrainingTarilerListResultResp.DataBean.TrailerListBean parse(JsonParser jsonParser) throws IOException {
    GetTrainingTarilerListResultResp.DataBean.TrailerListBean instance = new GetTrainingTarilerListResultResp.DataBean.TrailerListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object, such as a null inside trailerList, returns null here.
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
  public void parseField(GetTrainingTarilerListResultResp.DataBean.TrailerListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("endTime".equals(fieldName)) {
      // Time strings are kept as received; nothing here checks them against the timestamp fields.
      instance.endTime = jsonParser.getValueAsString(null);
    } else if ("endTimestamp".equals(fieldName)) {
      // getValueAsLong also reads numeric strings, so "42" becomes 42, and gives 0 for values it
      // cannot convert.
      instance.endTimestamp = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsString(null);
    } else if ("startTimestamp".equals(fieldName)) {
      instance.startTimestamp = jsonParser.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      // Keys not matched above are ignored, leaving their fields at their defaults.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GetTrainingTarilerListResultResp.DataBean.TrailerListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.endTime != null) {
      jsonGenerator.writeStringField("endTime", object.endTime);
    }
    // Long fields are always written, so a missing endTimestamp comes back as 0 after a round
    // trip.
    jsonGenerator.writeNumberField("endTimestamp", object.endTimestamp);
    jsonGenerator.writeNumberField("id", object.id);
    if (object.startTime != null) {
      jsonGenerator.writeStringField("startTime", object.startTime);
    }
    jsonGenerator.writeNumberField("startTimestamp", object.startTimestamp);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
