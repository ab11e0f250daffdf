/*
 * Finds the variant that the user's settings assign to a feature experiment by matching names, and
 * turns specific variants into boolean flags.
 */
package app.ui.util

import app.order.db.UserDataManager

/**
 * Utilities regarding feature experiments.
 */
public object FeatureExperiments {
    /**
     * Returns null when no experiment in the settings has this name. If names repeat, the first
     * match wins.
     */
    public fun getExperimentVariant(experiment: FeatureExperiment): String? {
        return UserDataManager.getUserSettings().featureExperiments.find {
            it.name == experiment.name
        }?.variant
    }

    /**
     * False when the experiment is absent or has no variant. The variant is compared ignoring
     * case.
     */
    public fun isBrowseFilterEnabled(): Boolean {
        return getExperimentVariant(FeatureExperiment.BROWSE_FILTER)
            ?.equals("browsefilter_enabled", ignoreCase = true)
            ?: false
    }

    /**
     * Whether the MT experiment is in its "Enabled_MT" variant.
     */
    public fun isMtEnabled(): Boolean {
        return getExperimentVariant(FeatureExperiment.MT)
            ?.equals("Enabled_MT", ignoreCase = true)
            ?: false
    }
}
