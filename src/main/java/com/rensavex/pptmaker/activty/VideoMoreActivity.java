/*
 * Lists lessons in one column and opens OssVideosActivity with a lesson's tag and title on tap.
 * title and lessons are the hooks a subclass overrides. initTopBar reads both once, so the list
 * stays fixed until the screen is rebuilt.
 */
package com.rensavex.pptmaker.activty;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.adapter.LessonAdapter;
import com.rensavex.pptmaker.base.BaseActivity;
import com.rensavex.pptmaker.entity.LessonModel;

import java.util.ArrayList;
import java.util.List;

public class VideoMoreActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    protected String title() {
        return "全部教程";
    }

    protected List<LessonModel> lessons() {
        // A new ArrayList is needed before addAll because getLesson1 returns a read-only Kotlin
        // list. The full list has 7 + 4 = 11 lessons.
        List<LessonModel> all = new ArrayList<>(LessonModel.getLesson1());
        all.addAll(LessonModel.getLesson2());
        return all;
    }

    @Override
    protected void initTopBar() {
        setTopBar(title());
        LessonAdapter adapter = new LessonAdapter(lessons());
        TextView empty = new TextView(this);
        // This screen's own list always has 11 items, so this text shows only when a subclass
        // returns no lessons.
        empty.setText("还没有收藏");
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener((a, view, position) ->
                OssVideosActivity.start(this, adapter.getItem(position).getTag(), adapter.getItem(position).getTitle()));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
