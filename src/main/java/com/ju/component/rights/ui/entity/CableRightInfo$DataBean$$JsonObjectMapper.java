/*
 * Reads and writes CableRightInfo.DataBean as JSON, matching keys by exact, case-sensitive name.
 * parse loops over one object's fields and dispatches to parseField. parseField fills the int
 * fields with getValueAsInt and the strings with getValueAsString(null), and builds renewList by
 * calling the RenewListBean mapper once per array element. serialize emits the two int fields
 * unconditionally, the string and list fields only when non-null, and the list item by item.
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

public final class CableRightInfo$DataBean$$JsonObjectMapper extends JsonMapper<CableRightInfo.DataBean> {
  private static final JsonMapper<CableRightInfo.RenewListBean> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_CABLERIGHTINFO_RENEWLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CableRightInfo.RenewListBean.class);

  public CableRightInfo.DataBean parse(JsonParser jsonParser) throws IOException {
    CableRightInfo.DataBean instance = new CableRightInfo.DataBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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

  public void parseField(CableRightInfo.DataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activeStatus".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "3" into 3 and yields 0 when the value can't
      // be read as a number, so {"activeStatus":"x"} leaves 0.
      instance.activeStatus = jsonParser.getValueAsInt();
    } else if ("activeType".equals(fieldName)) {
      instance.activeType = jsonParser.getValueAsInt();
    } else if ("cableOperator".equals(fieldName)) {
      // A JSON number comes back as its text, so 12 becomes "12"; null, objects and arrays give
      // null.
      instance.cableOperator = jsonParser.getValueAsString(null);
    } else if ("caid".equals(fieldName)) {
      instance.caid = jsonParser.getValueAsString(null);
    } else if ("cityCode".equals(fieldName)) {
      instance.cityCode = jsonParser.getValueAsString(null);
    } else if ("districtCode".equals(fieldName)) {
      instance.districtCode = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else if ("renewList".equals(fieldName)) {
      // Each nextToken lands on the next element's first token. The element mapper returns null
      // for anything that isn't an object, so [{"resourceId":1},null] yields a two-item list whose
      // second item is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CableRightInfo.RenewListBean> collection1 = new ArrayList<CableRightInfo.RenewListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_COMPONENT_RIGHTS_UI_ENTITY_CABLERIGHTINFO_RENEWLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.renewList = collection1;
      } else {
        // Covers JSON null and any non-array value such as an object; the parse loop's
        // skipChildren then steps over that object.
        instance.renewList = null;
      }
    }
  }

  public void serialize(CableRightInfo.DataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, as 0 if never set.
    jsonGenerator.writeNumberField("activeStatus", object.activeStatus);
    jsonGenerator.writeNumberField("activeType", object.activeType);
    if (object.cableOperator != null) {
      jsonGenerator.writeStringField("cableOperator", object.cableOperator);
    }
    if (object.caid != null) {
      jsonGenerator.writeStringField("caid", object.caid);
    }
    if (object.cityCode != null) {
      jsonGenerator.writeStringField("cityCode", object.cityCode);
    }
    if (object.districtCode != null) {
      jsonGenerator.writeStringField("districtCode", object.districtCode);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    List<CableRightInfo.RenewListBean> lservice = object.renewList;
    if (lservice != null) {
      jsonGenerator.writeFieldName("renewList");
      jsonGenerator.writeStartArray();
      for (CableRightInfo.RenewListBean lserviceItem : lservice) {
        // Null items are dropped, so the two-item list above is written back as a one-element
        // array.
        if (lserviceItem != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_CABLERIGHTINFO_RENEWLISTBEAN__JSONOBJECTMAPPER.serialize(lserviceItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
