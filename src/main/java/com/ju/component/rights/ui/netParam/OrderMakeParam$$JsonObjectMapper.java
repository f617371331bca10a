/*
 * Converts OrderMakeParam to and from JSON with Jackson streaming, through the LoganSquare
 * JsonMapper contract. parse walks one JSON object and hands each key to parseField, which fills
 * one of the sixteen string fields or passes other keys to the BaseParam mapper. serialize writes
 * the same keys and then lets the BaseParam mapper add its own fields to the same object. Every
 * field here is a String, so a JSON number or boolean is kept as its text, and a null field is
 * left out of the output rather than written as null.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class OrderMakeParam$$JsonObjectMapper extends JsonMapper<OrderMakeParam> {
	/**
	 * Looked up once when the class loads and shared by all calls; it handles the keys that belong
	 * to BaseParam.
	 */
	private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

	@Override
	public OrderMakeParam parse(JsonParser jsonParser) throws IOException {
		OrderMakeParam instance = new OrderMakeParam();
		// A parser that has not read anything yet has no current token, so one step is taken to
		// reach the first token; a parser a caller has already placed on an object start is used
		// as it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any input other than an object, such as a JSON array or a literal null, gives null;
		// skipChildren moves past a whole array so the caller's parser stays in step.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass reads a FIELD_NAME token, then steps onto its value before parseField runs.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// If the value was an object or array that parseField did not consume, this jumps to
			// its closing token so the next nextToken lands on the following key; after a scalar
			// value it does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(OrderMakeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
		// getValueAsString(null) gives the text of a string, number or boolean value, and null for
		// a JSON null, an object or an array; so "fee": 12 becomes "12".
		if ("discountId".equals(fieldName)) {
			instance.discountId = jsonParser.getValueAsString(null);
		} else if ("fee".equals(fieldName)) {
			instance.fee = jsonParser.getValueAsString(null);
		} else if ("goodsId".equals(fieldName)) {
			instance.goodsId = jsonParser.getValueAsString(null);
		} else if ("goodsType".equals(fieldName)) {
			instance.goodsType = jsonParser.getValueAsString(null);
		} else if ("mgTvVersion".equals(fieldName)) {
			instance.mgTvVersion = jsonParser.getValueAsString(null);
		} else if ("orderType".equals(fieldName)) {
			instance.orderType = jsonParser.getValueAsString(null);
		} else if ("phone".equals(fieldName)) {
			instance.phone = jsonParser.getValueAsString(null);
		} else if ("priceId".equals(fieldName)) {
			instance.priceId = jsonParser.getValueAsString(null);
		} else if ("qua".equals(fieldName)) {
			instance.qua = jsonParser.getValueAsString(null);
		} else if ("resourceId".equals(fieldName)) {
			instance.resourceId = jsonParser.getValueAsString(null);
		} else if ("resourceType".equals(fieldName)) {
			instance.resourceType = jsonParser.getValueAsString(null);
		} else if ("serialno".equals(fieldName)) {
			instance.serialno = jsonParser.getValueAsString(null);
		} else if ("sid".equals(fieldName)) {
			instance.sid = jsonParser.getValueAsString(null);
		} else if ("tvid".equals(fieldName)) {
			instance.tvid = jsonParser.getValueAsString(null);
		} else if ("uuid".equals(fieldName)) {
			instance.uuid = jsonParser.getValueAsString(null);
		} else if ("youkuUUID".equals(fieldName)) {
			instance.youkuUUID = jsonParser.getValueAsString(null);
		} else {
			// Keys not matched above, including any spelled with different case, go to the
			// BaseParam mapper.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(OrderMakeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// This is false when the object is written inside another object, so only the fields are
		// emitted.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Null strings are skipped, so a field that was null stays null after a round trip instead
		// of becoming the text "null".
		if (object.discountId != null) {
			jsonGenerator.writeStringField("discountId", object.discountId);
		}
		if (object.fee != null) {
			jsonGenerator.writeStringField("fee", object.fee);
		}
		if (object.goodsId != null) {
			jsonGenerator.writeStringField("goodsId", object.goodsId);
		}
		if (object.goodsType != null) {
			jsonGenerator.writeStringField("goodsType", object.goodsType);
		}
		if (object.mgTvVersion != null) {
			jsonGenerator.writeStringField("mgTvVersion", object.mgTvVersion);
		}
		if (object.orderType != null) {
			jsonGenerator.writeStringField("orderType", object.orderType);
		}
		if (object.phone != null) {
			jsonGenerator.writeStringField("phone", object.phone);
		}
		if (object.priceId != null) {
			jsonGenerator.writeStringField("priceId", object.priceId);
		}
		if (object.qua != null) {
			jsonGenerator.writeStringField("qua", object.qua);
		}
		if (object.resourceId != null) {
			jsonGenerator.writeStringField("resourceId", object.resourceId);
		}
		if (object.resourceType != null) {
			jsonGenerator.writeStringField("resourceType", object.resourceType);
		}
		if (object.serialno != null) {
			jsonGenerator.writeStringField("serialno", object.serialno);
		}
		if (object.sid != null) {
			jsonGenerator.writeStringField("sid", object.sid);
		}
		if (object.tvid != null) {
			jsonGenerator.writeStringField("tvid", object.tvid);
		}
		if (object.uuid != null) {
			jsonGenerator.writeStringField("uuid", object.uuid);
		}
		if (object.youkuUUID != null) {
			jsonGenerator.writeStringField("youkuUUID", object.youkuUUID);
		}
		// Passing false makes the BaseParam fields join this object instead of opening a nested
		// one; they come after all OrderMakeParam keys.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
