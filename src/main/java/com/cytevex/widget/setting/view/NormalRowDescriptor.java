package com.cytevex.widget.setting.view;

import com.cytevex.widget.setting.base.BaseItem;
import com.cytevex.widget.setting.base.OnRowClickListener;

/** A row with an icon, a title (string resource), an optional value text and an arrow. */
public class NormalRowDescriptor extends BaseItem {
    public int iconRes;
    public int title;
    public String valueText;
    public boolean arrow = true;
    /** Plain title text, shown when no title resource is set. */
    public String text;
    /** Takes the clicks of this row in place of the container's listener when set. */
    public OnRowClickListener listener;

    public NormalRowDescriptor() {
    }

    public NormalRowDescriptor(int id) {
        super(id);
    }

    public int getIcon() {
        return iconRes;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return title;
    }

    public void setTitleRes(int title) {
        this.title = title;
    }

    public boolean isArrow() {
        return arrow;
    }

    public void setArrow(boolean arrow) {
        this.arrow = arrow;
    }

    public String getSubtitle() {
        return valueText;
    }

    public void setSubtitle(String text) {
        this.valueText = text;
    }

    public String getValue() {
        return valueText;
    }

    public void setValue(String text) {
        this.valueText = text;
    }

    public String getRightText() {
        return valueText;
    }

    public void setRightText(String text) {
        this.valueText = text;
    }
}
