/*
 * Converts a single PointsDetails row to and from JSON with LoganSquare. parse reads one object
 * field by field through parseField, which sets the seven known fields. serialize writes the
 * numeric fields every time and each string only when it is non-null. No parent mapper is
 * involved, since PointsDetails has no JSON superclass here.
 */
package com.ju.component.member.mypoints.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PointsDetailsListReply$PointsDetails$$JsonObjectMapper extends JsonMapper<PointsDetailsListReply.PointsDetails> {
  @Override
  public PointsDetailsListReply.PointsDetails parse(JsonParser jsonParser) throws IOException {
    PointsDetailsListReply.PointsDetails instance = new PointsDetailsListReply.PointsDetails();
    // A parser that has not been read yet is advanced once so the opening brace can be checked.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element is skipped whole and yields null; the list mapper adds that null to
    // content.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops nested content of any field parseField did not consume, keeping the loop aligned on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PointsDetailsListReply.PointsDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("endDate".equals(fieldName)) {
      instance.endDate = jsonParser.getValueAsLong();
    } else if ("paySeqNo".equals(fieldName)) {
      instance.paySeqNo = jsonParser.getValueAsString(null);
    } else if ("pointCount".equals(fieldName)) {
      instance.pointCount = jsonParser.getValueAsLong();
    } else if ("status".equals(fieldName)) {
      // Non-numeric values fall back to 0 for the numeric fields; strings come back null when the
      // value is JSON null or not a scalar.
      instance.status = jsonParser.getValueAsInt();
    } else if ("tradeDateEpoch".equals(fieldName)) {
      instance.tradeDateEpoch = jsonParser.getValueAsLong();
    } else if ("tradeDesc".equals(fieldName)) {
      instance.tradeDesc = jsonParser.getValueAsString(null);
    } else if ("tradeName".equals(fieldName)) {
      // Keys other than these seven are ignored, with no error.
      instance.tradeName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PointsDetailsListReply.PointsDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("endDate", object.endDate);
    // A null string field is left out of the output, whereas the numeric fields are always
    // written, 0 included.
    if (object.paySeqNo != null) {
      jsonGenerator.writeStringField("paySeqNo", object.paySeqNo);
    }
    jsonGenerator.writeNumberField("pointCount", object.pointCount);
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("tradeDateEpoch", object.tradeDateEpoch);
    if (object.tradeDesc != null) {
      jsonGenerator.writeStringField("tradeDesc", object.tradeDesc);
    }
    if (object.tradeName != null) {
      jsonGenerator.writeStringField("tradeName", object.tradeName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
