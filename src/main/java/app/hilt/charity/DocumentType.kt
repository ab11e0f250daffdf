/*
 * Names two kinds of charity document: a manifest and a pickup document.
 */
package app.hilt.charity

enum class DocumentType {
    MANIFEST, PICKUP_DOCUMENT
}
