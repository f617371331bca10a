/*
 * Maps KidsParamsResponse.JhkCommon, which holds four nested objects whose types are declared
 * under PageParams. Each nested object is parsed and written by the mapper LoganSquare supplies
 * for its type, held in a static field. parse places the parser on the object and calls parseField
 * for each field, and parseField hands the parser, sitting on the field's value, to the matching
 * nested mapper. serialize writes each non-null nested object under its name and asks the nested
 * mapper to write its own braces.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$JhkCommon$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.JhkCommon> {
  /**
   * These lookups run once, when the class is initialized, and parse and serialize reuse them.
   */
  private static final JsonMapper<KidsParamsResponse.PageParams.LogoConfigInfo> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_LOGOCONFIGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.LogoConfigInfo.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.PhoneInfo> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_PHONEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.PhoneInfo.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.ContactInfo> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_CONTACTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.ContactInfo.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.OtherConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_OTHERCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.OtherConfig.class);

  @Override
  public KidsParamsResponse.JhkCommon parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.JhkCommon instance = new KidsParamsResponse.JhkCommon();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object gives null. An array is skipped whole so the caller resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested parse the parser sits on that object's END_OBJECT, so this does nothing. It
      // only matters for an unknown field whose value is an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.JhkCommon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contactInfo".equals(fieldName)) {
      // A value that is not an object makes the nested parse return null rather than throw. For
      // example, "contactInfo": "x" leaves contactInfo null.
      instance.contactInfo = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_CONTACTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("logoConfig".equals(fieldName)) {
      instance.logoConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_LOGOCONFIGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("otherConfig".equals(fieldName)) {
      instance.otherConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_OTHERCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("phoneInfo".equals(fieldName)) {
      instance.phoneInfo = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_PHONEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.JhkCommon object,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Nested objects that are null are left out. The field name has to be written first, because
    // the nested mapper writes only the object that follows it.
    if (object.contactInfo != null) {
      jsonGenerator.writeFieldName("contactInfo");
      // true makes the nested mapper open and close its own object, which becomes the value for
      // the name written just before.
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_CONTACTINFO__JSONOBJECTMAPPER.serialize(object.contactInfo, jsonGenerator, true);
    }

    if (object.logoConfig != null) {
      jsonGenerator.writeFieldName("logoConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_LOGOCONFIGINFO__JSONOBJECTMAPPER.serialize(object.logoConfig, jsonGenerator, true);
    }

    if (object.otherConfig != null) {
      jsonGenerator.writeFieldName("otherConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_OTHERCONFIG__JSONOBJECTMAPPER.serialize(object.otherConfig, jsonGenerator, true);
    }

    if (object.phoneInfo != null) {
      jsonGenerator.writeFieldName("phoneInfo");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_PHONEINFO__JSONOBJECTMAPPER.serialize(object.phoneInfo, jsonGenerator, true);
    }

    // With false, the caller must have opened the enclosing object and must close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
