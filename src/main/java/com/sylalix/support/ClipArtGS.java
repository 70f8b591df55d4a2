/*
 * Holds clip art folders and file name lists in static fields: for each category a folder, a list
 * of names and a list of small names, plus the all and unknown groups. Any code in the process can
 * set a value and any other code can read it back. Nothing here fills the fields, so each getter
 * returns null until its setter has run.
 */
package com.sylalix.support;

import java.io.File;

public class ClipArtGS {
	/**
	 * The fields are package-private, so classes in com.sylalix.support can read or write them
	 * without the accessors. They are plain statics with no locking or volatile, so a value set on
	 * one thread is not guaranteed to be seen at once on another.
	 */
	static File Aliendir;
	static File Earsdir;
	static File Hairsdir;
	static File Maskdir;
	static File Halloweendir;
	static File Eyesdir;
	static File Mouthdir;
	static File Bearddir;
	static File hatdir;
	static File SunGlassesdir;
	static File GeneralClipArtsDir;
	/**
	 * Name arrays are stored exactly as given, so null, empty and duplicate names pass through
	 * unchanged.
	 */
	static String[] Alien;
	static String[] Ears;
	static String[] Hairs;
	static String[] Mask;
	static String[] Halloween;
	static String[] Eyes;
	static String[] Mouth;
	static String[] Beard;
	static String[] hat;
	static String[] General;
	static String[] SunGlasses;
	static String[] all;
	static String[] allsmall;
	static File alldir;

	/**
	 * The small arrays are kept apart from the full-size ones, and nothing here ties their lengths
	 * or order together.
	 */
	static String[] Aliensmall;
	static String[] Earssmall;
	static String[] Hairssmall;
	static String[] Masksmall;
	static String[] Halloweensmall;
	static String[] Eyessmall;
	static String[] Mouthsmall;
	static String[] Beardsmall;
	static String[] hatsmall;
	static String[] Generalsmall;
	static String[] SunGlassessmall;

	/**
	 * The unknown group has the same three kinds of field as a category: names, small names and a
	 * folder.
	 */
	static String[] unknown;
	static String[] unknownsmall;
	static File unknowndir;

	public static File getUnknowndir() {
		return unknowndir;
	}

