/*
 * Checks the lessons tab: its header of fixed lesson entries, its list rows, and that a header
 * entry, a row and the more button each open the right lesson screen.
 */
package com.rensavex.pptmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensavex.pptmaker.activty.OssVideosActivity;
import com.rensavex.pptmaker.activty.VideoMoreActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class HomeTest extends AppTest {
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void openLessonsTab() {
        main = openTab(0);
        list = main.findViewById(R.id.list);
    }

    @Test
    public void showsHeaderLessonsAndFourRows() {
        assertEquals("教程", title(main));
        assertTrue(texts(main).containsAll(List.of("新建演示", "图表制作", "动画效果", "让内容依次出现", "母版设计", "放映技巧", "演讲者视图与快捷键")));
        // One header item at position 0 plus four lesson rows, so row 4 must be scrolled into view
        // before its text is read.
        assertEquals(1 + 4, list.getAdapter().getItemCount());
        list.scrollToPosition(4);
        idle(100);
        assertTrue(texts(list).containsAll(List.of("汇报结构", "总分总的汇报思路")));
    }

    @Test
    public void headerEntryAndRowOpenTheirLessonVideo() {
        tap(main.findViewById(R.id.lesson2));
        OssVideosActivity lesson = next(OssVideosActivity.class);
        assertEquals("文字排版", title(lesson));
        // The video URI is the video base plus the lesson's file, so it shows which lesson was
        // picked.
        assertEquals(server.url() + "/video/lesson02.mp4", shadowOf((VideoView) lesson.findViewById(R.id.video)).getVideoURIString());
        // Position 1 is the first lesson row, right after the header.
        tapRow(list, 1);
        assertEquals("配色方案", title(next(OssVideosActivity.class)));
    }

    @Test
    public void moreListsEveryLessonAndOpensOne() {
        tap(main.findViewById(R.id.more));
        VideoMoreActivity more = next(VideoMoreActivity.class);
        RecyclerView all = more.findViewById(R.id.list);
        // The full list holds eleven lessons, and position 10 is the last of them.
        assertEquals(11, all.getAdapter().getItemCount());
        tapRow(all, 10);
        assertEquals("汇报结构", title(next(OssVideosActivity.class)));
    }
}
