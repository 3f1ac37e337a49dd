/*
 * Gson target for WeChat's token reply, with field names matching its JSON keys.
 */
package com.rensavex.pptmaker.loginAndVip.wechatpay

class WechatLoginModel {
    @JvmField var openid: String = ""
    @JvmField var access_token: String = ""
}
