package app.ui.util

import app.order.db.UserDataManager
import bo.app.v6_2

/**
 * Utilities regarding feature experiments.
 */
public object FeatureExperiments {
    /**
     * Returns null when no experiment with the matching name is in the user settings.
     */
    public fun getExperimentVariant(id: Int): String? {
        return UserDataManager.userSettings.featureExperiments.find {
            it.name == v6_2.k(id)
        }?.variant
    }

    public fun isBrowseFilterEnabled(): Boolean {
        // A missing experiment counts as disabled.
        return getExperimentVariant(6)
            ?.equals("browsefilter_enabled", ignoreCase = true)
            ?: false
    }

    /**
     * Whether the experiment with id 1 is in its "Enabled_MT" variant.
     */
    public fun isMtEnabled(): Boolean {
        return getExperimentVariant(1)
            ?.equals("Enabled_MT", ignoreCase = true)
            ?: false
    }
}
