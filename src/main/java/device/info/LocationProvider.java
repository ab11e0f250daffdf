/*
 * Supplies latitude and longitude probes that share one cached Location. getProviders creates the
 * two inner probes, each tied to this instance, and each probe's collect goes through getLocation.
 * getLocation returns the cached fix if there is one. Otherwise it tries Play Services fused
 * location and then three LocationManager lookups in order, stopping at the first non-null result.
 * Both probes from one instance therefore report the same fix, and once a lookup succeeds no
 * further platform calls are made.
 */
package device.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import atd.probe.BaseProbe;
import atd.probe.FeatureException;
import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public final class LocationProvider {

    /**
     * Holds the fix shared by both value probes and is guarded by this instance's lock through the
     * synchronized getLocation. Once it is non-null it is never reassigned, so every later reading
     * reuses the first fix found.
     */
    private Location lastLocation;

    /**
     * The probes are inner classes, so they read through this instance's cache, and probes from
     * separate LocationProvider instances do not share a fix.
     */
    public Collection<? extends InfoProvider> getProviders() {
        return Arrays.asList(
                new LatitudeProvider(),
                new LongitudeProvider()
        );
    }

    @NonNull
    private List<LocationSource> getSources() {
        // The list order is the fallback order, and a new list of new sources is built on every
        // lookup that misses the cache.
        return Arrays.asList(
                new PlayServicesLocationSource(),
                new PrimaryLocationManagerSource(),
                new SecondaryLocationManagerSource(),
                new TertiaryLocationManagerSource()
        );
    }

    @NonNull
    public synchronized Location getLocation(@NonNull final Context context) throws FeatureException {
        if (lastLocation != null) {
            return lastLocation;
        }

        for (final LocationSource locationSource : getSources()) {
            final Location location = locationSource.readLocation(context);
            // The cache is written even when a source returns null, which only leaves it null, so
            // a later call retries every source.
            lastLocation = location;

            if (location != null) {
                return location;
            }
        }

        // Reached when every source returned null, and because nothing is cached the next call
        // tries all sources again.
        throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }

    /**
     * Each implementation shown reports failure by returning null, which getLocation treats as the
     * signal to move on to the next source.
     */
    public interface LocationSource {
        @Nullable
        Location readLocation(@NonNull final Context context);
    }

    public static final class PlayServicesLocationSource implements LocationSource {
        @SuppressLint("MissingPermission")
        @Nullable
        @Override
        public Location readLocation(@NonNull final Context context) {
            try {
                final FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);

                // Waits at most 500 ms for the fused last location, and a null task result,
                // meaning no fix is cached, also moves on to the next source.
                return Tasks.await(locationClient.getLastLocation(), 500L, TimeUnit.MILLISECONDS);
            } catch (NoClassDefFoundError e) {
                // Play Services classes are missing at runtime
            } catch (InterruptedException e) {
                // Restores the interrupt flag so code higher up on this thread can still see the
                // interruption after this source gives up.
                Thread.currentThread().interrupt();
                StringDecoder.decode(-7178771022331431306L);
            } catch (ExecutionException e) {
                StringDecoder.decode(-7178771215604959626L);
            } catch (TimeoutException e) {
                StringDecoder.decode(-7178771516252670346L);
            }

            // Every caught failure ends here, so a slow or failing Play Services call costs at
            // most the wait before LocationManager is tried.
            return null;
        }
    }

    /**
     * The three LocationManager sources are identical apart from the decoded strings passed to
     * getSystemService and getLastKnownLocation. They differ only in which provider's last known
     * fix they request, and a null manager gives null.
     */
    public static final class PrimaryLocationManagerSource implements LocationSource {
        @SuppressLint("MissingPermission")
        @Nullable
        @Override
        public Location readLocation(@NonNull final Context context) {
            final LocationManager locationManager = (LocationManager) context.getSystemService(
                    StringDecoder.decode(-7178771683756394890L)
            );

            final Location lastKnownLocation;

            if (locationManager != null) {
                lastKnownLocation = locationManager.getLastKnownLocation(
                        StringDecoder.decode(-7178771722411100554L)
                );
            } else {
                lastKnownLocation = null;
            }

            return lastKnownLocation;
        }
    }

    public static final class SecondaryLocationManagerSource implements LocationSource {
        @SuppressLint("MissingPermission")
        @Nullable
        @Override
        public Location readLocation(@NonNull final Context context) {
            final LocationManager locationManager = (LocationManager) context.getSystemService(
                    StringDecoder.decode(-7178771782540642698L)
            );

            final Location lastKnownLocation;

            if (locationManager != null) {
                lastKnownLocation = locationManager.getLastKnownLocation(
                        StringDecoder.decode(-7178771821195348362L)
                );
            } else {
                lastKnownLocation = null;
            }

            return lastKnownLocation;
        }
    }

    public static final class TertiaryLocationManagerSource implements LocationSource {
        @SuppressLint("MissingPermission")
        @Nullable
        @Override
        public Location readLocation(@NonNull final Context context) {
            final LocationManager locationManager = (LocationManager) context.getSystemService(
                    StringDecoder.decode(-7178771855555086730L)
            );

            final Location lastKnownLocation;

            if (locationManager != null) {
                lastKnownLocation = locationManager.getLastKnownLocation(
                        StringDecoder.decode(-7178771894209792394L)
                );
            } else {
                lastKnownLocation = null;
            }

            return lastKnownLocation;
        }
    }

    /**
     * Base class for the two value probes. The private constructor limits subclasses to classes
     * nested in LocationProvider, and both probes declare the same single decoded permission.
     */
    public abstract class LocationValueProvider extends BaseProbe {
        private LocationValueProvider() {}

        @Override
        @NonNull
        public List<String> getPermissions() {
            return Collections.singletonList(
                    StringDecoder.decode(-7178770841942804874L)
            );
        }
    }

    public final class LatitudeProvider extends LocationValueProvider {
        @NonNull
        @Override
        public String getName() {
            return StringDecoder.decode(-7178771739590969738L);
        }

        @NonNull
        @Override
        public Double collect(@NonNull final Context context) throws FeatureException {
            // Propagates the FeatureException from getLocation when no source has a fix, and a
            // successful call caches the fix for LongitudeProvider as well.
            return getLocation(context).getLatitude();
        }
    }

    public final class LongitudeProvider extends LocationValueProvider {
        @NonNull
        @Override
        public String getName() {
            return StringDecoder.decode(-7178771761065806218L);
        }

        @NonNull
        @Override
        public Double collect(@NonNull final Context context) throws FeatureException {
            // Reads the same cached fix as LatitudeProvider, so a pair of readings from one
            // instance describes a single position.
            return getLocation(context).getLongitude();
        }
    }
}
