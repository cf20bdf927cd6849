package com.bramevel.util.qrcode.scanner;

/**
 * The source from which this {@code CaptureActivity} was launched.
 */
enum IntentSource {

    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    /**
     * NONE is the only value CaptureActivity sets, on each resume.
     */
    NONE

}
