/*
 * Supplies rows for a list of shop names, each inflated from the shop-name layout with a tick icon
 * on the selected row. The selected position is a static field, so every instance of this adapter
 * shares one selection. Views are recycled through a holder stored as the view's tag.
 */
package com.welbera.arcu2b.main.home;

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

public class MyLoginItemAdater extends BaseAdapter {
    private LayoutInflater infate;
    List<String> list = new ArrayList<>();
    public Context context;
    /**
     * Defaults to the first row. A value past the end of the list simply marks no row.
     */
    public static int checkedItemPosition = 0;


    public MyLoginItemAdater(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        infate = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view==null){
            ViewHold viewHold = new ViewHold();
            view = infate.inflate(R.layout.item_shop_name,null);

            viewHold.tv = (TextView) view.findViewById(R.id.tv_name);
            viewHold.iv = (ImageView) view.findViewById(R.id.iv_select);
            view.setTag(viewHold);

        }
        ViewHold viewHold = (ViewHold) view.getTag();
        viewHold.tv.setText(list.get(position));
        //当前被选中的item显示选中图标
        if (position == checkedItemPosition) {
            viewHold.iv.setImageResource(R.drawable.ic_select);

        } else {
            // Resource 0 clears the icon. This is needed because a recycled view may still show
            // the tick from an earlier row.
            viewHold.iv.setImageResource(0);
        }

        return view;

    }


    class ViewHold {
        TextView tv;
        ImageView iv;

    }

}
