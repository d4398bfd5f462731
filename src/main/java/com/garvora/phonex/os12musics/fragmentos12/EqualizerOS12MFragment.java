/*
 * Shows and edits the audio effects held as static fields on ServiceMediaOS12M: five equalizer
 * band sliders, a preset spinner, and two dials for bass boost and preset reverb. A ToneSettings
 * object holds the band gains, a preset index and an enabled flag. It is loaded from
 * SharedPreferences as Gson JSON and written back in onDestroy. Its flag picks the mode. When
 * true, the sliders drive the bands and the spinner is greyed out. When false, a spinner preset
 * drives the bands and the sliders are greyed out. Bass and reverb values are saved separately
 * through SettingsManager.
 */
package com.garvora.phonex.os12musics.fragmentos12;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvora.phonex.os12musics.R;
import com.garvora.phonex.os12musics.ads.AdLoader;
import com.garvora.phonex.os12musics.customviewos12.font.BoldOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.LightOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.font.MediumOS12MTextView;
import com.garvora.phonex.os12musics.customviewos12.layout.AnalogControllerOS12M;
import com.garvora.phonex.os12musics.customviewos12.layout.VerticalOS12MSeekBar;
import com.garvora.phonex.os12musics.data.SettingsManager;
import com.garvora.phonex.os12musics.audio.ToneSettings;
import com.garvora.phonex.os12musics.manager.theme.ThemeManager;
import com.garvora.phonex.os12musics.serviceos12.ServiceMediaOS12M;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class EqualizerOS12MFragment extends Fragment {


    /**
     * The ImageView acts as the mode switch, and its image is swapped between switch_on_os12 and
     * switch_off_os12.
     */
    private Spinner presetSpinner;
    private ImageView enableSwitch;

    /**
     * Slider progress is a band level minus the equalizer's minimum level, so progress 0 is the
     * lowest level and max spans the whole range.
     */
    private VerticalOS12MSeekBar seekBar60Hz, seekBar230Hz, seekBar910Hz, seekBar3600Hz, seekBar14000Hz;
    /**
     * Null until restoreEqualizerState finds saved JSON; the band listeners, the switch and the
     * spinner's preset path all read it.
     */
    private ToneSettings toneSettings;
    /**
     * Tracks the on/off switch only while toneSettings is null. Once a ToneSettings exists, its
     * enabled flag is the state.
     */
    private boolean bandsDisabled;
    /**
     * Theme color string; applyTheme parses it and compares it to colorGreen, and the spinner
     * listener compares it as text to color_music_blue.
     */
    private String themeColor;
    /**
     * Dials whose steps are converted on a 0 to 19 scale in syncControllers and in their
     * listeners.
     */
    AnalogControllerOS12M bassController, surround3DController;
    /**
     * Bass strength written by the bass dial as step times 52.63158, so step 19 gives 1000;
     * saveState stores it through SettingsManager.
     */
    private int bassLevel;
    /**
     * Reverb preset index written by the 3D dial as step * 6 / 19.
     */
    private int reverbPreset;
    int surround3DProgress = 0;
    /**
     * List order equals band index, so element i is driven by equalizer band i and writes back to
     * it.
     */
    private ArrayList<VerticalOS12MSeekBar> bandSeekBars;
    /**
     * The fields below are filled by ButterKnife.bind in onCreateView, before initViews and
     * applyTheme read them.
     */
    @BindView(R.id.txtHZ1OS12M)
    LightOS12MTextView txtHZ1;
    @BindView(R.id.txtHZ2OS12M)
    LightOS12MTextView txtHZ2;
    @BindView(R.id.txtHZ3OS12M)
    LightOS12MTextView txtHZ3;
    @BindView(R.id.txtHZ4OS12M)
    LightOS12MTextView txtHZ4;
    @BindView(R.id.txtHZ5OS12M)
    LightOS12MTextView txtHZ5;
    @BindView(R.id.txtPosOS12M)
    BoldOS12MTextView txtTitle;
    @BindView(R.id.txt15dbAddOS12M)
    MediumOS12MTextView txt15Add;
    @BindView(R.id.txt15dbSubOS12M)
    MediumOS12MTextView txt15Sub;
    @BindView(R.id.layout_eq)
    RelativeLayout layout_eq;


    /**
     * Takes no arguments, because the fragment reads its state from preferences and the service
     * rather than from a bundle.
     */
    public static EqualizerOS12MFragment newInstance() {

        return new EqualizerOS12MFragment();
    }

    /**
     * Looks up the views that ButterKnife does not bind and builds bandSeekBars. applyTheme runs
     * last because it styles the sliders and dials found here.
     */
    private void initViews(View v) {
        this.themeColor = ThemeManager.getInstance().getThemeColor();
        bassController = v.findViewById(R.id.controllerBass);
        surround3DController = v.findViewById(R.id.controller3D);

        bassController.setLabel("BASS");
        surround3DController.setLabel("3D");

        enableSwitch = v.findViewById(R.id.tvSwipeEnableOrNot);
        presetSpinner = v.findViewById(R.id.spinnerPreset);

        seekBar60Hz = v.findViewById(R.id.sb_60hz);
        seekBar230Hz = v.findViewById(R.id.sb_230hz);
        seekBar910Hz = v.findViewById(R.id.sb_910hz);
        seekBar3600Hz = v.findViewById(R.id.sb_3600hz);
        seekBar14000Hz = v.findViewById(R.id.sb_14000hz);

        bandSeekBars = new ArrayList<>();
        bandSeekBars.add(seekBar60Hz);
        bandSeekBars.add(seekBar230Hz);
        bandSeekBars.add(seekBar910Hz);
        bandSeekBars.add(seekBar3600Hz);
        bandSeekBars.add(seekBar14000Hz);

        applyTheme();
    }

    /**
     * Records a slider change in toneSettings, mapping band 0 to 4 onto gain1 to gain5; any other
     * band is ignored. Only the band listeners call it, and restoreEqualizerState attaches them
     * only after toneSettings is set.
     */
    private void storeBandLevel(short band, short level) {
        switch(band) {
            case 0:
                toneSettings.setGain1(level);
                break;
            case 1:
                toneSettings.setGain2(level);
                break;
            case 2:
                toneSettings.setGain3(level);
                break;
            case 3:
                toneSettings.setGain4(level);
                break;
            case 4:
                toneSettings.setGain5(level);
                break;
        }
    }

    /**
     * Colors the text from ThemeManager, then picks one of two sets of slider and dial drawables,
     * then sets the layout background.
     */
    private void applyTheme() {
        txtTitle.setTextColor(ThemeManager.getInstance().getTextColor());
        txtHZ1.setTextColor(ThemeManager.getInstance().getTextColor());
        txtHZ2.setTextColor(ThemeManager.getInstance().getTextColor());
        txtHZ3.setTextColor(ThemeManager.getInstance().getTextColor());
        txtHZ4.setTextColor(ThemeManager.getInstance().getTextColor());
        txtHZ5.setTextColor(ThemeManager.getInstance().getTextColor());
        bassController.setColorLabel(ThemeManager.getInstance().getTextColor());
        surround3DController.setColorLabel(ThemeManager.getInstance().getTextColor());
        txt15Add.setTextColor(ThemeManager.getInstance().getAccentColor());
        txt15Sub.setTextColor(ThemeManager.getInstance().getAccentColor());
        // A theme color equal to colorGreen uses the drawables named blue and the color_music_blue
        // dial color; every other theme uses the red set.
        if (Color.parseColor(themeColor) == getResources().getColor(R.color.colorGreen)) {
            seekBar60Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_os12));
            seekBar230Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_os12));
            seekBar910Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_os12));
            seekBar3600Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_os12));
            seekBar14000Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_os12));


            int thumbRes;
            // On API 23 only, a different thumb drawable is used; the other branch repeats the
            // same choice.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                thumbRes = R.drawable.thumb_six_blue_os12;
            } else {
                thumbRes = R.drawable.thumb_seek_bar_blue_os12;
            }
            seekBar60Hz.setThumb(getResources().getDrawable(thumbRes));
            seekBar230Hz.setThumb(getResources().getDrawable(thumbRes));
            seekBar910Hz.setThumb(getResources().getDrawable(thumbRes));
            seekBar3600Hz.setThumb(getResources().getDrawable(thumbRes));
            seekBar14000Hz.setThumb(getResources().getDrawable(thumbRes));

            bassController.setProgressColor(Color.parseColor(getResources().getString(R.string.color_music_blue)));
            surround3DController.setProgressColor(Color.parseColor(getResources().getString(R.string.color_music_blue)));
        } else {
            seekBar60Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_os12));
            seekBar230Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_os12));
            seekBar910Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_os12));
            seekBar3600Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_os12));
            seekBar14000Hz.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_os12));

            int thumbRes;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                thumbRes = R.drawable.thumb_six_os12;
            } else {
                thumbRes = R.drawable.thumb_seek_bar_os12;
            }
            seekBar60Hz.setThumb(getResources().getDrawable(thumbRes));
            seekBar230Hz.setThumb(getResources().getDrawable(thumbRes));
            seekBar910Hz.setThumb(getResources().getDrawable(thumbRes));
            seekBar3600Hz.setThumb(getResources().getDrawable(thumbRes));
            seekBar14000Hz.setThumb(getResources().getDrawable(thumbRes));

            bassController.setProgressColor(Color.parseColor(getResources().getString(R.string.color_music_red)));
            surround3DController.setProgressColor(Color.parseColor(getResources().getString(R.string.color_music_red)));
        }

        // A white background with a green accent gets the gradient background, and the title is
        // turned white after the earlier text-color pass; any other combination uses the plain
        // background color.
        if (ThemeManager.getInstance().getBackgroundColor() == Color.WHITE && ThemeManager.getInstance().getAccentColor() == getContext().getResources().getColor(R.color.colorGreen)) {
            layout_eq.setBackgroundResource(R.drawable.bg_gradiant_theme);
            txtTitle.setTextColor(Color.WHITE);
        }else{
            layout_eq.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        }

    }

    /**
     * Turns the shared equalizer on and syncs the bass and 3D dials. If JSON was saved, it
     * rebuilds toneSettings and sets up the sliders for its mode. Both modes apply the saved
     * preset index first.
     */
    private void restoreEqualizerState() {
        // Without an equalizer, nothing is restored and toneSettings stays null.
        if (ServiceMediaOS12M.equalizer != null) {
            // The equalizer is switched on whatever the saved flag says. Here that flag only
            // chooses between preset and slider mode.
            ServiceMediaOS12M.equalizer.setEnabled(true);
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);
            String jsonToneState = sharedPreferences.getString("key_equalizer", "");
            bassLevel = SettingsManager.getInstance(getContext()).getBassLevel(getContext());
            reverbPreset = SettingsManager.getInstance(getContext()).getReverb(getContext());
            // When both values come back as -1, syncControllers reads the live bass and reverb
            // effects instead.
            syncControllers(bassLevel, reverbPreset);
            // An empty string means nothing was saved. toneSettings then stays null, and the switch
            // falls back to bandsDisabled.
            if (!jsonToneState.equals("")) {
                Type type = new TypeToken<ToneSettings>() {}.getType();
                toneSettings = new Gson().fromJson(jsonToneState, type);

                // Preset mode: the sliders show the levels the preset just set, then they are
                // greyed out.
                if (!toneSettings.isEnabled()) {
                    enableSwitch.setImageResource(R.drawable.switch_off_os12);
                    ServiceMediaOS12M.equalizer.usePreset((short) toneSettings.getLevel());
                    short minEQLevel = ServiceMediaOS12M.equalizer.getBandLevelRange()[0];
                    short maxEQLevel = ServiceMediaOS12M.equalizer.getBandLevelRange()[1];

                    for (int i = 0; i < 5; i++) {
                        final short band = (short) i;
                        // Max is set before progress so the new progress is not clamped to an
                        // older max. For example, a range of -1500 to 1500 gives max 3000, and
                        // level 0 sits at progress 1500.
                        bandSeekBars.get(i).setMax(maxEQLevel - minEQLevel);
                        bandSeekBars.get(i).setProgress(ServiceMediaOS12M.equalizer.getBandLevel(band) - minEQLevel);
                        bandSeekBars.get(i).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Progress is shifted back by the minimum to get a band level,
                                // which is applied to the equalizer and recorded in toneSettings.
                                // Progress 1500 in the example above gives level 0.
                                ServiceMediaOS12M.equalizer.setBandLevel(band, (short)(minEQLevel + progress));
                                storeBandLevel(band, (short) (progress + minEQLevel));
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {}

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {}
                        });
                    }


                    disableControls();
                } else {
                    // Slider mode: the saved gains are laid over the preset just applied.
                    enableSwitch.setImageResource(R.drawable.switch_on_os12);
                    ServiceMediaOS12M.equalizer.usePreset((short) toneSettings.getLevel());

                    short minEQLevel = ServiceMediaOS12M.equalizer.getBandLevelRange()[0];
                    short maxEQLevel = ServiceMediaOS12M.equalizer.getBandLevelRange()[1];

                    for (int i = 0; i < 5; i++) {
                        final short band = (short) i;
                        // Only max is set here. Progress comes later from
                        // loadSeekBarsFromToneSettings, once the listeners below are attached.
                        bandSeekBars.get(i).setMax(maxEQLevel - minEQLevel);

                        bandSeekBars.get(i).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                ServiceMediaOS12M.equalizer.setBandLevel(band, (short)(minEQLevel + progress));
                                storeBandLevel(band, (short) (progress + minEQLevel));
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {}

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {}
                        });
                    }

                    loadSeekBarsFromToneSettings();
                    enableControls();
                }
            }
        }
    }

    /**
     * Sets the bass and 3D dials from saved values or from the live effects, converting each value
     * to a dial step on a 0 to 19 scale.
     */
    public void syncControllers(int bass, int reverb) {
        // A pair of -1 values means the current effects are read; any other pair is treated as
        // saved values.
        if (bass == -1 && reverb == -1) {

            int progressBass = 0;

            if (ServiceMediaOS12M.bassBoost != null) {
                try {
                    // Truncating scale-down: a strength of 500 gives 9500 / 1000 = 9. If the
                    // effect throws, the step stays 0 and is shown as 1.
                    progressBass = (ServiceMediaOS12M.bassBoost.getRoundedStrength() * 19) / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (ServiceMediaOS12M.presetReverb != null) {
                try {
                    // Preset index times 19 / 6: preset 3 gives 57 / 6 = 9. If the effect throws,
                    // surround3DProgress keeps its previous value.
                    surround3DProgress = (ServiceMediaOS12M.presetReverb.getPreset() * 19) / 6;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A step of 0 is shown as 1; this method does not change bassLevel itself.
            if (progressBass == 0) {
                bassController.setProgress(1);
            } else {
                bassController.setProgress(progressBass);
            }
        } else {
            // Rounded up, so the dials reopen at the step that gave the saved values.
            int progressBass = (bass * 19 + 999) / 1000;
            // Example: bass 526 gives (9994 + 999) / 1000 = 10, the step that the bass listener
            // maps to 526. Reverb 3 gives (57 + 5) / 6 = 10.
            surround3DProgress = (reverb * 19 + 5) / 6;
            if (progressBass == 0) {
                bassController.setProgress(1);
            } else {
                bassController.setProgress(progressBass);
            }
        }

        // The 3D dial gets the same 0-to-1 substitution, but surround3DProgress itself keeps 0.
        if (surround3DProgress == 0) {
            surround3DController.setProgress(1);
        } else {
            surround3DController.setProgress(surround3DProgress);
        }
    }

    /**
     * Wires the switch and both dials. onViewCreated calls this before restoreEqualizerState moves
     * the dials.
     */
    public void setupListeners() {
        // Equalizer on/off switch
        enableSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial check runs on every tap, before the mode changes.
                AdLoader.showInterstitialByCount(getContext(), true, "KEY_ADS_EWUALIZER", 1, 1);
                try {
                    // With saved toneSettings, its enabled flag is toggled. Without one, only the
                    // local bandsDisabled flag changes.
                    if (toneSettings != null) {
                        if (toneSettings.isEnabled()) {
                            toneSettings.setEnabled(false);
                            enableSwitch.setImageResource(R.drawable.switch_off_os12);
                            disableControls();
                            // Switching to preset mode re-selects the stored preset, and the
                            // spinner listener applies it, since the flag is now false. The
                            // listener is called here as well, because re-selecting the position
                            // the spinner already shows fires no callback.
                            presetSpinner.setSelection(toneSettings.getLevel());
                            presetSpinner.getOnItemSelectedListener().onItemSelected(presetSpinner,
                                    presetSpinner.getSelectedView(), toneSettings.getLevel(), presetSpinner.getSelectedItemId());
                        } else {
                            toneSettings.setEnabled(true);
                            enableSwitch.setImageResource(R.drawable.switch_on_os12);
                            enableControls();
                            // Selecting 0 while the flag is true reaches the spinner listener's
                            // early return, so no preset is applied and the slider gains stay.
                            presetSpinner.setSelection(0);
                        }
                    } else {
                        // Only the switch image and the controls change here; the equalizer is not
                        // touched.
                        if (!bandsDisabled) {
                            enableSwitch.setImageResource(R.drawable.switch_off_os12);
                            disableControls();
                            bandsDisabled = true;
                        } else {
                            enableSwitch.setImageResource(R.drawable.switch_on_os12);
                            enableControls();
                            presetSpinner.setSelection(0);
                            bandsDisabled = false;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        bassController.setOnProgressChangedListener(new AnalogControllerOS12M.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                // 52.63158 is 1000 / 19 rounded. After the cast, step 19 gives 1000 and step 10
                // gives 526.
                bassLevel = (short) (progress * 52.63158f);
                // Without a bass effect, the level is still kept for saveState.
                if (ServiceMediaOS12M.bassBoost != null) {
                    ServiceMediaOS12M.bassBoost.setStrength((short) bassLevel);
                }
            }
        });

        surround3DController.setOnProgressChangedListener(new AnalogControllerOS12M.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Integer division maps steps 0 to 19 onto presets 0 to 6; for example, step 10
                // gives 60 / 19 = 3.
                reverbPreset = (short) ((progress * 6) / 19);
                try {
                    if (ServiceMediaOS12M.presetReverb != null) {
                        ServiceMediaOS12M.presetReverb.setPreset((short) reverbPreset);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is assigned after the effect call, so the step is recorded even when that
                // call fails.
                surround3DProgress = progress;
            }
        });
    }

    /**
     * Nothing is saved without toneSettings, including the bass and reverb values.
     */
    public void saveState() {
        if (toneSettings != null) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("name_share_equalizer", Context.MODE_PRIVATE);
            // Writes under the same file and key that restoreEqualizerState reads; apply writes to
            // disk in the background.
            sharedPreferences.edit().putString("key_equalizer", new Gson().toJson(toneSettings)).apply();
            SettingsManager.getInstance(getContext()).setBassLevel(getContext(), bassLevel);
            SettingsManager.getInstance(getContext()).setReverb(getContext(), reverbPreset);
        }
    }

    /**
     * Preset-mode look: the sliders are half transparent and disabled, and the spinner is opaque
     * and enabled. enableControls is its exact inverse.
     */
    public void disableControls() {
        seekBar60Hz.setAlpha(0.5f);
        seekBar60Hz.setEnabled(false);

        seekBar230Hz.setAlpha(0.5f);
        seekBar230Hz.setEnabled(false);

        seekBar910Hz.setAlpha(0.5f);
        seekBar910Hz.setEnabled(false);

        seekBar3600Hz.setAlpha(0.5f);
        seekBar3600Hz.setEnabled(false);

        seekBar14000Hz.setAlpha(0.5f);
        seekBar14000Hz.setEnabled(false);
        presetSpinner.setAlpha(1.0f);
        presetSpinner.setEnabled(true);
    }

    /**
     * Slider mode: the spinner is greyed out, so only the sliders change the bands.
     */
    public void enableControls() {
        seekBar60Hz.setAlpha(1.0f);
        seekBar60Hz.setEnabled(true);

        seekBar230Hz.setAlpha(1.0f);
        seekBar230Hz.setEnabled(true);

        seekBar910Hz.setAlpha(1.0f);
        seekBar910Hz.setEnabled(true);

        seekBar3600Hz.setAlpha(1.0f);
        seekBar3600Hz.setEnabled(true);

        seekBar14000Hz.setAlpha(1.0f);
        seekBar14000Hz.setEnabled(true);


        presetSpinner.setAlpha(0.5f);
        presetSpinner.setEnabled(false);

    }

    /**
     * Fills the spinner with the equalizer's preset names, so list position equals preset index,
     * then picks an initial selection. Returns without an adapter when no equalizer exists.
     */
    public void setupPresetSpinner() {
        try {

            ArrayList<String> presets = new ArrayList<>();
            if (ServiceMediaOS12M.equalizer == null) {
                return;
            }
            for (short i = 0; i < ServiceMediaOS12M.equalizer.getNumberOfPresets(); i++) {
                presets.add(ServiceMediaOS12M.equalizer.getPresetName(i));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, presets);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            presetSpinner.setAdapter(adapter);
            presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The shown item's text is white for the color_music_blue theme and black
                        // otherwise.
                        if (themeColor.equals(getResources().getString(R.string.color_music_blue))) {
                            ((TextView) presetSpinner.getSelectedView()).setTextColor(Color.WHITE);
                        } else {
                            ((TextView) presetSpinner.getSelectedView()).setTextColor(Color.BLACK);
                        }

                        // In slider mode the selection is only recolored and no preset is applied,
                        // so the slider gains are kept.
                        if (toneSettings.isEnabled()) {
                            return;
                        }
                        // Preset mode applies the preset, records its index, moves the sliders to
                        // the levels it set, then copies those levels.
                        ServiceMediaOS12M.equalizer.usePreset((short) position);
                        toneSettings.setLevel(position);
                        syncSeekBarsFromEqualizer();
                        // Copies the levels the preset produced into toneSettings, so saveState
                        // persists them.
                        saveBandLevelsToToneSettings();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Without saved toneSettings, no initial selection is made here.
            if (toneSettings != null) {
                // Preset mode selects the stored preset, so the listener reapplies it when the
                // spinner reports the selection. Slider mode selects 0, which the listener
                // ignores.
                if (!toneSettings.isEnabled()) {
                    presetSpinner.setSelection(toneSettings.getLevel());
                } else {
                    presetSpinner.setSelection(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads each band's live level after a preset and shows it as level minus minimum, the same
     * offset the band listeners reverse.
     */
    public void syncSeekBarsFromEqualizer() {
        short minEQLevel = ServiceMediaOS12M.equalizer.getBandLevelRange()[0];
        seekBar60Hz.setProgress(ServiceMediaOS12M.equalizer.getBandLevel((short) 0) - minEQLevel);
        seekBar230Hz.setProgress(ServiceMediaOS12M.equalizer.getBandLevel((short) 1) - minEQLevel);
        seekBar910Hz.setProgress(ServiceMediaOS12M.equalizer.getBandLevel((short) 2) - minEQLevel);
        seekBar3600Hz.setProgress(ServiceMediaOS12M.equalizer.getBandLevel((short) 3) - minEQLevel);
        seekBar14000Hz.setProgress(ServiceMediaOS12M.equalizer.getBandLevel((short) 4) - minEQLevel);
    }

    /**
     * Copies absolute band levels, not slider progress, in the same form storeBandLevel writes.
     */
    public void saveBandLevelsToToneSettings() {
        toneSettings.setGain1(ServiceMediaOS12M.equalizer.getBandLevel((short) 0));
        toneSettings.setGain2(ServiceMediaOS12M.equalizer.getBandLevel((short) 1));
        toneSettings.setGain3(ServiceMediaOS12M.equalizer.getBandLevel((short) 2));
        toneSettings.setGain4(ServiceMediaOS12M.equalizer.getBandLevel((short) 3));
        toneSettings.setGain5(ServiceMediaOS12M.equalizer.getBandLevel((short) 4));
    }

    /**
     * Saved gains are absolute levels, so the minimum is subtracted to get progress. It needs both
     * toneSettings and the equalizer to be non-null.
     */
    public void loadSeekBarsFromToneSettings() {
        short minEQLevel = ServiceMediaOS12M.equalizer.getBandLevelRange()[0];
        seekBar60Hz.setProgress(toneSettings.getGain1() - minEQLevel);
        seekBar230Hz.setProgress(toneSettings.getGain2() - minEQLevel);
        seekBar910Hz.setProgress(toneSettings.getGain3() - minEQLevel);
        seekBar3600Hz.setProgress(toneSettings.getGain4() - minEQLevel);
        seekBar14000Hz.setProgress(toneSettings.getGain5() - minEQLevel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_equlizer_os12m, container, false);
        // Fills the @BindView fields, which applyTheme needs when onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // State is persisted only here; moving a control changes only the effects and in-memory
        // fields.
        saveState();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters. Views must exist before listeners attach. Restoring sets toneSettings, and
        // the spinner setup below reads toneSettings to pick its initial selection.
        initViews(view);
        setupListeners();
        restoreEqualizerState();
        setupPresetSpinner();
    }
}
