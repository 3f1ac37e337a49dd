/*
 * Binds each lesson's title and description into an item_lesson row for the lesson lists.
 */
package com.rensavex.pptmaker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.entity.LessonModel;

import java.util.List;

public class LessonAdapter extends BaseQuickAdapter<LessonModel, BaseViewHolder> {
    public LessonAdapter(List<LessonModel> data) {
        super(R.layout.item_lesson, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LessonModel item) {
        // setText returns the holder, which lets both fields be set in one chain.
        holder.setText(R.id.title, item.getTitle()).setText(R.id.des, item.getDes());
    }
}
