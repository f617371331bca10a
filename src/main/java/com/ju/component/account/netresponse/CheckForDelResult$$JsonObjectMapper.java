/*
 * Converts CheckForDelResult to and from JSON by walking a Jackson token stream. parse opens the
 * object and passes each field name and value to parseField. parseField fills the matching public
 * field, or hands nested objects and list items to the per-type mappers held in the static fields.
 * Names it does not recognise go to the BaseJsonReply mapper, so inherited fields are read in the
 * same loop. serialize writes this class's fields first, then has the parent mapper add the
 * inherited ones inside the same braces.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.account.entity.BaseJsonReply;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CheckForDelResult$$JsonObjectMapper extends JsonMapper<CheckForDelResult> {

  /**
   * Created once when the class initialises. The inherited-field mapper is only called through
   * parseField and serialize(…, false), so it never opens or closes an object of its own.
   */
  private static final JsonMapper<BaseJsonReply> parentObjectMapper = LoganSquare.mapperFor(BaseJsonReply.class);
  private static final JsonMapper<CheckForDelResult.AcctRes> acctResMapper = LoganSquare.mapperFor(CheckForDelResult.AcctRes.class);
  private static final JsonMapper<CheckForDelResult.VipInfo> vipInfoMapper = LoganSquare.mapperFor(CheckForDelResult.VipInfo.class);
  private static final JsonMapper<CheckForDelResult.OrderNum> orderNumMapper = LoganSquare.mapperFor(CheckForDelResult.OrderNum.class);
  private static final JsonMapper<CheckForDelResult.EntrustInfo> entrustInfoMapper = LoganSquare.mapperFor(CheckForDelResult.EntrustInfo.class);

  @Override
  public CheckForDelResult parse(JsonParser jsonParser) throws IOException {
    CheckForDelResult instance = new CheckForDelResult();
    // A parser that has not been advanced yet has no current token, so it steps once to reach the
    // opening brace. A parser already on a value, as when another mapper calls in, is left where
    // it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null, gives null. skipChildren does nothing for a scalar
    // and jumps past a whole array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME, and the second nextToken moves onto its value so
    // parseField sees the value token. skipChildren then steps over any object or array that
    // parseField left unread. After a nested mapper has consumed an object, the parser sits on its
    // END_OBJECT, so skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckForDelResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("acctRes".equals(fieldName)) {
      instance.acctRes = acctResMapper.parse(jsonParser);
    } else if ("allowDel".equals(fieldName)) {
      // A JSON null reads as false, the same value an absent field leaves in the primitive.
      instance.allowDel = jsonParser.getValueAsBoolean();
    } else if ("entrustInfoList".equals(fieldName)) {
      // Only an array builds a list. JSON null or any other value sets the field to null, while []
      // gives an empty list, so null and empty mean different things. An item that is not an
      // object comes back from parse as null and is still added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CheckForDelResult.EntrustInfo> collection = new ArrayList<CheckForDelResult.EntrustInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CheckForDelResult.EntrustInfo item = entrustInfoMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.entrustInfoList = collection;
      } else {
        instance.entrustInfoList = null;
      }
    } else if ("hasOrder".equals(fieldName)) {
      instance.hasOrder = jsonParser.getValueAsBoolean();
    } else if ("orderNums".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CheckForDelResult.OrderNum> collection = new ArrayList<CheckForDelResult.OrderNum>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CheckForDelResult.OrderNum item = orderNumMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.orderNums = collection;
      } else {
        instance.orderNums = null;
      }
    } else if ("str".equals(fieldName)) {
      instance.str = jsonParser.getValueAsString(null);
    } else if ("tipMsg".equals(fieldName)) {
      instance.tipMsg = jsonParser.getValueAsString(null);
    } else if ("vipInfoList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CheckForDelResult.VipInfo> collection = new ArrayList<CheckForDelResult.VipInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CheckForDelResult.VipInfo item = vipInfoMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.vipInfoList = collection;
      } else {
        instance.vipInfoList = null;
      }
    } else {
      // Every other name, including fields declared on BaseJsonReply, goes to the parent mapper
      // with the parser still on the value.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckForDelResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null references are left out rather than written as JSON null, while both booleans are
    // always written.
    if (object.acctRes != null) {
      jsonGenerator.writeFieldName("acctRes");
      acctResMapper.serialize(object.acctRes, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("allowDel", object.allowDel);
    List<CheckForDelResult.EntrustInfo> entrustInfoList = object.entrustInfoList;
    if (entrustInfoList != null) {
      jsonGenerator.writeFieldName("entrustInfoList");
      jsonGenerator.writeStartArray();
      // Null items are dropped, so a list [a, null, b] is written as two objects and reads back
      // with size 2.
      for (CheckForDelResult.EntrustInfo entrustInfoListElement : entrustInfoList) {
        if (entrustInfoListElement != null) {
          entrustInfoMapper.serialize(entrustInfoListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("hasOrder", object.hasOrder);
    List<CheckForDelResult.OrderNum> orderNums = object.orderNums;
    if (orderNums != null) {
      jsonGenerator.writeFieldName("orderNums");
      jsonGenerator.writeStartArray();
      for (CheckForDelResult.OrderNum orderNumsElement : orderNums) {
        if (orderNumsElement != null) {
          orderNumMapper.serialize(orderNumsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.str != null) {
      jsonGenerator.writeStringField("str", object.str);
    }
    if (object.tipMsg != null) {
      jsonGenerator.writeStringField("tipMsg", object.tipMsg);
    }
    List<CheckForDelResult.VipInfo> vipInfoList = object.vipInfoList;
    if (vipInfoList != null) {
      jsonGenerator.writeFieldName("vipInfoList");
      jsonGenerator.writeStartArray();
      for (CheckForDelResult.VipInfo vipInfoListElement : vipInfoList) {
        if (vipInfoListElement != null) {
          vipInfoMapper.serialize(vipInfoListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write its fields inside this object's braces, so this call
    // has to come before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
