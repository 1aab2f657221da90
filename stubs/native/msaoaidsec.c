/* Stand-in for the native part of the unserved device-ID (OAID) SDK: an empty library, so that
 * System.loadLibrary("msaoaidsec") succeeds. The Java stand-in needs nothing from it. */
