package com.zaldadex.workout.framework.feature.me;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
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
import lib.framework.main.feature.me.voice.VoiceCountingItem;
import lib.framework.main.feature.me.voice.VolumeSeekListener;

import java.util.HashMap;

import unnamed.SwitchChangeListener;

public final class VoiceCountingRowView extends BaseRowView implements View.OnClickListener {

    public final static int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public VoiceCountingRowView(Context context) {
        this(context, null, 0, 6);
    }

    public VoiceCountingRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    // the last argument marks which of the earlier arguments fall back to their defaults
    public VoiceCountingRowView(Context context, AttributeSet attrs,
                                int defStyleAttr, int defaultsMask) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final void applyViewStatus(VoiceCountingRowView view, boolean enable) {
        view.setViewStatus(enable);
    }

    private final void setViewStatus(boolean enable) {
        VoiceCountingItem voiceCountingItem = ((VoiceCountingItem) this.item);
        if (voiceCountingItem != null) {
            VoiceCountingItem.Listener listener = voiceCountingItem.listener;
            if (listener != null) {
                listener.onStatusChanged(enable);
            }
        }

        if (enable) {
            LinearLayout seekBarLayout = (LinearLayout) findCachedViewById(R.id.seekBarLayout);
            seekBarLayout.setAlpha(1.0F);
            SeekBar seekBarVoice = (SeekBar) findCachedViewById(R.id.seekBarVoice);
            seekBarVoice.setProgress((int) (((VoiceCountingItem) this.item).volume * 100));
            SeekBar seekBarVoice1 = (SeekBar) findCachedViewById(R.id.seekBarVoice);
            seekBarVoice1.setProgressDrawable(ContextCompat.getDrawable(context,
                    R.drawable.workout_settings_seekbar_progress));
            SeekBar seekBarVoice2 = (SeekBar) findCachedViewById(R.id.seekBarVoice);
            seekBarVoice2.setThumb(ContextCompat.getDrawable(context, R.drawable.workout_settings_seekbar_thumb));
        } else {
            LinearLayout seekBarLayout2 = (LinearLayout) findCachedViewById(R.id.seekBarLayout);
            seekBarLayout2.setAlpha(0.5F);
            SeekBar seekBarVoice3 = (SeekBar) findCachedViewById(R.id.seekBarVoice);
            seekBarVoice3.setProgress(0);
            SeekBar seekBarVoice4 = (SeekBar) findCachedViewById(R.id.seekBarVoice);
            seekBarVoice4.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.workout_settings_seekbar_progress_disable));
            SeekBar seekBarVoice5 = (SeekBar) findCachedViewById(R.id.seekBarVoice);
            seekBarVoice5.setThumb(ContextCompat.getDrawable(context, R.drawable.workout_settings_seekbar_thumb_disable));

        }
    }

    public VoiceCountingRowView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView() {
        if (RtlUtils.isRtl(context)) {
            LayoutInflater.from(context)
                    .inflate(R.layout.layout_me_counting_voice_row_rtl, this);
            SeekBar seekBarVoice = (SeekBar) findCachedViewById(R.id.seekBarVoice);
            seekBarVoice.setRotation(180);
        } else {
            LayoutInflater.from(context)
                    .inflate(R.layout.layout_me_counting_voice_row, this);
        }

        setGravity(16);
    }

    @Override
    public void bindData(BaseItem settingItem) {
        this.item = (VoiceCountingItem) settingItem;

        if (((VoiceCountingItem) this.item) != null) {
            TextView tvTitle = (TextView) findCachedViewById(R.id.tvTitle);
            tvTitle.setText(((VoiceCountingItem) this.item).title);
            TextView tvCountingTitle = (TextView) findCachedViewById(R.id.tvCountingTitle);
            tvCountingTitle.setText(((VoiceCountingItem) this.item).countingTitle);

            SeekBar seekBarVoice = (SeekBar) findCachedViewById(R.id.seekBarVoice);
            seekBarVoice.setProgress((int) (((VoiceCountingItem) this.item).volume * 100));
            ((SeekBar) findCachedViewById(R.id.seekBarVoice)).setOnSeekBarChangeListener(new VolumeSeekListener(((VoiceCountingItem) this.item)));

            ((SwitchCompat) findCachedViewById(R.id.switchVoice)).setOnCheckedChangeListener(
                    new SwitchChangeListener(0, this, ((VoiceCountingItem) this.item)));

            ((SwitchCompat) findCachedViewById(R.id.switchCountingVoice)).setOnCheckedChangeListener(
                    new SwitchChangeListener(1, this, ((VoiceCountingItem) this.item)));

            SwitchCompat switchVoice = (SwitchCompat) findCachedViewById(R.id.switchVoice);
            switchVoice.setChecked(((VoiceCountingItem) this.item).voiceEnabled);
            if (!((VoiceCountingItem) this.item).voiceEnabled) {
                SwitchCompat switchCountingVoice = (SwitchCompat) findCachedViewById(R.id.switchCountingVoice);
                switchCountingVoice.setChecked(false);
                SwitchCompat switchCountingVoice2 = (SwitchCompat) findCachedViewById(R.id.switchCountingVoice);
                switchCountingVoice2.setEnabled(false);
                SwitchCompat switchCountingVoice3 = (SwitchCompat) findCachedViewById(R.id.switchCountingVoice);
                switchCountingVoice3.setAlpha(0.5F);
            } else {
                SwitchCompat switchCountingVoice4 = (SwitchCompat) findCachedViewById(R.id.switchCountingVoice);
                switchCountingVoice4.setEnabled(true);
                SwitchCompat switchCountingVoice5 = (SwitchCompat) findCachedViewById(R.id.switchCountingVoice);
                switchCountingVoice5.setAlpha(1.0F);
                SwitchCompat switchCountingVoice6 = (SwitchCompat) findCachedViewById(R.id.switchCountingVoice);
                switchCountingVoice6.setChecked(((VoiceCountingItem) this.item).countingEnabled);
            }
            this.setViewStatus(((VoiceCountingItem) this.item).voiceEnabled);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public final Rect hitRect = new Rect();
    public final int[] screenLocation = new int[2];

    /**
     * Implement this method to intercept all touch screen motion events.  This
     * allows you to watch events as they are dispatched to your children, and
     * take ownership of the current gesture at any point.
     * <p>
     *
     * <p>Using this function takes some care, as it has a fairly complicated
     * interaction with {@link View#onTouchEvent(MotionEvent)
     * View.onTouchEvent(MotionEvent)}, and using it requires implementing
     * that method as well as this one in the correct way.  Events will be
     * received in the following order:
     *
     * <ol>
     * <li> You will receive the down event here.
     * <li> The down event will be handled either by a child of this view
     * group, or given to your own onTouchEvent()
     * method to handle; this means you should implement onTouchEvent() to
     * return true, so you will
     * continue to see the rest of the gesture (instead of
     * looking for a parent view to handle it).  Also, by
     * returning true from onTouchEvent(), you will not
     * receive any following
     * events in onInterceptTouchEvent() and all touch processing must
     * happen in onTouchEvent() like normal.
     * <li> For as long as you return false from this function, each following
     * event (up to and including the final up) will be delivered first here
     * and then to the target's onTouchEvent().
     * <li> If you return true from here, you will not receive any
     * following events: the target view will receive the same event but
     * with the action
     * {@link MotionEvent#ACTION_CANCEL}, and all further events will be delivered
     * to your onTouchEvent() method and no longer appear here.
     * </ol>
     *
     * @param ev The motion event being dispatched down the hierarchy.
     * @return Return true to steal motion events from the children and have
     * them dispatched to this ViewGroup through onTouchEvent().
     * The current target will receive an ACTION_CANCEL event, and no further
     * messages will be delivered here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        SwitchCompat switchVoice = (SwitchCompat) findCachedViewById(R.id.switchVoice);
        if (!switchVoice.isChecked() && ev != null) {
            LinearLayout seekBarLayout = (LinearLayout) findCachedViewById(R.id.seekBarLayout);
            View layout = seekBarLayout;

            int rawX = (int) ev.getRawX();
            int rawY = (int) ev.getRawY();

            //get seekBarLayout location on the screen and check whether the touch falls inside it.
            layout.getDrawingRect(this.hitRect);
            layout.getLocationOnScreen(this.screenLocation);
            this.hitRect.offset(this.screenLocation[0], this.screenLocation[1]);
            if (this.hitRect.contains(rawX, rawY)) {
                return true;
            } else {
                return super.onInterceptTouchEvent(ev);
            }

        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public HashMap cachedViewMap;

    public View findCachedViewById(int resId) {
        HashMap viewMap = cachedViewMap;
        if (viewMap == null) {
            viewMap = new HashMap<>();
            cachedViewMap = viewMap;
        }
        View view = (View) viewMap.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewMap.put(resId, view);
        }
        return view;
    }
}
