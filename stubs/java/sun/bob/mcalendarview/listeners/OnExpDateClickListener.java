// Stand-in for the sun.bob "mcalendarview" library (not served by any registry), written from this
// app's calls: told of a tapped day; does nothing unless overridden.
package sun.bob.mcalendarview.listeners;

import android.view.View;

import sun.bob.mcalendarview.vo.DateData;

public class OnExpDateClickListener {
    public void onDateClick(View view, DateData date) {
    }
}
