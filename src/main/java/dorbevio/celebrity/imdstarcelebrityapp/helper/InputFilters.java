/*
 * Builds an InputFilter that drops each typed or pasted character not in one of the enabled
 * classes: letters, digits and space characters.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class InputFilters {


    public static InputFilter createCharacterFilter(final boolean allowLetters, final boolean allowDigits, final boolean allowSpaces) {
        return new InputFilter() {
            // A character passes if it belongs to any enabled class; with all three flags false
            // every character is removed. isSpaceChar accepts Unicode space separators but not tab
            // or '\n'.
            private boolean isAllowedChar(char c) {
                if (Character.isLetter(c) && allowLetters) {
                    return true;
                }
                if (Character.isDigit(c) && allowDigits) {
                    return true;
                }
                if (Character.isSpaceChar(c) && allowSpaces) {
                    return true;
                }
                return false;
            }

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Example: with only letters allowed, pasting "a1 b" yields "ab".
                StringBuilder filtered = new StringBuilder(end - start);
                boolean modified = false;

                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isAllowedChar(c)) {
                        filtered.append(c);
                    } else {
                        modified = true;
                    }
                }

                // Returning null tells the framework to keep the source as typed; this also covers
                // an empty range.
                if (!modified) {
                    return null;
                }

                // Spanned input gets a SpannableString with the source's spans copied from start
                // onto offset 0, so styling carries over.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(filtered);
                    TextUtils.copySpansFrom((Spanned) source, start, filtered.length(), null, sp, 0);
                    return sp;
                } else {
                    return filtered;
                }
            }
        };
    }

}
