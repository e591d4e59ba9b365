/*
 * Settings row showing a title, a seek bar and an on/off switch for a VoiceSetting item. initView
 * inflates a right-to-left or left-to-right layout, bindData copies the item's title, text size,
 * progress and enabled flag into the views and attaches listeners, and setViewStatus restyles the
 * seek bar block for the switch state and informs the item's status listener. While the switch is
 * off, touches on that block are intercepted so the bar cannot move. Every view is fetched through
 * a lazily built id-to-view cache.
 */
package com.zaldadex.workout.framework.feature.me;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.cytevex.widget.setting.base.BaseRowView;

import ralrerio.dumbbellapp.homeworkout.R;

import com.cytevex.widget.setting.base.BaseItem;
import lib.framework.main.common.locale.RtlUtils;
import lib.workout.app.framework.feature.me.VoiceSeekListener;
import lib.workout.app.framework.feature.me.VoiceSetting;
import lib.workout.app.framework.feature.me.VoiceSwitchListener;

import java.util.HashMap;

public final class VoiceRowView extends BaseRowView implements View.OnClickListener {

  /**
   * Scratch buffers reused by onInterceptTouchEvent, so no Rect or array is allocated per touch
   * event.
   */
  public final Rect tempRect = new Rect();
  public final int[] tempLocation = new int[2];

  public VoiceRowView(Context context) {
    this(context, null);
  }

  public VoiceRowView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VoiceRowView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void onClick(View v) {

  }

  @Override public void initView() {
    if (RtlUtils.isRtl(context)) {
      LayoutInflater.from(context)
              .inflate(R.layout.layout_me_voice_row_rtl, this);

      /**
       * 特殊处理，seekbar在rtl模式时，需要做一次旋转操作
       */
      SeekBar seekBar = (SeekBar) findViewCached(R.id.seekBarVoice);
      seekBar.setRotation(180);
    } else {
      LayoutInflater.from(context).inflate(R.layout.layout_me_voice_row, this);
    }

    setGravity(Gravity.CENTER_VERTICAL);
  }

  @Override public void bindData(BaseItem item) {
    VoiceSetting itemData = (VoiceSetting) item;
    rowData = itemData;
    if (itemData != null) {
      TextView tvTitle = (TextView) findViewCached(R.id.tvTitle);
      tvTitle.setText(itemData.title);
      if (itemData.textSize > 0) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemData.textSize);
      }

      SeekBar seekBar = (SeekBar) findViewCached(R.id.seekBarVoice);
      // The stored progress is multiplied by 100 and truncated to an int here, e.g. 0.357 shows as
      // 35.
      seekBar.setProgress((int) (itemData.progress * 100));
      seekBar.setOnSeekBarChangeListener(new VoiceSeekListener(itemData));
      ((SwitchCompat) findViewCached(R.id.switchVoice)).setOnCheckedChangeListener(
              new VoiceSwitchListener(this, itemData));
      // The switch listener is attached before setChecked, so a change of checked state here can
      // already fire it; setViewStatus is still called directly so the seek bar matches the flag
      // even when the state did not change.
      SwitchCompat switchVoice = (SwitchCompat) findViewCached(R.id.switchVoice);
      switchVoice.setChecked(itemData.enabled);
      setViewStatus(itemData.enabled);
    }
  }

  /**
   * Static entry point to the private setViewStatus for callers outside this class.
   */
  public static final void applyViewStatus(VoiceRowView view, boolean checked) {
    view.setViewStatus(checked);
  }

  private void setViewStatus(boolean checked) {
    VoiceSetting mVoiceSetting = (VoiceSetting) rowData;
    if (mVoiceSetting != null) {
      if (mVoiceSetting.statusListener != null) {
        mVoiceSetting.statusListener.onStatusChanged(checked);
      }
    }

    if (checked) {
      LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.seekBarLayout);
      linearLayout.setAlpha(1);
      SeekBar seekBar = (SeekBar) findViewCached(R.id.seekBarVoice);
      // Turning the switch back on restores the bar from the row data, since the disabled branch
      // below forces the visible progress to 0.
      seekBar.setProgress((int) (((VoiceSetting) rowData).progress * 100));
      seekBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.workout_settings_seekbar_progress));
      seekBar.setThumb(ContextCompat.getDrawable(context, R.drawable.workout_settings_seekbar_thumb));
    } else {
      LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.seekBarLayout);
      linearLayout.setAlpha(0.5f);
      SeekBar seekBar = (SeekBar) findViewCached(R.id.seekBarVoice);
      seekBar.setProgress(0);
      seekBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.workout_settings_seekbar_progress_disable));
      seekBar.setThumb(ContextCompat.getDrawable(context, R.drawable.workout_settings_seekbar_thumb_disable));
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    boolean checked = ((SwitchCompat) findViewCached(R.id.switchVoice)).isChecked();
    if (checked || event == null) {
      return super.onInterceptTouchEvent(event);
    }
    View vSeekBlock = findViewCached(R.id.seekBarLayout);
    // Raw coordinates are screen-based, so the block's local drawing rect is shifted by its screen
    // position before the test; e.g. a 200x48 block at screen (40, 300) becomes (40, 300, 240,
    // 348), and a touch at (100, 320) is claimed.
    int x = (int) event.getRawX();
    int y = (int) event.getRawY();
    vSeekBlock.getDrawingRect(tempRect);
    vSeekBlock.getLocationOnScreen(tempLocation);
    tempRect.offset(tempLocation[0], tempLocation[1]);
    if (tempRect.contains(x, y)) {
      // Returning true claims the gesture, so the seek bar never gets these events while the
      // switch is off.
      return true;
    }
    return super.onInterceptTouchEvent(event);
  }

  public HashMap _$_findViewCache;

  /**
   * Looks each id up once and returns the stored view afterwards; a null result from findViewById
   * is stored too but reads back as a miss, so that id is searched again on every call.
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
