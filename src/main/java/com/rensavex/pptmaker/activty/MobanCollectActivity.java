/*
 * Lists saved templates in a three-column grid, newest first, and opens one in MubanDetailActivity
 * on tap. The list is read once when the screen is built, so templates saved elsewhere show only
 * after the screen is reopened.
 */
package com.rensavex.pptmaker.activty;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.adapter.MubanAdapter;
import com.rensavex.pptmaker.base.BaseActivity;
import com.rensavex.pptmaker.decoration.GridSpaceItemDecoration;
import com.rensavex.pptmaker.entity.MubanEntityVo;
import com.rensavex.pptmaker.util.CollectManager;

public class MobanCollectActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initTopBar() {
        setTopBar("模版收藏");
        MubanAdapter adapter = new MubanAdapter();
        adapter.setList(CollectManager.list("mobans", MubanEntityVo[].class));
        TextView empty = new TextView(this);
        empty.setText("还没有收藏");
        adapter.setEmptyView(empty);
        // The item goes as JSON in the entity extra, the form that MubanDetailActivity parses
        // back.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, MubanDetailActivity.class)
                .putExtra("entity", new Gson().toJson(adapter.getItem(position)))));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        // The span count must match the GridLayoutManager's 3, because the decoration works out
        // each column from it.
        list.addItemDecoration(new GridSpaceItemDecoration(3, 16, 16));
        list.setAdapter(adapter);
    }
}
