/*
 * Settings row with two tappable cards for choosing a man or woman coach, bound to a
 * CoachGenderSetting. initView inflates a right-to-left or left-to-right layout, and bindData
 * highlights the card matching isMan, applies the optional title size and tip colour, and gives
 * each card a CoachGenderClickListener carrying its index. selectMan and selectWoman mirror each
 * other: each styles both cards, so that one shows the gradient background and check mark and the
 * other is reset. Views are fetched through a lazily built id-to-view cache.
 */
package com.zaldadex.workout.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cytevex.widget.setting.base.BaseRowView;

import ralrerio.dumbbellapp.homeworkout.R;

import com.cytevex.widget.setting.base.BaseItem;
import lib.framework.main.common.locale.RtlUtils;
import lib.workout.app.framework.widget.CoachGenderSetting;

import java.util.HashMap;

import unnamed.CoachGenderClickListener;

public final class CoachGenderView extends BaseRowView implements View.OnClickListener {

  public static final int defaultGender = 0;

  public CoachGenderView(Context context) {
    this(context, null);
  }

  public CoachGenderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CoachGenderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initView() {
    if (RtlUtils.isRtl(context)) {
      LayoutInflater.from(context).inflate(R.layout.layout_view_coach_gender_set_rtl, this);
    } else {
      LayoutInflater.from(context).inflate(R.layout.layout_view_coach_gender_set, this);
    }
    setGravity(Gravity.CENTER_VERTICAL);
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void bindData(BaseItem item) {
    CoachGenderSetting coachGenderItem = (CoachGenderSetting) item;
    if (coachGenderItem != null) {
      // A false isMan selects the woman card; true selects the man card.
      if (!coachGenderItem.isMan) {
        selectWoman();
      } else {
        selectMan();
      }

      // A text size of zero or less keeps the layout's own size.
      if (coachGenderItem.textSize > 0) {
        TextView tvTitle = (TextView) findViewCached(R.id.tvTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, coachGenderItem.textSize);
      }

      // A resource id of zero or less means no tip colour; a positive id colours the tip
      // background and removes the spacer from the layout.
      if (coachGenderItem.tipColorRes > 0) {
        TextView tvTip = (TextView) findViewCached(R.id.tvTip);
        tvTip.setBackgroundColor(ContextCompat.getColor(context, coachGenderItem.tipColorRes));
        Space spaceView = (Space) findViewCached(R.id.spaceView);
        spaceView.setVisibility(View.GONE);
      }

      // Index 0 goes with the man card and 1 with the woman card; each listener also gets this
      // view and the bound item.
      findViewCached(R.id.bgCoachMan).setOnClickListener(new CoachGenderClickListener(0, this, coachGenderItem));
      findViewCached(R.id.bgCoachWoMan).setOnClickListener(new CoachGenderClickListener(1, this, coachGenderItem));
    }
  }

  /**
   * 选择男教练
   */
  public final void selectMan() {
    //男
    findViewCached(R.id.bgCoachMan).setBackgroundResource(R.drawable.bg_round_gradient_r_18);
    ImageView ivCheckedMan = (ImageView) findViewCached(R.id.ivCheckedMan);
    ivCheckedMan.setVisibility(View.VISIBLE);
    //女
    findViewCached(R.id.bgCoachWoMan).setBackgroundResource(R.drawable.bg_btn_white_r_18);
    ImageView ivCheckWoMan = (ImageView) findViewCached(R.id.ivCheckedWoMan);
    ivCheckWoMan.setVisibility(View.GONE);
  }

  /**
   * 选择女教练
   */
  public final void selectWoman() {
    //女
    findViewCached(R.id.bgCoachWoMan).setBackgroundResource(R.drawable.bg_round_gradient_r_18);
    ImageView ivCheckWoMan = (ImageView) findViewCached(R.id.ivCheckedWoMan);
    ivCheckWoMan.setVisibility(View.VISIBLE);
    //男
    findViewCached(R.id.bgCoachMan).setBackgroundResource(R.drawable.bg_btn_white_r_18);
    ImageView ivCheckedMan = (ImageView) findViewCached(R.id.ivCheckedMan);
    ivCheckedMan.setVisibility(View.GONE);
  }

  public HashMap _$_findViewCache;

  /**
   * Fetches each id with findViewById once and then serves it from the map; a null lookup reads
   * back as a miss, so it is retried on every call.
   */
  public View findViewCached(int id) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }

    View cached;
    View view;
    cached = (View) _$_findViewCache.get(id);
    if (cached == null) {
      view = findViewById(id);
      _$_findViewCache.put(id, view);
    } else {
      view = cached;
    }

    return view;
  }
}
