/*
 * Drives the mine tab. Each entry must open its own screen. The video and template collections
 * fill once an item is collected on its detail screen, and tapping a row reopens that item.
 * Feedback is refused when empty and posted to the StubServer otherwise. Every test starts from a
 * new MainActivity on tab 2.
 */
package com.rensavex.pptmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.rensavex.pptmaker.activty.AboutActivity;
import com.rensavex.pptmaker.activty.FeedBackActivity;
import com.rensavex.pptmaker.activty.MobanCollectActivity;
import com.rensavex.pptmaker.activty.MubanDetailActivity;
import com.rensavex.pptmaker.activty.OssVideosActivity;
import com.rensavex.pptmaker.activty.PrivacyActivity;
import com.rensavex.pptmaker.activty.VideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTest {
    private MainActivity main;

    @Before
    public void openMineTab() {
        main = openTab(2);
    }

    private <T extends Activity> T open(int entry, Class<T> screen) {
        // tap fails if the entry has no click listener, and next fails if the started class isn't
        // screen.
        tap(main.findViewById(entry));
        return next(screen);
    }

    @Test
    public void entriesOpenTheirOwnScreens() {
        assertEquals("我的", title(main));
        assertEquals("视频收藏", title(open(R.id.videoCollect, VideoListActivity.class)));
        assertEquals("模版收藏", title(open(R.id.mobanCollect, MobanCollectActivity.class)));
        // The about text is a single TextView holding both lines, so the expected string contains
        // the newline.
        assertTrue(texts(open(R.id.about, AboutActivity.class)).contains("PPT制作\n版本 1.0"));
        open(R.id.feedback, FeedBackActivity.class);
        PrivacyActivity privacy = open(R.id.privacy, PrivacyActivity.class);
        assertEquals("隐私政策", title(privacy));
        assertTrue(texts(privacy).contains(privacy.getString(R.string.privacy)));
        // Privacy and user-rule open the same activity class, and only the title tells them apart.
        assertEquals("用户协议", title(open(R.id.userrule, PrivacyActivity.class)));
    }

    @Test
    public void videoCollectionListsSavedLessonsNewestFirst() {
        // An empty collection shows its placeholder text.
        assertTrue(texts(open(R.id.videoCollect, VideoListActivity.class)).contains("还没有收藏"));
        for (String tag : new String[]{"lesson01.mp4", "lesson09.mp4"}) {
            // The same tag is passed for both arguments. lesson09 is collected last.
            OssVideosActivity.start(main, tag, tag);
            tap(next(OssVideosActivity.class).findViewById(R.id.collect));
        }
        RecyclerView list = open(R.id.videoCollect, VideoListActivity.class).findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 opens lesson09, the later save, which shows the list is newest first.
        tapRow(list, 0);
        assertEquals("lesson09.mp4", title(next(OssVideosActivity.class)));
    }

    @Test
    public void templateCollectionListsSavedTemplates() {
        assertTrue(texts(open(R.id.mobanCollect, MobanCollectActivity.class)).contains("还没有收藏"));
        // The detail screen takes its template as a JSON string extra named entity; only id and
        // title are given here.
        Intent detail = new Intent(main, MubanDetailActivity.class).putExtra("entity", "{\"id\":\"9001\",\"title\":\"年度述职报告\"}");
        // Built directly rather than through a tap, so no intent is queued for it and the next
        // call below reads the collection screen.
        tap(Robolectric.buildActivity(MubanDetailActivity.class, detail).setup().get().findViewById(R.id.collect));
        RecyclerView grid = open(R.id.mobanCollect, MobanCollectActivity.class).findViewById(R.id.list);
        assertTrue(texts(grid).contains("年度述职报告"));
        tapRow(grid, 0);
        assertTrue(texts(next(MubanDetailActivity.class)).contains("年度述职报告"));
    }

    @Test
    public void feedbackIsPostedOrAskedFor() {
        FeedBackActivity feedback = open(R.id.feedback, FeedBackActivity.class);
        tap(feedback.findViewById(R.id.submit));
        assertTrue(tipShown("请输入反馈内容"));
        ((android.widget.EditText) feedback.findViewById(R.id.content)).setText("多一些模版");
        tap(feedback.findViewById(R.id.submit));
        // The post runs off the main thread, so the test waits in real time until the activity
        // finishes itself.
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The server keeps feedback from every test, so this checks contains rather than equality.
        assertTrue(server.feedback.contains("多一些模版"));
    }
}
