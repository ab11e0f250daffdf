/*
 * Reads InfoProvider instances in the Robolectric application. Each provider's value is recorded
 * under its name, or the FeatureException reason when read throws, so a success and a failure are
 * both compared as plain values. The tests check the collected keys and values and how granted
 * permissions change a probe's result.
 */
package device

import app.wifi.BssidFeature
import app.wifi.TdlsFeature
import atd.probe.FeatureException
import atd.probe.FeatureException.ErrorReason.PERMISSION_NOT_GRANTED
import atd.probe.FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED
import atd.probe.InfoProvider
import device.info.IpAddressProvider
import device.info.LocaleProvider
import device.info.SdkVersionProvider
import device.settings.SpeakPasswordProbe
import device.settings.StringArraySettingProbe
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceDataTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A FeatureException becomes its reason; any other exception still fails the test.
     */
    private fun read(p: InfoProvider): Any? =
        try { p.read(app) } catch (e: FeatureException) { e.reason }

    @Test
    fun collectsDeviceDataMapUnderOpaqueKeys() {
        val providers = listOf(SdkVersionProvider(), LocaleProvider(), StringArraySettingProbe(), SpeakPasswordProbe(), BssidFeature())
        val data = providers.associate { it.name to read(it) }
        // Keys are the lowercase hex of the given longs; Long.toHexString prints a negative long
        // in its 16-digit two's complement form.
        val hidden = { key: Long -> java.lang.Long.toHexString(key) }
        // Five providers give five distinct names, so no value in the map was overwritten.
        assertEquals(setOf("C015", "A067", hidden(-7178770768928360842L), hidden(-7178774131887753610L), hidden(-7178775411788007818L)), data.keys)
        assertEquals("2.2.10", data["C015"])
        assertEquals("en-US", data[hidden(-7178770768928360842L)])
        // This probe reads an empty JSONArray rather than failing.
        assertEquals(0, (data[hidden(-7178774131887753610L)] as JSONArray).length())
        assertEquals(UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, data["A067"])
        assertEquals(PERMISSION_NOT_GRANTED, data[hidden(-7178775411788007818L)])
    }

    @Test
    fun probeReadsOnlyWithEveryPermissionGranted() {
        val ip = IpAddressProvider()
        // Only the first permission IpAddressProvider lists is granted.
        shadowOf(app).grantPermissions(ip.permissions[0])
        // One permission out of its list is not enough, so the probe still reports
        // PERMISSION_NOT_GRANTED.
        assertEquals(PERMISSION_NOT_GRANTED, read(ip))

        val tdls = TdlsFeature()
        // With nothing granted, the probe stops at the permission check before it reaches the
        // platform.
        assertEquals(PERMISSION_NOT_GRANTED, read(tdls))
        shadowOf(app).grantPermissions(*tdls.permissions.toTypedArray())
        // granted, it reaches the platform: no Wi-Fi service under the hidden name
        assertEquals(UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, read(tdls))
    }
}
