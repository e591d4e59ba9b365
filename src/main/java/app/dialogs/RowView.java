/*
 * Renders a RowItem as a settings row with an icon, a title, an optional divider and click
 * forwarding. initView inflates the layout and caches the child views. bindItem must come after
 * it, since it writes to those cached views and reads styling fields inherited from BaseItem. A
 * click notifies the inherited click handler with the item id, then the item's own row listener.
 */
package app.dialogs;

import app.display.DimenUtils;
import lib.framework.main.common.locale.RtlUtils;
import com.cytevex.widget.setting.base.BaseRowView;
import com.cytevex.widget.setting.base.BaseItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class RowView extends BaseRowView implements View.OnClickListener {
    public ImageView iconView;
    public TextView titleView;
    public TextView badgeView;
    public TextView subtitleView;
    public View dividerView;

    public RowView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // 0x400000: the app declares RTL support, so the system mirrors the default layout
        boolean supportsRtl = (this.context.getApplicationInfo().flags & 4194304) == 4194304;
        // When the app declares RTL support, the first layout is always used and the system
        // mirrors it; only apps without that flag pick the second layout for right-to-left
        // locales.
        if (supportsRtl) {
            LayoutInflater.from(this.context).inflate(2131559121, this);
        } else {
            if (RtlUtils.isRtl(this.context)) {
                LayoutInflater.from(this.context).inflate(2131559122, this);
            } else {
                LayoutInflater.from(this.context).inflate(2131559121, this);
            }
        }
        // Defaults to a 64dp minimum height and 20dp side padding, which bindItem may override per
        // item.
        setMinimumHeight(DimenUtils.dpToPx(getContext(), 64.0f));
        setPadding(DimenUtils.dpToPx(getContext(), 20.0f), 0,
                DimenUtils.dpToPx(getContext(), 20.0f), 0);
        setGravity(Gravity.CENTER_VERTICAL);

        iconView = findViewById(2131362700);
        titleView = findViewById(2131363821);
        badgeView = findViewById(2131363746);
        subtitleView = findViewById(2131364089);
        dividerView = findViewById(2131364207);
    }

    @Override
    public void bindItem(BaseItem baseItem) {
        // Any item other than a RowItem fails the cast; a null item hides the whole row instead of
        // binding.
        RowItem item = (RowItem) baseItem;
        this.item = item;
        if (item != null) {
            beforeBind();
            // Only positive values override the defaults from initView, so zero keeps the 64dp
            // height and the 20dp side padding.
            if (item.minHeight > 0) {
                setMinimumHeight(DimenUtils.dpToPx(getContext(), item.minHeight)
                        + DimenUtils.dpToPx(
                        getContext(), 0.0f
                ) + DimenUtils.dpToPx(getContext(), 0.0f));
            }
            if (item.horizontalPadding > 0) {
                setPadding(DimenUtils.dpToPx(getContext(), item.horizontalPadding), DimenUtils.dpToPx(getContext(),
                        0.0f), DimenUtils.dpToPx(getContext(), item.horizontalPadding),
                        DimenUtils.dpToPx(getContext(), 0.0f));
            }
            // A positive icon id shows the icon; otherwise the icon view is removed from layout.
            if (item.iconRes > 0) {
                iconView.setImageResource(item.iconRes);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // Clearing the title when no id is given keeps text from an earlier bind off a reused
            // view.
            if (item.titleRes > 0) {
                titleView.setText(item.titleRes);
            } else {
                titleView.setText(null);
            }
            if (item.titleSize > 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            }
            // titleColor is read as a color resource id, so any non-negative value is resolved
            // through resources.
            if (item.titleColor >= 0) {
                titleView.setTextColor(getResources().getColor(item.titleColor));
            }
            if (null != item.titleTypeface) {
                titleView.setTypeface(item.titleTypeface);
            }

            // The badge is hidden on every bind.
            badgeView.setVisibility(View.GONE);

            if (TextUtils.isEmpty(null)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(null);

                if (item.subtitleSize > 0) {
                    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.subtitleSize);
                }
                if (item.subtitleColor >= 0) {
                    subtitleView.setTextColor(getResources().getColor(item.subtitleColor));
                }
                if (item.subtitleTypeface != null) {
                    subtitleView.setTypeface(item.subtitleTypeface);
                }
            }

            if (item.showDivider) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
            // The row itself is the click listener, registered on each non-null bind.
            setOnClickListener(this);
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onClick(View view) {
        // The handler receives only the item id; the item's rowClickListener then receives the
        // whole item.
        if (clickHandler != null) {
            clickHandler.onItemClick(((RowItem) item).id);
        }
        if (((RowItem) item).rowClickListener != null) {
            ((RowItem) item).rowClickListener.onRowClick(item);
        }
    }
}
