// Stand-in for the sun.bob "mcalendarview" library (not served by any registry), written from this
// app's calls: how a marked day is coloured (BACKGROUND fills the cell, TEXT colours the number).
package sun.bob.mcalendarview;

public class MarkStyle {
    public static final int TEXT = 1, BACKGROUND = 2;
    private final int style, color;

    public MarkStyle(int style, int color) {
        this.style = style;
        this.color = color;
    }

    public int getStyle() { return style; }
    public int getColor() { return color; }
}
