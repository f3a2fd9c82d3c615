/*
 * Gets a request's result: onSuccess for code "0" and onFailed for any other code, as PostEngine
 * chooses.
 */
package com.calvera.baselibrary.engine.net;

import com.calvera.baselibrary.engine.net.model.JSONResultO;

/**
 * 网络请求的回调，在主线程执行
 */
public abstract class NetResponseListener {

    public abstract void onFailed(JSONResultO jsonResultO);

    public abstract void onSuccess(JSONResultO jsonResultO);
}
