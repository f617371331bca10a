/*
 * Maps PayStatusBean to and from JSON. parse walks the object key by key, and parseField matches
 * six known keys: it reads ints with getValueAsInt, strings with a null default, and paySucOrders
 * as a string list. serialize writes the fields back, leaving out null strings and a null list.
 * The key "errordesc" is matched exactly, in lower case.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PayStatusBean$$JsonObjectMapper extends JsonMapper<PayStatusBean> {
  @Override
  public PayStatusBean parse(JsonParser jsonParser) throws IOException {
    PayStatusBean instance = new PayStatusBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything but an object, so PayStatusResponse gets a null response when its
    // value is JSON null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array under an unknown key so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PayStatusBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsString(null);
    } else if ("errordesc".equals(fieldName)) {
      instance.errordesc = jsonParser.getValueAsString(null);
    } else if ("orderStatus".equals(fieldName)) {
      // JSON null or non-numeric text reads as 0, which matches none of the orderStatus checks in
      // PayStatusBean.
      instance.orderStatus = jsonParser.getValueAsInt();
    } else if ("paySucOrders".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;

          // A JSON null item is kept as a null entry, so ["a", null] yields a two-item list.
          // serialize drops that null and writes ["a"].
          item = jsonParser.getValueAsString(null);

          list.add(item);
        }
        instance.paySucOrders = list;
      } else {
        // Non-array values, JSON null included, leave paySucOrders null rather than holding an
        // empty list.
        instance.paySucOrders = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("tradeStatusDesc".equals(fieldName)) {
      instance.tradeStatusDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PayStatusBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    if (object.errordesc != null) {
      jsonGenerator.writeStringField("errordesc", object.errordesc);
    }
    // orderStatus and resultCode are always written, even when they are 0.
    jsonGenerator.writeNumberField("orderStatus", object.orderStatus);
    List<String> lslist = object.paySucOrders;
    if (lslist != null) {
      jsonGenerator.writeFieldName("paySucOrders");
      jsonGenerator.writeStartArray();

      for (String lslistItem : lslist) {
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }

      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.tradeStatusDesc != null) {
      jsonGenerator.writeStringField("tradeStatusDesc", object.tradeStatusDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
