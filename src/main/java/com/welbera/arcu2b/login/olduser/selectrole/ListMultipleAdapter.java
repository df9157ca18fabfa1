/*
 * Backs a ListView of role rows whose check state toggles with each tap. It keeps the caller's
 * list, so rows added to that list later appear on the next refresh. multipleChoose flips an
 * item's selected flag and redraws all rows. getView reuses row views through a tagged ViewHolder
 * and draws each item's name, shop name and icon from its flag.
 */
package com.welbera.arcu2b.login.olduser.selectrole;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.arcu2b.R;

import java.util.List;

public class ListMultipleAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<ListItemBean> mDates;
    private int lastClickPosition = -1;

    /**
     * The list is kept by reference; SelectRoleFragment passes its mDate and fills it afterwards.
     */
    public ListMultipleAdapter(Context context, List mDates) {
        this.context = context;
        this.mDates = mDates;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void multipleChoose(int position){
        ListItemBean itemBean = mDates.get(position);
        if (itemBean.isSelected()){
            itemBean.setSelected(false);
        }else{
            itemBean.setSelected(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        if (mDates ==null){
            return 0;
        }
        return mDates.size();
    }

    @Override
    public Object getItem(int position) {
        return mDates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_select,parent,false);
            holder.tvItem = (TextView) convertView.findViewById(R.id.name);
            holder.tvShopName =(TextView) convertView.findViewById(R.id.shopName);
            holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A selected item shows ic_unchecked and an unselected one ic_checked. Rows therefore
        // start with the checked icon, and a tap clears it.
        if (mDates.get(position).isSelected()){
            holder.imageView.setImageResource(R.drawable.ic_unchecked);
        }else {
            holder.imageView.setImageResource(R.drawable.ic_checked);
        }
        holder.tvItem.setText(mDates.get(position).getItemName());
        holder.tvShopName.setText(mDates.get(position).getShopName());
        return convertView;
    }

    static class ViewHolder{
        private TextView tvItem;
        private ImageView imageView;
        private TextView tvShopName;
    }
}
