/*
 * Gson fills it from replies, and code stays 0 when the reply has none.
 */
package com.rensavex.pptmaker.loginAndVip.model

/**
 * The account API's answer: code 200 is success, msg explains a failure, obj is the user.
 */
class ApiModel {
    var code: Int = 0
    var msg: String? = null
    var obj: User? = null
}
