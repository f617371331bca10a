/*
 * Converts PvipInfoResp to and from JSON for LoganSquare using Jackson streaming tokens. parse
 * checks that the input is an object and walks its keys, passing each value to parseField.
 * parseField fills resultCode and builds pvipList, handing each array element to the shared item
 * mapper. serialize writes the same two keys back, and any unknown keys met while parsing are
 * skipped.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PvipInfoResp$$JsonObjectMapper extends JsonMapper<PvipInfoResp> {
	/**
	 * Looked up once when the class loads and shared by parse and serialize, so every list element
	 * goes through the same PVipListBean mapper.
	 */
	private static final JsonMapper<PvipInfoResp.PVipListBean> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_PVIPINFORESP_PVIPLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PvipInfoResp.PVipListBean.class);

	@Override
	public PvipInfoResp parse(JsonParser jsonParser) throws IOException {
		PvipInfoResp instance = new PvipInfoResp();
		// A fresh parser has no current token yet, so it is advanced once; when the parser already
		// sits on a nested value, no token is consumed.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any non-object value, such as JSON null or a number, is skipped whole and gives null
		// instead of an empty instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// For an unknown key whose value is an object or array, this skips the nested content;
			// for scalars and the fully read pvipList array it moves nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(PvipInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("pvipList".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<PvipInfoResp.PVipListBean> list = new ArrayList<PvipInfoResp.PVipListBean>();
				// Elements that are not objects come back as null from the item mapper and are
				// still added, so [{...}, 5] parses to a two-entry list whose second entry is
				// null.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					PvipInfoResp.PVipListBean listItem = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_PVIPINFORESP_PVIPLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
					list.add(listItem);
				}

				instance.setPVipList(list);
			} else {
				// A JSON null or any other non-array value sets the list to null rather than to an
				// empty list.
				instance.setPVipList(null);
			}
		} else if ("resultCode".equals(fieldName)) {
			instance.setResultCode(jsonParser.getValueAsInt());
		}
	}

	@Override
	public void serialize(PvipInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<PvipInfoResp.PVipListBean> _lists  = object.getPVipList();
		// A null list leaves the key out, while an empty list writes []. Null entries are dropped,
		// so the two-entry list above serializes with one element.
		if (_lists!= null) {
			jsonGenerator.writeFieldName("pvipList");
			jsonGenerator.writeStartArray();
			for (PvipInfoResp.PVipListBean _item : _lists) {
				if (_item != null) {
					COM_JU_COMPONENT_RIGHTS_UI_ENTITY_PVIPINFORESP_PVIPLISTBEAN__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}

			jsonGenerator.writeEndArray();
		}
		// Always written, as 0 when resultCode was never set.
		jsonGenerator.writeNumberField("resultCode", object.getResultCode());
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
