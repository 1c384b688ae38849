/*
 * Holds the event-name strings of the application rater extension: one for showing its dialog and
 * one each for the rate, later, decline and cancel outcomes, all with an applicationRater prefix.
 */
package com.elsarix.extension.applicationrater.events;

/**
 * Application Rater Extension Events
 */
public class ApplicationRaterEvents
{
    public static String DIALOG_DISPLAYED   = "applicationRater:dialog:displayed";
    public static String SELECTED_RATE      = "applicationRater:selected:rate";
    public static String SELECTED_LATER     = "applicationRater:selected:later";
    public static String SELECTED_DECLINE   = "applicationRater:selected:decline";
    public static String CANCELLED          = "applicationRater:cancelled";

}
