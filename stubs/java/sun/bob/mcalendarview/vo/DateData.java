// Stand-in for the sun.bob "mcalendarview" library (not served by any registry), written from this
// app's calls: a date (month 1-12) and the mark it is drawn with.
package sun.bob.mcalendarview.vo;

import sun.bob.mcalendarview.MarkStyle;

public class DateData {
    private final int year, month, day;
    private MarkStyle markStyle;

    public DateData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public DateData setMarkStyle(MarkStyle markStyle) {
        this.markStyle = markStyle;
        return this;
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
    public MarkStyle getMarkStyle() { return markStyle; }
}
