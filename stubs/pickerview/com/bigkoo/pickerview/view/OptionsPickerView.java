/*
 * Stand-in for Android-PickerView, which no registry serves here. Instead of a wheel it shows
 * the options given to setPicker in a Dialog: a bar with "取消" (cancel) and "确定" (confirm)
 * above a list of the options (their toString()). The option chosen with setSelectOptions is
 * selected when it opens; tapping an option selects it; confirm closes the dialog and reports
 * the selected index to the OnOptionsSelectListener; cancel, back or (if allowed) a touch
 * outside close it without a report. For tests, the views carry the tags "pickerview_options"
 * (ListView), "pickerview_submit" and "pickerview_cancel" (TextViews).
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8;
    /**
     * The confirm colour is fixed in this stub, while Android-PickerView's builder lets the app
     * set it with setSubmitColor; only the cancel colour can be set here.
     */
    private static final int SUBMIT_COLOR = 0xFF057DFF;

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int contentTextSize;
    private final int textColorCenter;
    private final int cancelColor;
    private final boolean outSideCancelable;
    private final List<T> options = new ArrayList<>();
    private int selected;
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int selectOption,
            int contentTextSize, int textColorCenter, int cancelColor, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.selected = selectOption;
        this.contentTextSize = contentTextSize;
        this.textColorCenter = textColorCenter;
        this.cancelColor = cancelColor;
        this.outSideCancelable = outSideCancelable;
    }

    public void setPicker(List<T> optionsItems) {
        options.clear();
        if (optionsItems != null) {
            options.addAll(optionsItems);
        }
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (selected < 0 || selected >= options.size()) {
            selected = 0;
        }
        List<String> labels = new ArrayList<>();
        for (T option : options) {
            labels.add(String.valueOf(option));
        }

        // This stub builds a new Dialog on every show. Android-PickerView by default adds its view
        // to the activity's decor view instead, and uses a dialog only when asked to.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        int padding = dp(12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barButton("取消", cancelColor, padding);
        cancel.setTag("pickerview_cancel");
        View space = new View(context);
        TextView submit = barButton("确定", SUBMIT_COLOR, padding);
        submit.setTag("pickerview_submit");
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(context);
        list.setTag("pickerview_options");
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
                view.setTextColor(position == selected ? textColorCenter : TEXT_COLOR_OUT);
                return view;
            }
        };
        list.setAdapter(adapter);
        if (!labels.isEmpty()) {
            list.setItemChecked(selected, true);
            list.setSelection(selected);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            adapter.notifyDataSetChanged();
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null && !options.isEmpty()) {
                listener.onOptionsSelect(selected, 0, 0, v);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        this.dialog = dialog;
        dialog.show();
    }

    private TextView barButton(String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(padding, padding, padding, padding);
        button.setClickable(true);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
