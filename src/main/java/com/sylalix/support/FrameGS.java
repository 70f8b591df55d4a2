/*
 * Keeps frame lists per category as static string arrays, each category split into a Big and a
 * Small array, plus one external storage folder held as a File. Callers fill the arrays through
 * the static setters and read them back through the getters; the class does no loading, sorting or
 * validation. Because every field is static, all callers share one copy, and each array stays null
 * until it is set.
 */
package com.sylalix.support;

import android.os.Environment;

import java.io.File;

public class FrameGS {
	/**
	 * The Big and Small arrays of one category are separate fields, and nothing here makes their
	 * lengths match, so code that reads both at one index must set them together.
	 */
	static String[] AllFramesBig;// Large frames
	static String[] AllFramesSmall;// Small frames
	static String[] GeneralFramesBig;
	static String[] GeneralFramesSmall;
	static String[] BirthdayFramesBig;
	static String[] BirthdayFramesSmall;
	static String[] BlueFramesBig;
	static String[] BlueFramesSmall;
	static String[] FathersFramesBig;
	static String[] FathersFramesSmall;
	static String[] GoldenFramesBig;
	static String[] GoldenFramesSmall;
	static String[] RustedFramesBig;
	static String[] RustedFramesSmall;
	static String[] quotesFramesBig;
	static String[] quotesFramesSmall;

	/**
	 * The quotes and wedding fields start in lower case, so their setter parameters share the
	 * field names exactly.
	 */
	static String[] weddingFramesBig;
	static String[] weddingFramesSmall;
	static String[] ValentineFramesBig;
	static String[] ValentineFramesSmall;
	static String[] XMasFramesBig;
	static String[] XMasFramesSmall;
	static String[] UnknownFramesBig;
	static String[] UnknownFramesSmall;

	/**
	 * Returns the stored array itself rather than a copy, and null if setUnknownFramesSmall has
	 * not been called.
	 */
	public static String[] getUnknownFramesSmall() {
		return UnknownFramesSmall;
	}

	/**
	 * No qualifier needed: the parameter name differs from the field in the case of its first
	 * letter, and Java names are case-sensitive.
	 */
	public static void setUnknownFramesSmall(String[] unknownFramesSmall) {
		UnknownFramesSmall = unknownFramesSmall;
	}

	public static String[] getUnknownFramesBig() {
		return UnknownFramesBig;
	}

	public static void setUnknownFramesBig(String[] unknownFramesBig) {
		UnknownFramesBig = unknownFramesBig;
	}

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

	public static void setQuotesFramesSmall(String[] quotesFramesSmall) {
		// Without FrameGS. the assignment would write the parameter to itself and leave the field
		// null.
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
		// Same shadowing as in setQuotesFramesSmall, so the qualifier must stay if this line is
		// edited.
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

	/**
	 * Keeps the caller's array by reference, so later edits to that array by the caller also
	 * change what getRustedFramesSmall returns.
	 */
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

	/**
	 * Built once when the class is first loaded, from the external storage root plus a
	 * dot-prefixed .Frames/tmp/ path; constructing a File does not create the folder on disk, so
	 * code writing there must create it first. The field is public and non-final, so it can be
	 * replaced.
	 */
	public static File GeneralFramesDir = new File(
			Environment.getExternalStorageDirectory(), ".Frames/tmp/");
}
