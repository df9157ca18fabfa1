/*
 * Binds a list of FinancialserviceData to grid cells that show each entry's icon and name. Taps
 * are reported to a single optional listener by the cell's current adapter position. The list
 * comes in through setData and counts as empty when it is null.
 */
package com.welbera.arcu2b.configuration.financialervice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.R;

import java.util.ArrayList;
import java.util.List;

public class StaggeredGridAdapter  extends RecyclerView.Adapter<StaggeredGridAdapter.LinearViewHolder> {

    /**
     * setData replaces this reference with the caller's list and does not refresh the view, so the
     * caller must call a notify method afterwards.
     */
    private List<FinancialserviceData> data=new ArrayList<>();
    private Context mContext;
    private AdapterView.OnItemClickListener mListener;
    private onRecyclerItemClickLister itemClickLister;

    public StaggeredGridAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout params are filled in, with attachToRoot false because
        // RecyclerView attaches the view itself.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_financial_service,parent,false);
        return new LinearViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {


        holder.item_iv.setImageResource(data.get(position).getLogo());
        holder.text_item_name.setText(data.get(position).getName());

        //View点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (itemClickLister!=null){
                    // The position is read when the tap happens rather than taken from
                    // onBindViewHolder, so it matches the adapter's current order.
                    itemClickLister.onRecycrItemCli(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so the grid shows nothing.
        return data!=null ? data.size() : 0;
    }

    class LinearViewHolder extends RecyclerView.ViewHolder{

        private ImageView item_iv;
        private TextView text_item_name;

        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);

            item_iv=itemView.findViewById(R.id.item_iv);
            text_item_name=itemView.findViewById(R.id.text_item_name);
        }
    }

    public void setData(List<FinancialserviceData> data) {
        this.data = data;
    }
    public interface onRecyclerItemClickLister{
        void onRecycrItemCli(int position);
    }
    public void setItemClickLister(onRecyclerItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
    }
}
