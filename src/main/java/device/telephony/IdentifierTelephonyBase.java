package device.telephony;

/**
 * Base of the probes that read a hardware or subscriber identifier from TelephonyManager.
 */
abstract class IdentifierTelephonyBase extends TelephonyManagerProbe {

  public IdentifierTelephonyBase() {}
}
