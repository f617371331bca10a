/*
 * Reads and writes PayEntryParamInfo as a flat JSON object for LoganSquare, using Jackson's
 * streaming parser and generator. parse checks that the current token opens an object. For each
 * key it then steps onto the value and passes both to parseField, which fills the String field of
 * the same name. serialize writes each non-null field under that same key. Unknown keys are
 * dropped when reading, and null fields are dropped when writing.
 */
package com.ju.vod.main.utils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PayEntryParamInfo$$JsonObjectMapper extends JsonMapper<PayEntryParamInfo> {
  public PayEntryParamInfo parse(JsonParser jsonParser) throws IOException {
    PayEntryParamInfo instance = new PayEntryParamInfo();
    // A parser that has not been advanced yet has no current token, so it is stepped once; a
    // parser already on the object's start is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other first value, such as a JSON null, an array or a scalar, yields null. skipChildren
    // moves past an array so that the caller's parser stays consistent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads the key, steps onto its value and dispatches it. The skipChildren that
    // follows jumps over a nested object or array, which parseField never consumes, so the next
    // nextToken lands on the following key or on the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * An unknown key matches no branch and has no effect, and a repeated key overwrites the earlier
   * value. getValueAsString(null) returns the text of a string, number or boolean, and null for a
   * JSON null, object or array; for example, {"videoid": 42} sets videoid to "42".
   */
  public void parseField(PayEntryParamInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backgroundurl".equals(fieldName)) {
      instance.backgroundurl = jsonParser.getValueAsString(null);
    } else if ("common_params".equals(fieldName)) {
      instance.common_params = jsonParser.getValueAsString(null);
    } else if ("curpageid".equals(fieldName)) {
      instance.curpageid = jsonParser.getValueAsString(null);
    } else if ("curpageproductcode".equals(fieldName)) {
      instance.curpageproductcode = jsonParser.getValueAsString(null);
    } else if ("curpagetype".equals(fieldName)) {
      instance.curpagetype = jsonParser.getValueAsString(null);
    } else if ("eventcode".equals(fieldName)) {
      instance.eventcode = jsonParser.getValueAsString(null);
    } else if ("extra".equals(fieldName)) {
      instance.extra = jsonParser.getValueAsString(null);
    } else if ("objectid".equals(fieldName)) {
      instance.objectid = jsonParser.getValueAsString(null);
    } else if ("objecttype".equals(fieldName)) {
      instance.objecttype = jsonParser.getValueAsString(null);
    } else if ("packageName".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString(null);
    } else if ("parentid".equals(fieldName)) {
      instance.parentid = jsonParser.getValueAsString(null);
    } else if ("parenttype".equals(fieldName)) {
      instance.parenttype = jsonParser.getValueAsString(null);
    } else if ("previous_recinfo".equals(fieldName)) {
      instance.previous_recinfo = jsonParser.getValueAsString(null);
    } else if ("recinfo".equals(fieldName)) {
      instance.recinfo = jsonParser.getValueAsString(null);
    } else if ("userpkg".equals(fieldName)) {
      instance.userpkg = jsonParser.getValueAsString(null);
    } else if ("videoid".equals(fieldName)) {
      instance.videoid = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, so the caller must open the object
   * first and close it afterwards. A null field is left out rather than written as JSON null, so
   * parsing the output gives null for it again.
   */
  public void serialize(PayEntryParamInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backgroundurl != null) {
      jsonGenerator.writeStringField("backgroundurl", object.backgroundurl);
    }
    if (object.common_params != null) {
      jsonGenerator.writeStringField("common_params", object.common_params);
    }
    if (object.curpageid != null) {
      jsonGenerator.writeStringField("curpageid", object.curpageid);
    }
    if (object.curpageproductcode != null) {
      jsonGenerator.writeStringField("curpageproductcode", object.curpageproductcode);
    }
    if (object.curpagetype != null) {
      jsonGenerator.writeStringField("curpagetype", object.curpagetype);
    }
    if (object.eventcode != null) {
      jsonGenerator.writeStringField("eventcode", object.eventcode);
    }
    if (object.extra != null) {
      jsonGenerator.writeStringField("extra", object.extra);
    }
    if (object.objectid != null) {
      jsonGenerator.writeStringField("objectid", object.objectid);
    }
    if (object.objecttype != null) {
      jsonGenerator.writeStringField("objecttype", object.objecttype);
    }
    if (object.packageName != null) {
      jsonGenerator.writeStringField("packageName", object.packageName);
    }
    if (object.parentid != null) {
      jsonGenerator.writeStringField("parentid", object.parentid);
    }
    if (object.parenttype != null) {
      jsonGenerator.writeStringField("parenttype", object.parenttype);
    }
    if (object.previous_recinfo != null) {
      jsonGenerator.writeStringField("previous_recinfo", object.previous_recinfo);
    }
    if (object.recinfo != null) {
      jsonGenerator.writeStringField("recinfo", object.recinfo);
    }
    if (object.userpkg != null) {
      jsonGenerator.writeStringField("userpkg", object.userpkg);
    }
    if (object.videoid != null) {
      jsonGenerator.writeStringField("videoid", object.videoid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
