/*
 * Binds each template's title into an item_muban cell. The adapter starts with no data, and
 * callers such as the favourites screen fill it later with setList.
 */
package com.rensavex.pptmaker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.entity.MubanEntityVo;

public class MubanAdapter extends BaseQuickAdapter<MubanEntityVo, BaseViewHolder> {
    public MubanAdapter() {
        super(R.layout.item_muban);
    }

    @Override
    protected void convert(BaseViewHolder holder, MubanEntityVo item) {
        holder.setText(R.id.title, item.getTitle());
    }
}
