package com.bramevel;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android's check for a numeric address (InetAddresses.isNumericAddress) as on a phone: only an
 * IPv4 or IPv6 literal counts. Robolectric's own shadow looks any name up, so a name such as
 * "localhost" counted as an IP, and the OSS SDK refused its https endpoint.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class NumericAddressShadow {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        try {
            return address.matches("[0-9.]+") || address.contains(":") ? InetAddress.getByName(address) : null;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
