/*
 * Makes Coil's image request usable as ImageRequest within app.request, by alias.
 */
package app.request

typealias ImageRequest = coil.request.ImageRequest
