/*
 * Builds an IoT device card from IotCardViewInfo into a shared ElementArray. It adds a background
 * poster, a Bluetooth tag, a device icon, and room, name and status text. Device type strings
 * choose between two built-in icons and a remote icon URL. The online status picks the text colors
 * and the room label drawable. For the built-in icon types, handlerDeviceIcon also clears the
 * array's poster URL before adding the icon.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.IotCardViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class IotMyDeviceElementBuilder {
    /**
     * These values are compared with equals against connectionType and type, so only an exact,
     * case-sensitive match selects the tag or a built-in icon.
     */
    private static final String BLUETOOTH = "bluetooth";
    private static final String DEVICE_LIGHT_TYPE = "connector.device.type.LIGHT";
    private static final String DEVICE_SMART_TYPE = "connector.device.type.smartSwitch.c1";

    public static void handlerPoster(IotCardViewInfo item, Resources resources, ElementArray elements) {
        if(!TextUtils.isEmpty(item.getPosterUrl())){
        elements.addElement(ElementCovertUtils.createFullScreenStatePicElement(item.getPosterUrl()),true);

        }else{
            // The fallback drawable depends on DefaultDrawable.canClipCorner(): the rounded
            // variant when it returns true, the plain one otherwise.
            int res = DefaultDrawable.canClipCorner() ? R.drawable.loading_default_round_new : R.drawable.loading_default;

            ResourceIdBean bean = new ResourceIdBean(resources, res);

            LocalImageElement localImageElement = new LocalImageElement(bean);

            localImageElement.setHeight(-1);
            localImageElement.setWidth(-1);
            elements.addElement(localImageElement);
        }

    }

    public static void handlerBlueBloothInfo(IotCardViewInfo item, Resources res, ElementArray elements) {
        int blueToothTagTop = res.getDimensionPixelSize(R.dimen.dimen_6);

        //标签蓝牙图标
        LocalImageElement blueToothTagImg = new LocalImageElement(new ResourceIdBean(res, R.drawable.mdex_ui_iot_bt_device_manage_bt_tag));
        UIElement.Margin blueToothMargins = new UIElement.Margin();
        blueToothMargins.setPosition(10);
        blueToothMargins.setMargin(blueToothTagTop, blueToothTagTop, 0, 0);
        blueToothTagImg.setMargin(blueToothMargins);
        // The tag is always added, and only its visibility changes. Calling equals on the constant
        // means a null connectionType gives false instead of throwing.
        blueToothTagImg.setVisible(BLUETOOTH.equals(item.connectionType));
        elements.addElement(blueToothTagImg);
    }
    public static void handlerDeviceIcon(IotCardViewInfo item, Resources res, ElementArray elements) {
        // devicePic is sized and placed before the branch but added only in the two built-in
        // branches. The remote-icon branch builds its own element with the same size and margin.
        LocalImageElement devicePic = new LocalImageElement();
        devicePic.setWidth(-1);
        devicePic.setHeight(res.getDimensionPixelSize(R.dimen.dimen_140));
        UIElement.Margin devicePicMargin = new UIElement.Margin();
        devicePicMargin.setPosition(16);
        devicePicMargin.setMargin(0, res.getDimensionPixelSize(R.dimen.dimen_72), 0, 0);
        devicePic.setMargin(devicePicMargin);
        //设备图标
        if (DEVICE_SMART_TYPE.equals(item.type)) {
            //带蓝牙开关位二键灯的图标
            elements.setPosterUrl(null);
             // The array's poster URL is set to null before the built-in icon is added.
             devicePic.setResourceIdBean(new ResourceIdBean(res, R.drawable.mdex_ui_iot_bt_devicon_switch));
            elements.addElement(devicePic);
        } else if (DEVICE_LIGHT_TYPE.equals(item.type)) {
            //灯的图标
            elements.setPosterUrl(null);
            devicePic.setResourceIdBean(new ResourceIdBean(res, R.drawable.mdex_ui_iot_bt_devicon_light));
            elements.addElement(devicePic);
        } else {
            //其他设备图标
            if (!TextUtils.isEmpty(item.deviceIconUrl)) {
                // An unknown type with an empty deviceIconUrl adds no icon at all.
                ImageElement icon = new ImageElement();
                icon.setUrl(item.deviceIconUrl);
                icon.setWidth(-1);
                icon.setHeight(res.getDimensionPixelSize(R.dimen.dimen_140));
                UIElement.Margin iconMargin = new UIElement.Margin();
                iconMargin.setPosition(16);
                iconMargin.setMargin(0, res.getDimensionPixelSize(R.dimen.dimen_72), 0, 0);
                icon.setMargin(iconMargin);
                elements.addElement(icon);
            }
        }
    }

    public static void handlerIotStatusInfo(IotCardViewInfo item, Resources res, ElementArray elements) {
        int roomNameLabelSize = res.getDimensionPixelSize(R.dimen.dimen_6);
        int deviceNameMarginTop = res.getDimensionPixelSize(R.dimen.dimen_48);
        int commonTextSize = res.getDimensionPixelSize(R.dimen.dimen_24);

        // onlineStatus 0 selects grey. Any other value, including ones other than 1, selects
        // white.
        int statusColor = 0;
        if (item.onlineStatus == 0) {
            //灰色
            statusColor = res.getColor(R.color.edu_color_4dffffff);
        } else {
            //白色
            statusColor = res.getColor(R.color.color_FFFFFFFF);
        }

        // The label uses a stricter test than the color. onlineStatus 2 gives white text but the
        // unfocused label drawable.
        boolean isON=item.onlineStatus==1;
        int markId=isON ? R.drawable.mdex_ui_alot_room_label_focus:
                R.drawable.mdex_ui_alot_room_label_unfocus;

        //房间名称及标签
        if(!TextUtils.isEmpty(item.roomName)){
            TextElement roomName = new TextElement();
            roomName.setTextSize(commonTextSize);
            UIElement.Margin roomNameMargins = new UIElement.Margin();
            roomNameMargins.setPosition(9);
            // The name is offset by twice dimen_6 on the second and third sides, while the label
            // below is offset once. With 6 px, the name gets 12, 12 and the label 6, 6.
            roomNameMargins.setMargin(0, roomNameLabelSize + roomNameLabelSize, roomNameLabelSize + roomNameLabelSize, 0);
            // This color picks color_949494 rather than the grey in statusColor, so room text and
            // device text differ when offline.
            roomName.setTextColor(res.getColor(item.onlineStatus == 0 ? R.color.color_949494 : R.color.color_FFFFFFFF));
            roomName.setMargin(roomNameMargins);
            roomName.setText(item.roomName);

            LocalImageElement roomLabel = new LocalImageElement(new ResourceIdBean(res, markId));
            UIElement.Margin roomLabelMargins = new UIElement.Margin();
            roomLabelMargins.setPosition(9);
            roomLabelMargins.setMargin(0, roomNameLabelSize, roomNameLabelSize, 0);
            roomLabel.setMargin(roomLabelMargins);
            // The name is added before its label. Both are skipped when roomName is empty.
            elements.addElement(roomName);
            elements.addElement(roomLabel);

        }


        //设备名字
        if(!TextUtils.isEmpty(item.deviceName)){
            TextElement deviceName = new TextElement();
            UIElement.Margin deviceNameMargins = new UIElement.Margin();
            deviceNameMargins.setPosition(24);
            // The device name is inset by dimen_6 on both sides and placed dimen_48 from the top.
            deviceNameMargins.setMargin(roomNameLabelSize, deviceNameMarginTop, roomNameLabelSize, 0);
            deviceName.setMargin(deviceNameMargins);
            deviceName.setTextSize(commonTextSize);
            deviceName.setTextColor(statusColor);
            deviceName.setText(item.deviceName);
            elements.addElement(deviceName);
        }



        //设备状态信息
        if(!TextUtils.isEmpty(item.deviceStatus)){
            TextElement deviceStatus = new TextElement();
            UIElement.Margin deviceStatusMargins = new UIElement.Margin();
            deviceStatusMargins.setPosition(24);
            // The status sits at dimen_252 from the top. Its text size re-reads dimen_24, the same
            // value as commonTextSize.
            deviceStatusMargins.setMargin(0, res.getDimensionPixelSize(R.dimen.dimen_252), 0, 0);
            deviceStatus.setMargin(deviceStatusMargins);
            deviceStatus.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_24));
            deviceStatus.setTextColor(statusColor);
            deviceStatus.setText(item.deviceStatus);
            elements.addElement(deviceStatus);
        }

    }
}
