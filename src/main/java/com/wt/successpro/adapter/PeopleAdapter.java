package com.wt.successpro.adapter;

import android.content.Context;

import com.wt.successpro.R;
import com.wt.successpro.model.MessageModel;

import java.util.ArrayList;

/**
 * PeopleActivity's members: name, card number, bound staff and mobile; the row whose type is
 * "1" is marked as chosen.
 */
public class PeopleAdapter extends RowAdapter<MessageModel> {

    public PeopleAdapter(Context mContext, ArrayList<MessageModel> mList) {
        super(mContext, mList);
    }

    @Override
    protected int layout() {
        return R.layout.item_people;
    }

    @Override
    protected void bind(ViewHolder holder, MessageModel item, int position) {
        holder.text(R.id.text_people_name, item.getUsername());
        holder.text(R.id.text_people_card, item.getUserid());
        holder.text(R.id.text_people_bang, item.getBang_name());
        holder.text(R.id.text_people_mobile, item.getMobile());
        holder.itemView.setSelected("1".equals(item.getType()));
    }
}
