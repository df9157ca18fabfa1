/*
 * Inflates the key layout into this frame and wires every key's click to one listener, which may
 * be set or replaced at any time.
 */
package com.welbera.arcu2b.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welbera.arcu2b.databinding.KeyboardBinding;

/**
 * 数字键盘 (R.layout.keyboard). Digit, dot and operator keys report their key text through onInput;
 * backspace, clear, equal and scan have their own callbacks.
 */
public class MyKeyboard extends FrameLayout {

    public interface OnKeyboardListener {
        void onInput(String text);

        void onDelete();

        void onClear();

        void onEqual();

        void onScan();
    }

    /**
     * Null until setOnKeyboardListener is called; until then, clicks do nothing.
     */
    private OnKeyboardListener listener;

    public MyKeyboard(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so the layout is inflated and
        // wired in one place.
        this(context, null);
    }

    public MyKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyKeyboard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent true makes the inflated layout a child of this view.
        KeyboardBinding binding = KeyboardBinding.inflate(LayoutInflater.from(context), this, true);
        // onInput receives the key's displayed text, so changing a label in the layout changes
        // what the listener gets.
        TextView[] inputKeys = {binding.key0, binding.key1, binding.key2, binding.key3, binding.key4,
                binding.key5, binding.key6, binding.key7, binding.key8, binding.key9, binding.keyDot,
                binding.keyAdd, binding.keySubtract, binding.keyMultiply, binding.keyDivide};
        for (TextView key : inputKeys) {
            key.setOnClickListener(v -> {
                // The field is read on each click rather than captured, so a listener set after
                // construction still receives input.
                if (listener != null) listener.onInput(((TextView) v).getText().toString());
            });
        }
        binding.keyBackspace.setOnClickListener(v -> {
            if (listener != null) listener.onDelete();
        });
        binding.keyClear.setOnClickListener(v -> {
            if (listener != null) listener.onClear();
        });
        binding.keyEqual.setOnClickListener(v -> {
            if (listener != null) listener.onEqual();
        });
        binding.keyScan.setOnClickListener(v -> {
            if (listener != null) listener.onScan();
        });
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
    }
}
