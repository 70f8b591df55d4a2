/*
 * Holds purchase key strings for ten frame groups and eleven clipart groups (CA_ prefix), each in
 * a public static field with a static getter and setter. Nothing here fetches, stores or checks
 * purchases: values are null until some caller sets them and are kept only in memory for the life
 * of the process. Because the fields are public, the accessors are not the only way to change
 * them.
 */
package com.sylalix.support;

public class PurchaseHistory {

	/**
	 * Frame keys run from here to Frame_All_key and clipart keys from CA_Alien_key to CA_All_key;
	 * each group has its own All key separate from the per-category ones.
	 */
	public static String Frame_Birthday_key;
	public static String Frame_Wooden_key;
	public static String Frame_Special_key;
	public static String Frame_Golden_key;
	public static String Frame_Rusted_key;
	public static String Frame_quotes_key;
	public static String Frame_wedding_key;
	public static String Frame_Valentine_key;
	public static String Frame_Xmas_key;
	public static String Frame_All_key;
	public static String CA_Alien_key;
	public static String CA_Ears_key;
	public static String CA_Eyes_key;
	public static String CA_Hair_key;
	public static String CA_Mask_key;
	public static String CA_Halloween_key;
	public static String CA_Mouth_key;
	public static String CA_Beard_key;
	public static String CA_Hat_key;
	public static String CA_SunGlasses_key;
	public static String CA_All_key;

	/**
	 * Returns null until setFrame_Birthday_key or a direct write has given the field a value.
	 */
	public static String getFrame_Birthday_key() {
		return Frame_Birthday_key;
	}

	public static void setFrame_Birthday_key(String frame_Birthday_key) {
		// Unlike the FrameGS qualified setters, this needs no class name: the parameter begins
		// with a lower-case f and so does not shadow the field.
		Frame_Birthday_key = frame_Birthday_key;
	}

	public static String getFrame_Wooden_key() {
		return Frame_Wooden_key;
	}

	public static void setFrame_Wooden_key(String frame_Wooden_key) {
		Frame_Wooden_key = frame_Wooden_key;
	}

	public static String getFrame_Special_key() {
		return Frame_Special_key;
	}

	public static void setFrame_Special_key(String frame_Special_key) {
		Frame_Special_key = frame_Special_key;
	}

	public static String getFrame_Golden_key() {
		return Frame_Golden_key;
	}

	public static void setFrame_Golden_key(String frame_Golden_key) {
		Frame_Golden_key = frame_Golden_key;
	}

	public static String getFrame_Rusted_key() {
		return Frame_Rusted_key;
	}

	public static void setFrame_Rusted_key(String frame_Rusted_key) {
		Frame_Rusted_key = frame_Rusted_key;
	}

	public static String getFrame_quotes_key() {
		return Frame_quotes_key;
	}

	public static void setFrame_quotes_key(String frame_quotes_key) {
		Frame_quotes_key = frame_quotes_key;
	}

	public static String getFrame_wedding_key() {
		return Frame_wedding_key;
	}

	public static void setFrame_wedding_key(String frame_wedding_key) {
		Frame_wedding_key = frame_wedding_key;
	}

	public static String getFrame_Valentine_key() {
		return Frame_Valentine_key;
	}

	public static void setFrame_Valentine_key(String frame_Valentine_key) {
		Frame_Valentine_key = frame_Valentine_key;
	}

	public static String getFrame_Xmas_key() {
		return Frame_Xmas_key;
	}

	public static void setFrame_Xmas_key(String frame_Xmas_key) {
		Frame_Xmas_key = frame_Xmas_key;
	}

	/**
	 * Frame_All_key is separate from the per-category fields; setting it changes none of them.
	 */
	public static String getFrame_All_key() {
		return Frame_All_key;
	}

	public static void setFrame_All_key(String frame_All_key) {
		Frame_All_key = frame_All_key;
	}

	public static String getCA_Alien_key() {
		return CA_Alien_key;
	}

	/**
	 * The parameter name cA_Alien_key differs from CA_Alien_key only in its first letter's case,
	 * which is enough in Java to keep the field from being shadowed.
	 */
	public static void setCA_Alien_key(String cA_Alien_key) {
		CA_Alien_key = cA_Alien_key;
	}

	public static String getCA_Ears_key() {
		return CA_Ears_key;
	}

	public static void setCA_Ears_key(String cA_Ears_key) {
		CA_Ears_key = cA_Ears_key;
	}

	public static String getCA_Eyes_key() {
		return CA_Eyes_key;
	}

	public static void setCA_Eyes_key(String cA_Eyes_key) {
		CA_Eyes_key = cA_Eyes_key;
	}

	public static String getCA_Hair_key() {
		return CA_Hair_key;
	}

	public static void setCA_Hair_key(String cA_Hair_key) {
		CA_Hair_key = cA_Hair_key;
	}

	public static String getCA_Mask_key() {
		return CA_Mask_key;
	}

	public static void setCA_Mask_key(String cA_Mask_key) {
		CA_Mask_key = cA_Mask_key;
	}

	public static String getCA_Halloween_key() {
		return CA_Halloween_key;
	}

	public static void setCA_Halloween_key(String cA_Halloween_key) {
		CA_Halloween_key = cA_Halloween_key;
	}

	public static String getCA_Mouth_key() {
		return CA_Mouth_key;
	}

	public static void setCA_Mouth_key(String cA_Mouth_key) {
		CA_Mouth_key = cA_Mouth_key;
	}

	public static String getCA_Beard_key() {
		return CA_Beard_key;
	}

	public static void setCA_Beard_key(String cA_Beard_key) {
		CA_Beard_key = cA_Beard_key;
	}

	public static String getCA_Hat_key() {
		return CA_Hat_key;
	}

	public static void setCA_Hat_key(String cA_Hat_key) {
		CA_Hat_key = cA_Hat_key;
	}

	public static String getCA_SunGlasses_key() {
		return CA_SunGlasses_key;
	}

	public static void setCA_SunGlasses_key(String cA_SunGlasses_key) {
		CA_SunGlasses_key = cA_SunGlasses_key;
	}

	public static String getCA_All_key() {
		return CA_All_key;
	}

	/**
	 * Stores the string as given, including null or an empty string, with no check against the
	 * per-category CA_ keys.
	 */
	public static void setCA_All_key(String cA_All_key) {
		CA_All_key = cA_All_key;
	}

}
