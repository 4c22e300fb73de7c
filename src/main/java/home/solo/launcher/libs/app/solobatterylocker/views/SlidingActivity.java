/*
 * setContentView inflates the layout into a new SlidingLayout and installs that as the real
 * content, so getSlidingLayout is null until setContentView(int) has run. A finished slide
 * finishes the activity.
 */
package home.solo.launcher.libs.app.solobatterylocker.views;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

/**
 * An activity whose content sits in a SlidingLayout: a swipe to the right closes it.
 */
public class SlidingActivity extends AppCompatActivity {

    private SlidingLayout slidingLayout;

    @Override
    public void setContentView(int layoutResID) {
        slidingLayout = new SlidingLayout(this);
        LayoutInflater.from(this).inflate(layoutResID, slidingLayout, true);
        slidingLayout.setOnSlideFinishListener(new SlidingLayout.OnSlideFinishListener() {
            @Override
            public void onSlideFinished() {
                finish();
                // No exit animation runs, since the content has already slid off screen.
                overridePendingTransition(0, 0);
            }
        });
        super.setContentView(slidingLayout);
    }

    public SlidingLayout getSlidingLayout() {
        return slidingLayout;
    }
}
