/*
 * Gson target for a template list reply; data stays empty when the reply omits it.
 */
package com.rensavex.pptmaker.entity

class MubanEntityRsp {
    var data: List<MubanEntityVo> = emptyList()
}
