package com.ju.middleware.api.service.specialtv;

/**
 * 特殊电视相关接口，比如美术馆电视的服务类
 */
public interface ISpecialTvService {
    /**
     * 是否是美术馆电视
     * @return {@code true}:美术馆电视<br>{@code false}:不是美术馆电视
     */
    boolean isArtTV();
}
