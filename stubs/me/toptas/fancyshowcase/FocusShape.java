// Stand-in for FancyShowCase's FocusShape: the shape of the hole cut around the focused view.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
