/*
 * Holds the built-in lesson catalogue in two fixed groups. Each tag is the video file name that
 * OssVideosActivity appends to the video host.
 */
package com.rensavex.pptmaker.entity

/**
 * A lesson: its title, a short description and the tag that names its video.
 */
class LessonModel(val title: String, val des: String, val tag: String) {
    companion object {
        /**
         * JvmStatic lets Java call LessonModel.getLesson1() without going through Companion. Each
         * call builds a new read-only list.
         */
        @JvmStatic
        fun getLesson1() = listOf(
            LessonModel("新建演示", "从空白文稿开始", "lesson01.mp4"),
            LessonModel("文字排版", "字体、字号与对齐", "lesson02.mp4"),
            LessonModel("插入图片", "裁剪与排列图片", "lesson03.mp4"),
            LessonModel("图表制作", "用图表说明数据", "lesson04.mp4"),
            LessonModel("动画效果", "让内容依次出现", "lesson05.mp4"),
            LessonModel("母版设计", "统一每页的版式", "lesson06.mp4"),
            LessonModel("放映技巧", "演讲者视图与快捷键", "lesson07.mp4"))

        @JvmStatic
        fun getLesson2() = listOf(
            LessonModel("配色方案", "选一套协调的颜色", "lesson08.mp4"),
            LessonModel("图标使用", "用图标代替文字", "lesson09.mp4"),
            LessonModel("表格美化", "让表格清楚易读", "lesson10.mp4"),
            LessonModel("汇报结构", "总分总的汇报思路", "lesson11.mp4"))
    }
}
