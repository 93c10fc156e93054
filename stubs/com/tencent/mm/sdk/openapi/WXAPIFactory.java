// Stand-in for the WeChat SDK, without WeChat: registerApp always succeeds; sendReq records the
// request (getSentRequests) and queues a success answer (ERR_OK, same transaction), which the
// next handleIntent hands to its handler's onResp. handleIntent delivers nothing when no answer
// is queued.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    private static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();
    private static final List<BaseResp> pendingResponses = new ArrayList<BaseResp>();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                List<BaseResp> responses;
                synchronized (sentRequests) {
                    responses = new ArrayList<BaseResp>(pendingResponses);
                    pendingResponses.clear();
                }
                for (BaseResp resp : responses) {
                    handler.onResp(resp);
                }
                return !responses.isEmpty();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                BaseResp resp = new BaseResp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.transaction = req.transaction;
                synchronized (sentRequests) {
                    sentRequests.add(req);
                    pendingResponses.add(resp);
                }
                return true;
            }
        };
    }

    /** Every request sent to WeChat so far, oldest first. */
    public static List<BaseReq> getSentRequests() {
        synchronized (sentRequests) {
            return new ArrayList<BaseReq>(sentRequests);
        }
    }
}
