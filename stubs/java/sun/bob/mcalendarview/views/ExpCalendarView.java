// Stand-in for the sun.bob "mcalendarview" library (not served by any registry), written from this
// app's calls: the current month in seven columns (Sunday first); each day is a TextView with its
// number as text and its DateData as tag, coloured by the marks of that day.
package sun.bob.mcalendarview.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import sun.bob.mcalendarview.MarkStyle;
import sun.bob.mcalendarview.listeners.OnExpDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.vo.DateData;

/**
 * Builds only the month holding today, with a header, a weekday row and day cells. Unlike the
 * library's calendar, it cannot page to other months, so markDate ignores dates outside this
 * month.
 */
public class ExpCalendarView extends LinearLayout {
    private final int year, month;
    private final TextView[] days;
    private OnExpDateClickListener onDateClickListener;

    public ExpCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        cell(this, new SimpleDateFormat("MMMM yyyy").format(c.getTime())).setTypeface(Typeface.DEFAULT_BOLD);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int lead = 7 + c.get(Calendar.DAY_OF_WEEK) - 1, n = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        days = new TextView[n];
        LinearLayout row = null;
        for (int k = 0; k < (lead + n + 6) / 7 * 7; k++) {
            if (k % 7 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            int day = k - lead + 1;
            boolean isDay = day >= 1 && day <= n;
            TextView t = cell(row, k < 7 ? names[k + 1] : isDay ? String.valueOf(day) : "");
            if (isDay) {
                t.setTag(new DateData(year, month, day));
                days[day - 1] = t;
            }
        }
    }

    private TextView cell(LinearLayout parent, String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, 12, 0, 12);
        parent.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return t;
    }

    public void markDate(DateData date) {
        if (date.getYear() != year || date.getMonth() != month) return;
        TextView t = days[date.getDay() - 1];
        MarkStyle style = date.getMarkStyle();
        if (style == null) t.setTypeface(Typeface.DEFAULT_BOLD);
        else if (style.getStyle() == MarkStyle.BACKGROUND) t.setBackgroundColor(style.getColor());
        else t.setTextColor(style.getColor());
    }

    public ExpCalendarView setOnDateClickListener(OnExpDateClickListener listener) {
        onDateClickListener = listener;
        return this;
    }

    /**
     * The listener is not kept: it gets onMonthChange once, right away, for the month shown, and
     * never gets onMonthScroll.
     */
    public void setOnMonthScrollListener(OnMonthScrollListener listener) {
        listener.onMonthChange(year, month);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && onDateClickListener != null)
            for (TextView t : days) {
                Rect r = new Rect();
                t.getHitRect(r);
                View row = (View) t.getParent();
                r.offset(row.getLeft(), row.getTop());
                if (r.contains((int) e.getX(), (int) e.getY())) onDateClickListener.onDateClick(t, (DateData) t.getTag());
            }
        return true;
    }
}
