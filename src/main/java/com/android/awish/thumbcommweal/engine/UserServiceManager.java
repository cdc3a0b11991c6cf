package com.android.awish.thumbcommweal.engine;

import com.android.awish.thumbcommweal.net.volley.ApiParams;

/**
 * In UserServiceManagerImpl every call is a POST to the base URL plus method. The params become
 * the form fields. requestId comes back unchanged in each OnHttpRequestListener callback, so one
 * listener can tell its calls apart. Start is reported when the request is built. End always comes
 * before success or failure.
 */
public interface UserServiceManager {

    /**
     * 取消所有的请求
     */
    public void cancelAllRequest();

    /**
     * 请求老师的过生日的同学
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    public void requestTeacherBirthday(int requestId, String method, ApiParams params);

    /**
     * 用户登录
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    public void userLogin(int requestId, String method, ApiParams params);

    /**
     * 获取个人基本信息
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    public void getBasicData(int requestId, String method, ApiParams params);

    /**
     * 获取个人类型信息
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    public void getPersonalTypeInformation(int requestId, String method, ApiParams params);

    /**
     * 用户注册
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    public void userRegister(int requestId, String method, ApiParams params);

    /**
     * 重置个人信息
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    public void resetPersonInformation(int requestId, String method, ApiParams params);

    /**
     * 发布愿望
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    public void releaseHope(int requestId, String method, ApiParams params);

    /**
     * 请求愿望的基本信息
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    public void getHopes(int requestId, String method, ApiParams params);

    /**
     * 请求零钱罐
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    public void getMoneyCount(int requestId, String method, ApiParams params);

    /**
     * 提交反馈信息
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    public void onSubmit(int requestId, String method, ApiParams params);

    /**
     * 请求列表  点滴爆发
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    public void getMyList(int requestId, String method, ApiParams params);
}
