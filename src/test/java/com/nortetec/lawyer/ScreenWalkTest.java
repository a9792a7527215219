/*
 * Drives the app under Robolectric on a fixed phone size, tapping views the way a finger would. It
 * starts MainActivity and taps each bottom tab, a lawyer card and the login button. It then logs
 * in and builds NewMainActivity to visit the settings, the logout dialog, the data editor and the
 * apply screen. After each step, check walks the shown view tree and fails in three cases: a
 * control has no size, a control lies outside the window with no scrolling ancestor, or a touch at
 * a control's middle would go to an unrelated view. touch and check both use onScreen, which clips
 * a view's window rectangle by each ancestor. Each step idles the main looper, so posted work
 * lands before the next look.
 */
package com.nortetec.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.nortetec.lawyer.activity.ApplyAuditActivity;
import com.nortetec.lawyer.activity.LawyerEditDataActivity;
import com.nortetec.lawyer.activity.MainActivity;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.activity.NewLoginActivity;
import com.nortetec.lawyer.activity.NewMainActivity;
import com.nortetec.lawyer.activity.SystemSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: on each screen every control and text that shows
 * has a size, lies on the screen (or in a list or scrolling part, which opens at its top) and takes the touch at its
 * middle.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends AppTestBase {

    @Test
    public void guestAndLawyerReachEachControlOnAPhone() throws Exception {
        // Touch mode is set before any activity is built, so every window starts in the state a
        // finger leaves it in.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until some shown text ends in this suffix, so the first check sees the screen
        // after its loaded content has arrived rather than the bare layout.
        waitUntil(() -> visibleTexts(main).stream().anyMatch(text -> text.endsWith("人咨询过")));
        check(main);
        // Each tab is looked up inside ll_bottom, so the same id used elsewhere in the layout is
        // not the one tapped, and the screen each tab opens is checked after its tap.
        for (int tab : new int[]{R.id.rl_lawyer, R.id.rl_find, R.id.rl_me}) {
            touch(main, main.findViewById(R.id.ll_bottom).findViewById(tab));
            check(main);
        }
        touch(main, main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_lawyer));
        RecyclerView lawyers = (RecyclerView) main.findViewById(R.id.rv_recommend_lawyer);
        // The recommendation list fills after the tab is shown, so the first row's card is tapped
        // only once a row exists.
        waitUntil(() -> lawyers.getChildCount() > 0);
        touch(main, lawyers.getChildAt(0).findViewById(R.id.lawyer_card));
        // open asserts that the card started exactly this activity and builds it from the started
        // intent, so the extras the card set reach the detail screen.
        Activity lawyer = open(main, NewLawyerInfoDetailActivityTest.class);
        waitUntil(() -> ((TextView) lawyer.findViewById(R.id.tv_lawyer_name)).getText().length() > 0);
        check(lawyer);
        touch(main, main.findViewById(R.id.rl_me));
        touch(main, main.findViewById(R.id.btn_login));
        // The login screen is only checked here; the session for the second half comes from
        // login(...) below.
        check(open(main, NewLoginActivity.class));

        login("13900000001");
        // A new NewMainActivity is built after login instead of reusing main, so its setup runs
        // with the account already set.
        Activity lawyerMain = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        touch(lawyerMain, lawyerMain.findViewById(R.id.rl_me));
        ViewPager tabs = (ViewPager) lawyerMain.findViewById(R.id.vp_main);
        // The fragment for the current pager position is fetched through the adapter, and its name
        // field fills only after a load, so the check waits for it.
        View me = ((Fragment) tabs.getAdapter().instantiateItem(tabs, tabs.getCurrentItem())).getView();
        waitUntil(() -> ((TextView) me.findViewById(R.id.tv_name)).getText().length() > 0);
        check(lawyerMain);
        touch(lawyerMain, lawyerMain.findViewById(R.id.ll_sys_setting));
        Activity settings = open(lawyerMain, SystemSettingActivity.class);
        check(settings);
        touch(settings, settings.findViewById(R.id.ll_login_out));
        // The logout confirmation is a dialog in its own window, so its decor view is checked
        // directly. It is then dismissed without a choice, which keeps the account logged in for
        // the steps that follow.
        check(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().dismiss();
        touch(lawyerMain, lawyerMain.findViewById(R.id.edt_data));
        Activity edit = open(lawyerMain, LawyerEditDataActivity.class);
        check(edit);
        touch(edit, edit.findViewById(R.id.go_apply));
        check(open(edit, ApplyAuditActivity.class));
    }

    /**
     * Takes the next started intent from the from activity's queue, fails unless that intent names
     * type, then builds type from that intent and idles the looper. Each call consumes one start,
     * so each tap that opens a screen is matched by one open. If nothing was started, the intent
     * is null and the call fails on getComponent instead of on the assertion.
     */
    private static Activity open(Activity from, Class<? extends Activity> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** A finger's tap at the middle of the view, as the window hands it on. */
    private static void touch(Activity activity, View view) {
        Rect shown = new Rect();
        // The tap point is the middle of the visible, clipped part rather than of the whole view,
        // so a view half inside a scroll area is tapped where it shows; a fully clipped view fails
        // here.
        assertTrue(name(view) + " is not on the screen", onScreen(view, shown));
        long now = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        // Both events go through the decor view, so parents can intercept them as on a device. The
        // up comes 50 ms after the down at the same point, well short of a long press and not a
        // drag.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        // Idling runs the click work that View posts on the up event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void check(Activity activity) {
        check(activity.getWindow().getDecorView());
    }

    private static void check(View root) {
        // Idles first, so layout and posted updates settle before sizes and positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        check(root, root);
    }

    private static void check(View root, View view) {
        // A view that is not shown is skipped together with its whole subtree, since isShown
        // already accounts for hidden ancestors.
        if (!view.isShown()) {
            return;
        }
        // Only ScrollView is held to opening at its top; lists and pagers are not checked for
        // their scroll position.
        if (view instanceof ScrollView && view.getScrollY() > 0) {
            fail(name(view) + " opens scrolled down, its top off the screen");
        }
        // A control is any view with a click listener, any CompoundButton, or a TextView holding
        // text. An empty EditText or a plain layout without a listener is only descended into.
        boolean control = view.hasOnClickListeners() || view instanceof CompoundButton
                || view instanceof TextView && ((TextView) view).getText().length() > 0;
        Rect shown = new Rect();
        // The three tests are exclusive. A zero-size control fails before any position test, an
        // off-screen control passes if some ancestor scrolls, and only a clickable control with a
        // visible part gets the hit test. For example, a TextView with text but 0 px wide fails as
        // 0 px even inside a list.
        if (control && (view.getWidth() == 0 || view.getHeight() == 0)) {
            fail(name(view) + " is 0 px");
        } else if (control && !onScreen(view, shown) && !scrolls(view)) {
            fail(name(view) + " is off the screen");
        } else if (control && view.isClickable() && !shown.isEmpty()) {
            View reached = reached(root, shown.centerX(), shown.centerY());
            // Passes when the hit view is the control, lies inside it or contains it, as with a
            // clickable row around a text. A sibling fails, and so does no hit at all (reached
            // null), because within with null on either side gives false here.
            if (!within(reached, view) && !within(view, reached)) {
                fail(name(view) + " is covered by " + name(reached));
            }
        }
        // Children are walked even after their parent passes, so controls nested inside controls
        // are checked as well.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            check(root, ((ViewGroup) view).getChildAt(i));
        }
    }

    /** The part of the view that its parents and the window leave shown. */
    private static boolean onScreen(View view, Rect shown) {
        // Starts from the view's rectangle in window coordinates and intersects it with each
        // ancestor's window rectangle, so ancestor scroll offsets count through
        // getLocationInWindow. For example, a 100 px row at y 700 in a list ending at y 740 keeps
        // only y 700 to 740.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        shown.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        // The walk stops at the first parent that is not a View, the window's root, so the decor
        // view's bounds are the last clip.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            ((View) parent).getLocationInWindow(at);
            if (!shown.intersect(at[0], at[1], at[0] + ((View) parent).getWidth(), at[1] + ((View) parent).getHeight())) {
                // Rect.intersect leaves the rectangle unchanged when it fails, so it is emptied
                // here for callers that test isEmpty.
                shown.setEmpty();
                return false;
            }
        }
        return true;
    }

    /** A view in a list, a scrolling part or a pager's other page is brought on the screen by a swipe. */
    private static boolean scrolls(View view) {
        // An ancestor of any of these kinds counts however far up it is; a view that sits beside a
        // list but not inside it does not.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof ScrollView || parent instanceof AbsListView || parent instanceof ViewPager
                    || parent instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /** The view that a touch at this point goes to: the top clickable one, as ViewGroup hands touches on. */
    private static View reached(View view, int x, int y) {
        Rect shown = new Rect();
        // A view that is not VISIBLE, is clipped away or does not hold the point yields null for
        // its whole subtree.
        if (view.getVisibility() != View.VISIBLE || !onScreen(view, shown) || !shown.contains(x, y)) {
            return null;
        }
        // Children are tried last to first, so the one drawn on top is tried first. For a plain
        // View the index starts at -1 and the loop is skipped. A child that holds the point but
        // has nothing clickable returns null, and the search moves on to the siblings below it.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = reached(((ViewGroup) view).getChildAt(i), x, y);
            if (child != null) {
                return child;
            }
        }
        // With no clickable child at the point, the view answers itself only if it is clickable;
        // otherwise its parent goes on looking.
        return view.isClickable() ? view : null;
    }

    private static boolean within(View view, View ancestor) {
        // True when ancestor is the view itself or one of its parents, and a null view matches
        // only a null ancestor.
        for (ViewParent at = view == null ? null : view.getParent(); at != null; at = at.getParent()) {
            if (at == ancestor) {
                return true;
            }
        }
        return view == ancestor;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        // Builds messages such as "TextView#tv_name 'text' on MainActivity". A view whose id is
        // not positive leaves out the id part, and a view that is not a TextView leaves out the
        // text.
        String id = view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return view.getClass().getSimpleName() + id + text + " on " + view.getContext().getClass().getSimpleName();
    }
}
