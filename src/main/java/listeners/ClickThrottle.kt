/*
 * Base class holding the time of the last accepted click, which throttling subclasses compare
 * against.
 */
package listeners

abstract class ClickThrottle {
    var lastClickTime: Long = 0
}
