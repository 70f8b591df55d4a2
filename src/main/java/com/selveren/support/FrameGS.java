/*
 * Keeps a shared directory location and twelve pairs of string arrays as static state. Each frame
 * group has one Small and one Big array, read and replaced through static getters and setters. The
 * accessors only pass references in and out, so a caller that changes an array returned by a
 * getter changes what every later caller sees. A setter stores the caller's own array. Nothing
 * here fills the arrays or checks that a Small array and its Big partner match in length or order;
 * that pairing is left to the code that calls the setters.
 */
package com.selveren.support;

import android.os.Environment;

import java.io.File;

public class FrameGS {

    /**
     * Built once, when the class is first initialized, from the external storage root plus the
     * relative path .Frames/tmp. The File constructor drops the trailing slash, and creating the
     * object does not create the directory on disk. It is public and not final, so reassigning it
     * later changes the location for every reader.
     */
    public static File GeneralFramesDir = new File(
            Environment.getExternalStorageDirectory(),
            ".Frames/tmp/");

    /**
     * Every array below starts as null and stays so until its setter is called. Package-private
     * access lets code in the same package read or write them without the accessors.
     */
    static String[]GeneralFramesSmall;
    static String[]GeneralFramesBig;
    static String[] AllFramesSmall;
    static String[] AllFramesBig;
    static String[] BirthdayFramesSmall;
    static String[] BirthdayFramesBig;
    static String[] quotesFramesSmall;
    static String[] quotesFramesBig;
    static String[] BlueFramesSmall;
    static String[] BlueFramesBig;
    static String[] weddingFramesSmall;
    static String[] weddingFramesBig;
    static String[] FathersFramesSmall;
    static String[] FathersFramesBig;
    static String[] GoldenFramesSmall;
    static String[] GoldenFramesBig;
    static String[] RustedFramesSmall;
    static String[] RustedFramesBig;
    static String[] ValentineFramesSmall;
    static String[] ValentineFramesBig;
    static String[] XMasFramesSmall;
    static String[] XMasFramesBig;
    /**
     * Declared Big before Small, unlike the other pairs. The order of declaration has no effect on
     * behaviour.
     */
    static String[] UnknownFramesBig;
    static String[] UnknownFramesSmall;

    /**
     * Returns the stored reference itself, not a copy, or null if setUnknownFramesSmall has not
     * run yet.
     */
    public static String[] getUnknownFramesSmall() {
        return UnknownFramesSmall;
    }

    public static void setUnknownFramesSmall(String[] unknownFramesSmall) {
        UnknownFramesSmall = unknownFramesSmall;
    }

    public static String[] getUnknownFramesBig() {
        return UnknownFramesBig;
    }

    public static void setUnknownFramesBig(String[] unknownFramesBig) {
        UnknownFramesBig = unknownFramesBig;
    }

    /**
     * The All pair is a separate pair of fields. Nothing here derives it from the group arrays, so
     * it holds only what its setters last stored.
     */
    public static String[] getAllFramesSmall() {
        return AllFramesSmall;
    }

    public static void setAllFramesSmall(String[] allFramesSmall) {
        AllFramesSmall = allFramesSmall;
    }

    public static String[] getAllFramesBig() {
        return AllFramesBig;
    }

    public static void setAllFramesBig(String[] allFramesBig) {
        AllFramesBig = allFramesBig;
    }


    public static String[] getBirthdayFramesSmall() {
        return BirthdayFramesSmall;
    }

    public static void setBirthdayFramesSmall(String[] birthdayFramesSmall) {
        BirthdayFramesSmall = birthdayFramesSmall;
    }

    public static String[] getBirthdayFramesBig() {
        return BirthdayFramesBig;
    }

    public static void setBirthdayFramesBig(String[] birthdayFramesBig) {
        BirthdayFramesBig = birthdayFramesBig;
    }

    public static String[] getQuotesFramesSmall() {
        return quotesFramesSmall;
    }

