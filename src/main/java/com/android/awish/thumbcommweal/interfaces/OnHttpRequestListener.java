/*
 * Request callbacks keyed by id; UserServiceManagerImpl calls start when building a request, and
 * end before success or failure.
 */
package com.android.awish.thumbcommweal.interfaces;

/**
 * 功能：统一管理接口的返回的监听
 */
public interface OnHttpRequestListener {

    public void onRequestStart(int requestId); //开始请求

    public void onRequestSuccess(int requestId, String data); //请求成功

    public void onRequestFailed(int requestId, String errorMsg); //请求失败

    public void onRequestEnd(int requestId); //请求结束

}
