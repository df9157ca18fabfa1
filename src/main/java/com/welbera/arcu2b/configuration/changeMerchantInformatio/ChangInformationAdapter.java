/*
 * Shows a list of LocalMedia images in a RecyclerView. Each row has a picture and a delete icon.
 * The static flag isGetpicture decides whether rows load the real image through GlideEngine or
 * show a fixed placeholder. A tap on the delete icon is reported to a registered listener with the
 * row's position. setData replaces the list and redraws every row.
 */
package com.welbera.arcu2b.configuration.changeMerchantInformatio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.welbera.arcu2b.R;

import java.util.ArrayList;
import java.util.List;

public class ChangInformationAdapter extends RecyclerView.Adapter<ChangInformationAdapter.LinearViewHolder> {
    private Context mContext;
    /**
     * Static, so a single value is shared by every adapter instance. It must be set before rows
     * are bound to take effect.
     */
    public static boolean isGetpicture;
    private List<LocalMedia> list = new ArrayList<>();
    private onRecyclerItemClickLister itemClickLister;
    private AdapterView.OnItemClickListener mListener;

    public ChangInformationAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_upload_information, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
        holder.item_delete.setImageResource(R.drawable.ic_delete);
        if (isGetpicture) {
            // Loads the file from the item's real path into the row's image view.
            GlideEngine.createGlideEngine().loadImage(mContext, list.get(position).getRealPath(), holder.item_iv);
        } else if (isGetpicture == false) {
            // Without picked pictures, each row shows the same placeholder drawable.
            holder.item_iv.setImageResource(R.drawable.ic_zhifubao);
        }
        holder.item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickLister != null) {
                    // The position is read at tap time, not captured at bind time, so it still
                    // matches the row after items have moved.
                    itemClickLister.onRecycrItemCli(holder.getAdapterPosition());
                }

            }
        });
    }

    public void setItemClickLister(onRecyclerItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class LinearViewHolder extends RecyclerView.ViewHolder {
        private ImageView item_delete;
        private ImageView item_iv;

        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);
            item_delete = (ImageView) itemView.findViewById(R.id.ic_delete);
            item_iv = (ImageView) itemView.findViewById(R.id.iv_picture);
        }
    }

    public void setData(List<LocalMedia> list) {
        // Keeps the caller's list reference, so later changes made to it by the caller show up
        // after the next notify.
        this.list = list;
        notifyDataSetChanged();

    }

    /**
     * Callback for delete taps, receiving the adapter position of the tapped row.
     */
    public interface onRecyclerItemClickLister {
        void onRecycrItemCli(int position);
    }

}
