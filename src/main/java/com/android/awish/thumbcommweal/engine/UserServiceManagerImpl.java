package com.android.awish.thumbcommweal.engine;

import android.content.Context;

import com.android.awish.thumbcommweal.interfaces.OnHttpRequestListener;
import com.android.awish.thumbcommweal.net.volley.ApiParams;
import com.android.awish.thumbcommweal.net.volley.RequestManager;
import com.android.awish.thumbcommweal.ui.fragments.TCBaseFragment;
import com.android.awish.thumbcommweal.utils.Constants;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * 功能：个人相关操作实现类
 */

public class UserServiceManagerImpl implements UserServiceManager {

    /**
     * Receives start, end, success and failure for every request this manager sends. It is fixed
     * by the constructor.
     */
    private OnHttpRequestListener onHttpRequestListener;
    private Context mContext;
    private ApiParams params;

    /**
     * 取消所有的请求
     */
    @Override
    public void cancelAllRequest() {
        RequestManager.cancelAll(mContext);
    }

    /**
     * The context must implement OnHttpRequestListener, or this cast throws ClassCastException.
     */
    public UserServiceManagerImpl(Context context) {
        this.mContext = context;
        onHttpRequestListener = (OnHttpRequestListener) context;
    }

    /**
     * The fragment receives the callbacks. The context is still what requests are queued and
     * cancelled with.
     */
    public UserServiceManagerImpl(Context context,TCBaseFragment baseFragment){
        this.mContext = context;
        this.onHttpRequestListener = baseFragment;
    }

    /**
     * End is reported before success. Code that reacts to the end of a request runs before the
     * content is handled.
     */
    public Response.Listener<String> getListener(final int requestId) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String content) {
                // 请求结束
                onHttpRequestListener.onRequestEnd(requestId);
                //请求成功
                onHttpRequestListener.onRequestSuccess(requestId, content);
            }
        };
    }

    public Response.ErrorListener getErrorListener(final int requestId) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 请求结束
                onHttpRequestListener.onRequestEnd(requestId);
                // A VolleyError's message can be null, so listeners should not rely on having
                // text.
                onHttpRequestListener.onRequestFailed(requestId, error.getMessage());
            }
        };
    }

    /**
     * No separator is inserted. The method path is appended to this value exactly as given.
     */
    private String base_url = Constants.BASE_URL;

    /**
     * post请求
     *
     * @param requestId 当前的当前Id
     * @param mapi      请求的接口路径
     */
    public StringRequest getStringRequest(final int requestId, String mapi) {
        // Fires as soon as the request is built, before it is queued.
        onHttpRequestListener.onRequestStart(requestId);
        String url = base_url + mapi;
        // 保存本次请求的参数，避免被后续请求覆盖
        final ApiParams requestParams = params;
        // getParams is called later, when the request is sent. It must return the captured copy,
        // not the shared field, which the next call may already have replaced.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, getListener(requestId), getErrorListener(requestId)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return requestParams;
            }
        };
        return stringRequest;
    }

    /**
     * The field must be set before getStringRequest runs, because that method captures it.
     * Swapping these two lines would send the previous request's parameters.
     */
    private void addThreadPool(int requestId, String method, ApiParams params) {
        this.params = params;
        RequestManager.addRequest(getStringRequest(requestId, method), mContext);
    }

    @Override
    public void requestTeacherBirthday(int requestId, String method, ApiParams params) {
        addThreadPool(requestId, method, params);
    }

    /**
     * 用户登录
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    @Override
    public void userLogin(int requestId, String method, ApiParams params) {
        addThreadPool(requestId, method, params);
    }

    /**
     * 获取个人基本信息
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    @Override
    public void getBasicData(int requestId, String method, ApiParams params) {
        addThreadPool(requestId, method, params);
    }

    /**
     * 用户注册
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    @Override
    public void userRegister(int requestId, String method, ApiParams params) {
        addThreadPool(requestId, method, params);
    }

    /**
     * 重置个人信息
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    @Override
    public void resetPersonInformation(int requestId, String method, ApiParams params) {
        addThreadPool(requestId, method, params);
    }

    /**
     * 发布愿望
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    @Override
    public void releaseHope(int requestId, String method, ApiParams params) {
        addThreadPool(requestId, method, params);
    }

    /**
     * 获取个人类型信息
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    @Override
    public void getPersonalTypeInformation(int requestId, String method, ApiParams params) {
        addThreadPool(requestId, method, params);
    }

    /**
     * 请求愿望的基本信息
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    @Override
    public void getHopes(int requestId, String method, ApiParams params) {
        addThreadPool(requestId, method, params);
    }

    /**
     * 请求零钱罐
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    @Override
    public void getMoneyCount(int requestId, String method, ApiParams params) {
        addThreadPool(requestId, method, params);
    }

    /**
     * 点滴爆发列表
     *
     * @param requestId 当前的当前Id
     * @param method    请求的接口路径
     * @param params    当前请求的参数
     */
    @Override
    public void getMyList(int requestId, String method, ApiParams params) {
        addThreadPool(requestId, method, params);
    }

    /**
     * 提交反馈信息
     * @param requestId 当前的当前Id
     * @param method 请求的接口路径
     * @param params 当前请求的参数
     */
    @Override
    public void onSubmit(int requestId, String method, ApiParams params) {
        addThreadPool(requestId, method, params);
    }

    /**
     * 请求的类型
     */
    public enum RequestType {
        DE_ZHAO,
        TAI_QUAN_DAO
    }

}
