package com.cytevex.widget.setting.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevex.widget.setting.view.ContainerListener;

/**
 * Base of the custom row views a settings container shows for custom descriptors. The subclass
 * builds its content in {@link #initView()} (called from the constructor) and shows a descriptor in
 * {@link #bindData(BaseItem)}.
 */
public abstract class BaseRowView extends LinearLayout implements View.OnClickListener {
    public Context context;
    public BaseItem item;
    public BaseItem rowData;
    public OnValueChangedListener valueChangedListener;
    /** The container's listener, set by the container; row views report their clicks to it. */
    public ContainerListener clickHandler;
    public ImageView icon;
    public TextView title;
    public TextView subTitle;

    public BaseRowView(Context context) {
        this(context, null, 0);
    }

    public BaseRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
        initView();
        setOnClickListener(this);
    }

    /** Builds the content of the row; by default {@link #setupView()}. */
    public void initView() {
        setupView();
    }

    /** Builds the content of the row for subclasses that do not replace {@link #initView()}. */
    public void setupView() {
    }

    /** Shows the descriptor; by default {@link #bindItem(BaseItem)}. */
    public void bindData(BaseItem item) {
        bindItem(item);
    }

    /**
     * Common setup of a row whose content was just built: it takes taps (with the platform's
     * selectable-item feedback) and reports them to {@link #onClick(View)}.
     */
    public void setupCommon() {
        setClickable(true);
        setFocusable(true);
        android.util.TypedValue value = new android.util.TypedValue();
        if (getBackground() == null
                && getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            setBackgroundResource(value.resourceId);
        }
        setOnClickListener(this);
    }

    /** Hook run by row views before they apply a descriptor. */
    public void beforeBind() {
    }

    /** Shows the descriptor. Subclasses call or replace this and keep {@link #item} set. */
    public void bindItem(BaseItem item) {
        this.item = item;
        this.rowData = item;
        if (item != null) {
            setId(item.id);
        }
    }

    /** Default click: the item's callback, then the group listener, else the container listener. */
    @Override
    public void onClick(View v) {
        BaseItem current = item;
        if (current == null) {
            return;
        }
        if (current.clickCallback != null) {
            current.clickCallback.onItemClicked(current);
        }
        if (current.rowClickListener != null) {
            current.rowClickListener.onRowClick(current);
        } else if (clickHandler != null) {
            clickHandler.onItemClick(current.id);
        }
    }
}
