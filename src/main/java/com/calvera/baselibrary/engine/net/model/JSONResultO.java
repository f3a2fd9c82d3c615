/*
 * Server reply envelope holding a code, a message and untyped data. PostEngine also builds it
 * locally for its own failure codes.
 */
package com.calvera.baselibrary.engine.net.model;

import com.alibaba.fastjson.JSON;

/**
 * 服务器的应答: code 为 "0" 时成功，data 为结果对象
 */
public class JSONResultO {

    public static final String CODE_SUCCESS = "0";

    private String code;
    private String message;
    private Object data;

    public JSONResultO() {
    }

    public JSONResultO(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        // Compares the strings, so a null code counts as a failure.
        return CODE_SUCCESS.equals(code);
    }

    public <T> T getObject(Class<T> clazz) {
        // Data comes back as generic JSON, so it is written to JSON and read again as the given
        // class; null data gives null.
        return data == null ? null : JSON.parseObject(JSON.toJSONString(data), clazz);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
