package com.ju.lib.datareportV2.view;

import java.util.Map;

/**
 * 页面内最后一次操作的元素
 */
public interface ILastAction {
    Map<String, String> getActionMap();
}
