/*
 * Converts ErrorReportConfigBean to and from JSON with Jackson streaming calls, as its LoganSquare
 * mapper. parse walks one JSON object and hands each field to parseField. parseField fills the
 * three lists and reportSwitch by passing each element to the nested bean mappers, which are held
 * in static fields; unknown fields are skipped. serialize writes the same four keys back and
 * leaves out any that are null.
 */
package com.ju.lib.networkext.errorreport;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ErrorReportConfigBean$$JsonObjectMapper extends JsonMapper<ErrorReportConfigBean> {
  /**
   * Looked up once at class load and shared by every parse and serialize call for list elements
   * and the switch object.
   */
  private static final JsonMapper<ErrorReportConfigBean.SensitiveBean> COM_JU_LIB_NETWORKEXT_ERRORREPORT_ERRORREPORTCONFIGBEAN_SENSITIVEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorReportConfigBean.SensitiveBean.class);
  private static final JsonMapper<ErrorReportConfigBean.ReportSwitch> COM_JU_LIB_NETWORKEXT_ERRORREPORT_ERRORREPORTCONFIGBEAN_REPORTSWITCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorReportConfigBean.ReportSwitch.class);
  private static final JsonMapper<ErrorReportConfigBean.InterfaceBean> COM_JU_LIB_NETWORKEXT_ERRORREPORT_ERRORREPORTCONFIGBEAN_INTERFACEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorReportConfigBean.InterfaceBean.class);

  @Override
  public ErrorReportConfigBean parse(JsonParser jsonParser) throws IOException {
    ErrorReportConfigBean instance = new ErrorReportConfigBean();
    // A fresh parser has no current token, so it is moved to the first one; a parser already on a
    // value, as when called from a parent mapper, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and lets parseField consume what it
    // knows. skipChildren then steps over an unread object or array, such as an unknown field
    // whose value is {"x":1}; for scalars and for values already consumed it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ErrorReportConfigBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names are matched exactly and case-sensitively; a name that matches none of the four
    // branches leaves the bean untouched.
    if ("fieldKey".equals(fieldName)) {
      // Array elements that are not objects come back as null from the element mapper and are
      // still added, so [{"key":"a"},1] gives a list of two with a null second item. A non-array
      // value, such as a string, sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ErrorReportConfigBean.SensitiveBean> collection = new ArrayList<ErrorReportConfigBean.SensitiveBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ErrorReportConfigBean.SensitiveBean item = COM_JU_LIB_NETWORKEXT_ERRORREPORT_ERRORREPORTCONFIGBEAN_SENSITIVEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.fieldKey = collection;
      } else {
        instance.fieldKey = null;
      }
    } else if ("interfaceBlackList".equals(fieldName)) {
      // The same rule holds for both interface lists: only an array produces a list, and an empty
      // array gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ErrorReportConfigBean.InterfaceBean> collection = new ArrayList<ErrorReportConfigBean.InterfaceBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ErrorReportConfigBean.InterfaceBean item = COM_JU_LIB_NETWORKEXT_ERRORREPORT_ERRORREPORTCONFIGBEAN_INTERFACEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.interfaceBlackList = collection;
      } else {
        instance.interfaceBlackList = null;
      }
    } else if ("interfaceWhiteList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ErrorReportConfigBean.InterfaceBean> collection = new ArrayList<ErrorReportConfigBean.InterfaceBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ErrorReportConfigBean.InterfaceBean item = COM_JU_LIB_NETWORKEXT_ERRORREPORT_ERRORREPORTCONFIGBEAN_INTERFACEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.interfaceWhiteList = collection;
      } else {
        instance.interfaceWhiteList = null;
      }
    } else if ("reportSwitch".equals(fieldName)) {
      // The nested mapper consumes up to the switch object's closing brace; a non-object value
      // sets reportSwitch to null.
      instance.reportSwitch = COM_JU_LIB_NETWORKEXT_ERRORREPORT_ERRORREPORTCONFIGBEAN_REPORTSWITCH__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ErrorReportConfigBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When this is false, the caller has already opened the enclosing object, so only the fields
    // are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ErrorReportConfigBean.SensitiveBean> lsitfieldKey = object.fieldKey;
    if (lsitfieldKey != null) {
      jsonGenerator.writeFieldName("fieldKey");
      jsonGenerator.writeStartArray();
      // Null elements are dropped on output, so a list parsed as [obj, null] is written back with
      // one element.
      for (ErrorReportConfigBean.SensitiveBean element : lsitfieldKey) {
        if (element != null) {
          COM_JU_LIB_NETWORKEXT_ERRORREPORT_ERRORREPORTCONFIGBEAN_SENSITIVEBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ErrorReportConfigBean.InterfaceBean> lsitinterfaceBlackList = object.interfaceBlackList;
    if (lsitinterfaceBlackList != null) {
      jsonGenerator.writeFieldName("interfaceBlackList");
      jsonGenerator.writeStartArray();
      for (ErrorReportConfigBean.InterfaceBean element : lsitinterfaceBlackList) {
        if (element != null) {
          COM_JU_LIB_NETWORKEXT_ERRORREPORT_ERRORREPORTCONFIGBEAN_INTERFACEBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ErrorReportConfigBean.InterfaceBean> lsitinterfaceWhiteList = object.interfaceWhiteList;
    if (lsitinterfaceWhiteList != null) {
      jsonGenerator.writeFieldName("interfaceWhiteList");
      jsonGenerator.writeStartArray();
      for (ErrorReportConfigBean.InterfaceBean element : lsitinterfaceWhiteList) {
        if (element != null) {
          COM_JU_LIB_NETWORKEXT_ERRORREPORT_ERRORREPORTCONFIGBEAN_INTERFACEBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.reportSwitch != null) {
      jsonGenerator.writeFieldName("reportSwitch");
      // The switch is written as a complete nested object, hence true here.
      COM_JU_LIB_NETWORKEXT_ERRORREPORT_ERRORREPORTCONFIGBEAN_REPORTSWITCH__JSONOBJECTMAPPER.serialize(object.reportSwitch, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
