/*
 * Reads and writes a LoginOrderConfig whose single field is a list of VipImageConfigDTO objects,
 * each handled by that type's mapper. parse builds the array element by element and serialize
 * writes it back item by item. Null elements are kept when reading but dropped when writing.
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

public final class UserRightsInfoResp$LoginOrderConfig$$JsonObjectMapper extends JsonMapper<UserRightsInfoResp.LoginOrderConfig> {
  /**
   * Resolved once at class initialization and reused for every element of every list.
   */
  private static final JsonMapper<UserRightsInfoResp.VipImageConfigDTO> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERRIGHTSINFORESP_VIPIMAGECONFIGDTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserRightsInfoResp.VipImageConfigDTO.class);

  @Override
  public UserRightsInfoResp.LoginOrderConfig parse(JsonParser jsonParser) throws IOException {
    UserRightsInfoResp.LoginOrderConfig instance = new UserRightsInfoResp.LoginOrderConfig();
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
  public void parseField(UserRightsInfoResp.LoginOrderConfig instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("benefitsImageConfig".equals(fieldName)) {
      // Only an array value builds a list. A JSON null or any other value sets the field to null
      // rather than leaving it untouched.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserRightsInfoResp.VipImageConfigDTO> collection1 = new ArrayList<UserRightsInfoResp.VipImageConfigDTO>();
        // Each nextToken lands on an element's first token. An object element is parsed and ends
        // on its closing brace, while a non-object element such as null adds a null entry, so
        // [{...}, null] gives a list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERRIGHTSINFORESP_VIPIMAGECONFIGDTO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.benefitsImageConfig = collection1;
      } else {
        instance.benefitsImageConfig = null;
      }
    }
  }

  @Override
  public void serialize(UserRightsInfoResp.LoginOrderConfig object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<UserRightsInfoResp.VipImageConfigDTO> lualocal = object.benefitsImageConfig;
    if (lualocal != null) {
      jsonGenerator.writeFieldName("benefitsImageConfig");
      jsonGenerator.writeStartArray();
      for (UserRightsInfoResp.VipImageConfigDTO lualocalItem : lualocal) {
        // Null entries are skipped, so a list read from [{...}, null] is written back as a
        // one-element array. An empty list still writes [].
        if (lualocalItem != null) {
          COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERRIGHTSINFORESP_VIPIMAGECONFIGDTO__JSONOBJECTMAPPER.serialize(lualocalItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
