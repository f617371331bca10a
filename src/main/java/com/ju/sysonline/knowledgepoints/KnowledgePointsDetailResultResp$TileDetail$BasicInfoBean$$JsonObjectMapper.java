/*
 * Converts the flat BasicInfoBean to and from JSON. parse loops over the object's fields, and
 * parseField turns each known value into a number or a string with Jackson's converting getters.
 * serialize always writes the three numeric fields and writes the four string fields only when
 * they are non-null.
 */
package com.ju.sysonline.knowledgepoints;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KnowledgePointsDetailResultResp$TileDetail$BasicInfoBean$$JsonObjectMapper extends JsonMapper<KnowledgePointsDetailResultResp.TileDetail.BasicInfoBean> {
  @Override
  public KnowledgePointsDetailResultResp.TileDetail.BasicInfoBean parse(JsonParser jsonParser) throws IOException {
    KnowledgePointsDetailResultResp.TileDetail.BasicInfoBean instance = new KnowledgePointsDetailResultResp.TileDetail.BasicInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null, so the enclosing TileDetail ends up with a
    // null basicInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any object or array value, which none of the known fields expects, so a stray
      // nested value cannot throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KnowledgePointsDetailResultResp.TileDetail.BasicInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong converts rather than failing: a numeric string such as "12" gives 12, true
      // gives 1, and null or unparseable text gives 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("periodId".equals(fieldName)) {
      // Same converting rule in int form: a missing, null or non-numeric periodId stays 0.
      instance.periodId = jsonParser.getValueAsInt();
    } else if ("periodName".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, an object or an array, and gives text
      // for other scalars, so 5 becomes "5".
      instance.periodName = jsonParser.getValueAsString(null);
    } else if ("subjectId".equals(fieldName)) {
      instance.subjectId = jsonParser.getValueAsInt();
    } else if ("subjectName".equals(fieldName)) {
      instance.subjectName = jsonParser.getValueAsString(null);
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KnowledgePointsDetailResultResp.TileDetail.BasicInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields cannot be null, so they are always written; an id missing from the input
    // was left at 0 and goes out as "id": 0.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("periodId", object.periodId);
    // String fields are omitted when null, which differs from the numeric fields above.
    if (object.periodName != null) {
      jsonGenerator.writeStringField("periodName", object.periodName);
    }
    jsonGenerator.writeNumberField("subjectId", object.subjectId);
    if (object.subjectName != null) {
      jsonGenerator.writeStringField("subjectName", object.subjectName);
    }
    if (object.summary != null) {
      jsonGenerator.writeStringField("summary", object.summary);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
