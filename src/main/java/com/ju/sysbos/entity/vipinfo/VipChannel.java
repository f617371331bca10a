package com.ju.sysbos.entity.vipinfo;

import java.io.Serializable;

/**
 * 频道 VIP 信息
 */
public class VipChannel implements Serializable {
}
