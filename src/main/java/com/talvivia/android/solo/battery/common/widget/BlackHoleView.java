/*
 * Pulls app icons in a shrinking spiral toward the center of the screen, framed by a hole image
 * that animates in and out. Each addAppIcon() for a new package adds a 28 dp icon and starts a
 * staggered orbit animation that spins, shrinks and fades it to nothing at the center. show()
 * reveals the view and runs AnimationHelper's entry animation. startSuckAnimation() runs the exit
 * animation and then tells the AnimationListener. reset() ends the icon animators and drops the
 * listener.
 */
package com.talvivia.android.solo.battery.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.utils.AnimationHelper;
import com.talvivia.android.solo.battery.common.utils.AppUtils;
import com.talvivia.android.solo.battery.common.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BlackHoleView extends FrameLayout {

    private FrameLayout bgLayout;
    private ImageView bottomImage;
    private ImageView topImage;
    private FrameLayout iconContainer;

    private AnimationHelper holeAnimator;
    private AnimationListener listener;

    /**
     * Every icon animator started so far, kept so that reset() can end them.
     */
    private List<ValueAnimator> animators = new ArrayList<>();
    /**
     * Packages that already have an icon. Its size also sets each new icon's start delay.
     */
    private List<String> packageNames = new ArrayList<>();

    /**
     * Read once at construction. The orbit centre is computed from these values, not from this
     * view's own size.
     */
    private int screenWidth;
    private int screenHeight;
    private Random random = new Random();

    public BlackHoleView(Context context) {
        this(context, null);
    }

    public BlackHoleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BlackHoleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.clean_black_hole_view, this);
        bgLayout = (FrameLayout) findViewById(R.id.clean_apps_bg_layout);
        bottomImage = (ImageView) findViewById(R.id.clean_black_hole_bottom_img);
        topImage = (ImageView) findViewById(R.id.clean_black_hole_top_img);
        iconContainer = (FrameLayout) findViewById(R.id.clean_apps_icon_container);
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        screenHeight = DisplayUtils.getScreenHeight(getContext());
        holeAnimator = new AnimationHelper();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void addAppIcon(String pkgName) {
        // packageNames is never cleared, not even by reset(), so a given package animates at most
        // once in this view.
        if (!packageNames.contains(pkgName)) {
            packageNames.add(pkgName);
            ImageView icon = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(getContext(), 28),
                    DisplayUtils.dpToPx(getContext(), 28)
            );
            icon.setLayoutParams(params);
            icon.setImageDrawable(AppUtils.getAppIcon(getContext().getPackageManager(), pkgName));
            // The icon starts invisible, and the animator's start listener shows it once its delay
            // has passed.
            icon.setVisibility(View.INVISIBLE);
            iconContainer.addView(icon);
            // The delay index is the count after adding plus 2. The first icon gets 3 and starts
            // after 800 + 300 = 1100 ms, the second after 1200 ms, and each later one 100 ms after
            // the one before.
            startIconAnimation(icon, packageNames.size() + 2);
        }
    }

    public void show() {
        // Posted to this view's message queue, so it runs on the UI thread 300 ms later, once the
        // view is attached.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                BlackHoleView.this.setVisibility(VISIBLE);
                iconContainer.setVisibility(VISIBLE);
                holeAnimator.animateIn(bgLayout, topImage);
            }
        }, 300);
    }

    private void startIconAnimation(ImageView icon, int delay) {
        ValueAnimator animator = createOrbitAnimator(icon);
        animator.setDuration(1500);
        animator.setStartDelay(800 + delay * 100);
        animator.start();
        animators.add(animator);
    }

    private ValueAnimator createOrbitAnimator(final ImageView icon) {
        // The radius works out to half the screen width, using integer division. For a 1080 px
        // wide screen, startX is 540 and endX is 0, and the Y values are equal, so the radius is
        // 540.
        float startX = screenWidth / 2;
        float startY = (screenHeight / 2);
        float endX = 0;
        float endY = screenHeight / 2;
        final int startAngle = random.nextInt(360);
        final float radius = (float) Math.sqrt(Math.abs(startX - endX) * Math.abs(startX - endX) + Math.abs(startY - endY) * Math.abs(startY - endY));

        // Starts at a random angle and sweeps a further 270 degrees. Because x adds sin and y
        // subtracts cos, the icon turns clockwise on screen, starting from the top at angle 0.
        ValueAnimator animator = ValueAnimator.ofObject(new AngleEvaluator(), new AngleValue(startAngle), new AngleValue(startAngle + 270));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = animation.getAnimatedFraction();
                AngleValue angleValue = (AngleValue) animation.getAnimatedValue();
                // The radius shrinks linearly to zero, so the icon ends at the center. At fraction
                // 0.5 with a radius of 540, the icon is 270 px out, at scale 1.0, rotated 180
                // degrees and at half opacity.
                float r = radius * (1 - percent);
                // Subtracting half the icon's size centers the icon on its orbit point. The
                // vertical center is (screenHeight − 12 dp) / 2, which sits 6 dp above mid-screen.
                float xPosition = (screenWidth / 2) - icon.getWidth() / 2 + r * (float) Math.sin(angleValue.angle / 360.0F * 2.0F * Math.PI);
                float yPosition = (float) ((screenHeight - DisplayUtils.dpToPx(getContext(), 12)) / 2 - icon.getHeight() / 2 - r * (float) Math.cos(angleValue.angle / 360.0F * 2.0F * Math.PI));
                icon.setX(xPosition);
                icon.setY(yPosition);
                icon.setScaleX(2 * (1 - percent));
                icon.setScaleY(2 * (1 - percent));
                icon.setRotation(360 * percent);
                icon.setAlpha(1 - percent);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                icon.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator.cancel();
                // Hides the icon whether the animation finished on its own or was ended by
                // reset().
                icon.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                icon.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return animator;
    }

    /**
     * After delay ms, runs the hole's exit animation and notifies the listener only when it ends.
     * The listener is read at that moment, so it must still be set then.
     */
    public void startSuckAnimation(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                holeAnimator.animateOut(bgLayout, topImage, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        notifyFinished();
                    }
                });
            }
        }, delay);
    }

    private void notifyFinished() {
        if (listener != null) {
            listener.onAnimationFinished();
        }
    }

    /**
     * end() jumps each animator to its last frame and fires its end listener, which hides the
     * icon. Because the listener is cleared, a pending exit animation finishes without notifying
     * anyone. The added icon views and packageNames stay in place.
     */
    public void reset() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                animator.end();
            }
            animators.clear();
        }
        if (listener != null) {
            listener = null;
        }
        removeCallbacks(null);
    }

    public void setOnAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public interface AnimationListener {
        void onAnimationFinished();
    }
}
