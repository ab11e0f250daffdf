package app

/** The SDK's request type, under its name in the library. */
typealias BrazeRequest = bo.app.vy
