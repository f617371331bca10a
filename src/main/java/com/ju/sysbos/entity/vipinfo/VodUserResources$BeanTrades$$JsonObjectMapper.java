/*
 * Maps one trade entry between JSON and VodUserResources.BeanTrades. The VodUserResources mapper
 * runs parse once per element of its trades array, and parse passes each key of the object to
 * parseField, which matches seven known keys and ignores the rest. serialize writes the fields in
 * a fixed order. It always emits the three numeric fields and leaves out any string field that is
 * null.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VodUserResources$BeanTrades$$JsonObjectMapper extends JsonMapper<VodUserResources.BeanTrades> {
  @Override
  public VodUserResources.BeanTrades parse(JsonParser jsonParser) throws IOException {
    VodUserResources.BeanTrades instance = new VodUserResources.BeanTrades();
    // An unstarted parser is advanced to its first token; inside the trades loop the parser is
    // already on the element's token and is left there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a JSON null element or any non-object value, after skipping an array or
    // object so the enclosing array loop resumes at the next element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys whose value is an array or object are stepped over here; scalar values need
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodUserResources.BeanTrades instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("auto_pay".equals(fieldName)) {
      // auto_pay and resourceType go through getValueAsInt, so true becomes 1, "3" becomes 3, and
      // null or unparseable text becomes 0.
      instance.setAuto_pay(jsonParser.getValueAsInt());
    } else if ("endTime".equals(fieldName)) {
      // endTime is read as a long, so a value such as 5000000000, beyond the int range, keeps its
      // size.
      instance.setEndTime(jsonParser.getValueAsLong());
    } else if ("order_id".equals(fieldName)) {
      // The null argument makes a JSON null, object or array yield null; numbers come back as
      // their text, so 42 becomes "42".
      instance.setOrder_id(jsonParser.getValueAsString(null));
    } else if ("resourceId".equals(fieldName)) {
      instance.setResourceId(jsonParser.getValueAsString(null));
    } else if ("resourceType".equals(fieldName)) {
      instance.setResourceType(jsonParser.getValueAsInt());
    } else if ("second_vender".equals(fieldName)) {
      instance.setSecond_vender(jsonParser.getValueAsString(null));
    } else if ("vender_id".equals(fieldName)) {
      instance.setVender_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(VodUserResources.BeanTrades object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("auto_pay", object.getAuto_pay());
    // Numeric fields have no null state, so an entry whose endTime was never set is written as 0.
    jsonGenerator.writeNumberField("endTime", object.getEndTime());
    // Null strings are left out, so a parsed copy keeps them null rather than holding empty text.
    if (object.getOrder_id() != null) {
      jsonGenerator.writeStringField("order_id", object.getOrder_id());
    }
    if (object.getResourceId() != null) {
      jsonGenerator.writeStringField("resourceId", object.getResourceId());
    }
    jsonGenerator.writeNumberField("resourceType", object.getResourceType());
    if (object.getSecond_vender() != null) {
      jsonGenerator.writeStringField("second_vender", object.getSecond_vender());
    }
    if (object.getVender_id() != null) {
      jsonGenerator.writeStringField("vender_id", object.getVender_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
