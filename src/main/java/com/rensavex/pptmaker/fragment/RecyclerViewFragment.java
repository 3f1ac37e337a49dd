/*
 * Shows one category of templates as a three-column grid and loads them page by page from the
 * template host. init builds the views and fetches page 1, which is appended to the adapter.
 * Pulling the top edge reloads page 1 and replaces the list, and pulling the bottom edge requests
 * the next page and appends it. Both paths reach the adapter through loadPage and onPageLoaded,
 * where loadingMore chooses between appending and replacing. A posted MubanReqMsg can also set the
 * page and category directly, and the fragment stays subscribed to EventBus from onCreate to
 * onDestroy.
 */
package com.rensavex.pptmaker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;
import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.activty.MubanDetailActivity;
import com.rensavex.pptmaker.adapter.MubanAdapter;
import com.rensavex.pptmaker.core.PendingActionFragment;
import com.rensavex.pptmaker.decoration.GridSpaceItemDecoration;
import com.rensavex.pptmaker.entity.MubanEntityRsp;
import com.rensavex.pptmaker.entity.MubanEntityVo;
import com.rensavex.pptmaker.entity.MubanReqMsg;
import com.rxjava.rxlife.RxLife;
import com.rensavex.pptmaker.util.ServerConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import rxhttp.wrapper.param.RxHttpNoBodyParam;
import rxhttp.wrapper.param.RxHttp;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecyclerViewFragment extends PendingActionFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.pull_layout)
    QMUIPullLayout mPullLayout;

    private MubanAdapter goodsAdapter;

    /**
     * Kept as a string because it is sent as a query value; loadNextPage parses it, so it must
     * stay a decimal integer or null.
     */
    private String page = "1";
    /**
     * Sent as the categoryItemId query value; MobanFragment sets it through setCategoryItemId
     * before the first load.
     */
    private String categoryItemId = "";
    /**
     * Chooses between the two adapter calls in onPageLoaded. loadNextPage sets it, and
     * setCategoryItemId and reloadFirstPage clear it.
     */
    private boolean loadingMore = false;

    private QMUITipDialog loadingDialog;

    /**
     * Position of the last tapped grid item, used to fetch the entity passed to
     * MubanDetailActivity.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_view_ui;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; every live instance receives each posted
        // MubanReqMsg, not only the visible page.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void init() {
        initViews();
        loadData();
    }

    private void initViews() {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord("正在加载");
        loadingDialog = builder.create();

        mPullLayout.setActionListener(action -> onPullAction(action));
        goodsAdapter = new MubanAdapter();
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                clickedPosition = position;
                MubanEntityVo vo = goodsAdapter.getItem(clickedPosition);
                Intent intent = new Intent(getActivity(), MubanDetailActivity.class);
                // The entity travels as JSON under the key "entity", so MubanDetailActivity must
                // read the same key and type.
                intent.putExtra("entity", new Gson().toJson(vo));
                startActivity(intent);
            }
        });
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The first argument repeats the grid's span count of 3.
        list.addItemDecoration(new GridSpaceItemDecoration(3, 16, 16));
        list.setAdapter(goodsAdapter);
    }


    private void onPullAction(QMUIPullLayout.PullAction action) {
        // The chosen load starts only after a 3000 ms delay.
        mPullLayout.postDelayed(() -> onPullActionDelayed(action), 3000);
    }

    private void onPullActionDelayed(QMUIPullLayout.PullAction action) {
        // 顶部拉动时刷新第一页，底部拉动时加载下一页
        if (action.getPullEdge() == QMUIPullLayout.PULL_EDGE_TOP) {
            reloadFirstPage();
        } else if (action.getPullEdge() == QMUIPullLayout.PULL_EDGE_BOTTOM) {
            loadNextPage();
        }
        // Finishing right after the request starts closes the pull indicator before the response
        // arrives; results still land through onPageLoaded or onPageLoadError.
        mPullLayout.finishActionRun(action);
    }

    /**
     * Also resets loadingMore, so the next onPageLoaded replaces the list instead of appending. It
     * must be called before init for the first load to use this id.
     */
    public void setCategoryItemId(String categoryItemId) {
        this.categoryItemId = categoryItemId;
        loadingMore = false;
    }

    private void loadData() {
        loadingDialog.show();
        // categoryId=3 and num=20 are fixed in the URL; only page and categoryItemId are added on
        // each call.
        RxHttpNoBodyParam request = RxHttp.get(ServerConfig.templateHost() + "/v1/goods/lists?categoryId=3&endGold=0&goodsColor=&num=20&order=recommendTime&search=&startGold=0");
        request.add("page", 1);
        request.add("categoryItemId", categoryItemId);
        // RxLife.toMain delivers results on the main thread, tied to this fragment's lifecycle, so
        // the adapter is only touched from the UI thread.
        request.asClass(MubanEntityRsp.class)
                .to(RxLife.toMain(this))
                .subscribe(rsp -> onFirstPageLoaded(rsp), error -> onFirstPageLoadError(error));
    }

    public void loadPage(String pageStr, String categoryItemId) {
        loadingDialog.show();
        RxHttpNoBodyParam request = RxHttp.get(ServerConfig.templateHost() + "/v1/goods/lists?categoryId=3&endGold=0&goodsColor=&num=20&order=recommendTime&search=&startGold=0");
        request.add("page", pageStr);
        request.add("categoryItemId", categoryItemId);
        request.asClass(MubanEntityRsp.class)
                .to(RxLife.toMain(this))
                .subscribe(rsp -> onPageLoaded(rsp), error -> onPageLoadError(error));
    }

    private void onFirstPageLoaded(MubanEntityRsp rsp) throws Throwable {
        loadingDialog.dismiss();
        List<MubanEntityVo> mubanEntities = rsp.getData();
        goodsAdapter.addData(mubanEntities);
    }

    private void onPageLoaded(MubanEntityRsp rsp) throws Throwable {
        loadingDialog.dismiss();
        hideLoading();
        List<MubanEntityVo> mubanEntities = rsp.getData();
        // loadingMore is true only after a bottom pull; at start, after a top pull or after
        // setCategoryItemId it is false, so the results replace the list. A MubanReqMsg leaves the
        // flag as the last pull set it.
        if (loadingMore) {
            goodsAdapter.addData(mubanEntities);
        } else {
            goodsAdapter.setList(mubanEntities);
        }
    }

    private void onFirstPageLoadError(Throwable error) throws Throwable {
        loadingDialog.dismiss();
        showToast("请求失败");
    }

    private void onPageLoadError(Throwable error) throws Throwable {
        hideLoading();
        loadingDialog.dismiss();
        showToast("请求失败");
    }

    private void loadNextPage() {
        loadingMore = true;
        // A null page can only come from a MubanReqMsg and restarts at "1". Otherwise the page is
        // parsed and incremented, for example "3" becomes "4"; a non-numeric value makes parseInt
        // throw NumberFormatException.
        if (page == null) {
            page = "1";
        } else {
            int pageInt = Integer.parseInt(page);
            pageInt++;
            page = String.valueOf(pageInt);
        }
        loadPage(page, categoryItemId);
    }

    private void reloadFirstPage() {
        // Resets the page counter and loadingMore together, so this reply replaces the list and
        // the next bottom pull asks for page 2.
        page = "1";
        loadingMore = false;
        loadPage(page, categoryItemId);
    }

    private void showToast(String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getContext());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        builder.create().show();
    }

    /**
     * Runs on the main thread and overwrites page and categoryItemId, so later pulls continue from
     * the posted values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MubanReqMsg message) {
        page = message.page;
        categoryItemId = message.categoryItemId;
        loadPage(page, categoryItemId);
    }

    @Override
    protected void onPendingAction() {

    }

    @Override
    protected void onPendingActionCancelled() {
    }

}
