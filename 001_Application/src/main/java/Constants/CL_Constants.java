/*
 * Holds shared constants that classes can read directly or by implementing the interface: a
 * version string and the title built from it, preset fonts in plain and bold sizes, and date
 * formats for times, years, dates and timestamps. Interface fields are implicitly public static
 * final, so each Font and DateFormat is created once when the interface is initialized and then
 * shared by every user.
 */
package Constants;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants {
	
	public String   VERSION                        = "2025.0.0";
	/**
	 * VERSION and this concatenation are compile-time constants, so classes that use them must be
	 * recompiled to see a change.
	 */
	public String   SOFTWARE                       = "Northwind Apps VideoZip v"+VERSION;
	/**
	 * Each font names a single family; if that family is not installed, AWT falls back to a
	 * default logical font.
	 */
	public Font     FONT_ARIAL_PLAIN_11            = new Font("Arial Unicode MS",Font.PLAIN, 11);
	public Font     FONT_ARIAL_PLAIN_12            = new Font("Arial Unicode MS",Font.PLAIN, 12);
	public Font     FONT_ARIAL_PLAIN_14            = new Font("Arial Unicode MS",Font.PLAIN, 14);
	public Font     FONT_ARIAL_PLAIN_16            = new Font("Arial Unicode MS",Font.PLAIN, 16);
	public Font     FONT_ARIAL_BOLD_11             = new Font("Arial Unicode MS",Font.BOLD, 11);
	public Font     FONT_ARIAL_BOLD_12             = new Font("Arial Unicode MS",Font.BOLD, 12);
	public Font     FONT_ARIAL_BOLD_14             = new Font("Arial Unicode MS",Font.BOLD, 14);
	public Font     FONT_ARIAL_BOLD_16             = new Font("Arial Unicode MS",Font.BOLD, 16);
	public Font     FONT_ARIAL_BOLD_18             = new Font("Arial Unicode MS",Font.BOLD, 18);
	public Font     FONT_ARIAL_BOLD_20             = new Font("Arial Unicode MS",Font.BOLD, 20);
	public Font     FONT_ARIAL_BOLD_24             = new Font("Arial Unicode MS",Font.BOLD, 24);
	public Font     FONT_COURIER_PLAIN_12          = new Font("Courier",Font.PLAIN, 12);
	/**
	 * SimpleDateFormat keeps mutable state while it formats, so callers on several threads need
	 * their own copy or synchronization around these shared instances.
	 */
	public DateFormat DATEFORMATHHmm               = new SimpleDateFormat("HH:mm");
	public DateFormat DATEFORMATHHmmss             = new SimpleDateFormat("HH:mm:ss");
	public DateFormat DATEFORMATyyyy               = new SimpleDateFormat("yyyy");
	public DateFormat DATEFORMATMMyyyy             = new SimpleDateFormat("MMyyyy");
	public DateFormat DATEFORMATyyyyMMdd           = new SimpleDateFormat("yyyyMMdd");
	/**
	 * The ddMM patterns put day digits before month digits, so day 5 of month 3 gives ...0503,
	 * where yyyyMMdd gives ...0305.
	 */
	public DateFormat DATEFORMATyyyyddMM           = new SimpleDateFormat("yyyyddMM");
	public DateFormat DATEFORMATMMddyyyy           = new SimpleDateFormat("MM/dd/yyyy");	
	public DateFormat DATEFORMATddMMyyyy           = new SimpleDateFormat("dd/MM/yyyy");
	public DateFormat DATEFORMATMMddyyyyHHmm       = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	public DateFormat DATEFORMATddMMyyyyHHmm       = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	public DateFormat DATEFORMATMMddyyyyHHmmss     = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	public DateFormat DATEFORMATddMMyyyyHHmmss     = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public DateFormat DATEFORMATyyyyMMddHHmm       = new SimpleDateFormat("yyyyMMddHHmm");
	public DateFormat DATEFORMATyyyyddMMHHmm       = new SimpleDateFormat("yyyyddMMHHmm");
	public DateFormat DATEFORMATyyyyMMddHHmmss     = new SimpleDateFormat("yyyyMMddHHmmss");
	public DateFormat DATEFORMATyyyyddMMHHmmss     = new SimpleDateFormat("yyyyddMMHHmmss");
}
