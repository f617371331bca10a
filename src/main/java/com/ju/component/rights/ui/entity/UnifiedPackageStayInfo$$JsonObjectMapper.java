/*
 * Converts UnifiedPackageStayInfo to and from JSON for the LoganSquare library, using a streaming
 * Jackson parser and generator. parse walks one JSON object key by key and passes each value to
 * parseField, which fills the matching public field and ignores keys it does not know. Elements of
 * the retainStrategies array are handed one by one to the RetainStrategies mapper held in a static
 * field. serialize writes the fields back in the same key order parseField tests them, leaving out
 * null strings and a null list.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UnifiedPackageStayInfo$$JsonObjectMapper extends JsonMapper<UnifiedPackageStayInfo> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call; it reads and
   * writes the list elements of retainStrategies.
   */
  private static final JsonMapper<UnifiedPackageStayInfo.RetainStrategies> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_UNIFIEDPACKAGESTAYINFO_RETAINSTRATEGIES__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnifiedPackageStayInfo.RetainStrategies.class);

  public UnifiedPackageStayInfo parse(JsonParser jsonParser) throws IOException {
    UnifiedPackageStayInfo instance = new UnifiedPackageStayInfo();
    // A fresh parser has read no token yet, so it is advanced to the first one; when called for an
    // array element the parser already sits on that element's token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or a number, is skipped whole and the
    // result is null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key name, steps onto its value, and leaves the parser on the value's last
    // token, so the next nextToken lands on the next key or the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, for example under an
      // unknown key, this jumps to its matching end; for scalars and for an already consumed array
      // it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Expects the parser on the value token; keys match case-sensitively, and a key that is absent
   * leaves its field at the default, so productSaleDetailsID stays -1 while the other ints stay 0.
   */
  public void parseField(UnifiedPackageStayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("consumeValue".equals(fieldName)) {
      // getValueAsInt converts numeric text, so "12" gives 12, while null, true-less text or an
      // object gives 0.
      instance.consumeValue = jsonParser.getValueAsInt();
    }
    else if ("couponDesc".equals(fieldName)) {
      // A JSON null, an object or an array yields the null default here, not the text "null".
      instance.couponDesc = jsonParser.getValueAsString(null);
    }
    else if ("couponValue".equals(fieldName)) {
      instance.couponValue = jsonParser.getValueAsInt();
    }
    else if ("pointValue".equals(fieldName)) {
      instance.pointValue = jsonParser.getValueAsInt();
    }
    else if ("productID".equals(fieldName)) {
      instance.productID = jsonParser.getValueAsInt();
    }
    else if ("productSaleDetailsID".equals(fieldName)) {
      instance.productSaleDetailsID = jsonParser.getValueAsInt();
    }
    else if ("productcode".equals(fieldName)) {
      instance.productcode = jsonParser.getValueAsString(null);
    }
    else if ("retainBgImg".equals(fieldName)) {
      instance.retainBgImg = jsonParser.getValueAsString(null);
    }
    else if ("retainHadCoupon710Desc".equals(fieldName)) {
      instance.retainHadCoupon710Desc = jsonParser.getValueAsString(null);
    }
    else if ("retainHadCoupon710Image".equals(fieldName)) {
      instance.retainHadCoupon710Image = jsonParser.getValueAsString(null);
    }
    else if ("retainStrategies".equals(fieldName)) {
      // Only an array builds a list; a JSON null or any other value sets the field to null. An
      // element that is not an object comes back null from the nested parse and is still added, so
      // [{...}, null] gives a list of size 2.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UnifiedPackageStayInfo.RetainStrategies> collection1 = new ArrayList<UnifiedPackageStayInfo.RetainStrategies>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UnifiedPackageStayInfo.RetainStrategies item1 = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_UNIFIEDPACKAGESTAYINFO_RETAINSTRATEGIES__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.retainStrategies = collection1;
      }
      else {
        instance.retainStrategies = null;
      }
    }
    else if ("zoneId".equals(fieldName)) {
      instance.zoneId = jsonParser.getValueAsInt();
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, so a caller that has already opened
   * an object can embed them; every int is written even when it is 0 or -1.
   */
  public void serialize(UnifiedPackageStayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("consumeValue", object.consumeValue);
    // Null strings drop the key instead of writing JSON null; parsing that output leaves the field
    // null again.
    if (object.couponDesc != null) {
      jsonGenerator.writeStringField("couponDesc", object.couponDesc);
    }
    jsonGenerator.writeNumberField("couponValue", object.couponValue);
    jsonGenerator.writeNumberField("pointValue", object.pointValue);
    jsonGenerator.writeNumberField("productID", object.productID);
    jsonGenerator.writeNumberField("productSaleDetailsID", object.productSaleDetailsID);
    if (object.productcode != null) {
      jsonGenerator.writeStringField("productcode", object.productcode);
    }
    if (object.retainBgImg != null) {
      jsonGenerator.writeStringField("retainBgImg", object.retainBgImg);
    }
    if (object.retainHadCoupon710Desc != null) {
      jsonGenerator.writeStringField("retainHadCoupon710Desc", object.retainHadCoupon710Desc);
    }
    if (object.retainHadCoupon710Image != null) {
      jsonGenerator.writeStringField("retainHadCoupon710Image", object.retainHadCoupon710Image);
    }
    // A null list omits the key and an empty list writes []; null elements are skipped, so a list
    // [a, null, b] is written as [a, b] and parses back one shorter.
    List<UnifiedPackageStayInfo.RetainStrategies> lhashMapretainStrategies = object.retainStrategies;
    if (lhashMapretainStrategies != null) {
      jsonGenerator.writeFieldName("retainStrategies");
      jsonGenerator.writeStartArray();
      for (UnifiedPackageStayInfo.RetainStrategies entryretainStrategies : lhashMapretainStrategies) {
        if (entryretainStrategies != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_UNIFIEDPACKAGESTAYINFO_RETAINSTRATEGIES__JSONOBJECTMAPPER.serialize(entryretainStrategies, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written last to keep the same key order that parseField tests.
    jsonGenerator.writeNumberField("zoneId", object.zoneId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
