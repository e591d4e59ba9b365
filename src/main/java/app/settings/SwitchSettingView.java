/*
 * A settings row with a title and a switch. initView inflates the layout for the text direction
 * and caches the child views. bindItem then fills those views from a SwitchItemData and makes the
 * whole row clickable. A click reports the item's id and checked state to the row's click handler,
 * then to the item's own callback, each only if set. initView must run before bindItem, because
 * binding writes to the cached views.
 */
package app.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.display.DimenUtils;
import lib.framework.main.common.locale.RtlUtils;

import com.cytevex.widget.setting.base.BaseRowView;
import com.cytevex.widget.setting.base.BaseItem;

public final class SwitchSettingView extends BaseRowView implements View.OnClickListener {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public SwitchCompat switchView;

    public SwitchSettingView(Context context) {
        super(context);
    }

    @Override
    public final void initView() {
        Context context = this.context;
        // Right-to-left locales get a separate layout resource, and both layouts must hold the
        // view ids looked up below.
        if (RtlUtils.isRtl(context)) {
            LayoutInflater.from(context).inflate(2131559136, this);
        } else {
            LayoutInflater.from(context).inflate(2131559135, this);
        }
        setupCommon();
        setMinimumHeight(DimenUtils.dpToPx(getContext(), 64.0F));
        int padding = DimenUtils.dpToPx(getContext(), 20.0F);
        setPadding(padding, 0, padding, 0);
        // 16 is Gravity.CENTER_VERTICAL, so children sit centred within the 64 dp minimum height.
        setGravity(16);
        this.iconView = (ImageView) findViewById(2131362700);
        this.titleView = (TextView) findViewById(2131363821);
        this.subtitleView = (TextView) findViewById(2131363746);
        this.switchView = (SwitchCompat) findViewById(2131363760);
    }

    @Override
    public final void bindItem(BaseItem baseItem) {
        SwitchItemData switchItemData = (SwitchItemData) baseItem;
        this.item = switchItemData;
        // A null item hides the row and skips all binding.
        if (switchItemData == null) {
            setVisibility(GONE);
            return;
        }
        // Zero or negative size and padding keep the defaults from initView.
        if (switchItemData.minHeight > 0) {
            setMinimumHeight(DimenUtils.dpToPx(getContext(), switchItemData.minHeight));
        }
        int horizontalPadding = switchItemData.horizontalPadding;
        if (horizontalPadding > 0) {
            setPadding(DimenUtils.dpToPx(getContext(), horizontalPadding), 0, DimenUtils.dpToPx(getContext(), switchItemData.horizontalPadding), 0);
        }
        this.iconView.setVisibility(GONE);
        int titleResId = switchItemData.titleResId;
        // A positive resource id wins; 0 means none, so the plain text field is shown instead.
        if (titleResId > 0) {
            this.titleView.setText(titleResId);
        } else {
            this.titleView.setText(switchItemData.text);
        }
        int textSize = switchItemData.titleSize;
        if (textSize > 0) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is in scaled pixels.
            this.titleView.setTextSize(2, textSize);
        }
        int textColor = switchItemData.titleColor;
        // Unlike the size checks, 0 passes this test, so only negative values keep the layout's
        // colour.
        if (textColor >= 0) {
            this.titleView.setTextColor(getResources().getColor(textColor));
        }
        Typeface typeface = switchItemData.titleTypeface;
        if (typeface != null) {
            this.titleView.setTypeface(typeface);
        }
        this.subtitleView.setVisibility(GONE);
        // onClick reports this stored value as is; the view never toggles it itself.
        this.switchView.setChecked(switchItemData.checked);
        setOnClickListener(this);
    }

    public String getContent() {
        return String.valueOf(((SwitchItemData) this.item).checked);
    }

    @Override
    public final void onClick(View view) {
        if (this.clickHandler != null) {
            BaseItem baseItem = this.item;
            this.clickHandler.onToggle(((SwitchItemData) baseItem).id, ((SwitchItemData) baseItem).checked);
        }
        BaseItem baseItem2 = this.item;
        if (((SwitchItemData) baseItem2).clickCallback != null) {
            ((SwitchItemData) baseItem2).clickCallback.onItemClicked(baseItem2);
        }
    }
}
