/*
 * Hosts the audio player screen. It wires the player buttons and seek bar to AudioViewModel and
 * redraws them from that model's LiveData. When the player reports certain error codes, it shows
 * error icons and a toast. Every click on the wired buttons first goes through
 * SelectionViewModel.registerClick, and the resulting click count decides when a loaded
 * interstitial ad is shown. When ads are enabled in resources, the Mobile Ads SDK is initialized
 * and then loads an interstitial and an adaptive banner. A call-state listener, registered when
 * playback starts, stops playback on a ringing or answered call. The Play Core update check sets
 * an update flag on SelectionViewModel.
 */
package com.solreria.quran.tardid_tabaraka.ui;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import apps.AppsViewModel;
import app.binding.StartActivityBinding;
import app.misc.TimeFormatter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.solreria.quran.tardid_tabaraka.R;
import com.solreria.quran.tardid_tabaraka.ui.audio.AudioViewModel;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import model.AudioTrack;
import model.PlayerError;
import selection.SelectionViewModel;

public class StartActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Inflated in onCreate and used by every observer callback. It must exist before any LiveData
     * observer fires.
     */
    private StartActivityBinding binding;
    /**
     * English locale with at least two integer digits, so 5 formats as 05 and digits stay Latin
     * whatever the device locale. It is passed to TimeFormatter for both time labels.
     */
    private NumberFormat timeFormat;
    private SelectionViewModel selectionViewModel;
    private AudioViewModel audioViewModel;
    /**
     * While true, the previous, next and play icons keep the error drawable, and their update
     * methods ignore new values. Only updatePlayerError with a null or 1100 error sets it back to
     * false.
     */
    private boolean playerError = false;
    /**
     * Holds a loaded ad only between onAdLoaded and onAdShowedFullScreenContent. It is null before
     * loading, after a failed load and once shown, and onClickCountChanged shows nothing while it
     * is null.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    private TelephonyManager telephonyManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // RTL direction is forced on the decor view only when is_rtl_mode is true. Otherwise the
        // system's default direction stays.
        if (getResources().getBoolean(R.bool.is_rtl_mode))
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        super.onCreate(savedInstanceState);
        // getSystemService can return null on devices without telephony, which is why the register
        // and unregister helpers check for null.
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        binding = StartActivityBinding.inflate(getLayoutInflater());
        timeFormat = NumberFormat.getInstance(Locale.ENGLISH);
        timeFormat.setMinimumIntegerDigits(2);
        // The activity itself handles these controls, and onClick tells them apart by comparing
        // the view against the binding fields.
        binding.seekBar.setOnSeekBarChangeListener(this);
        binding.stopButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.previousButton.setOnClickListener(this);
        binding.playButton.setOnClickListener(this);
        binding.repeatButton.setOnClickListener(this);

        // ViewModelProvider(this) scopes all three models to this activity, so the same instances
        // survive configuration changes.
        selectionViewModel = new ViewModelProvider(this).get(SelectionViewModel.class);
        audioViewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        AppsViewModel appsViewModel = new ViewModelProvider(this).get(AppsViewModel.class);
        appsViewModel.loadApps();

        // Each observer uses this activity as lifecycle owner, so updates arrive only while it is
        // at least started and stop at destroy.
        audioViewModel.getErrors().observe(this, this::updatePlayerError);
        audioViewModel.getCanPrevious().observe(this, this::updatePreviousButton);
        audioViewModel.getCanNext().observe(this, this::updateNextButton);
        audioViewModel.getPlaying().observe(this, this::updatePlayPauseButton);
        audioViewModel.getRepeatEnabled().observe(this, this::updateRepeatButton);
        audioViewModel.getCurrentPosition().observe(this, this::updateProgress);
        audioViewModel.getBufferedPosition().observe(this, this::updateSecondaryProgress);
        audioViewModel.getDuration().observe(this, this::updateDuration);
        audioViewModel.getCurrentAudio().observe(this, this::updateErrorState);

        // Ads are set up only when use_pub is true and admob_app_id is not empty. Otherwise adView
        // and interstitialAd stay null and every ad branch below does nothing.
        if (getResources().getBoolean(R.bool.use_pub) && !getResources().getString(R.string.admob_app_id).equals("")) {
            // Test device IDs must be set before MobileAds.initialize so the configuration applies
            // to the first requests.
            if (getResources().getBoolean(R.bool.is_test_mode)) {
                List<String> testDeviceIds = Arrays.asList(getResources().getStringArray(R.array.google_test_device));
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder()
                                .setTestDeviceIds(testDeviceIds)
                                .build();
                MobileAds.setRequestConfiguration(configuration);
            }
            // loadAds runs only after the SDK reports initialization, so no ad is requested before
            // then.
            MobileAds.initialize(this, this::loadAds);
            // Ad audio is set to 0.2 on the SDK's 0-to-1 scale.
            MobileAds.setAppVolume(0.2f);
        }
        // Each new click count from registerClick reaches onClickCountChanged, which may show the
        // interstitial.
        selectionViewModel.getClickCount().observe(this, this::onClickCountChanged);
        checkForUpdate();
        // setContentView comes last, after every listener and observer is in place on the already
        // inflated binding.
        setContentView(binding.getRoot());
    }

    /**
     * LISTEN_CALL_STATE makes the system deliver call changes to
     * phoneStateListener.onCallStateChanged until unregister passes LISTEN_NONE.
     */
    private void registerPhoneStateListener() {
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void unregisterPhoneStateListener() {
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void checkForUpdate() {
        // That store build skips the update check, so setUpdateAvailable is never called in
        // that case.
        if (!getResources().getBoolean(R.bool.only_for_samsumg_store)) {
            // Only success is handled. If the update query fails, setUpdateAvailable is not called
            // and the model keeps its previous value.
            AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(this::handleUpdateInfo);
        }
    }

    /**
     * Determine the adaptive ad size and load the ad.
     */
    private void loadBannerAd() {
        // Setup proceeds when either key is non-empty. The store flag below then decides which key
        // is used.
        if (!TextUtils.isEmpty(getResources().getString(R.string.admob_mediation_banner_key_for_google))
                || !TextUtils.isEmpty(getResources().getString(R.string.admob_mediation_banner_key_for_samsung))) {
            String adBannerId = getString(R.string.admob_mediation_banner_key_for_google);
            if (getResources().getBoolean(R.bool.only_for_samsumg_store)) {
                adBannerId = getString(R.string.admob_mediation_banner_key_for_samsung);
            }
            adView = new AdView(this);
            adView.setAdUnitId(adBannerId);
            // The size depends on the current screen width, so it is computed just before the view
            // is added to adContainer.
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            binding.adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // On failure the container is hidden, so no empty slot takes space. Loading or
                    // opening an ad shows it again.
                    binding.adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    binding.adContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixels are divided by density to get width in dp, as the adaptive size expects. For
        // example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive banner depending on the device's screen width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Loads a new interstitial ad.
     */
    private void loadInterstitialAd() {
        // The interstitial key is chosen by the same rule as the banner: the default key, replaced
        // by the other key when only_for_samsumg_store is set.
        if (!TextUtils.isEmpty(getString(R.string.admob_mediation_interstitial_key_for_google))
                || !TextUtils.isEmpty(getString(R.string.admob_mediation_interstitial_key_for_samsung))) {
            String adInterstitialId = getString(R.string.admob_mediation_interstitial_key_for_google);
            if (getResources().getBoolean(R.bool.only_for_samsumg_store)) {
                adInterstitialId = getString(R.string.admob_mediation_interstitial_key_for_samsung);
            }
            InterstitialAd.load(this, adInterstitialId,
                    new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load leaves interstitialAd null, so onClickCountChanged
                            // shows nothing. No retry is scheduled from here.
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            // The callback keeps a chain going: showing an ad clears the field so
                            // it cannot be shown twice, and dismissing it or failing to show it
                            // starts the next load.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    interstitialAd = null;
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Created with the activity, before onCreate runs, so it is never null when registered. It
     * reads audioViewModel only when a call state arrives, after onCreate has set it.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // A ringing or answered call stops playback the same way the stop button does,
                // with playAudio(null). Returning to idle does not restart playback.
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    audioViewModel.playAudio(null);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the activity is in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when a resumed Activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroying the banner and removing the call listener here stops both from outliving the
        // activity.
        if (adView != null) {
            adView.destroy();
        }
        unregisterPhoneStateListener();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Progress changes during a drag are ignored, so the player seeks only once, when the touch
     * ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // do nothing
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // do nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress uses the same units as the duration given to setMax in updateDuration, so it is
        // passed straight to seekTo.
        audioViewModel.seekTo(seekBar.getProgress());
    }

    @Override
    public void onClick(View view) {
        // The click is counted before any branch, so every click on these controls can trigger the
        // interstitial. Controls whose listener showPlayerError removed are not counted.
        selectionViewModel.registerClick();
        if (view == binding.seekBar) {
            audioViewModel.seekTo(binding.seekBar.getProgress());
        } else if (view == binding.stopButton) {
            // Stop is playAudio(null), the same call the call-state listener uses.
            audioViewModel.playAudio(null);
        } else if (view == binding.repeatButton) {
            audioViewModel.toggleRepeat();
        } else if (view == binding.nextButton) {
            audioViewModel.skipNext();
        } else if (view == binding.previousButton) {
            audioViewModel.skipPrevious();
        } else if (view == binding.playButton) {
            audioViewModel.togglePlayback();
        }
    }

    private void handleUpdateInfo(AppUpdateInfo updateInfo) {
        // Availability is true only when the store reports an update.
        selectionViewModel.setUpdateAvailable(updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE);
    }

    /**
     * A null error or code 1100 clears the error state. Codes 1101 and 1103 enter it, and any
     * other code leaves the screen unchanged.
     */
    private void updatePlayerError(PlayerError e) {
        if (e == null || e.getCode() == 1100) {
            // The flag is cleared before the redraw because the three update methods do nothing
            // while it is true. Boolean.TRUE.equals turns a missing LiveData value into false.
            playerError = false;
            binding.nextButton.setOnClickListener(this);
            binding.previousButton.setOnClickListener(this);
            binding.playButton.setOnClickListener(this);
            updatePreviousButton(Boolean.TRUE.equals(audioViewModel.getCanPrevious().getValue()));
            updateNextButton(Boolean.TRUE.equals(audioViewModel.getCanNext().getValue()));
            updatePlayPauseButton(Boolean.TRUE.equals(audioViewModel.getPlaying().getValue()));
        } else if (e.getCode() == 1101
                || e.getCode() == 1103) {
            showPlayerError();
        }
    }

    private void showPlayerError() {
        // The flag is set first so later canPrevious, canNext or playing updates cannot overwrite
        // the error icons. Removing the listeners makes taps do nothing, while stop and repeat
        // keep working.
        playerError = true;
        binding.previousButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_medium_media_error_player_error));
        binding.nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_medium_media_error_player_error));
        binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_medium_media_error_player_error));
        binding.nextButton.setOnClickListener(null);
        binding.previousButton.setOnClickListener(null);
        binding.playButton.setOnClickListener(null);
        Toast.makeText(this, "Error Player", Toast.LENGTH_SHORT).show();
    }

    private void updatePreviousButton(Boolean enabled) {
        if (!playerError) {
            binding.previousButton.setImageDrawable(ContextCompat.getDrawable(this, enabled ? R.drawable.ic_medium_media_previous_player : R.drawable.ic_medium_media_previous_player_desabled));
        }
    }

    private void onClickCountChanged(Integer clickCount) {
        // The toast warns one click ahead. For example, with an interval of 5, a count of 4 shows
        // the toast and a count of 5 shows the ad, both only when an ad is loaded.
        if ((clickCount + 1) % getResources().getInteger(R.integer.admob_repeat_interstitial_clicks) == 0 && interstitialAd != null) {
            Toast.makeText(this, getString(R.string.pub_comming_soon), Toast.LENGTH_SHORT).show();
        }

        // The ad is shown on each count that is a multiple of the interval. Once it shows, the ad
        // callback clears interstitialAd until the next load finishes.
        if ((clickCount % getResources().getInteger(R.integer.admob_repeat_interstitial_clicks)) == 0 && interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    private void updateNextButton(Boolean enabled) {
        if (!playerError) {
            binding.nextButton.setImageDrawable(ContextCompat.getDrawable(this, enabled ? R.drawable.ic_medium_media_next_player : R.drawable.ic_medium_media_next_player_desabled));
        }
    }

    private void updatePlayPauseButton(Boolean playing) {
        if (!playerError) {
            // Playback starting is what registers the call listener. While the error flag is set,
            // neither the icon nor the listener changes.
            if (playing) {
                registerPhoneStateListener();
                binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_medium_media_pause_player));
            } else {
                binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_medium_media_play_player));
            }
        }
    }

    private void updateRepeatButton(Boolean enabled) {
        // The repeat icon ignores the error flag because repeat keeps its click listener during an
        // error.
        binding.repeatButton.setImageDrawable(ContextCompat.getDrawable(this, enabled ? R.drawable.ic_medium_media_repeat_player_enabled : R.drawable.ic_medium_media_repeat_player));
    }

    private void updateProgress(Long value) {
        // The Long position is truncated to int for the seek bar. The same value is formatted for
        // the position label.
        binding.seekBar.setProgress(value.intValue());
        binding.positionText.setText(TimeFormatter.formatDuration(value, timeFormat, true));
    }

    private void updateSecondaryProgress(Long value) {
        // The buffered position is drawn as the seek bar's secondary progress, on the same scale
        // as the main progress.
        binding.seekBar.setSecondaryProgress(value.intValue());
    }

    private void updateDuration(Long value) {
        // Setting the max to the duration lets position values map directly onto the bar's full
        // width.
        binding.seekBar.setMax(value.intValue());
        binding.durationText.setText(TimeFormatter.formatDuration(value, timeFormat, true));
    }

    private void updateErrorState(AudioTrack track) {
        // A track that has an error shows its message in a toast and reveals errorView. A null
        // track or one without an error hides the view and removes the call listener until
        // playback starts again.
        if (track != null && track.hasError()) {
            Toast.makeText(this, track.getMessage(), Toast.LENGTH_SHORT).show();
            binding.errorView.setVisibility(View.VISIBLE);
        } else {
            binding.errorView.setVisibility(View.GONE);
            unregisterPhoneStateListener();
        }
    }

    /**
     * Loads ads once the SDK is initialized.
     *
     * @param initializationStatus the status of the SDK initialization
     */
    private void loadAds(InitializationStatus initializationStatus) {
        // The interstitial load is started before the banner. Each reads its own ad-unit keys and
        // does nothing when both are empty.
        loadInterstitialAd();
        loadBannerAd();
    }
}
