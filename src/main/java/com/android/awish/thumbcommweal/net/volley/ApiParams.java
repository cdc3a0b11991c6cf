/*
 * Chainable request parameters; with returns this same map, and repeating a key overwrites its
 * value.
 */
package com.android.awish.thumbcommweal.net.volley;

import java.util.HashMap;

/**
 * 功能：请求参数，可以链式添加
 */
public class ApiParams extends HashMap<String, String> {

    public ApiParams with(String key, String value) {
        put(key, value);
        return this;
    }
}
