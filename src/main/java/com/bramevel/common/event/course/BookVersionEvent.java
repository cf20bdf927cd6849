/*
 * Wraps one BookVersion object; the setter replaces it, and the getter returns the same reference
 * it holds.
 */
package com.bramevel.common.event.course;

import com.bramevel.common.beans.jsonreceive.BookVersion;

public class BookVersionEvent {
    private BookVersion bookVersion;

    public BookVersionEvent(BookVersion bookVersion) {
        this.bookVersion = bookVersion;
    }

    public BookVersion getBookVersion() {
        return bookVersion;
    }

    public void setBookVersion(BookVersion bookVersion) {
        this.bookVersion = bookVersion;
    }
}
