package com.cytevex.widget.setting.base;

/** Reports a row value change (row id and the value before the change). */
public interface OnValueChangedListener {
    void onChanged(int id, boolean value);
}
