/*
 * Pairs a state code string with an optional DownloadUrlSingleEntity payload that stays null until
 * assigned.
 */
package com.rensavex.pptmaker.entity

class DownloadUrlEntity {
    var data: DownloadUrlSingleEntity? = null
    var stateCode: String = ""
}
