package com.ju.frame.entity;

/**
 * 定义可显示的目标数据抽象接口。 实现IShowData接口， 需要根据实际数据提供该目标数据的显示形式。
 * 若该数据类型需要更多的类似区分的功能，请重新定义增加相关的方法， 不要修改接口的方法。
 */
public interface IShowData {

    /**
     * 获取目标数据的显示形式；
     *
     * 示例： 业务继承或者实现类之间根据实际的业务实现定义不同的显示类型，比如 view_type_title = 0,
     *     view_type_banner = 1, view_type_horizontal = 2， view_type_vertical = 3,
     *     view_type_logo = 4 等等； 如此增加自身的业务扩展性，而不用修改接口方法；
     *
     * @return 当前目标显示形式
     */
    int getShowType();
}
