// Stand-in for the MPAndroidChart library (a chart renderer): the easing curves an animation can take. The stand-in does not
// animate, so a curve is only named.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
