package com.cytevex.widget.setting.view;

/** A row with an icon, a title and a switch. */
public class ToggleRowDescriptor extends NormalRowDescriptor {
    public boolean checked;

    public ToggleRowDescriptor() {
        arrow = false;
    }

    public ToggleRowDescriptor(int id) {
        super(id);
        arrow = false;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getTitleResId() {
        return title;
    }

    public void setTitleResId(int title) {
        this.title = title;
    }
}
