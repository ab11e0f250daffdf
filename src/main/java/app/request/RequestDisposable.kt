package app.request

/** A handle on an image request that may be replaced or dropped. */
interface RequestDisposable
