/*
 * Supplies rows of plain strings to a list view. Each new row inflates item_refunck_list once and
 * caches its text and image views in a ViewHold tag, so recycled rows only get new text. getItemId
 * returns 0 for every item.
 */
package com.welbera.arcu2b.configuration.changeMerchantInformatio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.arcu2b.R;

import java.util.ArrayList;
import java.util.List;

public class ItemRefunckAdapter extends BaseAdapter {
    public  static int checkedItemPosition;
    public Context context;
    List<String> list = new ArrayList<>();
    private LayoutInflater infate;
    public ItemRefunckAdapter(Context context,List<String> list){
        this.context = context;
        this.list = list;
        this.infate= LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        //返回需要展示的条目数
        return list.size();
    }
    @Override
    public String getItem(int i) {
        return list.get(i);
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHold holdView;
        // A recycled view already carries its ViewHold, so inflation and findViewById run only for
        // new rows. Only the text is bound; iv keeps what the layout gives it.
        if (view == null) {
            holdView = new ViewHold();
            view =  infate.inflate(R.layout.item_refunck_list, null);
            holdView.tv = view.findViewById(R.id.tv_name);
            holdView.iv = view.findViewById(R.id.iv_select);
            view.setTag(holdView);
        } else {
            holdView = (ViewHold) view.getTag();
        }
        holdView.tv.setText(list.get(position));
        return view;
    }
    class ViewHold {
        TextView tv;
        ImageView iv;
    }
}
