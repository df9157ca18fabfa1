/*
 * Binds payment records to RecyclerView rows, showing a logo, time, amount and payment type in
 * each. Each holder captures its text views' layout colours when it is created. Binding can then
 * paint the first row black and restore those colours on every other row, which matters because
 * holders are reused across positions. setData swaps the whole list and redraws every row.
 */
package com.welbera.arcu2b.main.home;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbera.arcu2b.R;

import java.util.List;

public class PayInformaticaAdapter extends RecyclerView.Adapter<PayInformaticaAdapter.ViewHolder> {

    /**
     * Held by reference, so the caller's list is read directly on every bind and count.
     */
    private List<PayInformationData> list;

    public PayInformaticaAdapter(List<PayInformationData> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_realtime, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The position is passed so bind can choose the text colour.
        holder.bind(list.get(position),position);
        holder.payLogo.setImageResource(list.get(position).getPayLogo());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView payLogo;
        private TextView time;
        private TextView money;
        private TextView payType;
        private ColorStateList timeColors;
        private ColorStateList moneyColors;
        private ColorStateList payTypeColors;

        public ViewHolder(View itemView) {
            super(itemView);
            payLogo = itemView.findViewById(R.id.iv_newlogio);
            time = itemView.findViewById(R.id.news_time);
            money = itemView.findViewById(R.id.text_pay_money);
            payType = itemView.findViewById(R.id.pay_type);
            // These are captured before any bind changes them, so they keep the colours from the
            // layout itself.
            timeColors = time.getTextColors();
            moneyColors = money.getTextColors();
            payTypeColors = payType.getTextColors();
        }

        public void bind(PayInformationData pay,int position) {
            payLogo.setImageResource(pay.getPayLogo());
            time.setText(pay.getTime());
            money.setText(pay.getMoney());
            payType.setText(pay.getPayType());
            // Only the first row gets black text. Other rows get back their layout colour.
            if (position==0){
                time.setTextColor(Color.parseColor("#FF000000"));
                money.setTextColor(Color.parseColor("#FF000000"));
                payType.setTextColor(Color.parseColor("#FF000000"));
            } else {
                // Without this, a holder that last showed row 0 would keep black text when reused
                // for another row.
                time.setTextColor(timeColors);
                money.setTextColor(moneyColors);
                payType.setTextColor(payTypeColors);
            }

        }
    }

    public void setData(List<PayInformationData> list){
        this.list=list;
        //调用这个方法没有动画效果
        notifyDataSetChanged();
    }
}
