/*
 * Callback that delivers a language's name and code as two strings.
 */
package com.pelveno.reader.editor.fill.sign.Interface;

public interface IClickItemLanguage {
    void onClickItemLanguage(String name, String code);
}
