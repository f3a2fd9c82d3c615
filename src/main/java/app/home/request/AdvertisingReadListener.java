/*
 * Answers an ad-read request by logging a failure's code and message under the "AdvertisingRead"
 * tag. It does nothing on success, and both calls come on the main thread.
 */
package app.home.request;

import android.util.Log;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;

/**
 * 广告阅读记录的应答，只记日志
 */
public class AdvertisingReadListener extends NetResponseListener {

    @Override
    public void onFailed(JSONResultO jsonResultO) {
        Log.w("AdvertisingRead", jsonResultO.getCode() + " " + jsonResultO.getMessage());
    }

    @Override
    public void onSuccess(JSONResultO jsonResultO) {
    }
}
