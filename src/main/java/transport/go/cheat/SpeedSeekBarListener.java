package transport.go.cheat;

import android.widget.SeekBar;

/**
 * Copies the seek bar's progress as the speed multiplier into the activity and, once bound, into
 * the service, which reads it on its next step. Progress 0 makes zero-length steps; progress 10
 * makes each one-second step 14 m.
 */
class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity activity;

    SpeedSeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.speedMultiplier = progress;
        if (activity.movementService != null) {
            activity.movementService.speedMultiplier = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
