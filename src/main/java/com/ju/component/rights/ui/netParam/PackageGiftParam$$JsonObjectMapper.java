/*
 * Maps PackageGiftParam to and from a JSON object. parse hands each key to parseField, which fills
 * four int type fields and four strings and passes unknown keys to the BaseParam mapper. serialize
 * writes the ints every time and the strings only when non-null, then the BaseParam fields inside
 * the same object. A null string therefore stays absent in the output rather than turning into a
 * JSON null.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class PackageGiftParam$$JsonObjectMapper extends JsonMapper<PackageGiftParam> {
	private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

	@Override
	public PackageGiftParam parse(JsonParser jsonParser) throws IOException {
		PackageGiftParam instance = new PackageGiftParam();
		// Step onto the first token when nothing has been read yet.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Inputs that are not objects give null; an array is skipped as a whole.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any object or array value that was not consumed, so the next step reaches the
			// next key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(PackageGiftParam instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("giftVersionType".equals(fieldName)) {
			// A JSON null or non-numeric text yields 0 here, replacing the starting value of 1;
			// the same holds for the other three int fields.
			instance.giftVersionType = jsonParser.getValueAsInt();
		} else if ("musicGoldType".equals(fieldName)) {
			instance.musicGoldType = jsonParser.getValueAsInt();
		} else if ("orderId".equals(fieldName)) {
			// Numbers and booleans are kept as their text, and a JSON null gives null.
			instance.orderId = jsonParser.getValueAsString(null);
		} else if ("qiyiGoldType".equals(fieldName)) {
			instance.qiyiGoldType = jsonParser.getValueAsInt();
		} else if ("reqFromSrc".equals(fieldName)) {
			instance.reqFromSrc = jsonParser.getValueAsString(null);
		} else if ("tencentGoldType".equals(fieldName)) {
			instance.tencentGoldType = jsonParser.getValueAsInt();
		} else if ("vipCode".equals(fieldName)) {
			instance.vipCode = jsonParser.getValueAsString(null);
		} else if ("vipId".equals(fieldName)) {
			instance.vipId = jsonParser.getValueAsString(null);
		} else {
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(PackageGiftParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Int fields have no null form, so they are written unconditionally.
		jsonGenerator.writeNumberField("giftVersionType", object.giftVersionType);
		jsonGenerator.writeNumberField("musicGoldType", object.musicGoldType);
		if (object.orderId != null) {
			jsonGenerator.writeStringField("orderId", object.orderId);
		}
		jsonGenerator.writeNumberField("qiyiGoldType", object.qiyiGoldType);
		if (object.reqFromSrc != null) {
			jsonGenerator.writeStringField("reqFromSrc", object.reqFromSrc);
		}
		jsonGenerator.writeNumberField("tencentGoldType", object.tencentGoldType);
		if (object.vipCode != null) {
			jsonGenerator.writeStringField("vipCode", object.vipCode);
		}
		if (object.vipId != null) {
			jsonGenerator.writeStringField("vipId", object.vipId);
		}
		// Passing false makes the BaseParam mapper add its fields without opening or closing an
		// object.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
