// Stand-in for the Hyphenate chat SDK (com.hyphenate): its checked exception.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
