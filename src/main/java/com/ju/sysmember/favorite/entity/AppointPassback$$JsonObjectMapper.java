/*
 * Converts AppointPassback to and from JSON. parse loops over the fields of one object and passes
 * each value to parseField. That method reads id, openId and productCode as strings and builds the
 * customer list by handing each array element to the DataEntity mapper. serialize writes the same
 * four keys and omits null ones, and each customer element goes through the DataEntity mapper as
 * its own braced object.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AppointPassback$$JsonObjectMapper extends JsonMapper<AppointPassback> {
  /**
   * Looked up once when this class is initialised and reused for every customer element on both
   * parse and serialize.
   */
  private static final JsonMapper<AppointPassback.DataEntity> COM_JU_SYSMEMBER_FAVORITE_ENTITY_APPOINTPASSBACK_DATAENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppointPassback.DataEntity.class);

  @Override
  public AppointPassback parse(JsonParser jsonParser) throws IOException {
    AppointPassback instance = new AppointPassback();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that does not start with an object is skipped entirely and yields null rather than an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser rests on the last token of the value; for an unhandled object
      // or array this skips to its end so the loop stays in step.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppointPassback instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customer".equals(fieldName)) {
      // Only an array is accepted; anything else sets customer to null. The element mapper returns
      // null for a non-object element, so [{"customerId":"7"}, 5] gives a list of two whose second
      // entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppointPassback.DataEntity> collection139 = new ArrayList<AppointPassback.DataEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection139 .add(COM_JU_SYSMEMBER_FAVORITE_ENTITY_APPOINTPASSBACK_DATAENTITY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.customer = collection139;
      } else {
        instance.customer = null;
      }
    } else if ("id".equals(fieldName)) {
      // getValueAsString turns a number such as 12 into "12" and a JSON null into null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("openId".equals(fieldName)) {
      instance.openId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppointPassback object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AppointPassback.DataEntity> lcustomer = object.customer;
    if (lcustomer != null) {
      jsonGenerator.writeFieldName("customer");
      jsonGenerator.writeStartArray();
      for (AppointPassback.DataEntity element138 : lcustomer) {
        // Null entries are skipped, and passing true makes the element mapper open and close
        // braces for each entry.
        if (element138 != null) {
          COM_JU_SYSMEMBER_FAVORITE_ENTITY_APPOINTPASSBACK_DATAENTITY__JSONOBJECTMAPPER.serialize(element138, jsonGenerator, true);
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
