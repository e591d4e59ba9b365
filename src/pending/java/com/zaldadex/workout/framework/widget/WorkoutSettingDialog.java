/*
 * A bottom sheet dialog showing four workout settings: coach gender, rest duration, voice guide
 * and sound effects. setContentView must be given a layout that contains mContainerView and
 * btnDone. It builds one SettingGroup of rows, passes it to the container, styles the container
 * and then builds it. Each row's listener writes straight to shared preference or player
 * singletons, so a change takes effect while the sheet is still open. show expands the sheet by
 * posting ExpandSheetRunnable, and Done only dismisses.
 */
package com.zaldadex.workout.framework.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.zaldadex.workout.framework.feature.me.VoiceRowView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cytevex.widget.picker.WorkoutRestSetDialog;
import com.zj.lib.setting.base.BaseRowView;
import com.zj.lib.setting.view.ContainerView;

import ralrerio.dumbbellapp.homeworkout.R;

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
import shared.workout.framework.feature.data.WorkoutPrefs;
import shared.workout.framework.feature.me.row.VoiceSetting;
import shared.workout.framework.feature.prefs.CoachGenderPrefs;
import shared.workout.framework.feature.setting.CoachGenderSetting;
import shared.workout.framework.feature.setting.DialogRestTimeListener;

import java.util.ArrayList;
import java.util.Objects;

public final class WorkoutSettingDialog extends BottomSheetDialog {

