/*
 * Re-runs ActionRow with the stored arguments and forces the lowest flag bit on, so flags 6
 * becomes 7.
 */
package app.helpcenter

import runtime.Composer

class  SimpleButtonUpdater  constructor(val index: Int, val flags: Int, val onClick:() -> Unit ): Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, i: Int) {
    HelpCenterComposables.ActionRow(index, onClick, composer, flags or 1)
  }
}
