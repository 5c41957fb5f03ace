// Stand-in for the bullhead Equalizer library (an equalizer screen that no registry here serves):
// a small working equalizer on android.media.audiofx.Equalizer, with only the members this app calls.
package com.bullhead.equalizer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Shows one bar per band of an Equalizer on the given audio session, tinted with the accent
 * colour; moving a bar sets that band's level. Made with {@link #newBuilder()}.
 */
public class EqualizerFragment extends Fragment {

    private Equalizer equalizer;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        equalizer = new Equalizer(0, requireArguments().getInt("audioSessionId"));
        equalizer.setEnabled(true);
        ColorStateList tint = ColorStateList.valueOf(requireArguments().getInt("accentColor"));
        final short minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];

        LinearLayout bands = new LinearLayout(context);
        bands.setOrientation(LinearLayout.VERTICAL);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView frequency = new TextView(context);
            frequency.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            bands.addView(frequency);
            final short thisBand = band;
            SeekBar bar = new SeekBar(context);
            bar.setMax(maxLevel - minLevel);
            bar.setProgress(bandLevel(band) - minLevel);
            bar.setProgressTintList(tint);
            bar.setThumbTintList(tint);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        equalizer.setBandLevel(thisBand, (short) (progress + minLevel));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bands.addView(bar);
        }
        return bands;
    }

    /**
     * The band's level in millibels; flat (0) where the platform cannot read a level that was never
     * set, as Robolectric's equalizer cannot.
     */
    private short bandLevel(short band) {
        try {
            return equalizer.getBandLevel(band);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        equalizer.release();
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder setAccentColor(int accentColor) {
            args.putInt("accentColor", accentColor);
            return this;
        }

        public Builder setAudioSessionId(int audioSessionId) {
            args.putInt("audioSessionId", audioSessionId);
            return this;
        }

        public EqualizerFragment build() {
            EqualizerFragment fragment = new EqualizerFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
