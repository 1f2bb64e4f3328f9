package com.pelveno.reader.editor.fill.sign.Util;

import androidx.core.content.FileProvider;

/**
 * Shares files as content uris under its own authority, declared in the manifest with the paths
 * of xml/provider_paths. Callers use the inherited static getUriForFile(Context, String, File).
 */
public class PDFContentProvider extends FileProvider {
}
