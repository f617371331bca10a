/*
 * Maps DomainConfigResp to and from JSON with Jackson's streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks the object's keys and passes each value to parseField. The
 * nested httpsControlFv object goes to the HttpsControlFv mapper, fetched once into a static
 * field, and pageParamsFV goes through LoganSquare's JSONObject type converter. serialize writes
 * the same four keys back and leaves out null references.
 */
package com.ju.lib.httpsupgrade.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.json.JSONObject;

public final class DomainConfigResp$$JsonObjectMapper extends JsonMapper<DomainConfigResp> {
  private static TypeConverter<JSONObject> org_json_JSONObject_type_converter;

  private static final JsonMapper<DomainConfigResp.HttpsControlFv> COM_JU_LIB_HTTPSUPGRADE_BEAN_DOMAINCONFIGRESP_HTTPSCONTROLFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(DomainConfigResp.HttpsControlFv.class);

  public DomainConfigResp parse(JsonParser jsonParser) throws IOException {
    DomainConfigResp instance = new DomainConfigResp();
    // A fresh parser has no current token yet, so it is advanced once; when an enclosing mapper
    // calls this, the parser already sits on this value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, including JSON null, is skipped and yields null rather than an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key the parser still sits on its value, and skipChildren jumps past it if
      // it is an object or array, so the loop resumes at the next key. After a known nested object
      // the parser already sits on END_OBJECT, where skipChildren does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DomainConfigResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("httpsControlFv".equals(fieldName)) {
      instance.httpsControlFv = COM_JU_LIB_HTTPSUPGRADE_BEAN_DOMAINCONFIGRESP_HTTPSCONTROLFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    } else if ("pageParamsFV".equals(fieldName)) {
      instance.pageParamsFV = LoganSquare.typeConverterFor(JSONObject.class).parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  public void serialize(DomainConfigResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.httpsControlFv != null) {
      jsonGenerator.writeFieldName("httpsControlFv");
      COM_JU_LIB_HTTPSUPGRADE_BEAN_DOMAINCONFIGRESP_HTTPSCONTROLFV__JSONOBJECTMAPPER.serialize(object.httpsControlFv, jsonGenerator, true);
    }
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    if (object.pageParamsFV != null) {
      LoganSquare.typeConverterFor(JSONObject.class).serialize(object.pageParamsFV, "pageParamsFV", true, jsonGenerator);
    }
    // resultCode is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<JSONObject> getorg_json_JSONObject_type_converter() {
    if (org_json_JSONObject_type_converter == null) {
      org_json_JSONObject_type_converter = LoganSquare.typeConverterFor(JSONObject.class);
    }
    return org_json_JSONObject_type_converter;
  }
}
