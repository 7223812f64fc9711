// Stand-in for Color-O-Matic, which no registry here serves: a small working replacement written from this app's calls.
package es.dmoral.coloromatic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import es.dmoral.coloromatic.colormode.ColorMode;

/**
 * A colour picker: one slider per channel of its ColorMode (ARGB adds alpha, RGB gives an opaque colour),
 * the colour as hex below them, and an OK button that hands the colour to the listener.
 */
public class ColorOMaticDialog extends DialogFragment {

    private int mColor;
    private ColorMode mColorMode = ColorMode.RGB;
    private boolean mShowColorIndicator;
    private OnColorSelectedListener mListener;
    private TextView mIndicator;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mColorMode == ColorMode.RGB) {
            mColor |= 0xFF000000;
        }
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int shift = mColorMode == ColorMode.ARGB ? 24 : 16; shift >= 0; shift -= 8) {
            final int channel = shift;
            SeekBar slider = new SeekBar(getActivity());
            slider.setMax(255);
            slider.setProgress((mColor >> channel) & 0xFF);
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mColor = (mColor & ~(0xFF << channel)) | (progress << channel);
                    showColor();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(slider);
        }
        mIndicator = new TextView(getActivity());
        mIndicator.setVisibility(mShowColorIndicator ? View.VISIBLE : View.GONE);
        layout.addView(mIndicator);
        showColor();

        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onColorSelected(mColor);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void showColor() {
        mIndicator.setBackgroundColor(mColor);
        if (mColorMode == ColorMode.ARGB) {
            mIndicator.setText(String.format("#%08X", mColor));
        } else {
            mIndicator.setText(String.format("#%06X", 0xFFFFFF & mColor));
        }
    }

    public static class Builder {

        private final ColorOMaticDialog mDialog = new ColorOMaticDialog();

        public Builder initialColor(int color) {
            mDialog.mColor = color;
            return this;
        }

        public Builder colorMode(ColorMode colorMode) {
            mDialog.mColorMode = colorMode;
            return this;
        }

        // HEX is the only indicator this replacement has
        public Builder indicatorMode(IndicatorMode indicatorMode) {
            return this;
        }

        public Builder onColorSelected(OnColorSelectedListener listener) {
            mDialog.mListener = listener;
            return this;
        }

        public Builder showColorIndicator(boolean showColorIndicator) {
            mDialog.mShowColorIndicator = showColorIndicator;
            return this;
        }

        public ColorOMaticDialog create() {
            return mDialog;
        }
    }
}
