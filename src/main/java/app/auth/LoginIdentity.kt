/*
 * Pairs a numeric code with an optional data id.
 */
package app.auth

class LoginIdentity(val code: Int, val dataId: Int?)
