/*
 * Shows news entries in a RecyclerView. The row layout is chosen once per adapter by the
 * constructor's type, not per item. Type 2 gives system rows with a title and time; every other
 * type gives transaction rows with amount, staff, status, announcement, time and channel.
 * setDataList replaces the list and addItems appends to it. Clicks go to itemviewItemClickLister,
 * with onbindDevice for transaction rows and onclickItem for system rows.
 */
package com.welbera.arcu2b.main.home.NewsCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.R;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {

    private List<NewsItemListData> newsItemListData;
    private itemviewItemClickLister itemClickLister;
    private static final int MSG_TYPE_TEXT_one = 1;
    private static final int MSG_TYPE_TEXT_two = 2;
    private static final int MSG_TYPE_TEXT_three = 3;
    private Context context;
    /**
     * Fixed for the life of the adapter, so every row shares one view type.
     */
    private int type;

    public  NewsListAdapter(Context context,int type)
    {
        this.context=context;
        this.type=type;
    }
    /**
     * Keeps the caller's list object itself, so later addItems calls also grow that same list.
     */
    public void setDataList(List<NewsItemListData> newsItemListData) {
        this.newsItemListData=newsItemListData;
        notifyDataSetChanged();
    }
    /**
     * setDataList must first have stored a non-null list that supports addAll. With 10 items,
     * adding 5 calls notifyItemRangeInserted(10, 5), which animates only the new rows.
     */
    public void addItems(List<NewsItemListData> devices){
        if(devices != null && !devices.isEmpty())
        {
            int curSize=newsItemListData.size();
            newsItemListData.addAll(devices);
            notifyItemRangeInserted(curSize, devices.size());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MSG_TYPE_TEXT_one) {
            return new NewsListAdapter.NewsHolder(LayoutInflater.from(context).inflate(R.layout.item_translist, null));
        } else if (viewType == MSG_TYPE_TEXT_two) {
            return new NewsListAdapter.NewsHolder(LayoutInflater.from(context).inflate(R.layout.item_translist, null));
        } else if (viewType == MSG_TYPE_TEXT_three) {
            return new NewsListAdapter.NewsSystemHolder(LayoutInflater.from(context).inflate(R.layout.item_newslist, null));
        } else {
            // Any other view type falls back to the transaction layout.
            return new NewsListAdapter.NewsHolder(LayoutInflater.from(context).inflate(R.layout.item_translist, null));
        }
    }

    @Override
    public void  onBindViewHolder(@NonNull ViewHolder holder, int position){
        // The holder's class, fixed in onCreateViewHolder, decides which fields are filled and
        // which callback a click fires.
        if(holder instanceof NewsHolder){
            ((NewsHolder)holder).transAmount.setText(newsItemListData.get(position).getTransAmount());
            ((NewsHolder)holder).staffId.setText(newsItemListData.get(position).getStaffId());
            ((NewsHolder)holder).transStatus.setText(newsItemListData.get(position).getTransStatus());
            ((NewsHolder)holder).announcement.setText(newsItemListData.get(position).getAnnouncement());
            ((NewsHolder)holder).newsTime.setText(newsItemListData.get(position).getNewsTime());
            ((NewsHolder)holder).channelType.setText(newsItemListData.get(position).getChannelType());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                if (itemClickLister!=null){
                    // The position is read when the click happens, so it reflects rows inserted
                    // since binding; it is RecyclerView.NO_POSITION if the row is gone.
                    itemClickLister.onbindDevice(holder.getAdapterPosition());
                }
                }
            });
        }else if(holder instanceof  NewsSystemHolder){
            ((NewsSystemHolder)holder).newsTime.setText(newsItemListData.get(position).getNewsTime());
            ((NewsSystemHolder)holder).newsTitle.setText(newsItemListData.get(position).getNewsTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                if (itemClickLister!=null){
                    itemClickLister.onclickItem(holder.getAdapterPosition());
                }
                }
            });
        }
    }

    @Override
    public int getItemCount(){
        // Returns 0 while no list has been set, so the adapter can be attached before data
        // arrives.
        return newsItemListData!=null?newsItemListData.size():0;
    }
    /**
     * A shared base type lets onCreateViewHolder return either row holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView){
            super(itemView);
        }
    }
    class NewsHolder extends ViewHolder {
        private TextView announcement; //公布内容
        private TextView newsTime;      //公布时间
        private TextView transStatus;
        private TextView transAmount;        //单据金额
        private TextView channelType;    //单据类型
        private TextView staffId;      //提交人
        public NewsHolder(View itemView) {
            super(itemView);
            this.announcement = (TextView) itemView.findViewById(R.id.text_announcement);
            this.newsTime = (TextView) itemView.findViewById(R.id.text_newsTime);
            this.transStatus = (TextView) itemView.findViewById(R.id.transStatus);
            this.transAmount = (TextView) itemView.findViewById(R.id.transAmount);
            this.channelType = (TextView) itemView.findViewById(R.id.channelType);
            this.staffId = (TextView) itemView.findViewById(R.id.staffId);

        }
    }
    class NewsSystemHolder extends ViewHolder {
        private TextView newsTitle; //公布标题
        private TextView newsTime;      //公布时间
        public NewsSystemHolder(View itemView) {
            super(itemView);
            this.newsTime = (TextView) itemView.findViewById(R.id.text_newsSystemTime);
            this.newsTitle = (TextView) itemView.findViewById(R.id.text_newstitle);
        }

    }
    public void setItemClickLister(itemviewItemClickLister listener) {
        this.itemClickLister = listener;
    }
    /**
     * Both callbacks receive the row's adapter position, and neither is called while no listener
     * is set.
     */
    public interface itemviewItemClickLister {
        void onbindDevice(int pos);
         void onclickItem(int pos);//点击item
    }
    @Override
    public int getItemViewType(int position) {
        // Ignores position and maps type 0 to 1, type 1 to 2, type 2 to 3, and anything else to 1.
        // For example, type 2 yields 3, which creates NewsSystemHolder.
        int itemViewType = 0;
        int nType = type;
        switch (nType) {
            case 0:
                itemViewType = MSG_TYPE_TEXT_one;
                break;
            case 1:
                itemViewType = MSG_TYPE_TEXT_two;
                break;
            case 2:
                itemViewType = MSG_TYPE_TEXT_three;
                break;
            default:
                itemViewType = MSG_TYPE_TEXT_one;
                break;
        }
        return itemViewType;
    }
}
