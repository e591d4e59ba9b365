/*
 * A fragment version of the workout settings sheet with the same rows, plus a counting-voice
 * switch inside the voice guide row. initView builds the settings group into mContainerView and
 * posts FragmentExpandRunnable to open the sheet. The mask tap, the Done button and the back key
 * set up in onResume all lead to closeWithAnimation. Views are found through a lazily built
 * id-to-view cache, which is cleared in onDestroyView. closeWithAnimation compares the coach
 * preference with its value when the fragment was created, logs a change event, and notifies
 * close_dialog_workout_setting with whether the coach changed.
 */
package com.zaldadex.workout.framework.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base2.BaseFragment;
import androidx.appcompat.ui.base.event.EventManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.zaldadex.workout.framework.feature.me.VoiceCountingRowView;
import com.zaldadex.workout.framework.feature.me.VoiceRowView;
import com.cytevex.widget.picker.WorkoutRestSetDialog;
import com.zj.lib.setting.base.BaseRowView;
import com.zj.lib.setting.view.ContainerView;

import ralrerio.dumbbellapp.homeworkout.R;

import shared.analytics.event.EventLogger;
import shared.base.lib.setting.descriptor.SettingActionItem;
import shared.base.lib.setting.descriptor.SettingGroup;
import shared.base.lib.setting.item.OnRowClickListener;
import shared.base.lib.setting.item.SettingItem;
import shared.base.lib.voice.SoundEffectPlayer;
import shared.base.lib.voice.TtsEngineChecker;
import shared.base.lib.voice.TtsManager;
import shared.base.lib.voice.VoiceConfig;
import shared.base.lib.voice.VoicePlayer;
import shared.base.lib.voice.VoicePreferences;
import shared.workout.framework.feature.anim.SimpleAnimatorListener;
import shared.workout.framework.feature.data.WorkoutPrefs;
import shared.workout.framework.feature.me.row.VoiceCountingSetting;
import shared.workout.framework.feature.me.row.VoiceSetting;
import shared.workout.framework.feature.prefs.CoachGenderPrefs;
import shared.workout.framework.feature.setting.CoachGenderSetting;
import shared.workout.framework.feature.setting.FragmentExpandRunnable;
import shared.workout.framework.feature.setting.FragmentRestTimeListener;
import shared.workout.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class WorkoutSettingDialogFragment extends BaseFragment {
    /**
     * Read once, when the fragment object is constructed, not each time its view is created.
     */
    public final boolean initialMaleCoach = CoachGenderPrefs.isMaleCoach();
    /**
     * Maps a view id to its view for _$_findCachedViewById. It is created on the first lookup.
     */
    public HashMap viewCache;
    /**
     * True from the start of the close animation until it ends. The back key handler checks it so
     * a second close cannot start.
     */
    public boolean isClosing;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)viewCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public int getLayout() {
        // initView expects this layout to contain mContainerView, rootRl, viewMask and btnDone.
        return R.layout.dialog_workout_settings;
    }

    @Override
    public void initView() {
        super.initView();
        ArrayList<SettingGroup> settings = new ArrayList<>();
        SettingGroup group = new SettingGroup();
        // Corners are square here, unlike the dialog's rounded group.
        group.roundedCorner = false;
        group.showDivider = true;
        group.rowFactory = new SettingGroup.RowFactory() {
            @Override
            public final BaseRowView<SettingItem> createRowView(SettingItem item) {
                if (item instanceof CoachGenderSetting) {
                    Activity activity = getMActivity();
                    return (BaseRowView<SettingItem>) (BaseRowView)new CoachGenderView(activity, null, 0, 6);
                }
                // VoiceCountingSetting is tested before VoiceSetting. If it is a subclass of
                // VoiceSetting, reversing the order would give the voice guide row the plain voice
                // view.
                if (item instanceof VoiceCountingSetting) {
                    Activity activity = getMActivity();
                    return (BaseRowView<SettingItem>) (BaseRowView)new VoiceCountingRowView(activity, null, 0, 6);
                }
                if (item instanceof VoiceSetting) {
                    Activity activity = getMActivity();
                    return (BaseRowView<SettingItem>) (BaseRowView)new VoiceRowView(activity, null, 0, 6);
                }
                return null;
            }
        };
        CoachGenderSetting coachGenderSetting = new CoachGenderSetting(R.id.me_workout_coach_gender);
        // Starts from the stored preference so the row shows the current coach.
        coachGenderSetting.isMale = CoachGenderPrefs.isMaleCoach();
        coachGenderSetting.backgroundColorRes = R.color.white;
        coachGenderSetting.listener = new FragmentCoachGenderListener();
        group.addItem(coachGenderSetting);

        SettingActionItem restTimeSetting = new SettingActionItem(R.id.me_workout_rest_time);
        restTimeSetting.titleRes = R.string.rest_duration;
        // The label is read once, when the view is built. The picker reports back through a
        // FragmentRestTimeListener that is given this fragment.
        restTimeSetting.rightText = getRestDurationLabel();
        restTimeSetting.rightIconRes = R.drawable.ic_general_edit;
        restTimeSetting.clickListener = new OnRowClickListener() {
            @Override
            public final void onRowClick(SettingItem settingItem) {
                WorkoutSettingDialogFragment workoutSettingDialogFragment = WorkoutSettingDialogFragment.this;
                Activity mActivity = workoutSettingDialogFragment.getMActivity();
                // The picker opens on the offset that is currently stored.
                WorkoutRestSetDialog workoutRestSetDialog = new WorkoutRestSetDialog(mActivity, WorkoutPrefs.INSTANCE.getRestTimeOffset());
                workoutRestSetDialog.restSetListener = new FragmentRestTimeListener(workoutSettingDialogFragment);
                workoutRestSetDialog.show();
            }
        };
        group.addItem(restTimeSetting);

        // Besides volume and the guide switch, this row carries a counting-voice title and a
        // switch stored in WorkoutPrefs.
        final VoiceCountingSetting voiceSetting = new VoiceCountingSetting(R.id.me_workout_voice_guide);
        String voiceGuideTitle = this.getString(R.string.td_voice_guide);
        voiceSetting.title = voiceGuideTitle;
        String countingVoiceTitle = this.getString(R.string.counting_voice);
        voiceSetting.countingTitle = countingVoiceTitle;
        voiceSetting.volume = TtsManager.volume;
        voiceSetting.enabled = !VoiceConfig.isVoiceGuideMuted();
        voiceSetting.countingEnabled = WorkoutPrefs.INSTANCE.isCountingVoiceEnabled();
        voiceSetting.listener = new VoiceCountingSetting.VoiceCountingListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // Applies the volume and updates the row's copy. It then tries to speak
                // test_result_tip as a sample, with slashes turned into underscores.
                TtsManager.setVolume(volume);
                voiceSetting.volume = volume;
                Activity activity = getMActivity();
                String voiceText = getMActivity().getString(R.string.test_result_tip);
                if (!TextUtils.isEmpty(voiceText)) {
                    voiceText = voiceText.replace("/", "_");
                }
                // The sample plays only if neither the global mute, the voice guide mute nor
                // speaker_mute is set. A null preferences object counts as not muted. If the
                // engine is not ready, initialisation is started instead of speaking.
                if (!VoiceConfig.isMuted() && !VoiceConfig.isVoiceGuideMuted()) {
                    SharedPreferences preferences = VoicePreferences.INSTANCE.getPreferences();
                    if (preferences != null ? !preferences.getBoolean("speaker_mute", false) : true) {
                        if (TtsEngineChecker.getInstance().isEngineReady(activity)) {
                            TtsManager.getInstance(activity).speak(activity, voiceText, true, null);
                        } else {
                            TtsManager.getInstance(activity).pendingInit = true;
                            TtsManager.getInstance(activity).initTts();
                        }
                    }
                }
            }

            @Override
            public void onStopPreview() {
                // Stops the voice player and speaks a single space. Exceptions are printed and
                // ignored.
                Activity activity = getMActivity();
                try {
                    VoicePlayer.getInstance(activity).stop();
                    TtsManager.getInstance(activity).speak(activity, " ", true, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSwitchChanged(boolean enabled) {
                // The switch is on when unmuted, so the stored mute flag is its inverse.
                VoiceConfig.setVoiceGuideMuted(!enabled);
            }

            @Override
            public void onCountingSwitchChanged(boolean enabled) {
                // The counting switch is stored directly, with no inversion.
                WorkoutPrefs.INSTANCE.setCountingVoiceEnabled(enabled);
            }
        };
        group.addItem(voiceSetting);

        final VoiceSetting soundEffectSetting = new VoiceSetting(R.id.me_workout_sound_effect);
        String soundEffectsTitle = this.getMActivity().getString(R.string.sound_effects);
        soundEffectSetting.setTitle(soundEffectsTitle);
        SoundEffectPlayer soundEffectPlayer = SoundEffectPlayer.INSTANCE;
        soundEffectSetting.volume = SoundEffectPlayer.volume;
        soundEffectSetting.enabled = !SoundEffectPlayer.muted;
        soundEffectSetting.listener = new VoiceSetting.VoiceStatusListener() {
            @Override
            public void onVolumeChanged(float volume) {
                SoundEffectPlayer soundEffectPlayer = SoundEffectPlayer.INSTANCE;
                SoundEffectPlayer.setVolume(volume);
                soundEffectSetting.volume = volume;
                // Plays sound effect 0 as a preview at the new volume.
                SoundEffectPlayer.play(0);
            }

            @Override
            public void onStopPreview() {
                Activity activity = getMActivity();
                try {
                    VoicePlayer.getInstance(activity).stop();
                    TtsManager.getInstance(activity).speak(activity, " ", true, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSwitchChanged(boolean enabled) {
                SoundEffectPlayer soundEffectPlayer = SoundEffectPlayer.INSTANCE;
                // Turning sound effects off also runs the same stop steps as onStopPreview.
                SoundEffectPlayer.setMuted(!enabled);
                if (!enabled) {
                    Activity activity = getMActivity();
                    try {
                        VoicePlayer.getInstance(activity).stop();
                        TtsManager.getInstance(activity).speak(activity, " ", true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        group.addItem(soundEffectSetting);

        settings.add(group);


        // Found through the cache. If the layout lacks mContainerView, this is null and the
        // assignment below throws.
        ContainerView containerView = (ContainerView)_$_findCachedViewById(R.id.mContainerView);
        containerView.groups = settings;
        containerView.rowClickListener = null;

        // One typeface is used for titles, subtitles and right-hand text. The group is assigned
        // and styled before build is called last.
        Typeface font = ResourcesCompat.getFont(getMActivity(), R.font.lato_regular);

        ((ContainerView)_$_findCachedViewById(R.id.mContainerView)).setTitleStyle(font);
        ((ContainerView)_$_findCachedViewById(R.id.mContainerView)).setSubTitleStyle(font);
        ((ContainerView)_$_findCachedViewById(R.id.mContainerView)).setTitleSize(18);
        ((ContainerView)_$_findCachedViewById(R.id.mContainerView)).setRightTextStyle(font);
        ((ContainerView)_$_findCachedViewById(R.id.mContainerView)).setRightTextSize(18);
        ((ContainerView)_$_findCachedViewById(R.id.mContainerView)).setTitleColor(R.color.black);
        ((ContainerView)_$_findCachedViewById(R.id.mContainerView)).setRightTextColor(R.color.text_gray);
        ((ContainerView)_$_findCachedViewById(R.id.mContainerView)).build();

        RelativeLayout rootRl = (RelativeLayout) _$_findCachedViewById(R.id.rootRl);
        // Posted, so FragmentExpandRunnable runs in a later pass of the main thread queue rather
        // than during initView.
        rootRl.post(new FragmentExpandRunnable(this));

        // A tap on the mask closes the sheet through action 0.
        _$_findCachedViewById(R.id.viewMask).setOnClickListener(new ActionClickListener(0, this));

        RelativeLayout rootRl2 = (RelativeLayout) _$_findCachedViewById(R.id.rootRl);
        // Touches on rootRl are absorbed there and go no further. The Done button below closes
        // through action 1.
        rootRl2.setOnTouchListener(TouchConsumeListener.INSTANCE);
        ((TextView)_$_findCachedViewById(R.id.btnDone)).setOnClickListener(new ActionClickListener(1, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops later lookups from returning views of the destroyed layout.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            View view = getView();
            if (view != null) {
                // The root view is made focusable in touch mode and given focus so that it
                // receives key events.
                view.setFocusableInTouchMode(true);
            }
            View focusView = getView();
            if (focusView != null) {
                focusView.requestFocus();
            }
            View keyView = getView();
            if (keyView != null) {
                keyView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public final boolean onKey(View view, int keyCode, KeyEvent event) {
                        // Handles only key-down (action 0) of the back key (code 4). Anything else
                        // returns false and is passed on.
                        if (event.getAction() != 0 || keyCode != 4) {
                            return false;
                        }
                        // During a close, a back press is still consumed but does not start a
                        // second close.
                        if (!isClosing) {
                            closeWithAnimation();
                        }
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions during focus or key setup are printed and ignored.
            e.printStackTrace();
        }
    }

    // Fades out the mask, slides the sheet off screen and then reports whether the coach changed.
    public final void closeWithAnimation() {
        ((RelativeLayout) _$_findCachedViewById(R.id.rootRl)).post(new Runnable() {
            @Override
            public final void run() {
                // The fragment may have been removed before this posted task runs. In that case
                // the task stops without animating.
                if (!WorkoutSettingDialogFragment.this.isAdded()) {
                    return;
                }
                WorkoutSettingDialogFragment fragment = WorkoutSettingDialogFragment.this;
                // Set before the animations start, so the back key is ignored while they run.
                fragment.isClosing = true;
                // The mask fades to transparent over 300 ms. At the same time, the sheet below
                // slides down by the screen height over 300 ms.
                fragment._$_findCachedViewById(R.id.viewMask).animate().alpha(0.0F).setDuration(300L).start();
                ViewPropertyAnimator animator = ((RelativeLayout) WorkoutSettingDialogFragment.this._$_findCachedViewById(R.id.rootRl))
                        .animate();
                FragmentActivity activity = WorkoutSettingDialogFragment.this.getActivity();
                // Throws a NullPointerException if the fragment is no longer attached to an
                // activity.
                Objects.requireNonNull(activity);
                animator.translationY(ScreenUtils.getScreenHeight(activity)).setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onEnd(Animator animation) {
                        try {
                            WorkoutSettingDialogFragment closingFragment = WorkoutSettingDialogFragment.this;
                            // Reset so a later close is accepted. The listener is then removed
                            // from rootRl's animator, which View.animate reuses, so it won't fire
                            // again at the end of later animations.
                            closingFragment.isClosing = false;
                            ((RelativeLayout) closingFragment._$_findCachedViewById(R.id.rootRl)).animate().setListener(null);
                            boolean isMaleCoach = CoachGenderPrefs.isMaleCoach();
                            WorkoutSettingDialogFragment currentFragment = WorkoutSettingDialogFragment.this;
                            // Example: the sheet opens with a male coach and the user picks
                            // female. isMaleCoach is false and initialMaleCoach is true, so
                            // workout_coach_save is logged with getCoachTag() followed by
                            // "->Fcoach".
                            if (isMaleCoach != currentFragment.initialMaleCoach) {
                                EventLogger.logEvent(currentFragment.getContext(), "workout_coach_save",
                                        new StringBuilder().append(CoachGenderPrefs.getCoachTag()).append("->")
                                        .append(CoachGenderPrefs.isMaleCoach() ? "Mcoach" : "Fcoach").toString());
                            }
                            // The notification is always sent. Its value is true only when the
                            // coach changed, so it is true in the example above.
                            EventManager.Companion.getInstance()
                                    .notify("close_dialog_workout_setting",
                                    Boolean.valueOf(CoachGenderPrefs.isMaleCoach() != WorkoutSettingDialogFragment.this.initialMaleCoach));
                        } catch (Exception e) {
                            // Any failure in logging or notifying is printed and ignored.
                            e.printStackTrace();
                        }
                    }
                }).setDuration(300L).start();
            }
        });
    }

    public final String getRestDurationLabel() {
        final int restDuration = WorkoutPrefs.INSTANCE.getRestTimeOffset();
        Activity mActivity = getMActivity();
        Resources resources = mActivity.getResources();
        String[] stringArray = resources.getStringArray(R.array.workout_rest_set_display);
        // Uses the same mapping as the dialog. For example, offset 5 gives entry 3, and an
        // unlisted offset such as 15 falls back to entry 2. At least five entries are needed.
        switch (restDuration) {
            case -10:
                return stringArray[0];

            case -5:
                return stringArray[1];

            case 0:
                return stringArray[2];

            case 5:
                return stringArray[3];

            case 10:
                return stringArray[4];

            default:
                return stringArray[2];
        }
    }
}
