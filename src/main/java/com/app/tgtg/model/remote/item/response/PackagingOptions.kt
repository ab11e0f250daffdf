package com.app.tgtg.model.remote.item.response

/**
 * Stored by name in the local orders table, so renaming a constant orphans old rows.
 */
enum class PackagingOptions(val trackingName: String) {
    MUST_BRING_BAG("Must_Bring_Bag"),
    BAG_ALLOWED("Bag_Allowed"),
    CANT_BRING_ANYTHING("Cant_Bring_Anything"),
    MUST_BRING_PACKAGING("Must_Bring_Packaging"),
    ADDITIONAL_CHARGES_MAY_APPLY("Additional_Charges_May_Apply"),
    ADDITIONAL_CHARGES_MANDATED("Additional_Charges_Mandated"),
    UNKNOWN("Unknown"),
}
