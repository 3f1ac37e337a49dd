/*
 * Shows the tutorial tab: a list whose header holds seven fixed lesson cards and a more button,
 * followed by four lessons from the second lesson list. Every lesson tap, from the header or from
 * the list, only records selectedLesson and calls startPendingAction. The launch of
 * OssVideosActivity happens later in onPendingAction, and PendingActionFragment decides when that
 * runs. init must run before any click, because it loads both lesson lists and wires the
 * listeners.
 */
package com.rensavex.pptmaker.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.activty.OssVideosActivity;
import com.rensavex.pptmaker.activty.VideoMoreActivity;
import com.rensavex.pptmaker.adapter.LessonAdapter;
import com.rensavex.pptmaker.core.PendingActionFragment;
import com.rensavex.pptmaker.entity.LessonModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class HomeFragment extends PendingActionFragment implements View.OnClickListener {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Must hold at least seven entries: indices 0 to 6 back the header cards, and 4 to 6 also fill
     * the three header text pairs.
     */
    private List<LessonModel> lessons1;
    /**
     * Needs at least four entries, since init shows subList(0, 4); fewer would throw
     * IndexOutOfBoundsException.
     */
    private List<LessonModel> lessons2;
    /**
     * Lesson chosen by the latest tap, kept until onPendingAction consumes it; a cancelled pending
     * action leaves it set.
     */
    private LessonModel selectedLesson;
    TextView title1;
    TextView desc1;
    TextView title2;
    TextView desc2;
    TextView title3;
    TextView desc3;

    private LessonAdapter lessonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("教程");

        lessons1 = LessonModel.getLesson1();
        lessons2 = LessonModel.getLesson2();

        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated against list with attachToRoot false, so it gets the list's layout params but
        // is added only through addHeaderView.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_header, list, false);
        headerView.findViewById(R.id.lesson1).setOnClickListener(this);
        headerView.findViewById(R.id.lesson2).setOnClickListener(this);
        headerView.findViewById(R.id.lesson3).setOnClickListener(this);
        headerView.findViewById(R.id.lesson4).setOnClickListener(this);
        headerView.findViewById(R.id.lesson5).setOnClickListener(this);
        headerView.findViewById(R.id.lesson6).setOnClickListener(this);
        headerView.findViewById(R.id.lesson7).setOnClickListener(this);
        headerView.findViewById(R.id.more).setOnClickListener(this);

        // subList is a view over lessons2, so the adapter shows exactly its items at indices 0 to
        // 3.
        lessonAdapter = new LessonAdapter(lessons2.subList(0, 4));
        lessonAdapter.addHeaderView(headerView);
        list.setAdapter(lessonAdapter);

        title1 = headerView.findViewById(R.id.text1);
        desc1 = headerView.findViewById(R.id.des1);
        title2 = headerView.findViewById(R.id.text2);
        desc2 = headerView.findViewById(R.id.des2);
        title3 = headerView.findViewById(R.id.text3);
        desc3 = headerView.findViewById(R.id.des3);

        // The three header text pairs mirror lessons1 items 4, 5 and 6, the same lessons that
        // lesson5, lesson6 and lesson7 select in onClick.
        title1.setText(lessons1.get(4).getTitle());
        desc1.setText(lessons1.get(4).getDes());
        title2.setText(lessons1.get(5).getTitle());
        desc2.setText(lessons1.get(5).getDes());
        title3.setText(lessons1.get(6).getTitle());
        desc3.setText(lessons1.get(6).getDes());

        lessonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast holds because every data item in the adapter came from lessons2, which
                // is a list of LessonModel.
                selectedLesson = (LessonModel) adapter.getItem(position);
                startPendingAction();
            }
        });
    }

    @Override
    protected void onPendingAction() {
        if (selectedLesson != null) {
            OssVideosActivity.start(getActivity(), selectedLesson.getTag(), selectedLesson.getTitle());
            // Cleared after launching, so a later pending action with no new tap does not reopen
            // the same lesson.
            selectedLesson = null;
        }
    }

    @Override
    public void onClick(View view) {
        // The more button opens VideoMoreActivity directly and skips the pending-action path that
        // lesson taps go through.
        if (view.getId() == R.id.more) {
            startActivity(new Intent(getActivity(), VideoMoreActivity.class));
        } else {
            // Each lessonN id maps to lessons1 index N-1; for example, tapping lesson3 selects
            // lessons1.get(2).
            switch (view.getId()) {
                case R.id.lesson1:
                    selectedLesson = lessons1.get(0);
                    break;
                case R.id.lesson2:
                    selectedLesson = lessons1.get(1);
                    break;
                case R.id.lesson3:
                    selectedLesson = lessons1.get(2);
                    break;
                case R.id.lesson4:
                    selectedLesson = lessons1.get(3);
                    break;
                case R.id.lesson5:
                    selectedLesson = lessons1.get(4);
                    break;
                case R.id.lesson6:
                    selectedLesson = lessons1.get(5);
                    break;
                case R.id.lesson7:
                    selectedLesson = lessons1.get(6);
                    break;
            }
            startPendingAction();
        }
    }

    @Override
    protected void onPendingActionCancelled() {
    }
}
