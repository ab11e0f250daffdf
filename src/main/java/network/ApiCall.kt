package network

/** A call made through the SDK's network layer. */
interface ApiCall
