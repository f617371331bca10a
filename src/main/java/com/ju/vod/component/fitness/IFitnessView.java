package com.ju.vod.component.fitness;

import com.ju.vod.view.IPlayerComponentView;

/**
 * 运动数据View接口，用于确定由FitnessComponent管理的视图
 */
public interface IFitnessView extends IPlayerComponentView {
}
