/*
 * A draggable floating button that fades when idle, snaps to the nearest screen edge after a drag,
 * shows an exit dialog on a one-second hold and swaps itself for MainFloatWindow on a tap.
 * onCreate measures the screen and inflates and wires the view, then initLayout places and sizes
 * it. onTouch handles dragging and classifies each release. onEvent toggles the controller on the
 * side-menu show and hide events registered in the constructor.
 */
package com.wellerix.travelphone.floatwindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.wellerix.travelphone.R;
import com.wellerix.travelphone.events.BusEvent;
import com.wellerix.travelphone.events.EventBus;
import com.wellerix.travelphone.events.EventListener;
import com.wellerix.travelphone.manager.WidgetManager;
import com.wellerix.travelphone.models.Notification;
import com.wellerix.travelphone.utils.AndroidUtils;

public class MoveTouchWindow extends FloatWindowBase implements View.OnTouchListener, EventListener{

    protected int screenWidth;
    protected int screenHeight;
    private View rootView;

    protected int posX;
    protected int posY;
    public int startPosX;
    public int startPosY;

    private int viewWidth = 160;
    private int viewHeight = 160;

    public float touchDownX;
    public float touchDownY;
    public boolean isPressed;
    /**
     * Static, so the time of the last ACTION_DOWN is shared by every instance; onTouch uses it for
     * the 20 ms move window and the 500 ms tap window.
     */
    static long lastTouchTime = 0;

    Runnable longPressRunnable;
    Runnable hideRunnable;
    Handler handler = new Handler();
    ValueAnimator snapAnimator;

