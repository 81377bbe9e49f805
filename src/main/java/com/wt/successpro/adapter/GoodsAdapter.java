package com.wt.successpro.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.wt.successpro.R;
import com.wt.successpro.model.MessageModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GoodsActivity's goods, each with a check and a number. Goods whose id is in strings start
 * checked with the number at the same place in getStrings; getSelectedItem gives the checked
 * goods with their numbers.
 */
public class GoodsAdapter extends RowAdapter<MessageModel> {
    /** Checked goods by id, in the order they were checked. */
    private final Map<String, MessageModel> selected = new LinkedHashMap<>();
    /** Numbers of goods checked before this screen, until their row is shown. */
    private final Map<String, String> earlier = new LinkedHashMap<>();

    public GoodsAdapter(Context mContext, ArrayList<MessageModel> mList, List<String> strings, List<String> getStrings) {
        super(mContext, mList);
        for (int i = 0; i < strings.size(); i++) {
            earlier.put(strings.get(i), getStrings.get(i));
        }
    }

    @Override
    protected int layout() {
        return R.layout.item_goods;
    }

    @Override
    protected void bind(ViewHolder holder, MessageModel item, int position) {
        String id = item.getId();
        if (earlier.containsKey(id)) {
            item.setSale_num(earlier.remove(id));
            selected.put(id, item);
        } else if (selected.containsKey(id)) {
            item.setSale_num(selected.get(id).getSale_num());
            selected.put(id, item);
        }
        CheckBox check = holder.view(R.id.check_goods);
        check.setOnCheckedChangeListener(null);
        check.setChecked(selected.containsKey(id));
        check.setText(item.getTitle());
        check.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selected.put(id, item);
            } else {
                selected.remove(id);
            }
        });
        holder.text(R.id.text_goods_price, "¥" + item.getSell_price() + "  库存" + item.getTotal_stock());
        holder.text(R.id.text_goods_num, item.getSale_num());
        holder.view(R.id.image_goods_jian).setOnClickListener(v -> changeNumber(item, -1));
        holder.view(R.id.image_goods_jia).setOnClickListener(v -> changeNumber(item, 1));
    }

    private void changeNumber(MessageModel item, int change) {
        int number = Integer.parseInt(item.getSale_num()) + change;
        if (number >= 1) {
            item.setSale_num(String.valueOf(number));
            notifyDataSetChanged();
        }
    }

    public ArrayList<MessageModel> getSelectedItem() {
        return new ArrayList<>(selected.values());
    }
}
