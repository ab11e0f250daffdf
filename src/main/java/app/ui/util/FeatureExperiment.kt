package app.ui.util

/**
 * The feature experiments the app reads from the user settings, by the name the server gives them.
 */
enum class FeatureExperiment {
    MT,
    USER_REFERRAL_EXPERIMENT,
    LOYALTY_CARD_V2,
    BROWSE_FILTER,
    // Order of the rating questions: variant "footfall_last" asks the rating's own questions first.
    RATING_QUESTIONS_ORDER
}
