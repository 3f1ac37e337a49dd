/*
 * A template: id keys its download and its saved file, and title is displayed.
 */
package com.rensavex.pptmaker.entity

class MubanEntityVo {
    var id: String = ""
    var title: String = ""
}
