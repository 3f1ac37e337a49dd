/*
 * Carries a single download address string, which is empty until set.
 */
package com.rensavex.pptmaker.entity

class DownloadUrlSingleEntity {
    var downAddr: String = ""
}
