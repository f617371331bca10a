package com.ju.lib.utils.delegate;

/**
 * T to get the data;
 * S to transfer some information.
 *
 * **/
public interface IDataFactory<T,S> {

    T getData(S param);
}
