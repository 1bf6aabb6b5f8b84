package de.talnolor.ui.view;

import android.text.InputFilter;
import android.text.Spanned;

class LimitLinesInputFilter implements InputFilter {
    final LimitLinesEditText editText;

    LimitLinesInputFilter(LimitLinesEditText editText) {
        this.editText = editText;
    }

    /**
     * This method is called when the buffer is going to replace the range dstart …
     * dend of dest with the new text from the range start … end of source.
     * Return the CharSequence that you would like to have placed there instead,
     * including formatting spans. Return null to accept the original replacement.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A limit of zero or below turns the filter off.
        if (editText.limit <= 0) return null;
        int newLines = countLines(source.toString());
        int existingLines = countLines(dest.toString()) - countLines(dest.subSequence(dstart, dend).toString());
        String text;
        // Lines are counted as newline characters, so a limit of N allows N-1 newlines in total.
        if (newLines + existingLines > editText.limit - 1) {
            // For example, with limit 3 and one newline in dest, pasting "a\nb\nc" keeps "a\nb":
            // the second newline makes remaining negative.
            int remaining = editText.limit - 1 - existingLines;
            for (int i = 0, length = (text = source.toString()).length(); i < length; i++) {
                if (text.charAt(i) == '\n') {
                    remaining = remaining - 1;
                }
                if (remaining < 0) {
                    end = i;
                    break;
                }
            }
            return source.subSequence(start, end);
        }
        return null;
    }

    /**
     * A null string counts as zero newlines.
     */
    private int countLines(String str) {
        int total = 0;
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == '\n') {
                    total = total + 1;
                }
            }
        }
        return total;
    }
}
