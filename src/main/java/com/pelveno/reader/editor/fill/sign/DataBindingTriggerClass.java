/*
 * Class with no members and no callers in the code shown here.
 */
package com.pelveno.reader.editor.fill.sign;

public class DataBindingTriggerClass {

}
