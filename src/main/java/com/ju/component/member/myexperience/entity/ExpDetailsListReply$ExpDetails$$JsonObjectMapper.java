/*
 * Maps one experience record between JSON and ExpDetailsListReply.ExpDetails. parse walks the
 * fields of the object and hands each to parseField, which matches exact, case-sensitive names and
 * ignores the rest; no base mapper is involved. serialize writes the numeric fields every time and
 * the string fields only when they are non-null. A read-then-write round trip therefore drops null
 * strings but keeps zero numbers.
 */
package com.ju.component.member.myexperience.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ExpDetailsListReply$ExpDetails$$JsonObjectMapper extends JsonMapper<ExpDetailsListReply.ExpDetails> {
  @Override
  public ExpDetailsListReply.ExpDetails parse(JsonParser jsonParser) throws IOException {
    ExpDetailsListReply.ExpDetails instance = new ExpDetailsListReply.ExpDetails();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null, which the list mapper still adds as an entry.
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
  public void parseField(ExpDetailsListReply.ExpDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsLong coerces, so a numeric string such as "15" becomes 15, while JSON null or a
    // value that cannot be converted becomes 0.
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getValueAsLong();
    } else if ("customerId".equals(fieldName)) {
      // getValueAsString(null) returns the text of any scalar, so the number 7 becomes "7", and
      // returns null for JSON null, objects and arrays.
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("eventCode".equals(fieldName)) {
      instance.eventCode = jsonParser.getValueAsString(null);
    } else if ("eventName".equals(fieldName)) {
      instance.eventName = jsonParser.getValueAsString(null);
    } else if ("paySeqNo".equals(fieldName)) {
      instance.paySeqNo = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // The int fields use the same coercion and default to 0.
      instance.status = jsonParser.getValueAsInt();
    } else if ("tradeCode".equals(fieldName)) {
      instance.tradeCode = jsonParser.getValueAsString(null);
    } else if ("tradeDateEpoch".equals(fieldName)) {
      // A value of 0 or less here makes the adapter show an empty date.
      instance.tradeDateEpoch = jsonParser.getValueAsLong();
    } else if ("tradeDesc".equals(fieldName)) {
      instance.tradeDesc = jsonParser.getValueAsString(null);
    } else if ("tradeSeqNo".equals(fieldName)) {
      instance.tradeSeqNo = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    } else if ("weekday".equals(fieldName)) {
      // Unknown names fall through with no effect; parse's skipChildren then skips their nested
      // values.
      instance.weekday = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ExpDetailsListReply.ExpDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // amount, status, tradeDateEpoch, type and weekday are primitives, so they are always written,
    // as 0 when never set.
    jsonGenerator.writeNumberField("amount", object.amount);
    // String fields are omitted when null rather than written as JSON null.
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.eventCode != null) {
      jsonGenerator.writeStringField("eventCode", object.eventCode);
    }
    if (object.eventName != null) {
      jsonGenerator.writeStringField("eventName", object.eventName);
    }
    if (object.paySeqNo != null) {
      jsonGenerator.writeStringField("paySeqNo", object.paySeqNo);
    }
    jsonGenerator.writeNumberField("status", object.status);
    if (object.tradeCode != null) {
      jsonGenerator.writeStringField("tradeCode", object.tradeCode);
    }
    jsonGenerator.writeNumberField("tradeDateEpoch", object.tradeDateEpoch);
    if (object.tradeDesc != null) {
      jsonGenerator.writeStringField("tradeDesc", object.tradeDesc);
    }
    if (object.tradeSeqNo != null) {
      jsonGenerator.writeStringField("tradeSeqNo", object.tradeSeqNo);
    }
    jsonGenerator.writeNumberField("type", object.type);
    jsonGenerator.writeNumberField("weekday", object.weekday);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
