/*
 * Stand-in for the frame-animator library's FPSSurfaceView: a transparent SurfaceView on top of
 * its window that, between a() (start) and b() (stop), ticks on the main thread at FPS frames a
 * second. Each tick advances the tweens of its display objects, then clears the surface and draws
 * them in the order added. a(object) adds a display object (playing its tween from the start),
 * b(object) removes it.
 */
package com.daasuu.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FPSSurfaceView extends SurfaceView {
    private static final int FPS = 30;

    private final List<d_2> children = new CopyOnWriteArrayList<d_2>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ticking;
    private boolean surfaceReady;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!ticking) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            for (d_2 child : children) {
                child.update(now);
            }
            drawFrame();
            handler.postDelayed(this, 1000L / FPS);
        }
    };

    public FPSSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
            }
        });
    }

    public void a() {
        if (!ticking) {
            ticking = true;
            handler.post(tick);
        }
    }

    public void b() {
        ticking = false;
        handler.removeCallbacks(tick);
    }

    public void a(d_2 child) {
        child.restart();
        if (!children.contains(child)) {
            children.add(child);
        }
    }

    public void b(d_2 child) {
        children.remove(child);
    }

    private void drawFrame() {
        if (!surfaceReady) {
            return;
        }
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (d_2 child : children) {
                child.draw(canvas);
            }
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
