/*
 * A settings row that shows a boolean item as two side-by-side tabs, male and female, instead of a
 * switch. setupView inflates the layout for the current text direction and attaches a
 * ClickListener to each tab. updateSelection paints the chosen tab, with true meaning male. Tab
 * views are looked up once and kept in cachedViewMap through findCachedViewById.
 */
package com.zaldadex.workout.framework.feature.me;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.cytevex.widget.setting.view.ToggleRowView;

import ralrerio.dumbbellapp.homeworkout.R;

import app.display.DimenUtils;
import lib.framework.main.common.locale.RtlUtils;

import java.util.HashMap;

public final class GenderRowView extends ToggleRowView {

    public final static int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public GenderRowView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6);
    }

    public GenderRowView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs but resets defStyleAttr to 0.
        this(context, attrs, 0, 4);
    }

    public GenderRowView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // the last argument marks which of the earlier arguments fall back to their defaults
    public GenderRowView(Context context, AttributeSet attrs,
                         int defStyleAttr, int defaultsMask) {
        // Example: mask 2 alone drops attrs but keeps the given style.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void setupView() {
        // Right-to-left locales get a mirrored layout; both layouts must contain the tvMale and
        // tvFemale ids, because the listeners are attached to them without a null check.
        if (RtlUtils.isRtl(context)) {
            LayoutInflater.from(context)
                    .inflate(R.layout.layout_me_gender_row_rtl, this);
        } else {
            LayoutInflater.from(context)
                    .inflate(R.layout.layout_me_gender_row, this);
        }

        setMinimumHeight(DimenUtils.dp(getContext(), 64.0F));
        setPadding(DimenUtils.dp(getContext(), 20.0F), 0, DimenUtils.dp(getContext(), 20.0F), 0);
        // 16 is Gravity.CENTER_VERTICAL, so the children are centred vertically in the row.
        setGravity(16);
        icon = (ImageView) this.findViewById(R.id.icon);
        title = (TextView) this.findViewById(R.id.title);
        subTitle = (TextView) this.findViewById(R.id.sub_title);
        ((AppCompatTextView) findCachedViewById(R.id.tvMale)).setOnClickListener(new ClickListener(0, this));
        ((AppCompatTextView) findCachedViewById(R.id.tvFemale)).setOnClickListener(new ClickListener(1, this));
    }

    @Override
    public void updateSelection(boolean isOn) {
        // True highlights the male tab and clears the female background, and false does the
        // reverse, so exactly one tab shows the checked drawable and white text.
        if (isOn) {
            ((AppCompatTextView) findCachedViewById(R.id.tvMale)).setBackgroundResource(R.drawable.bg_gender_switch_checked);
            ((AppCompatTextView) findCachedViewById(R.id.tvMale)).setTextColor(ContextCompat.getColor(context, R.color.white));
            AppCompatTextView tvFemale = (AppCompatTextView) findCachedViewById(R.id.tvFemale);
            tvFemale.setBackground(null);
            ((AppCompatTextView) findCachedViewById(R.id.tvFemale)).setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            ((AppCompatTextView) findCachedViewById(R.id.tvFemale)).setBackgroundResource(R.drawable.bg_gender_switch_checked);
            ((AppCompatTextView) findCachedViewById(R.id.tvFemale)).setTextColor(ContextCompat.getColor(context, R.color.white));
            AppCompatTextView tvMale = (AppCompatTextView) findCachedViewById(R.id.tvMale);
            tvMale.setBackground(null);
            ((AppCompatTextView) findCachedViewById(R.id.tvMale)).setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Created lazily on the first lookup; maps a view id to its view.
     */
    public HashMap cachedViewMap;

    public View findCachedViewById(int resId) {
        HashMap viewMap = cachedViewMap;
        if (viewMap == null) {
            viewMap = new HashMap<>();
            cachedViewMap = viewMap;
        }
        // A null result from findViewById is stored too, but because get then returns null the
        // lookup is repeated on the next call.
        View view = (View) viewMap.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewMap.put(resId, view);
        }
        return view;
    }
}
