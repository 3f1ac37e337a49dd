/*
 * Reuses the lesson list screen for saved videos, changing only its title and where its lessons
 * come from.
 */
package com.rensavex.pptmaker.activty;

import com.rensavex.pptmaker.entity.CourseItemVO;
import com.rensavex.pptmaker.entity.LessonModel;
import com.rensavex.pptmaker.util.CollectManager;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends VideoMoreActivity {

    @Override
    protected String title() {
        return "视频收藏";
    }

    @Override
    protected List<LessonModel> lessons() {
        List<LessonModel> saved = new ArrayList<>();
        for (CourseItemVO course : CollectManager.list("videos", CourseItemVO[].class)) {
            // Saved entries keep only title and type, so the description is blank and type becomes
            // the tag that plays the video.
            saved.add(new LessonModel(course.getTitle(), "", course.getType()));
        }
        return saved;
    }
}
