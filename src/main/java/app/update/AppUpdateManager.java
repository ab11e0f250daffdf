package app.update;

import android.content.IntentSender;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.tgtg.activities.main.MainActivity;

import tasks.UpdateTask;

/**
 * Entry point for checking, starting and completing in-app updates.
 */
public interface AppUpdateManager {
    @NonNull
    UpdateTask completeUpdate2();

    @NonNull
    UpdateTask requestUpdateInfo2();

    /**
     * Returns false instead of throwing when nothing can be launched.
     */
    boolean startUpdateFlow(@NonNull AppUpdateInfo appUpdateInfo, int type, @NonNull AppCompatActivity launcher, int requestCode) throws IntentSender.SendIntentException;

    void attachActivity(@NonNull MainActivity activity);
}
