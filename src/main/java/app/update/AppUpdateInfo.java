/*
 * Holds one update-info snapshot: availability, available version, download progress and up to
 * four pending intents. It also picks the intent that launches an update flow of a requested type.
 * The mutable launched flag is set by AppUpdateManagerImpl.startUpdateFlow, so one snapshot starts
 * at most one flow.
 */
package app.update;

import android.app.PendingIntent;

public final class AppUpdateInfo {
    public final int updateAvailability;
    public final int availableVersionCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final PendingIntent immediatePendingIntent;
    public final PendingIntent flexiblePendingIntent;
    public final PendingIntent immediateAssetPackPendingIntent;
    public final PendingIntent flexibleAssetPackPendingIntent;
    public boolean launched;

    public AppUpdateInfo(int updateAvailability, int availableVersionCode, long bytesDownloaded, long totalBytesToDownload, PendingIntent immediatePendingIntent, PendingIntent flexiblePendingIntent, PendingIntent immediateAssetPackPendingIntent, PendingIntent flexibleAssetPackPendingIntent) {
        this.launched = false;
        this.updateAvailability = updateAvailability;
        this.availableVersionCode = availableVersionCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.immediatePendingIntent = immediatePendingIntent;
        this.flexiblePendingIntent = flexiblePendingIntent;
        this.immediateAssetPackPendingIntent = immediateAssetPackPendingIntent;
        this.flexibleAssetPackPendingIntent = flexibleAssetPackPendingIntent;
    }

    /**
     * Type 0 reads the flexible pair of intents, type 1 the immediate pair, and any other type
     * yields null. Within a pair the plain intent wins. The asset-pack intent is used only when
     * the options allow asset-pack deletion and bytesDownloaded does not exceed
     * totalBytesToDownload: 40 of 100 passes, while 120 of 100 returns null.
     */
    public final PendingIntent getPendingIntent(AppUpdateOptionsImpl options) {
        long totalBytesToDownload = this.totalBytesToDownload;
        long bytesDownloaded = this.bytesDownloaded;
        boolean allowAssetPackDeletion = options.allowAssetPackDeletion;
        int appUpdateType = options.appUpdateType;
        if (appUpdateType == 0) {
            if (this.flexiblePendingIntent != null) {
                return this.flexiblePendingIntent;
            }
            if (!allowAssetPackDeletion || bytesDownloaded > totalBytesToDownload) {
                return null;
            }
            return this.flexibleAssetPackPendingIntent;
        } else if (appUpdateType != 1) {
            return null;
        } else {
            if (this.immediatePendingIntent != null) {
                return this.immediatePendingIntent;
            }
            if (!allowAssetPackDeletion || bytesDownloaded > totalBytesToDownload) {
                return null;
            }
            return this.immediateAssetPackPendingIntent;
        }
    }
}
