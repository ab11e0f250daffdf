package atd.probe;

import android.content.Context;

/**
 * One device parameter: its key and how to read its value.
 */
public interface InfoProvider {

    String getName();

    Object read(Context ctx) throws FeatureException;
}
