package com.google.android.gms.common;

/**
 * The R class that an Android build generates for play-services-basement, which its classes.jar
 * leaves out; here with the one id its code reads, that of a string in the app's own resources.
 */
public final class R {
    public static final class string {
        public static int common_google_play_services_unknown_issue = 0x7f070022;
    }
}
