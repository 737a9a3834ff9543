/*
 * Builds the end-of-game alert. newInstance stores the finished time in the fragment's arguments,
 * and onCreateDialog reads it back and appends it to the "your time" text, so the value survives
 * the fragment being recreated. The single button finishes the hosting activity.
 */
package com.taldeno.wordsearchforwear;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shown by GameActivity.gameOver with the game's time. Its button closes the game screen, which
 * brings the player back to the theme list.
 */
public class FinishGameDialogFragment extends DialogFragment {
    /**
     * newInstance writes the time under this key and onCreateDialog reads it back, so both must
     * use the same key.
     */
    static final String TIME_TAG = "TIME_TAG";

    public static FinishGameDialogFragment newInstance(String time) {
        FinishGameDialogFragment fragment = new FinishGameDialogFragment();
        Bundle args = new Bundle();
        args.putString(TIME_TAG, time);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments at all, so only a fragment
        // built by newInstance gets this far; without the time entry the label shows alone.
        String time = requireArguments().getString(TIME_TAG, "");

        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.game_finished)
                .setMessage(getString(R.string.your_time) + time)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes the activity that hosts the dialog, not only the dialog, which
                        // ends the game screen.
                        requireActivity().finish();
                    }
                })
                .create();
    }
}
