/*
 * Lists six kinds of user detail, including three separate name forms: plain, first and full.
 */
package app.user

enum class UserDetailType
{
    NAME,
    EMAIL,
    PHONE,
    COUNTRY,
    FIRST_NAME,
    FULL_NAME,
}
