/*
 * Field names match the JSON keys that Gson maps, and openid and nickname stay empty when missing.
 */
package com.rensavex.pptmaker.loginAndVip.wechatpay

/**
 * WeChat's user info; errcode is set when the token was refused.
 */
class WechatUserInfo {
    @JvmField var errcode: String? = null
    @JvmField var openid: String = ""
    @JvmField var nickname: String = ""
}
