/*
 * Builds the options used to pick an update intent. Every options object made here passes false as
 * its second value.
 */
package app.update;

import androidx.annotation.NonNull;

public abstract class AppUpdateType {

    @NonNull
    public static AppUpdateOptionsImpl create(int appUpdateType) {
        // Bit mask of the required properties that have been set; both are always set here.
        byte setProperties = (byte) ((byte) 1 | 2);
        if (setProperties != 3) {
            StringBuilder missing = new StringBuilder();
            if ((setProperties & 1) == 0) {
                missing.append(" appUpdateType");
            }
            if ((setProperties & 2) == 0) {
                missing.append(" allowAssetPackDeletion");
            }
            throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
        }
        // The type is not range-checked. AppUpdateInfo.getPendingIntent returns null for any type
        // other than 0 and 1.
        return new AppUpdateOptionsImpl(appUpdateType, false);
    }

    public abstract boolean getAllowAssetPackDeletion();

    public abstract int getAppUpdateType();
}
