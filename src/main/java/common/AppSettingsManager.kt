package common

/** The SDK's store of fetched app settings, under its name in the library. */
typealias AppSettingsManager = com.facebook.internal.FetchedAppSettingsManager
