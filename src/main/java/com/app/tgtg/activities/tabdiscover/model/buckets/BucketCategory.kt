/*
 * Groups bucket kinds into four categories. Each category holds a SupportedBucket built from its
 * name string and the list of kinds it accepts.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.request.SupportedBucket

/**
 * FULL_SCREEN_ITEM and WELCOME appear in no category, so no SupportedBucket here lists them.
 */
enum class BucketCategory(val supportedBucket: SupportedBucket) {
    /**
     * Action rows such as the carousel, donation, how-it-works, job, rating and referral kinds.
     */
    ACTION(
        SupportedBucket(
            "ACTION",
            arrayListOf(
                BucketKind.CAROUSEL,
                BucketKind.DONATION,
                BucketKind.HOW_IT_WORKS,
                BucketKind.JOB_APPLICATION,
                BucketKind.RATE_ORDER,
                BucketKind.USER_REFERRAL
            )
        )
    ),
    /**
     * Header kinds cover sold-out, almost-sold-out, nothing-nearby and not-live-here states.
     */
    HEADER(
        SupportedBucket(
            "HEADER",
            arrayListOf(
                BucketKind.SOLD_OUT,
                BucketKind.ALMOST_SOLD_OUT,
                BucketKind.NOTHING_NEARBY,
                BucketKind.NOT_LIVE_HERE
            )
        )
    ),
    ITEM(
        SupportedBucket(
            "ITEM",
            arrayListOf(
                BucketKind.CATEGORY,
                BucketKind.CLASSIC,
                BucketKind.FAVORITES,
                BucketKind.RECOMMENDATIONS,
                BucketKind.CHARITY,
                BucketKind.VERTICAL
            )
        )
    ),
    /**
     * LOGO_ONLY is the only kind in this category.
     */
    STORE(
        SupportedBucket(
            "STORE",
            arrayListOf(BucketKind.LOGO_ONLY)
        )
    );

    /**
     * This named companion declares no members here.
     */
    companion object DescendingCompanion
}
