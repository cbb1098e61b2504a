// Replacement for the patient framework library's BuildConfig: the environment whose chat-id prefix ChatAccountManager uses.
package com.android.syslib;

public final class BuildConfig {
    public enum Environment {
        DEV("dev_patient_"), TEST("test_patient_"), RELEASE("doctor_");

        private final String chatIdPrefix;

        Environment(String chatIdPrefix) {
            this.chatIdPrefix = chatIdPrefix;
        }

        public String getChatIdPrefix() {
            return chatIdPrefix;
        }
    }

    public static Environment ENVIRONMENT = Environment.RELEASE;
}
