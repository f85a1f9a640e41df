/*
 * Shared constants: a version string and a product label built from it, a fixed set of AWT fonts
 * in plain and bold weights at several point sizes, and preset date formatters for common
 * patterns. Classes that implement the interface, such as the splash frame, can use these names
 * without qualifying them.
 */
package rensanex.constants;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Every field in an interface is implicitly public, static and final, so the modifiers written
 * here are redundant but harmless.
 */
public interface CL_Constants {
	
	public static final String VERSION = "2026.0.0";
	/**
	 * Built once at class initialization, so SOFTWARE always ends with the VERSION text.
	 */
	public static final String SOFTWARE = "ExampleSoft RensaNex v"+VERSION;
	
	/* FONTS */
	public static final Font FONT_ARIAL_PLAIN_8 = new Font("Arial Unicode MS", Font.PLAIN, 8);
	/**
	 * Every font uses the same family name; the number is the point size, and PLAIN or BOLD is the
	 * AWT style flag.
	 */
	public static final Font FONT_ARIAL_PLAIN_9 = new Font("Arial Unicode MS", Font.PLAIN, 9);
	public static final Font FONT_ARIAL_PLAIN_10 = new Font("Arial Unicode MS", Font.PLAIN, 10);
	public static final Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
	public static final Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
	public static final Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS", Font.PLAIN, 14);
	public static final Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16);
	public static final Font FONT_ARIAL_BOLD_8 = new Font("Arial Unicode MS", Font.BOLD, 8);
	public static final Font FONT_ARIAL_BOLD_9 = new Font("Arial Unicode MS", Font.BOLD, 9);
	public static final Font FONT_ARIAL_BOLD_10 = new Font("Arial Unicode MS", Font.BOLD, 10);
	public static final Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS", Font.BOLD, 11);
	public static final Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS", Font.BOLD, 12);
	public static final Font FONT_ARIAL_BOLD_14 = new Font("Arial Unicode MS", Font.BOLD, 14);
	public static final Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS", Font.BOLD, 16);
	public static final Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS", Font.BOLD, 18);
	public static final Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS", Font.BOLD, 20);
	public static final Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS", Font.BOLD, 24);
	
	/* DATES */
	public static final DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
	/**
	 * HH is the 0-23 hour and mm is minutes, while MM in the other patterns is the month.
	 */
	public static final DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
	public static final DateFormat DATEFORMATyyyy = new SimpleDateFormat("yyyy");
	/**
	 * There is no separator: a two-digit month followed by a four-digit year gives six characters.
	 */
	public static final DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
	public static final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Day comes before month here, unlike DATEFORMATyyyyMMdd, so the two produce the same text
	 * only when the day and month numbers are equal.
	 */
	public static final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
	/**
	 * Month-first with slashes, while the next pattern is day-first; a parser must use the one
	 * that matches its input.
	 */
	public static final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
	public static final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
	public static final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	public static final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	public static final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * These compact patterns have no separators, and yyyyMMddHHmmss yields a fixed 14 characters
	 * that sort in time order for the month-first variants.
	 */
	public static final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
	public static final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
	public static final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");

}
