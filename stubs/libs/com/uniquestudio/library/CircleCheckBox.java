// Stand-in for the circle check box library, written for this app: a plain check box.
package com.uniquestudio.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CircleCheckBox extends CheckBox {
    public CircleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
