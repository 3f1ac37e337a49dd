/*
 * Plays one lesson video from the video host and lets the user save it to the video favourites.
 * The screen builds a CourseItemVO from its extras, so the saved entry carries the title and tag
 * that VideoListActivity later reads back.
 */
package com.rensavex.pptmaker.activty;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;
import android.widget.VideoView;

import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.base.BaseActivity;
import com.rensavex.pptmaker.entity.CourseItemVO;
import com.rensavex.pptmaker.util.CollectManager;
import com.rensavex.pptmaker.util.ServerConfig;

public class OssVideosActivity extends BaseActivity {

    /**
     * tag is the video file name, for example lesson01.mp4, and title is shown in the top bar.
     */
    public static void start(Context context, String tag, String title) {
        context.startActivity(new Intent(context, OssVideosActivity.class).putExtra("tag", tag).putExtra("title", title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oss_videos;
    }

    @Override
    protected void initTopBar() {
        CourseItemVO course = new CourseItemVO();
        course.setTitle(getIntent().getStringExtra("title"));
        course.setType(getIntent().getStringExtra("tag"));
        // Plain concatenation, so the host must end with a slash: a host ending in video/ plus
        // lesson01.mp4 gives video/lesson01.mp4.
        course.setVideoUrl(ServerConfig.videoHost() + course.getType());
        setTopBar(course.getTitle());
        VideoView video = findViewById(R.id.video);
        video.setVideoURI(Uri.parse(course.getVideoUrl()));
        video.start();
        findViewById(R.id.collect).setOnClickListener(v -> {
            // Saving the same title and tag again moves the entry to the front and adds no copy.
            CollectManager.add("videos", course, CourseItemVO[].class);
            Toast.makeText(this, "已收藏", Toast.LENGTH_SHORT).show();
        });
    }
}