    /**
     * Assigns through the class name because the parameter has the same name as the field and
     * would otherwise shadow it. The wedding setters do the same.
     */
    public static void setQuotesFramesSmall(String[] quotesFramesSmall) {
        FrameGS.quotesFramesSmall = quotesFramesSmall;
    }

    public static String[] getQuotesFramesBig() {
        return quotesFramesBig;
    }

    public static void setQuotesFramesBig(String[] quotesFramesBig) {
        FrameGS.quotesFramesBig = quotesFramesBig;
    }

    public static String[] getBlueFramesSmall() {
        return BlueFramesSmall;
    }

    public static void setBlueFramesSmall(String[] blueFramesSmall) {
        BlueFramesSmall = blueFramesSmall;
    }

    public static String[] getBlueFramesBig() {
        return BlueFramesBig;
    }

    public static void setBlueFramesBig(String[] blueFramesBig) {
        BlueFramesBig = blueFramesBig;
    }

    public static String[] getWeddingFramesSmall() {
        return weddingFramesSmall;
    }

    public static void setWeddingFramesSmall(String[] weddingFramesSmall) {
        FrameGS.weddingFramesSmall = weddingFramesSmall;
    }

    public static String[] getWeddingFramesBig() {
        return weddingFramesBig;
    }

    public static void setWeddingFramesBig(String[] weddingFramesBig) {
        FrameGS.weddingFramesBig = weddingFramesBig;
    }


    public static String[] getFathersFramesSmall() {
        return FathersFramesSmall;
    }

    public static void setFathersFramesSmall(String[] fathersFramesSmall) {
        FathersFramesSmall = fathersFramesSmall;
    }

    public static String[] getFathersFramesBig() {
        return FathersFramesBig;
    }

    public static void setFathersFramesBig(String[] fathersFramesBig) {
        FathersFramesBig = fathersFramesBig;
    }

    public static String[] getGoldenFramesSmall() {
        return GoldenFramesSmall;
    }

    public static void setGoldenFramesSmall(String[] goldenFramesSmall) {
        GoldenFramesSmall = goldenFramesSmall;
    }

    public static String[] getGoldenFramesBig() {
        return GoldenFramesBig;
    }

    public static void setGoldenFramesBig(String[] goldenFramesBig) {
        GoldenFramesBig = goldenFramesBig;
    }

    public static String[] getRustedFramesSmall() {
        return RustedFramesSmall;
    }

    public static void setRustedFramesSmall(String[] rustedFramesSmall) {
        RustedFramesSmall = rustedFramesSmall;
    }

    public static String[] getRustedFramesBig() {
        return RustedFramesBig;
    }

    public static void setRustedFramesBig(String[] rustedFramesBig) {
        RustedFramesBig = rustedFramesBig;
    }

    public static String[] getValentineFramesSmall() {
        return ValentineFramesSmall;
    }

    public static void setValentineFramesSmall(String[] valentineFramesSmall) {
        ValentineFramesSmall = valentineFramesSmall;
    }

    public static String[] getValentineFramesBig() {
        return ValentineFramesBig;
    }

    public static void setValentineFramesBig(String[] valentineFramesBig) {
        ValentineFramesBig = valentineFramesBig;
    }

    public static String[] getXMasFramesSmall() {
        return XMasFramesSmall;
    }

    public static void setXMasFramesSmall(String[] xMasFramesSmall) {
        XMasFramesSmall = xMasFramesSmall;
    }

    public static String[] getXMasFramesBig() {
        return XMasFramesBig;
    }

    public static void setXMasFramesBig(String[] xMasFramesBig) {
        XMasFramesBig = xMasFramesBig;
    }

    /**
     * The General pair shares its name with GeneralFramesDir, but no code here links these arrays
     * to that directory's contents.
     */
    public static String[] getGeneralFramesSmall() {
        return GeneralFramesSmall;
    }

    public static void setGeneralFramesSmall(String[] generalFramesSmall) {
        GeneralFramesSmall = generalFramesSmall;
    }

    public static String[] getGeneralFramesBig() {
        return GeneralFramesBig;
    }

    public static void setGeneralFramesBig(String[] generalFramesBig) {
        GeneralFramesBig = generalFramesBig;
    }
}
