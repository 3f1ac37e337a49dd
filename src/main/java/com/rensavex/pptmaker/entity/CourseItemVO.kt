/*
 * Mutable course entry holding a title, type, image id and video URL, which start empty or zero.
 */
package com.rensavex.pptmaker.entity

class CourseItemVO {
    // 标题
    var title: String = ""

    var type: String = ""

    var imgId: Int = 0
    var videoUrl: String = ""
}
