/*
 * Converts SportAppointPassbackBean to and from JSON under LoganSquare's JsonMapper contract.
 * parse walks one JSON object key by key and passes each value to parseField. parseField fills the
 * matching public field and hands each element of the customer array to the DataEntity mapper.
 * serialize writes the four keys back and leaves out any that are null.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SportAppointPassbackBean$$JsonObjectMapper extends JsonMapper<SportAppointPassbackBean> {
  /**
   * Element mapper, looked up once and shared by parseField and serialize.
   */
  private static final JsonMapper<SportAppointPassbackBean.DataEntity> DATAENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportAppointPassbackBean.DataEntity.class);
  @Override
  public SportAppointPassbackBean parse(JsonParser jsonParser) throws IOException {
    SportAppointPassbackBean instance = new SportAppointPassbackBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped and yields null
    // rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When an unknown key holds an object or array, this skips its contents so the next turn
      // lands on a key. After a value that parseField has already read, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SportAppointPassbackBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customer".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.customer = null;
        return;
      }
      ArrayList<SportAppointPassbackBean.DataEntity> collection1 = new ArrayList<SportAppointPassbackBean.DataEntity>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        SportAppointPassbackBean.DataEntity mapped1 = DATAENTITY__JSONOBJECTMAPPER.parse(jsonParser);
        // Elements that are not objects parse to null and are still added, so
        // [{"customerId":"a"},null] gives two entries. serialize later leaves the null entries
        // out.
        collection1.add(mapped1);
      }
      instance.customer = collection1;
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("openId".equals(fieldName)) {
      instance.openId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SportAppointPassbackBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SportAppointPassbackBean.DataEntity> lcustomer = object.customer;
    if (lcustomer != null) {
      jsonGenerator.writeFieldName("customer");
      jsonGenerator.writeStartArray();
      for (SportAppointPassbackBean.DataEntity element1 : lcustomer) {
        if (element1 != null) {
          DATAENTITY__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.openId != null) {
      jsonGenerator.writeStringField("openId", object.openId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
