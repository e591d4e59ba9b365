package com.cytevex.widget.setting.view;

import com.cytevex.widget.setting.base.BaseItem;

/** A row that shows a plain text, centred, in the given color resource (0: the container's title color). */
public class TextRowDescriptor extends BaseItem {
    public String title;
    public int titleColor;

    public TextRowDescriptor() {
    }

    public TextRowDescriptor(int id) {
        super(id);
    }
}
