package app.helpcenter

import app.theme.ThemeColors

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

import composable.ComposableLambdas

import extensions.LifecycleScopeKt

import foundation.Sizing

import helpers.ComposeHelpers

import lazylist.LazyColumns
import lazylist.LazyListDefaults
import lazylist.LazyListScope

import material.Cards

import runtime.ComposableSingletons
import runtime.Composer

import shapes.RoundedShapes

import ui.Modifier

import widgets.Clickables

  public object HelpCenterComposables {
@JvmStatic
fun HelpCenterComposables( viewModel: HelpCenterViewModel, composer: Composer, flags:Int) {
  // The restart group must always be ended even when the state is null, so endRestartGroup sits
  // outside the if.
  val restartGroup = composer.startRestartGroup(2011295970)
  val composableSingletons = ComposableSingletons.holder

  val topic = viewModel.getState()
  if (topic != null) {
    // Nothing is shown while the state is null.
    LazyColumns.lazyColumn(LifecycleScopeKt.background(Modifier.Empty, ThemeColors.white), null, null, false, null, null, null, false, { pager: LazyListScope ->
      val size = topic.listOfQuestions.size
      // 创建可组合的Lambda函数
      val composableLambda = ComposableLambdas.composableLambdaInstance(true, 2136738287, QuestionItemContent(viewModel, topic))
      // One lazy item per question, each rendered by QuestionItemContent.
      pager.items(size, null, LazyListDefaults.contentType, composableLambda)
      Unit
      }, restartGroup, 0, 254)
  }
  val endRestartGroup = restartGroup.endRestartGroup()
  if (endRestartGroup != null) {
    // On recomposition the function reruns with the same view model and bit 1 added to the flags.
    endRestartGroup.updateScope { composer: Composer, _: Int ->
      HelpCenterComposables(viewModel,composer, flags or 1)
    }
  }
}

  @JvmStatic
  fun ActionRow(index: Int ,onClick:() -> Unit,  composer: Composer, flags:Int) {

    // 初始化Composer
    val composer2 = composer.startRestartGroup(-1712458479)

    var i2Var: Int

    // 参数index的处理
    i2Var = if ((flags and 14) == 0) {
      // Bits 1..3 track index: 4 changed, 2 unchanged, only when the caller left them unset.
      val i = if (composer2.changedInt(index)) 4 else 2
      i or flags
    } else {
      flags
    }

    // 参数onClick的处理
    if ((flags and 112) == 0) i2Var = i2Var or (if (composer2.changedInstance(onClick)) 32 else 16)

    // 参数未变化且可跳过时直接跳到组尾
    if ((i2Var and 91) == 18 && composer2.getSkipping()) {
      composer2.skipToGroupEnd()
    } else {
      val composableSingletons = ComposableSingletons.holder;

      // 创建modifier
      val modifier = Sizing.fillMaxWidth(Modifier.Empty)
      val horizontal = 16f
      val vertical = 6f
      val mp = ComposeHelpers.paddingSides(modifier, horizontal, vertical, horizontal, vertical);
      composer2.startReplaceableGroup(1157296644)
      val changed = composer2.changed(onClick)
      var cValue = composer2.rememberedValue()
      // The wrapper is rebuilt only when onClick changed or nothing was remembered yet.
      if (changed || cValue === Composer.Defaults.empty) {
        cValue = ActionWrapper(onClick)
        composer2.updateRememberedValue(cValue)
      }

      composer2.endGroup(false)

      @Suppress("UNCHECKED_CAST")
      val clickModifier = Clickables.clickable(mp, cValue as Function0<Unit>)
      // The computed flags are passed on so the row content can skip when index is unchanged.
      Cards.card(LifecycleScopeKt.background(clickModifier, ThemeColors.white), RoundedShapes.rounded(10), 2, ComposableLambdas.composableLambda(composer2, -169011596, ChevronRowContent(index, i2Var)), composer2, 1769472)

    }
    // 计算endRestartGroup
    val endRestartGroup = composer2.endRestartGroup()

    // 如果endRestartGroup不为null
    if (endRestartGroup != null){
      endRestartGroup.updateScope(SimpleButtonUpdater(index, flags, onClick))
    }
  }

}
