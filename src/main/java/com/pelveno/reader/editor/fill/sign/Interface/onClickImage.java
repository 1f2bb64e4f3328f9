/*
 * Callback that hands a single ImageModel to its implementer.
 */
package com.pelveno.reader.editor.fill.sign.Interface;

import com.pelveno.reader.editor.fill.sign.Models.ImageModel;

public interface onClickImage {
     void clickImage(ImageModel photoDirectory);
}