    public MoveTouchWindow(Context service) {
        super(service);
        setDismissDelay(0);
        EventBus.getInstance().register("TYPE_SIDE_MENU_SHOW", this);
        EventBus.getInstance().register("TYPE_SIDE_MENU_HIDE", this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initLayout reads screenHeight, and createContentView returns rootView,
        // which is null until initRootView has run.
        initScreenSize();
        initRootView();
        createContentView().setOnTouchListener(this);
        initLayout();
    }

    private void initRootView(){

        rootView = getInflater().inflate(R.layout.layout_move_touch,null);
    }

    public void initLayout() {

        // posX keeps its default of 0, so the button starts on the left edge with its top at half
        // the screen height.
        posY = screenHeight / 2;

        setAlpha(0.8f);
        hideRunnable = new FadeOutRunnable(this);
        handler.postDelayed(hideRunnable,2000);

        // dpToPx rounds to the nearest pixel, e.g. 50dp at density 2.75 gives 137.5 + 0.5,
        // truncated to 138 px.
        viewWidth = AndroidUtils.dpToPx(getContext(),50);
        viewHeight = AndroidUtils.dpToPx(getContext(),50);
        Log.d("MoveTouch","viewwidth "+viewWidth);
        setBounds(posX,posY,viewWidth,viewHeight);
    }

    private void initScreenSize() {

        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Changes exactly one coordinate. The view centre picks a quadrant against the screen centre,
     * then the nearer of the side edge and the top or bottom edge wins, with ties going to the
     * side. Example, 1080x1920 screen, 100px view: posX 800, posY 1500 gives centre 850,1550,
     * bottom-right; 230 to the right beats 370 to the bottom, so posX becomes 1080 minus the
     * layout width.
     */
    protected void snapToEdge(View view) {

        if (posX + (view.getWidth() / 2) <= screenWidth / 2f && posY + (view.getHeight() / 2) <= screenHeight / 2f) {
            if (posX + (view.getWidth() / 2) <= posY + (view.getHeight() / 2)) {
                posX = 0;
            } else {
                posY = 0;
            }
        } else if (posX + (view.getWidth() / 2) <= screenWidth / 2f && posY + (view.getHeight() / 2) > screenHeight / 2f) {
            if (posX + (view.getWidth() / 2) <= screenHeight - posY - (view.getHeight() / 2)) {
                posX = 0;
            } else {
                posY = screenHeight - getLayoutParams().height;
            }
        } else if (posX + (view.getWidth() / 2) > screenWidth / 2f && posY + (view.getHeight() / 2) <= screenHeight / 2f) {
            if (screenWidth - posX - (view.getWidth() / 2) <= posY + (view.getHeight() / 2)) {
                posX = screenWidth - getLayoutParams().width;
            } else {
                posY = 0;
            }
        } else if (posX + (view.getWidth() / 2) > screenWidth / 2f && posY + (view.getHeight() / 2) > screenHeight / 2f) {
            if (screenWidth - posX - (view.getWidth() / 2) <= screenHeight - posY - (view.getHeight() / 2)) {
                posX = screenWidth - getLayoutParams().width;
            } else {
                posY = screenHeight - getLayoutParams().height;
            }
        }
    }


    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void receiveNotification(Notification notification) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(hideRunnable);
                setAlpha(0.8f);

                lastTouchTime = System.currentTimeMillis();

                touchDownX = motionEvent.getRawX();
                touchDownY = motionEvent.getRawY();
                startPosX =posX;
                startPosY = posY;
                // If the finger is still down one second later without a cancelling move, the exit
                // dialog appears.
                longPressRunnable = new ExitDialogRunnable(this);
                handler.postDelayed(longPressRunnable, 1000);
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = motionEvent.getRawX() - touchDownX;
                float dy = motionEvent.getRawY() - touchDownY;
                posX = startPosX + (int) dx;
                posY = startPosY + (int) dy;
                // A move beyond 50px on either axis counts as a drag and cancels the long press.
                // Smaller moves shift the window only within 20 ms of the press.
                if (Math.abs(dx) > 50f  || Math.abs(dy) > 50f) {
                    handler.removeCallbacks(longPressRunnable);
                    setPosition(posX,posY);
                } else if (System.currentTimeMillis() - lastTouchTime < 20) {
                    handler.removeCallbacks(longPressRunnable);
                    setPosition(posX,posY);
                }
                break;

            case MotionEvent.ACTION_UP:

                isPressed = false;
                snapWithAnimation();

                float upDX = motionEvent.getRawX();
                float upDY = motionEvent.getRawY();

                // Less than 50px of travel on both axes and under 500 ms since the press counts as
                // a tap. This button's controller is unregistered, and the main float window is
                // added and registered in its place.
                if(Math.abs(upDX - touchDownX) < 50f && Math.abs(upDY - touchDownY) < 50f){
                    if(System.currentTimeMillis() - lastTouchTime < 500){

                        unregisterController();
                        MainFloatWindow mainFloatWindow = new MainFloatWindow(getContext());
                        WidgetManager.getInstance().addWidget(mainFloatWindow);
                        mainFloatWindow.registerController();
                    }
                }

                // Cancelled on every release, so the exit dialog appears only while the finger is
                // still held after one second.
                handler.removeCallbacks(longPressRunnable);

            default:
                break;
        }
        return false;
    }

    private void snapWithAnimation() {
        int oldX = posX;
        int oldY = posY;

        snapToEdge(rootView);

        // animate along the axis that was snapped
        if(posX == oldX){
            snapAnimator = ValueAnimator.ofInt(oldY, posY);
        }else{
            snapAnimator = ValueAnimator.ofInt(oldX, posX);
        }


        snapAnimator.setDuration(300);

        final int initialValue = oldX;

        snapAnimator.addUpdateListener(new SnapAnimatorListener(this,initialValue));

        snapAnimator.start();
        // Restarts the idle timer so the button fades to half opacity two seconds after each
        // release.
        handler.removeCallbacks(hideRunnable);
        hideRunnable = new FadeOutDelayRunnable(this);
        handler.postDelayed(hideRunnable, 2000);
    }


    public void registerEvents(){

        EventBus.getInstance().register(this);
    }

    /**
     * The side-menu show event registers this button's controller again; the side-menu hide event
     * unregisters it.
     */
    @Override
    public void onEvent(BusEvent event) {

        if(event.getType().equals("TYPE_SIDE_MENU_SHOW")){
            registerController();
        }else if(event.getType().equals("TYPE_SIDE_MENU_HIDE")){

            unregisterController();
        }else if(event.getType().equals("TYPE_STOP_SERVICE")) {

        }
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
