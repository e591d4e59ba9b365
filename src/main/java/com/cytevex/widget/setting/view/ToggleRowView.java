package com.cytevex.widget.setting.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cytevex.widget.setting.base.BaseItem;
import com.cytevex.widget.setting.base.BaseRowView;

/**
 * Row view for a {@link ToggleRowDescriptor} with a custom two-state selector: the subclass builds
 * its content in {@link #setupView()} (setting {@link #icon}, {@link #title}, {@link #subTitle}) and
 * shows the state in {@link #updateSelection(boolean)}.
 */
public abstract class ToggleRowView extends BaseRowView {

    public ToggleRowView(Context context) {
        super(context);
    }

    public ToggleRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public abstract void setupView();

    public abstract void updateSelection(boolean isOn);

    @Override
    public void bindData(BaseItem item) {
        super.bindData(item);
        if (!(item instanceof ToggleRowDescriptor)) {
            return;
        }
        ToggleRowDescriptor toggle = (ToggleRowDescriptor) item;
        if (icon != null) {
            if (toggle.iconRes != 0) {
                icon.setImageResource(toggle.iconRes);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
        }
        if (title != null && toggle.title != 0) {
            title.setText(toggle.title);
        } else if (title != null && toggle.text != null) {
            title.setText(toggle.text);
        }
        if (subTitle != null) {
            if (toggle.valueText != null) {
                subTitle.setText(toggle.valueText);
                subTitle.setVisibility(VISIBLE);
            } else {
                subTitle.setVisibility(GONE);
            }
        }
        updateSelection(toggle.checked);
    }
}
