/*
 * Maps ResponseTemplateVipSpecial between JSON and objects. It handles its own pvipList key and
 * leaves every other key to the BaseRespnose mapper. parse reads one object key by key. parseField
 * turns the pvipList array into a TemplateVipInfo array, running the TemplateVipInfo mapper once
 * per element, and forwards any other key to the parent mapper's parseField. serialize writes
 * pvipList first and then has the parent mapper write the inherited fields into the same object.
 */
package com.ju.sysbos.entity.vipspecial;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;
import java.util.ArrayList;

public final class ResponseTemplateVipSpecial$$JsonObjectMapper extends JsonMapper<ResponseTemplateVipSpecial> {
  /**
   * Used both to read keys this class does not declare and to write them; passing the same
   * instance type-checks because ResponseTemplateVipSpecial extends BaseRespnose.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<TemplateVipInfo> COM_JU_SYSBOS_ENTITY_VIPSPECIAL_TEMPLATEVIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TemplateVipInfo.class);

  @Override
  public ResponseTemplateVipSpecial parse(JsonParser jsonParser) throws IOException {
    ResponseTemplateVipSpecial instance = new ResponseTemplateVipSpecial();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, gives null after any nested content is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an array or object left unread, for example a pvipList given as an object, or a
      // parent field the parent mapper did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseTemplateVipSpecial instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("pvipList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TemplateVipInfo> collection1 = new ArrayList<TemplateVipInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TemplateVipInfo item1;
          item1 = COM_JU_SYSBOS_ENTITY_VIPSPECIAL_TEMPLATEVIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        // Elements are gathered in an ArrayList because their count is unknown until END_ARRAY,
        // then copied into an array of exact size; an empty JSON array gives a zero-length array,
        // not null.
        instance.setPvipList(collection1.toArray(new TemplateVipInfo[collection1.size()]));
      } else {
        // A JSON null or any non-array value leaves pvipList null.
        instance.setPvipList(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseTemplateVipSpecial object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    TemplateVipInfo[] strings = object.getPvipList();
    if (strings != null) {
      jsonGenerator.writeFieldName("pvipList");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so the written array can be shorter than pvipList.
      for (TemplateVipInfo pvip : strings) {
        if (pvip != null) {
          COM_JU_SYSBOS_ENTITY_VIPSPECIAL_TEMPLATEVIPINFO__JSONOBJECTMAPPER.serialize(pvip, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false keeps the parent from opening or closing an object of its own, so its fields land next
    // to pvipList in the one object started above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
