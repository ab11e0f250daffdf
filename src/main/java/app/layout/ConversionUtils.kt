/*
 * Groups static helpers for unit and packed-size conversion, small arithmetic, parcel and text
 * writing, and int/name mappings. Size and DpSize conversions go through the given Density and map
 * the unspecified sentinel directly. Some mappings throw on values outside their cases, while
 * others return the text "null". As a ComponentFactory, create returns a value fetched from
 * ExecutorsRegistrar.
 */
package app.layout

import android.os.Parcel
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import coroutines.Continuation
import dimension.DpSizes
import geometry.Size
import geometry.Sizes
import java.util.Collections
import math.Rounding
import numbers.LongOps
import runtime.Composer
import scroll.ScrollableState
import sink.TextSink
import ui.Modifier
import units.Density
import units.DpSize
import units.TextUnit
import units.TextUnitType
import widgets.MutatePriority

class ConversionUtils : ComponentFactory {

    override fun create(container: ComponentContainer): Any {
        return ExecutorsRegistrar.a.get()
    }

    companion object {
        @JvmStatic
        fun dpToIntPx(value: Float, density: Density): Int {
            val px = density.toPx(value)
            // An infinite pixel value is returned as Int.MAX_VALUE instead of being rounded;
            // finite values go through Rounding.roundToInt.
            return if (px.isInfinite()) Int.MAX_VALUE else Rounding.roundToInt(px)
        }

        @JvmStatic
        fun toPackedPx(value: Long, density: Density): Long {
            // Width and height are unpacked, converted to dp separately and repacked. The
            // unspecified sentinel maps straight to DpSize.unspecified and is never converted as a
            // number.
            return if (value != Size.unspecified) {
                DpSizes.dpSize(density.toDp(Size.width(value)), density.toDp(Size.height(value)))
            } else {
                DpSize.unspecified
            }
        }

        @JvmStatic
        fun spToPx(value: Long, density: Density): Float {
            // Accepts only values whose TextUnit type equals this fixed type code; anything else
            // throws before any scaling happens.
            if (!TextUnitType.same(TextUnit.type(value), 4294967296L)) {
                throw IllegalStateException("Only Sp can convert to Px")
            }
            val spValue = TextUnit.value(value)
            val scaled = density.getFontScale() * spValue
            // The result is density × fontScale × value, so density 2, fontScale 1.5 and value 10
            // give 30.
            return density.getDensity() * scaled
        }

        @JvmStatic
        fun toPackedDp(value: Long, density: Density): Long {
            // Works in the reverse direction of toPackedPx: each dp dimension becomes pixels and
            // is repacked as a Size, and DpSize.unspecified maps to Size.unspecified.
            return if (value != DpSize.unspecified) {
                Sizes.size(density.toPx(DpSize.width(value)), density.toPx(DpSize.height(value)))
            } else {
                Size.unspecified
            }
        }

        @JvmStatic
        fun from(value: Int): Int = when (value) {
            1 -> 1
            2 -> 2
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
            // Maps value from an origin-relative frame: value 5, origin 2, scale 3 and offset 1
            // give (5-2)*3+1 = 10.
            return (value - origin) * scale + offset
        }

        @JvmStatic
        fun sumFour(first: Int, second: Int, third: Int, fourth: Int): Int {
            return first + second + third + fourth
        }

        @JvmStatic
        fun calculateTextureSize(value: Long, offset: Int, factor: Int): Int {
            // The offset is added before multiplying, so LongOps.toInt(value) = 4 with offset 2
            // and factor 3 gives 18.
            return (LongOps.toInt(value) + offset) * factor
        }

        @JvmStatic
        fun unmodifiableCopy(hashMap: HashMap<Any?, Any?>): Map<Any?, Any?> {
            // Copies into a fresh HashMap first, so later changes to the argument do not show
            // through the returned read-only view.
            return Collections.unmodifiableMap(HashMap(hashMap))
        }

        @JvmStatic
        fun writeIntWithHeader(parcel: Parcel, header: Int, value: Int?) {
            // The header is written before value!! is checked, so a null value throws with the
            // header already in the parcel.
            parcel.writeInt(header)
            parcel.writeInt(value!!)
        }

        @JvmStatic
        fun writeStrings(sink: TextSink, first: String, second: String, third: String, fourth: String) {
            sink.writeText(first)
            sink.writeText(second)
            sink.writeText(third)
            sink.writeText(fourth)
        }

        @JvmStatic
        fun startGroupChecked(number: Number, paramName: String, modifier: Modifier, composer: Composer, key: Int) {
            number.toInt()
            kotlin.jvm.internal.n_2.f(paramName, modifier)
            composer.startReplaceableGroup(key)
        }

        @JvmStatic
        fun deepLinkTypeName(value: Int): String = when (value) {
            1 -> "PUSH_PAYLOAD"
            2 -> "MAIN"
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun showProgressDialog(state: ScrollableState, block: Function2<*, *, *>, continuation: Continuation): Any? {
            // Runs block as a scroll on state at MutatePriority.Default and returns whatever the
            // suspending scroll call returns through continuation.
            return state.scroll(MutatePriority.Default, block, continuation)
        }

        @JvmStatic
        fun onlyBefore(value: Int): String = when (value) {
            1 -> "InMeasureBlock"
            2 -> "InLayoutBlock"
            3 -> "NotUsed"
            else -> "null"
        }

        @JvmStatic
        fun registrationStatusName(value: Int): String = when (value) {
            1 -> "ATTEMPT_MIGRATION"
            2 -> "NOT_GENERATED"
            3 -> "UNREGISTERED"
            4 -> "REGISTERED"
            5 -> "REGISTER_ERROR"
            else -> "null"
        }

        @JvmStatic
        fun compactionFromName(name: String?): Int {
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            if (name == "AUTO") {
                return 1
            }
            if (name == "TEXT") {
                return 2
            }
            if (name == "BYTE") {
                return 3
            }
            if (name != "NUMERIC") {
                throw IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction." + name)
            }
            return 4
        }

        @JvmStatic
        fun deepLinkTypeFromName(name: String?): Int {
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            if (name == "PUSH_PAYLOAD") {
                return 1
            }
            if (name != "MAIN") {
                throw IllegalArgumentException("No enum constant com.app.tgtg.activities.deeplink.DeepLink.DeepLinkType." + name)
            }
            return 2
        }
    }
}
