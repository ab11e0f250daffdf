package atd.algorithm;

import androidx.annotation.NonNull;

/**
 * Base of the SDK's algorithms: each is known by a unique identifier.
 */
public abstract class AlgorithmBase {

    @NonNull
    public abstract String getAlgorithmId();
}
