/*
 * Shared MIME types, file extensions and byte-size units used by the file helpers. The private
 * constructor keeps the class from being instantiated.
 */
package com.pelveno.reader.editor.fill.sign.Util;

/***
 * This class is used to hold the values of those string which are used repeatedly throughout the project.
 */
public final class BBConstants {
	public static final String PDF_MIMETYPE_STR = "application/pdf";
	public static final String ILLUSTRATOR_MIMETYPE_STR = "application/illustrator";
	public static final String GIF_MIMETYPE_STR = "image/gif";
	public static final String PUB_MIMETYPE_STR = "application/vnd.ms-publisher";
	public static final String POSTSCRIPT_MIMETYPE_STR = "application/postscript";
	public static final String INDESIGN_MIMETYPE_STR = "application/x-indesign";

	/**
	 * Only the PDF extension keeps its leading dot, because isPDF tests it with endsWith. The
	 * others are bare, because getMimeTypeForFile compares them with the text after the last dot.
	 */
	public static final String PDF_EXTENSION_STR = ".pdf";
	public static final String ILLUSTRATOR_EXTENSION_STR = "ai";
	public static final String PUB_EXTENSION_STR = "pub";
	public static final String INDESIGN_EXTENSION_STR = "indd";
	public static final String POSTSCRIPT_EXTENSION_STR = "ps";

	public static final int KILO_VALUE = 1024;
	/**
	 * Equals 1024 × 1024.
	 */
	public static final int MEGA_VALUE = 1048576;
	
	private BBConstants() {}
}
