package com.ju.sysbos.entity.vipinfo;

import java.io.Serializable;

/**
 * 应用VIP 信息
 */
public class VipApp implements Serializable{
}
