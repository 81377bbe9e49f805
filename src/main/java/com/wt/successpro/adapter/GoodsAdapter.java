package com.wt.successpro.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.wt.successpro.R;
import com.wt.successpro.model.MessageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * GoodsActivity's goods, each with a check and a number. Goods whose id is in strings start
 * checked with the number at the same place in getStrings; getSelectedItem gives the checked
 * goods with their numbers.
 */
public class GoodsAdapter extends RowAdapter<MessageModel> {
    /** Ids of the checked goods, in the order they were checked. */
    private final Set<String> checked = new LinkedHashSet<>();
    /** Numbers chosen by id, kept apart from the goods that GoodsActivity resets after each load. */
    private final Map<String, String> numbers = new HashMap<>();

    public GoodsAdapter(Context mContext, ArrayList<MessageModel> mList, List<String> strings, List<String> getStrings) {
        super(mContext, mList);
        for (int i = 0; i < strings.size(); i++) {
            checked.add(strings.get(i));
            numbers.put(strings.get(i), getStrings.get(i));
        }
    }

    @Override
    protected int layout() {
        return R.layout.item_goods;
    }

    @Override
    protected void bind(ViewHolder holder, MessageModel item, int position) {
        withNumber(item);
        String id = item.getId();
        CheckBox check = holder.view(R.id.check_goods);
        check.setOnCheckedChangeListener(null);
        check.setChecked(checked.contains(id));
        check.setText(item.getTitle());
        check.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                checked.add(id);
            } else {
                checked.remove(id);
            }
        });
        holder.text(R.id.text_goods_price, "¥" + item.getSell_price() + "  库存" + item.getTotal_stock());
        holder.text(R.id.text_goods_num, item.getSale_num());
        holder.view(R.id.image_goods_jian).setOnClickListener(v -> changeNumber(item, -1));
        holder.view(R.id.image_goods_jia).setOnClickListener(v -> changeNumber(item, 1));
    }

    /** Gives item the number chosen for it, if one was; GoodsActivity has set the others to 1. */
    private MessageModel withNumber(MessageModel item) {
        if (numbers.containsKey(item.getId())) {
            item.setSale_num(numbers.get(item.getId()));
        }
        return item;
    }

    private void changeNumber(MessageModel item, int change) {
        int number = Integer.parseInt(item.getSale_num()) + change;
        if (number >= 1) {
            numbers.put(item.getId(), String.valueOf(number));
            notifyDataSetChanged();
        }
    }

    /** The loaded goods that are checked, drawn or not, each with its chosen number. */
    public ArrayList<MessageModel> getSelectedItem() {
        ArrayList<MessageModel> goods = new ArrayList<>();
        for (String id : checked) {
            for (MessageModel item : mList) {
                if (item.getId().equals(id)) {
                    goods.add(withNumber(item));
                    break;
                }
            }
        }
        return goods;
    }
}
