/*
 * Implements the manager on top of AppUpdateService. Info and completion requests are queued on
 * the service's connection manager, and each returns at once the task of a CompletionSource that a
 * remote callback settles later. startUpdateFlow launches a pending intent taken from an
 * AppUpdateInfo through the given activity.
 */
package app.update;

import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.app.tgtg.activities.main.MainActivity;

import core.ServiceConnectionManager;

import tasks.CompletionSource;
import tasks.UpdateTask;

public final class AppUpdateManagerImpl implements AppUpdateManager {
    public final AppUpdateService service;
    public final ActivityHolder activityHolder;
    public final Context context;

    public AppUpdateManagerImpl(AppUpdateService service, ActivityHolder activityHolder, Context context) {
        new Handler(Looper.getMainLooper());
        this.service = service;
        this.activityHolder = activityHolder;
        this.context = context;
    }

    @Override
    public final synchronized void attachActivity(MainActivity activity) {
        this.activityHolder.setActivity(activity);
    }

    @Override
    public final boolean startUpdateFlow(AppUpdateInfo info, int type, AppCompatActivity launcher, int requestCode) throws IntentSender.SendIntentException {
        AppUpdateOptionsImpl options = AppUpdateType.create(type);
        if(launcher == null) {
            return false;
        }
        else if(info == null) {
            return false;
        }
        else if(info.getPendingIntent(options) == null) {
            return false;
        }
        else if(info.launched) {
            return false;
        }
        else {
            info.launched = true;
            // The result comes back to the launcher under requestCode. No fill-in intent, flags or
            // options are passed.
            launcher.startIntentSenderForResult(info.getPendingIntent(options).getIntentSender(), requestCode, null, 0, 0, 0, null);
            return true;
        }
    }

    @Override
    public final UpdateTask completeUpdate2() {
        String packageName = this.context.getPackageName();
        AppUpdateService service = this.service;
        ServiceConnectionManager connection = service.service;
        UpdateTask task;
        // When the service has no connection manager, the caller gets the service's unavailable
        // task instead of a pending one.
        if (connection == null) {
            task = AppUpdateService.createUnavailableTask();
        } else {
            AppUpdateService.logger.info("completeUpdate(%s)", packageName);
            // One CompletionSource is both the ServiceTask's source and the completer the remote
            // callback settles. Its task completes when that callback or the RemoteException path
            // sets a result.
            CompletionSource completer = new CompletionSource();
            connection.execute(new CompleteUpdateTask(service, completer, completer, packageName), completer);
            task = completer.task;
        }
        return task;
    }

    @Override
    public final UpdateTask requestUpdateInfo2() {
        String packageName = this.context.getPackageName();
        AppUpdateService service = this.service;
        ServiceConnectionManager connection = service.service;
        UpdateTask task;
        if (connection == null) {
            task = AppUpdateService.createUnavailableTask();
        } else {
            AppUpdateService.logger.info("requestUpdateInfo(%s)", packageName);
            // Works like completeUpdate2. Here the package name from the context also goes into
            // the request bundle and the callback.
            CompletionSource completer = new CompletionSource();
            connection.execute(new RequestUpdateInfoTask(service, completer, completer, packageName), completer);
            task = completer.task;
        }
        return task;
    }
}
