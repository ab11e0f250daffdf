package app

/** The SDK's session, under its name in the library. */
typealias Session = bo.app.f90