    // Maps the stored rest time offset to its display label.
    public final String getRestDurationText() {
        final int restDuration = WorkoutPrefs.INSTANCE.getRestTimeOffset();
        Context context = getContext();
        Resources resources = context.getResources();
        String[] stringArray = resources.getStringArray(R.array.workout_rest_set_display);
        // Offsets -10, -5, 0, 5 and 10 pick entries 0 to 4 of the display array. Any other offset,
        // such as 3, falls back to entry 2, the same label as 0. The array therefore needs at
        // least five entries.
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

    @Override
    public void dismiss() {
        super.dismiss();
        CoachGenderPrefs.isMaleCoach();
    }

    @Override
    public void setContentView(View view) {
        // The content must be set first so that the findViewById calls below can find the
        // container and the Done button.
        super.setContentView(view);
        ArrayList<SettingGroup> settings = new ArrayList<>();
        SettingGroup group = new SettingGroup();
        // The group has rounded corners and dividers between rows. The fragment version of this
        // screen turns the rounded corners off.
        group.roundedCorner = true;
        group.showDivider = true;
        // Returns custom row views only for the coach gender and voice items. Every other item,
        // such as the rest time row, gets null.
        group.rowFactory = new SettingGroup.RowFactory() {
            @Override
            public final BaseRowView<SettingItem> createRowView(SettingItem item) {
                if (item instanceof CoachGenderSetting) {
                    Context context = WorkoutSettingDialog.this.getContext();
                    // The cast through the raw BaseRowView type lets a row view typed for one item
                    // class be returned as BaseRowView<SettingItem>.
                    return (BaseRowView<SettingItem>) (BaseRowView)new CoachGenderView(context, null, 0, 6);
                }
                if (item instanceof VoiceSetting) {
                    Context context = WorkoutSettingDialog.this.getContext();
                    return (BaseRowView<SettingItem>) (BaseRowView)new VoiceRowView(context, null, 0, 6);
                }
                return null;
            }
        };
        CoachGenderSetting coachGenderSetting = new CoachGenderSetting(R.id.me_workout_coach_gender);
        // Starts from the stored preference, so the row opens showing the current coach.
        coachGenderSetting.isMale = CoachGenderPrefs.isMaleCoach();
        coachGenderSetting.backgroundColorRes = R.color.white;
        coachGenderSetting.listener = new CoachGenderListener();
        group.addItem(coachGenderSetting);

        SettingActionItem restTimeSetting = new SettingActionItem(R.id.me_workout_rest_time);
        restTimeSetting.titleRes = R.string.rest_duration;
        // The label is read once, when the rows are built. The rest time picker reports back
        // through a DialogRestTimeListener that is given this dialog.
        restTimeSetting.rightText = getRestDurationText();
        restTimeSetting.rightIconRes = R.drawable.ic_general_edit;
        restTimeSetting.clickListener = new OnRowClickListener() {
            @Override
            public final void onRowClick(SettingItem settingItem) {
                final WorkoutSettingDialog workoutSettingDialog = WorkoutSettingDialog.this;
                Context context = workoutSettingDialog.getContext();
                // The picker opens on the offset that is currently stored.
                WorkoutRestSetDialog workoutRestSetDialog = new WorkoutRestSetDialog(context, WorkoutPrefs.INSTANCE.getRestTimeOffset());
                workoutRestSetDialog.restSetListener = new DialogRestTimeListener(workoutSettingDialog);
                workoutRestSetDialog.show();
            }
        };
        group.addItem(restTimeSetting);

        final VoiceSetting voiceSetting = new VoiceSetting(R.id.me_workout_voice_guide);
        String voiceGuideTitle = getContext().getString(R.string.td_voice_guide);
        voiceSetting.setTitle(voiceGuideTitle);
        // The row starts from TtsManager's static volume. Its switch is on when the voice guide is
        // not muted.
        voiceSetting.volume = TtsManager.volume;
        voiceSetting.enabled = !VoiceConfig.isVoiceGuideMuted();
        voiceSetting.listener = new VoiceSetting.VoiceStatusListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // Applies the new volume and keeps the row's copy in step. It then tries to speak
                // the test_result_tip string as a sample.
                TtsManager.setVolume(volume);
                voiceSetting.volume = volume;
                Context context = WorkoutSettingDialog.this.getContext();
                String voiceText = WorkoutSettingDialog.this.getContext().getString(R.string.test_result_tip);
                if (!TextUtils.isEmpty(voiceText)) {
                    // Slashes in the sample text are replaced with underscores before the text
                    // reaches the speech engine.
                    voiceText = voiceText.replace("/", "_");
                }
                // The sample plays only if neither the global mute, the voice guide mute nor the
                // speaker_mute preference is set. If the preferences object is null, the speaker
                // counts as not muted.
                if (!VoiceConfig.isMuted() && !VoiceConfig.isVoiceGuideMuted()) {
                    SharedPreferences preferences = VoicePreferences.INSTANCE.getPreferences();
                    if (preferences != null ? !preferences.getBoolean("speaker_mute", false) : true) {
                        // If the engine is not ready, nothing is spoken now. Instead pendingInit
                        // is set and initialisation is started.
                        if (TtsEngineChecker.getInstance().isEngineReady(context)) {
                            TtsManager.getInstance(context).speak(context, voiceText, true, null);
                        } else {
                            TtsManager.getInstance(context).pendingInit = true;
                            TtsManager.getInstance(context).initTts();
                        }
                    }
                }
            }

            @Override
            public void onStopPreview() {
                Context context = WorkoutSettingDialog.this.getContext();
                // Stops the voice player and speaks a single space. Any exception is printed and
                // otherwise ignored.
                try {
                    VoicePlayer.getInstance(context).stop();
                    TtsManager.getInstance(context).speak(context, " ", true, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSwitchChanged(boolean enabled) {
                // A switch that is on means unmuted, so the stored mute flag is the inverse.
                VoiceConfig.setVoiceGuideMuted(!enabled);
            }
        };
        group.addItem(voiceSetting);

        final VoiceSetting soundEffectSetting = new VoiceSetting(R.id.me_workout_sound_effect);
        String soundEffectsTitle = getContext().getString(R.string.sound_effects);
        soundEffectSetting.setTitle(soundEffectsTitle);
        SoundEffectPlayer soundEffectPlayer = SoundEffectPlayer.INSTANCE;
        // The sound effect volume and mute state are read from static fields on SoundEffectPlayer.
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
                Context context = WorkoutSettingDialog.this.getContext();
                try {
                    VoicePlayer.getInstance(context).stop();
                    TtsManager.getInstance(context).speak(context, " ", true, null);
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
                    Context context = WorkoutSettingDialog.this.getContext();
                    try {
                        VoicePlayer.getInstance(context).stop();
                        TtsManager.getInstance(context).speak(context, " ", true, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        group.addItem(soundEffectSetting);

        settings.add(group);


        ContainerView containerView = (ContainerView)findViewById(R.id.mContainerView);
        // Groups and all style settings are assigned before build is called at the end.
        containerView.groups = settings;
        containerView.rowClickListener = null;

        // One typeface is used for titles, subtitles and right-hand text.
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.lato_regular);

        ((ContainerView)findViewById(R.id.mContainerView)).setTitleStyle(font);
        ((ContainerView)findViewById(R.id.mContainerView)).setSubTitleStyle(font);
        ((ContainerView)findViewById(R.id.mContainerView)).setTitleSize(18);
        ((ContainerView)findViewById(R.id.mContainerView)).setRightTextStyle(font);
        ((ContainerView)findViewById(R.id.mContainerView)).setRightTextSize(18);
        ((ContainerView)findViewById(R.id.mContainerView)).setTitleColor(R.color.black);
        ((ContainerView)findViewById(R.id.mContainerView)).setRightTextColor(R.color.text_gray);
        ((ContainerView)findViewById(R.id.mContainerView)).build();

        ((TextView)findViewById(R.id.btnDone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Done only closes the sheet, because each row's listener has already stored its
                // setting.
                WorkoutSettingDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // design_bottom_sheet is the Material bottom sheet container. requireNonNull throws a
        // NullPointerException right away if it is missing.
        View view = findViewById(R.id.design_bottom_sheet);
        Objects.requireNonNull(view);
        // Posting runs the expansion in a later pass of the main thread queue, after show has
        // returned.
        view.post(new ExpandSheetRunnable(view));
    }

    protected WorkoutSettingDialog(Context context) {
        super(context);
    }
}
