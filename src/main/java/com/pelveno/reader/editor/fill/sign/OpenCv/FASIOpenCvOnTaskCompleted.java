/*
 * Callbacks that report a detected rectangle from three OpenCV passes: the first with touching,
 * short and button-or-checkbox flags, the second and third for comb-field detection.
 */
package com.pelveno.reader.editor.fill.sign.OpenCv;

public interface FASIOpenCvOnTaskCompleted {
    public void onOpenCVTaskCompleted(FASRect fasRect, boolean bTouchingRect,boolean bShortRect,
                                      boolean bIsButtonOrCheckbox);

    public void onOpenCVTaskCompletedCombFieldDetectionPass2(FASRect fasRect, boolean bInputCourseRequired, boolean bLinesPresent);

    public void onOpenCVTaskCompletedCombFieldDetectionPass3(FASRect fasRect, boolean bInputTooLong, boolean bCombFieldsDetected);
}
