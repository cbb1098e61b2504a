package com.selrozo.fm.ui.util;

/** The module's message dialogs are the app's. */
public class MessageUtils extends com.tortalix.pregnancyandroid.util.MessageUtils {
}
