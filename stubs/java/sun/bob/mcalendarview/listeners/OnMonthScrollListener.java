// Stand-in for the sun.bob "mcalendarview" library (not served by any registry), written from this
// app's calls: told which month the calendar shows.
package sun.bob.mcalendarview.listeners;

public abstract class OnMonthScrollListener {
    public abstract void onMonthChange(int year, int month);

    public abstract void onMonthScroll(float positionOffset);
}
