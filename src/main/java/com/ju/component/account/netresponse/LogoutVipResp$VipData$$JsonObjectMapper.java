/*
 * Maps LogoutVipResp.VipData to and from JSON. Its only field is the vipInfos list, whose elements
 * pass one at a time through the VipInfo mapper. parse walks the object the same way as the other
 * mappers in this package. parseField builds an ArrayList element by element, and serialize writes
 * the list back out as a JSON array.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * com.ju.component.account.netresponse.LogoutVipResp.VipData's json mapper
 */
public final class LogoutVipResp$VipData$$JsonObjectMapper extends JsonMapper<LogoutVipResp.VipData> {
	private static final JsonMapper<LogoutVipResp.VipInfo> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGOUTVIPRESP_VIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.component.account.netresponse.LogoutVipResp.VipInfo.class);

  @Override
  public LogoutVipResp.VipData parse(JsonParser jsonParser) throws IOException {
    LogoutVipResp.VipData instance = new LogoutVipResp.VipData();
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

  @Override
  public void parseField(LogoutVipResp.VipData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("vipInfos".equals(fieldName)) {
      // Only a JSON array fills the list. A null, a string or an object under this key sets
      // vipInfos to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LogoutVipResp.VipInfo> collection1 = new ArrayList<LogoutVipResp.VipInfo>();
        // Each nextToken places the parser on one element. The VipInfo mapper reads that element
        // completely, so the next call reaches either the following element or END_ARRAY. An
        // element that is not an object is added as null: an array holding one object and the
        // number 5 gives a two-item list whose second item is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGOUTVIPRESP_VIPINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.vipInfos = collection1;
      } else {
        instance.vipInfos = null;
      }
    }
  }

  @Override
  public void serialize(LogoutVipResp.VipData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LogoutVipResp.VipInfo> lslist1 = object.vipInfos;
    // A null list leaves the key out entirely, while an empty list writes an empty array.
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("vipInfos");
      jsonGenerator.writeStartArray();

      for (LogoutVipResp.VipInfo lslistitem1 : lslist1) {
        // Null items are dropped. A list parsed from an array that had non-object elements
        // therefore comes back shorter when it is serialized.
        if (lslistitem1 != null) {
          COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGOUTVIPRESP_VIPINFO__JSONOBJECTMAPPER.serialize(lslistitem1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
