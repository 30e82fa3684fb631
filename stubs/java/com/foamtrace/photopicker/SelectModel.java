// Stand-in for the foamtrace photo picker library: how many photos the picker screen lets the
// user choose. MULTI: any number up to the picker's max total.
package com.foamtrace.photopicker;

public enum SelectModel {
    MULTI
}
