/*
 * Converts VodUserResources to and from JSON with the Jackson streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse walks one object key by key and hands each value
 * to parseField. parseField fills total and builds the trades list by running the BeanTrades
 * mapper once per array element. serialize writes total, then trades, and adds the enclosing
 * braces only when writeStartAndEnd is true, so a caller can place the fields inside an object it
 * has already opened.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VodUserResources$$JsonObjectMapper extends JsonMapper<VodUserResources> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call for trade
   * elements.
   */
  private static final JsonMapper<VodUserResources.BeanTrades> COM_JU_SYSBOS_ENTITY_VIPINFO_VODUSERRESOURCES_BEANTRADES__JSONOBJECTMAPPER = LoganSquare.mapperFor(VodUserResources.BeanTrades.class);

  @Override
  public VodUserResources parse(JsonParser jsonParser) throws IOException {
    VodUserResources instance = new VodUserResources();
    // A parser that has not started has no current token, so it is moved to its first one; a
    // parser a caller has already placed on a token is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, including JSON null, gives null; skipChildren steps over an array or
    // object so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, so parseField always starts at the value's first token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards a value that parseField left unread at its opening token, such as an unknown key
      // holding an object; for scalars, or a trades array already read to END_ARRAY, it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodUserResources instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "2" into 2 and gives 0 for null or for text
      // it cannot convert.
      instance.setTotal(jsonParser.getValueAsInt());
    } else if ("trades".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodUserResources.BeanTrades> collection1 = new ArrayList<VodUserResources.BeanTrades>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodUserResources.BeanTrades item1;
          // A null element makes the nested parse return null, and that null is stored in the list
          // as it is.
          item1 = COM_JU_SYSBOS_ENTITY_VIPINFO_VODUSERRESOURCES_BEANTRADES__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setTrades(collection1);
      } else {
        // A JSON null or any non-array value leaves trades null; an object value is then skipped
        // by the loop in parse.
        instance.setTrades(null);
      }
    }
  }

  @Override
  public void serialize(VodUserResources object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // total is always written, even when it is 0.
    jsonGenerator.writeNumberField("total", object.getTotal());

    List<VodUserResources.BeanTrades> lostList = object.getTrades();
        // A null list writes no trades key, so parsing the output leaves trades null; null
        // elements are dropped, so a list [a, null] is written as [a].
        if (lostList != null) {
          jsonGenerator.writeFieldName("trades");
          jsonGenerator.writeStartArray();

          for (VodUserResources.BeanTrades lost : lostList) {
            if (lost != null) {
              COM_JU_SYSBOS_ENTITY_VIPINFO_VODUSERRESOURCES_BEANTRADES__JSONOBJECTMAPPER.serialize(lost, jsonGenerator, true);
            }
          }

          jsonGenerator.writeEndArray();
        }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
