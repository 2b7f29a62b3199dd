/*
 * Holds no state: the constructor takes a non-null text argument and discards it.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;

public class TextWrapper {
    public TextWrapper(@NonNull String text) {
    }
}
