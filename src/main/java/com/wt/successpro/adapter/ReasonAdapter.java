/*
 * Shows each refund reason's title and marks the chosen one as selected.
 */
package com.wt.successpro.adapter;

import android.content.Context;

import com.wt.successpro.R;
import com.wt.successpro.model.MessageModel;

import java.util.ArrayList;

/**
 * The refund reasons; the reason whose type is "1" is marked as chosen.
 */
public class ReasonAdapter extends RowAdapter<MessageModel> {

    public ReasonAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }

    @Override
    protected int layout() {
        return R.layout.item_reason;
    }

    @Override
    protected void bind(ViewHolder holder, MessageModel item, int position) {
        holder.text(R.id.text_reason_title, item.getTitle());
        // Selection follows type alone, so after type changes a notify call is needed for the mark
        // to move.
        holder.itemView.setSelected("1".equals(item.getType()));
    }
}
