package common

/** The SDK's JSON and collection helpers, under their name in the library. */
typealias JsonUtils = com.facebook.internal.Utility
