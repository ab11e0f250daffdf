/*
 * Contract for querying update info, launching an update flow from an activity, finishing a
 * downloaded update and registering the main activity; AppUpdateManagerImpl implements it.
 */
package app.update;

import android.content.IntentSender;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.tgtg.activities.main.MainActivity;

import com.google.android.gms.tasks.Task;

public interface AppUpdateManager {
    @NonNull
    Task completeUpdate2();

    @NonNull
    Task requestUpdateInfo2();

    boolean startUpdateFlow(@NonNull AppUpdateInfo appUpdateInfo, int type, @NonNull AppCompatActivity launcher, int requestCode) throws IntentSender.SendIntentException;

    void attachActivity(@NonNull MainActivity activity);
}
