package core

/** The SDK's entry point, under its name in the library. */
typealias Sdk = com.facebook.FacebookSdk
