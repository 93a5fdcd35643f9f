/*
 * Wraps an InputConnection and hands each call to the wrapped target, returning the target's
 * answer unchanged. Arguments pass through unaltered, so the editor and the input method behave as
 * they would with the bare connection. The mutable flag given to the base class decides whether
 * the target may later be swapped through setTarget.
 */
package com.teltavia.common_core.widget.tokenautocomplete

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.CorrectionInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo

/**
 * Delegates every call to the wrapped connection, building a text
 * description of most calls first.
 */
class LoggedInputConnectionWrapper(target: InputConnection?, mutable: Boolean) :
    InputConnectionWrapper(target, mutable) {
    /**
     * Must be paired with endBatchEdit; the target groups the calls made between the two, and the
     * pairs may nest.
     */
    override fun beginBatchEdit(): Boolean {
        return super.beginBatchEdit()
    }

    override fun clearMetaKeyStates(states: Int): Boolean {
        "clearMetaKeyStates($states)"
        (return super.clearMetaKeyStates(states))
    }

    /**
     * Passed through so the target can release what it holds when the input method drops the
     * connection.
     */
    override fun closeConnection() {
        super.closeConnection()
    }

    override fun commitCompletion(text: CompletionInfo?): Boolean {
        "commitCompletion($text)"
        (return super.commitCompletion(text))
    }

    override fun commitContent(
        inputContentInfo: InputContentInfo, flags: Int,
        opts: Bundle?
    ): Boolean {
        "commitContent($inputContentInfo, $flags, $opts)"
        (return super.commitContent(inputContentInfo, flags, opts))
    }

    override fun commitCorrection(correctionInfo: CorrectionInfo?): Boolean {
        "commitCorrection($correctionInfo)"
        (return super.commitCorrection(correctionInfo))
    }

    /**
     * A newCursorPosition above zero counts from the end of the committed text; zero or below
     * counts from its start.
     */
    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        "commitText($text, $newCursorPosition)"
        (return super.commitText(text, newCursorPosition))
    }

    /**
     * These lengths count UTF-16 chars. A surrogate pair counts as 2 here but as 1 in the
     * code-point variant below.
     */
    override fun deleteSurroundingText(before: Int, after: Int): Boolean {
        "deleteSurroundingText($before, $after)"
        (return super.deleteSurroundingText(before, after))
    }

    override fun deleteSurroundingTextInCodePoints(
        beforeLength: Int,
        afterLength: Int
    ): Boolean {
        "deleteSurroundingTextInCodePoints($beforeLength, $afterLength)"
        (return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength))
    }

    /**
     * Closes the batch opened by beginBatchEdit; the target decides when the grouped changes are
     * reported.
     */
    override fun endBatchEdit(): Boolean {
        return super.endBatchEdit()
    }

    /**
     * Fixes any composing text in place as ordinary text.
     */
    override fun finishComposingText(): Boolean {
        return super.finishComposingText()
    }

    /**
     * inputType supplies the capitalization flags to test at the cursor; the result is the
     * target's answer.
     */
    override fun getCursorCapsMode(inputType: Int): Int {
        "getCursorCapsMode($inputType)"
        (return super.getCursorCapsMode(inputType))
    }

    override fun getExtractedText(
        request: ExtractedTextRequest?,
        flags: Int
    ): ExtractedText? {
        "getExtractedText($request, $flags)"
        (return super.getExtractedText(request, flags))
    }

    override fun getHandler(): Handler? {
        return super.getHandler()
    }

    override fun getSelectedText(flags: Int): CharSequence? {
        "getSelectedText($flags)"
        (return super.getSelectedText(flags))
    }

    /**
     * n caps the number of characters returned; fewer come back near the end of the text.
     */
    override fun getTextAfterCursor(n: Int, flags: Int): CharSequence? {
        "getTextAfterCursor($n, $flags)"
        (return super.getTextAfterCursor(n, flags))
    }

    /**
     * As with the text after the cursor, n is an upper bound, and fewer characters come back near
     * the start of the text.
     */
    override fun getTextBeforeCursor(n: Int, flags: Int): CharSequence? {
        "getTextBeforeCursor($n, $flags))"
        (return super.getTextBeforeCursor(n, flags))
    }

    override fun performContextMenuAction(id: Int): Boolean {
        "performContextMenuAction($id)"
        (return super.performContextMenuAction(id))
    }

    /**
     * editorAction is the action code the input method asks the editor to run, for example done or
     * next.
     */
    override fun performEditorAction(editorAction: Int): Boolean {
        "performEditorAction($editorAction)"
        (return super.performEditorAction(editorAction))
    }

    override fun performPrivateCommand(action: String?, data: Bundle?): Boolean {
        "performPrivateCommand($action, $data)"
        (return super.performPrivateCommand(action, data))
    }

    override fun reportFullscreenMode(enabled: Boolean): Boolean {
        "reportFullscreenMode($enabled)"
        (return super.reportFullscreenMode(enabled))
    }

    override fun requestCursorUpdates(cursorUpdateMode: Int): Boolean {
        "requestCursorUpdates($cursorUpdateMode)"
        (return super.requestCursorUpdates(cursorUpdateMode))
    }

    /**
     * Key events such as backspace and enter reach the target exactly as the input method sent
     * them.
     */
    override fun sendKeyEvent(event: KeyEvent?): Boolean {
        "sendKeyEvent($event)"
        (return super.sendKeyEvent(event))
    }

    /**
     * start and end are offsets in the editor's text; the region they mark becomes the new
     * composing text.
     */
    override fun setComposingRegion(start: Int, end: Int): Boolean {
        "setComposingRegion($start, $end)"
        (return super.setComposingRegion(start, end))
    }

    /**
     * Replaces the current composing text; the cursor rule is the same as for commitText.
     */
    override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean {
        "setComposingText($text, $newCursorPosition)"
        (return super.setComposingText(text, newCursorPosition))
    }

    /**
     * When start equals end, the selection is a bare cursor at that offset.
     */
    override fun setSelection(start: Int, end: Int): Boolean {
        "setSelection($start, $end)"
        (return super.setSelection(start, end))
    }
}