	/**
	 * Setters replace the reference with no check, so passing null clears the entry.
	 */
	public static void setUnknowndir(File unknowndir) {
		ClipArtGS.unknowndir = unknowndir;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller that writes into it changes what
	 * later callers read.
	 */
	public static String[] getUnknown() {
		return unknown;
	}

	public static void setUnknown(String[] unknown) {
		ClipArtGS.unknown = unknown;
	}

	public static String[] getUnknownsmall() {
		return unknownsmall;
	}

	public static void setUnknownsmall(String[] unknownsmall) {
		ClipArtGS.unknownsmall = unknownsmall;
	}

	public static String[] getAliensmall() {
		return Aliensmall;
	}

	public static void setAliensmall(String[] aliensmall) {
		ClipArtGS.Aliensmall = aliensmall;
	}

	public static String[] getEarssmall() {
		return Earssmall;
	}

	public static void setEarssmall(String[] earssmall) {
		ClipArtGS.Earssmall = earssmall;
	}

	public static String[] getHairssmall() {
		return Hairssmall;
	}

	public static void setHairssmall(String[] hairssmall) {
		ClipArtGS.Hairssmall = hairssmall;
	}

	public static String[] getMasksmall() {
		return Masksmall;
	}

	public static void setMasksmall(String[] masksmall) {
		ClipArtGS.Masksmall = masksmall;
	}

	public static String[] getHalloweensmall() {
		return Halloweensmall;
	}

	public static void setHalloweensmall(String[] halloweensmall) {
		ClipArtGS.Halloweensmall = halloweensmall;
	}

	public static String[] getEyessmall() {
		return Eyessmall;
	}

	public static void setEyessmall(String[] eyessmall) {
		ClipArtGS.Eyessmall = eyessmall;
	}

	public static String[] getMouthsmall() {
		return Mouthsmall;
	}

	public static void setMouthsmall(String[] mouthsmall) {
		ClipArtGS.Mouthsmall = mouthsmall;
	}

	public static String[] getBeardsmall() {
		return Beardsmall;
	}

	public static void setBeardsmall(String[] beardsmall) {
		ClipArtGS.Beardsmall = beardsmall;
	}

	public static String[] getHatsmall() {
		return hatsmall;
	}

	public static void setHatsmall(String[] hatsmall) {
		ClipArtGS.hatsmall = hatsmall;
	}

	public static String[] getGeneralsmall() {
		return Generalsmall;
	}

	public static void setGeneralsmall(String[] generalsmall) {
		ClipArtGS.Generalsmall = generalsmall;
	}

	public static String[] getSunGlassessmall() {
		return SunGlassessmall;
	}

	public static void setSunGlassessmall(String[] sunGlassessmall) {
		ClipArtGS.SunGlassessmall = sunGlassessmall;
	}

	public static String[] getAllsmall() {
		return allsmall;
	}

	public static void setAllsmall(String[] allsmall) {
		ClipArtGS.allsmall = allsmall;
	}

	public static String[] getAll() {
		return all;
	}

	/**
	 * This replaces the whole list at once; readers that already took the old array keep it.
	 */
	public static void setAll(String[] all) {
		ClipArtGS.all = all;
	}

	public static File getAlldir() {
		return alldir;
	}

	public static void setAlldir(File alldir) {
		ClipArtGS.alldir = alldir;
	}

	public static File getAliendir() {
		return Aliendir;
	}

	public static void setAliendir(File aliendir) {
		Aliendir = aliendir;
	}

	public static File getEarsdir() {
		return Earsdir;
	}

	public static void setEarsdir(File earsdir) {
		Earsdir = earsdir;
	}

	public static File getHairsdir() {
		return Hairsdir;
	}

	public static void setHairsdir(File hairsdir) {
		Hairsdir = hairsdir;
	}

	public static File getMaskdir() {
		return Maskdir;
	}

	public static void setMaskdir(File maskdir) {
		Maskdir = maskdir;
	}

	public static File getHalloweendir() {
		return Halloweendir;
	}

	public static void setHalloweendir(File halloweendir) {
		Halloweendir = halloweendir;
	}

	public static File getEyesdir() {
		return Eyesdir;
	}

	public static void setEyesdir(File eyesdir) {
		Eyesdir = eyesdir;
	}

	public static File getMouthdir() {
		return Mouthdir;
	}

	public static void setMouthdir(File mouthdir) {
		Mouthdir = mouthdir;
	}

	public static File getBearddir() {
		return Bearddir;
	}

	public static void setBearddir(File bearddir) {
		Bearddir = bearddir;
	}

	public static File getHatdir() {
		return hatdir;
	}

	public static void setHatdir(File hatdir) {
		ClipArtGS.hatdir = hatdir;
	}

	public static File getSunGlassesdir() {
		return SunGlassesdir;
	}

	public static void setSunGlassesdir(File sunGlassesdir) {
		SunGlassesdir = sunGlassesdir;
	}

	public static File getGeneralClipArtsDir() {
		return GeneralClipArtsDir;
	}

	public static void setGeneralClipArtsDir(File generalClipArtsDir) {
		GeneralClipArtsDir = generalClipArtsDir;
	}

	public static String[] getAlien() {
		return Alien;
	}

	public static void setAlien(String[] alien) {
		Alien = alien;
	}

	public static String[] getEars() {
		return Ears;
	}

	public static void setEars(String[] ears) {
		Ears = ears;
	}

	public static String[] getHairs() {
		return Hairs;
	}

	public static void setHairs(String[] hairs) {
		Hairs = hairs;
	}

	public static String[] getMask() {
		return Mask;
	}

	public static void setMask(String[] mask) {
		Mask = mask;
	}

	public static String[] getHalloween() {
		return Halloween;
	}

	public static void setHalloween(String[] halloween) {
		Halloween = halloween;
	}

	public static String[] getEyes() {
		return Eyes;
	}

	public static void setEyes(String[] eyes) {
		Eyes = eyes;
	}

	public static String[] getMouth() {
		return Mouth;
	}

	public static void setMouth(String[] mouth) {
		Mouth = mouth;
	}

	public static String[] getBeard() {
		return Beard;
	}

	public static void setBeard(String[] beard) {
		Beard = beard;
	}

	public static String[] getHat() {
		return hat;
	}

	public static void setHat(String[] hat) {
		ClipArtGS.hat = hat;
	}

	public static String[] getGeneral() {
		return General;
	}

	public static void setGeneral(String[] general) {
		General = general;
	}

	public static String[] getSunGlasses() {
		return SunGlasses;
	}

	public static void setSunGlasses(String[] sunGlasses) {
		SunGlasses = sunGlasses;
	}

}
