/*
 * Binds each string of the caller's list to a row holding one TextView, and colours one chosen row
 * differently from the rest. Which row counts as chosen comes from static fields on
 * DevicesFragment: SELECT picks one of three stored positions (SeletctItemPosition0, 1 or 2), so
 * one adapter class can serve three lists whose selections are kept apart. Row views are recycled,
 * with a ViewHold kept in each view's tag.
 */
package com.welbera.arcu2b.device.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbera.arcu2b.R;

import java.util.ArrayList;
import java.util.List;

public class DevicesItemAdater extends BaseAdapter {
    public Context context;
    /**
     * The constructor replaces this empty list with the caller's own list, so later changes the
     * caller makes to that list are what getCount and getView read.
     */
    List<String> list = new ArrayList<String>();
    private LayoutInflater infate;

    public DevicesItemAdater(Context contexts, List<String> list) {
        this.context = contexts;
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

    /**
     * Every position reports the same id, 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold = null;
        // A new row is inflated and its TextView looked up once, then stored in the view's tag; a
        // recycled row gets that holder back from the tag instead of searching again.
        if (convertView == null) {
            hold = new ViewHold();
            convertView = infate.inflate(R.layout.item_adice_select, null);
            hold.tv = convertView.findViewById(R.id.tv_name);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // Black (#FF000000) marks ordinary rows and #0053A6 marks the chosen row. For any SELECT
        // value other than 0, 1 or 2, neither text nor colour is set, so a recycled row keeps
        // whatever it showed before.
        if (DevicesFragment.SELECT == 0) {
            if (position != DevicesFragment.SeletctItemPosition0) {
                hold.tv.setText(list.get(position));
                hold.tv.setTextColor(Color.parseColor("#FF000000"));
            } else {
                hold.tv.setText(list.get(position));
                hold.tv.setTextColor(Color.parseColor("#0053A6"));
            }
        } else if (DevicesFragment.SELECT == 1) {
            if (position == DevicesFragment.SeletctItemPosition1) {
                hold.tv.setText(list.get(position));
                hold.tv.setTextColor(Color.parseColor("#0053A6"));
            } else {
                hold.tv.setText(list.get(position));
                hold.tv.setTextColor(Color.parseColor("#FF000000"));
            }
        } else if (DevicesFragment.SELECT == 2) {
            if (position == DevicesFragment.SeletctItemPosition2) {
                hold.tv.setText(list.get(position));
                hold.tv.setTextColor(Color.parseColor("#0053A6"));
            } else {
                hold.tv.setText(list.get(position));
                hold.tv.setTextColor(Color.parseColor("#FF000000"));
            }
        }
        return convertView;
    }

    /**
     * Caches the row's TextView so rebinding a recycled row skips findViewById.
     */
    class ViewHold {
        TextView tv;
    }
}
