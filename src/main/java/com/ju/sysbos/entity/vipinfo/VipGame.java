package com.ju.sysbos.entity.vipinfo;

import java.io.Serializable;

/**
 * 游戏俱乐部 VIP 信息
 */
public class VipGame implements Serializable{
}
