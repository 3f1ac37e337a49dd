/*
 * Checks the templates tab. A category tab segment and a ViewPager follow each other, and each
 * page shows a three-column grid loaded from the StubServer. Pulling up appends the next page and
 * pulling down reloads the first. An EventBus message reloads page 0 with another category, a
 * template downloads only once, and cached answers stand in for a stopped server. Loads finish on
 * background threads, so tests wait in real time for an item count before reading text.
 */
package com.rensavex.pptmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.rensavex.pptmaker.activty.MubanDetailActivity;
import com.rensavex.pptmaker.entity.MubanReqMsg;

import java.io.File;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class MobanTest extends AppTest {
    MainActivity main;
    ViewPager pager;

    void openTemplatesTab() {
        main = openTab(1);
        pager = main.findViewById(R.id.viewpager);
    }

    RecyclerView page(int position) {
        // requireView throws if the page's fragment has no view yet.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).requireView().findViewById(R.id.list);
    }

    void waitForCount(int position, int count) {
        // After the count matches, a second of frames that also moves the pull layout lets its
        // header settle.
        waitFor(() -> page(position).getAdapter().getItemCount() == count);
        idle(1000, (View) page(position).getParent());
    }

    /** A slow finger drag on the pull layout, then the wait before the page loads; it settles after the load. */
    void pull(int position, float dy) {
        // The grid's parent is the pull layout, so the drag goes to it and not to the grid.
        View pull = (View) page(position).getParent();
        long t = SystemClock.uptimeMillis();
        float y = pull.getHeight() / 2f;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten 16 ms steps. With dy = -600 the finger moves 60 px up per step, a pull up; with
            // +600 it pulls down.
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        }
        // The finger holds still at the end point until 700 ms after the down, then lifts 10 ms
        // later.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 710, MotionEvent.ACTION_UP, 100, y + dy, 0));
        idle(3000, pull);
    }

    @Test
    public void categoryTabsAndPagesFollowEachOther() {
        openTemplatesTab();
        QMUITabSegment tabs = main.findViewById(R.id.tab);
        assertEquals("精选模版", title(main));
        // The tab segment holds 33 categories.
        assertEquals(33, tabs.getTabCount());
        tabs.selectTab(5);
        idle(1000, pager);
        assertEquals(5, pager.getCurrentItem());
        // Page 5's category holds three templates.
        waitForCount(5, 3);
        assertTrue(texts(page(5)).contains("创业计划书"));
        pager.setCurrentItem(1);
        idle(1000, pager);
        // Checks the other direction: moving the pager moves the tab selection.
        assertEquals(1, tabs.getSelectedIndex());
    }

    @Test
    public void pageShowsFirstPageOfItsCategoryInGrid() {
        openTemplatesTab();
        waitForCount(0, 20);
        // tipShown also finds the loading dialog after it has closed, because it reads the latest
        // dialog whether shown or not.
        assertTrue(tipShown("正在加载"));
        RecyclerView grid = page(0);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // With three columns, child 3 sits under child 0. So the column gap (children 0 and 1) and
        // the row gap (children 0 and 3) are both 16 px.
        assertEquals(16, grid.getChildAt(1).getLeft() - grid.getChildAt(0).getRight());
        assertEquals(16, grid.getChildAt(3).getTop() - grid.getChildAt(0).getBottom());
        assertTrue(texts(grid).contains("简历模版1"));
    }

    @Test
    public void failedRequestSaysSo() {
        // Nothing normally listens on port 1, so every request fails.
        usingServer("http://localhost:1");
        openTemplatesTab();
        waitFor(() -> tipShown("请求失败"));
    }

    @Test
    public void pullUpAppendsNextPageAndPullDownReloadsFirst() {
        openTemplatesTab();
        waitForCount(0, 20);
        // The grid is moved to its last loaded row before pulling up.
        page(0).scrollToPosition(19);
        idle(100);
        pull(0, -600);
        // 25 = 20 from the first page + 5 from the second, which is the rest of the category.
        waitForCount(0, 25);
        page(0).scrollToPosition(0);
        idle(100);
        pull(0, 600);
        // A pull down reloads the first page, so 25 items go back to 20.
        waitForCount(0, 20);
    }

    @Test
    public void requestMessageLoadsItsCategory() {
        openTemplatesTab();
        waitForCount(0, 20);
        // Posted on the default bus. Page 0 then reloads with the category that the message names,
        // which holds three items.
        EventBus.getDefault().post(new MubanReqMsg("1", "9"));
        waitForCount(0, 3);
        assertTrue(texts(page(0)).contains("年度述职报告"));
    }

    @Test
    public void templateOpensAndDownloadsOnce() throws Exception {
        openTemplatesTab();
        waitForCount(0, 20);
        tapRow(page(0), 1);
        MubanDetailActivity detail = next(MubanDetailActivity.class);
        assertTrue(texts(detail).contains("简历模版2"));
        // The download counter counts /files/ requests from every test, so the check is made
        // against this test's own starting value.
        int before = server.downloads.get();
        tap(detail.findViewById(R.id.download));
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // Saved in the app's files dir as the template id plus .pptx. Its text is what the server
        // sends for /files/2002.pptx.
        File file = new File(detail.getFilesDir(), "2002.pptx");
        assertEquals("template file /files/2002.pptx", Files.readString(file.toPath()));
        // The second tap only reports the file as already downloaded, and the counter shows
        // exactly one request was made.
        tap(detail.findViewById(R.id.download));
        assertEquals("已下载", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.downloads.get());
    }

    @Test
    public void pageLoadedOnceShowsFromCacheWhenServerIsDown() throws Exception {
        // A server of its own, so stopping it leaves the shared one running for the tests after
        // this one.
        StubServer templates = new StubServer();
        usingServer(templates.url());
        openTemplatesTab();
        waitForCount(0, 20);
        templates.stop();
        // A new MainActivity with the server gone must still show 20 items from the answer cache
        // and no failure tip.
        openTemplatesTab();
        waitForCount(0, 20);
        assertTrue(!tipShown("请求失败"));
    }
}
