package com.selrozo.fm.ui.util;

/** The module's toasts are the app's. */
public class ToastUtils extends com.tortalix.pregnancyandroid.util.ToastUtils {
}
