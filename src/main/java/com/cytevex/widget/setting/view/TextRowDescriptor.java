package com.cytevex.widget.setting.view;

import com.cytevex.widget.setting.base.BaseItem;

/** A row that shows a plain text, centred, in {@link #titleColor} (a color resource; -1: the container's title color). */
public class TextRowDescriptor extends BaseItem {
    public String title;

    public TextRowDescriptor() {
    }

    public TextRowDescriptor(int id) {
        super(id);
    }

    public String getText() {
        return title;
    }

    public void setText(String text) {
        this.title = text;
    }
}
