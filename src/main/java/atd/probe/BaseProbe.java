package atd.probe;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * A device parameter that needs runtime permissions: it is collected only when every permission
 * from getPermissions is granted.
 */
public abstract class BaseProbe implements InfoProvider {

    public abstract List<String> getPermissions();

    public abstract Object collect(Context ctx) throws FeatureException;

    @Override
    public final Object read(Context ctx) throws FeatureException {
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                throw new FeatureException(FeatureException.ErrorReason.PERMISSION_NOT_GRANTED, null);
            }
        }
        return collect(ctx);
    }
}
