/*
 * Turns a raw string into a MessageContent and turns one back into JSON. Parsing runs in up to
 * three layers. The outer MessageContent is parsed first. For notify type 0, its content string
 * becomes a TextContent, and for sub type 2 that text's data string becomes a ControlContent, each
 * replacing the string it came from in place. The reverse direction just delegates to
 * MessageContent.toJson and maps null to null.
 */
package com.ju.imv2.client.base.parser;

import com.ju.imv2.appprotocol.base.IAppProtocolParser;
import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.imv2.appprotocol.text.TextContent;
import com.ju.imv2.client.base.IMExceptionCode;
import com.ju.imv2.client.base.ImException;
import com.ju.imv2.entity.MessageContent;
import com.ju.lib.utils.log.LogUtil;

public class MessageContentParser implements IAppProtocolParser<String, MessageContent> {

    private static final String TAG = "MessageContentParser";

    @Override
    public MessageContent parseContent(String content) throws ImException {

        LogUtil.d(TAG, "parseContent(), content : ", content);

        // A null input is rejected with the PARAMETERS_IS_NULL code before it reaches
        // MessageContent.parse.
        if (null == content) {
            throw new ImException(IMExceptionCode.PARAMETERS_IS_NULL.getCode(),
                    IMExceptionCode.PARAMETERS_IS_NULL.getMsg());
        }

        MessageContent messageContent = MessageContent.parse(content);

        // notify type 0: a plain message whose content needs further parsing
        if (messageContent.getNotifyType() == 0) {

            parseDetail(messageContent);
        }

        return messageContent;
    }

    private void parseDetail(MessageContent messageContent) throws ImException {

        // Expects the content to still be the raw string left by the outer parse; once it has been
        // replaced by a TextContent, this cast would fail on a second pass over the same object.
        TextContent textContent = TextContent.parse((String) messageContent.getContent());

        messageContent.setContent(textContent);

        // sub type 2: the data carries a control content
        if (textContent.getSubType() == 2) {
            LogUtil.i(TAG, "parseDetail(), textContent.getData() : ", textContent.getData());
            textContent.setData(ControlContent.parse((String) textContent.getData()));
        }
    }

    @Override
    public String toThirdContent(MessageContent messageContent) throws ImException {

        if (null == messageContent) {
            return null;
        } else {
            return messageContent.toJson();
        }
    }
}
