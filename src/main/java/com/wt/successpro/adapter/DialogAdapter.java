/*
 * Shows only each row's title. Taps reach the listener set through RowAdapter with the row's
 * position, which the caller maps back to its list.
 */
package com.wt.successpro.adapter;

import android.content.Context;

import com.wt.successpro.R;
import com.wt.successpro.model.MessageModel;

import java.util.ArrayList;

/**
 * The pay-type titles of dialog_list.
 */
public class DialogAdapter extends RowAdapter<MessageModel> {

    public DialogAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }

    @Override
    protected int layout() {
        return R.layout.item_dialog;
    }

    @Override
    protected void bind(ViewHolder holder, MessageModel item, int position) {
        holder.text(R.id.text_dialog_title, item.getTitle());
    }
}
