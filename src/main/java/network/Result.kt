package network

/**
 * What every backend call returns: the decoded body on success, or the failure (an
 * HttpException for an error answer, an IOException when the server could not be reached).
 */
typealias Result<T> = kotlin.Result<T>
