/*
 * Drives PostEngine.requestObject against the test server and turns each callback into a one-line
 * string. This lets a single test compare a successful page, a failure code the server reports, an
 * answer that is not in the JSON envelope, and an unreachable server.
 */
package com.calvera.home;

import static org.junit.Assert.assertEquals;

import com.calvera.baselibrary.engine.net.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PostEngineTest {

    /** "success" or "failed", then the code and message, and on success the page's first name. */
    private static String request(String path, Object body) throws Exception {
        // The builder holds the answer and also serves as the completion flag, because waitUntil
        // below polls until something has been appended by either callback.
        StringBuilder answer = new StringBuilder();
        PostEngine.requestObject(path, body, new NetResponseListener() {
            @Override
            public void onFailed(JSONResultO result) {
                answer.append("failed ").append(result.getCode()).append(' ').append(result.getMessage());
            }

            @Override
            public void onSuccess(JSONResultO result) {
                // The data is read as a pagination object, and its first list entry is read as a
                // plain map, so only its "name" is needed.
                PaginationO page = result.getObject(PaginationO.class);
                answer.append("success ").append(page.getPageNo()).append('/').append(page.isLastPage()).append(' ')
                        .append(page.getList(Map.class).get(0).get("name"));
            }
        });
        AppSupport.waitUntil(() -> answer.length() > 0);
        return answer.toString();
    }

    @Test
    public void answersCarryTheServersResultOrAClientSideFailure() throws Exception {
        AppServer server = AppSupport.startServer(AppServer.withShippedData());
        Map<String, Object> body = new HashMap<>();
        body.put("pageNo", 3);
        body.put("pageSize", 10);
        // There are 25 candidates. Page 3 of size 10 spans items 20 to 25, and 25 reaches the end,
        // so lastPage is true.
        assertEquals("success 3/true 梁红", request("/vote/candidate/query", body));
        // The server throws IllegalArgumentException for an unknown path and turns it into code
        // "1" with that exception's message.
        assertEquals("failed 1 未知的路径 /nowhere", request("/nowhere", body));
        // The /image/ route sends raw file bytes instead of the JSON envelope, and the client
        // reports that as code -2.
        assertEquals("failed -2 服务器应答无法识别", request("/image/entry.png", body));
        server.stop();
        // Once the server is stopped the connection fails on the client side with code -1. Only
        // the first nine characters are compared, so the message after the code is not checked.
        assertEquals("failed -1", request("/news/home", body).substring(0, 9));
    }
}
