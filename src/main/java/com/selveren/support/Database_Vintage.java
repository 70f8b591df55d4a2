/*
 * Holds process-wide state in static fields: a file path string, two base address strings, and
 * eight string arrays. The arrays come as frame and clipart versions of the in-app name, paid, key
 * and string lists. Each array has a static getter and setter that read or replace the reference.
 * Nothing is computed, validated or copied, and no instance is needed.
 */
package com.selveren.support;

public class Database_Vintage
{


    /**
     * Public and without an accessor, so it stays null until some caller assigns it.
     */
    public static String filepath;

  /**
   * Both base strings end in a slash, so a file name appended directly forms a path under them.
   * They are public and not final, so any caller may replace them.
   */
  public static String frame_url = "http://www.assets-host.example/vintageshot/androidframes/";
    public static String clipart_url = "http://www.assets-host.example/vintageshot/cliparts/";

    /**
     * These fields are package-private, so code in the same package can bypass the setters. Each
     * array is null until its setter runs, and a getter called before that returns null.
     */
    static String[] frame_inappname;
    static String[] clipart_inappname;
    static String[] frame_paid;
    static String[] clipart_paid;
    static String[] frame_key;
    static String[] frame_string;
    static String[] clipart_key;
    static String[] clipart_string;
    public static String[] getFrame_inappname() {
        return frame_inappname;
    }
    public static void setFrame_inappname(String[] frame_inappname) {
        Database_Vintage.frame_inappname = frame_inappname;
    }
    public static String[] getClipart_inappname() {
        return clipart_inappname;
    }
    public static void setClipart_inappname(String[] clipart_inappname) {
        Database_Vintage.clipart_inappname = clipart_inappname;
    }
    public static String[] getFrame_paid() {
        return frame_paid;
    }
    public static void setFrame_paid(String[] frame_paid) {
        Database_Vintage.frame_paid = frame_paid;
    }
    public static String[] getClipart_paid() {
        return clipart_paid;
    }
    public static void setClipart_paid(String[] clipart_paid) {
        Database_Vintage.clipart_paid = clipart_paid;
    }
    public static String[] getFrame_key() {
        return frame_key;
    }
    public static void setFrame_key(String[] frame_key) {
        Database_Vintage.frame_key = frame_key;
    }
    public static String[] getFrame_string() {
        return frame_string;
    }
    public static void setFrame_string(String[] frame_string) {
        Database_Vintage.frame_string = frame_string;
    }
    public static String[] getClipart_key() {
        return clipart_key;
    }
    public static void setClipart_key(String[] clipart_key) {
        Database_Vintage.clipart_key = clipart_key;
    }
    public static String[] getClipart_string() {
        return clipart_string;
    }
    public static void setClipart_string(String[] clipart_string) {
        Database_Vintage.clipart_string = clipart_string;
    }

}
