// Stand-in for the WeChat app (not on this machine): answers the auth request that the OpenSDK sent it, the way
// WeChat does, by starting the sender's .wxapi.WXEntryActivity through the SDK's message channel.
package wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Replies with the given errCode and code and shows no consent screen, unlike WeChat, which asks
 * the user.
 */
public final class WeChatApp {
    /** errCode: BaseResp.ErrCode.ERR_OK with the code the user's consent gave, or the error of the user's choice. */
    public static void answer(Context context, Intent request, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = request.getStringExtra("_wxapi_sendauth_req_state");
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getStringExtra("_mmessage_appPackage");
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(context, args);
    }
}
