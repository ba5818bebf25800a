/*
 * Stand-in for the design library's FloatingActionButton (not served here): a plain button that
 * shows the word its layout gives it.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * This is a text Button, unlike the design library's button, which is an ImageButton.
 */
public class FloatingActionButton extends Button {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
