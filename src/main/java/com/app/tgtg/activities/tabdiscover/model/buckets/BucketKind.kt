/*
 * Enumerates nineteen bucket kinds. BucketCategory places each one in exactly one category, except
 * FULL_SCREEN_ITEM and WELCOME.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

enum class BucketKind {
    CAROUSEL,
    DONATION,
    FULL_SCREEN_ITEM,
    HOW_IT_WORKS,
    JOB_APPLICATION,
    RATE_ORDER,
    USER_REFERRAL,
    SOLD_OUT,
    ALMOST_SOLD_OUT,
    NOTHING_NEARBY,
    WELCOME,
    NOT_LIVE_HERE,
    CATEGORY,
    CLASSIC,
    RECOMMENDATIONS,
    LOGO_ONLY,
    FAVORITES,
    CHARITY,
    VERTICAL
}
