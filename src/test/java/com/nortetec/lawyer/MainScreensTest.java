/*
 * Robolectric tests for the main screens of users (MainActivity) and lawyers (NewMainActivity),
 * from the bottom bar and EventBus page flips to the lawyer search, the consult home's banner,
 * list and city picker, the Me tabs and the role-dependent test hub. Each test builds its
 * activities with Robolectric and follows started intents by hand, building the next activity from
 * the intent the last one recorded. The visible tab is read through the main ViewPager's adapter
 * by currentTab, and clicks go through tapTab. Results that arrive later are awaited with
 * waitUntil from AppTestBase rather than asserted at once.
 */
package com.nortetec.lawyer;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nortetec.lawyer.activity.MainActivity;
import com.nortetec.lawyer.activity.MainActivityTest;
import com.nortetec.lawyer.activity.NewLoginActivity;
import com.nortetec.lawyer.activity.NewMainActivity;
import com.nortetec.lawyer.activity.NewSearchLawyerActivity;
import com.nortetec.lawyer.activity.SelectionIndexListActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.eventbus.FlipEvent;
import com.nortetec.lawyer.ui.fragment.ConsultFragment;
import com.nortetec.lawyer.ui.fragment.FindFragment;
import com.nortetec.lawyer.ui.fragment.FindLawyerFragment;
import com.nortetec.lawyer.ui.fragment.HomeFragment;
import com.nortetec.lawyer.ui.fragment.LawyerFragment;
import com.nortetec.lawyer.ui.fragment.LawyerUserFragmentTest;
import com.nortetec.lawyer.ui.fragment.NewFindFragment;
import com.nortetec.lawyer.ui.fragment.PasswordLoginFragment;
import com.nortetec.lawyer.ui.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2–A4: the main screens of users and lawyers. */
public class MainScreensTest extends AppTestBase {

    /** Taps a tab of the bottom bar (list rows of the tabs reuse some of its ids). */
    private static void tapTab(android.app.Activity activity, int id) {
        // Looking the id up inside ll_bottom only keeps the click off a list row that reuses the
        // same id elsewhere in the window, since findViewById returns the first match in the tree.
        activity.findViewById(R.id.ll_bottom).findViewById(id).performClick();
        // Idling the main looper runs the posted page switch and fragment work, so the caller can
        // assert the new tab straight away.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the object the pager's adapter gives for the current position; tests check only its
     * class to learn which tab is showing.
     */
    private static Object currentTab(android.app.Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main);
        return pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    @Test
    public void userSwitchesTheFourTabs() throws Exception {
        // The user main screen opens on the consult tab, and the taps then visit every tab and
        // come back to the first.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(currentTab(activity) instanceof ConsultFragment);
        tapTab(activity, R.id.rl_lawyer);
        assertTrue(currentTab(activity) instanceof FindLawyerFragment);
        tapTab(activity, R.id.rl_find);
        assertTrue(currentTab(activity) instanceof NewFindFragment);
        // Moving to the Find tab must also leave the lawyer radio button unchecked.
        assertFalse(((RadioButton) activity.findViewById(R.id.rb_lawyer)).isChecked());
        tapTab(activity, R.id.rl_me);
        assertTrue(currentTab(activity) instanceof UserFragment);
        tapTab(activity, R.id.rl_home);
        assertTrue(currentTab(activity) instanceof ConsultFragment);
    }

    /** F1: the Lawyers tab's search shows the hot search words. */
    @Test
    public void lawyersTabSearchShowsTheHotWords() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(activity, R.id.rl_lawyer);
        // Tapping the search box starts the search screen instead of taking input;
        // getNextStartedActivity consumes that intent, so it can be read only once.
        activity.findViewById(R.id.et_search).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSearchLawyerActivity.class.getName(), next.getComponent().getClassName());
        // Building the search screen from the recorded intent carries over any extras the Lawyers
        // tab put in it.
        NewSearchLawyerActivity search = Robolectric.buildActivity(NewSearchLawyerActivity.class, next).setup().get();
        // The hot words come from a request, so the test waits for both to show rather than
        // asserting at once.
        waitUntil(() -> visibleTexts(search).contains("离婚") && visibleTexts(search).contains("劳动仲裁"));
    }

    @Test
    public void lawyerLandsOnTheLawyerMainAndSwitchesTabs() throws Exception {
        // Logs a lawyer in through the real password form, so the landing screen is the one the
        // login flow picks.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_passwordlogin).performClick();
        View form = null;
        // The password fragment is found among the attached fragments after the button click; if
        // several match, the last one wins.
        for (android.support.v4.app.Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PasswordLoginFragment) {
                form = fragment.getView();
            }
        }
        ((EditText) form.findViewById(R.id.phone_num)).setText("13900000001");
        ((EditText) form.findViewById(R.id.password)).setText("123456");
        form.findViewById(R.id.login).performClick();
        // The login screen finishes itself only after the login reply arrives, so waiting on
        // isFinishing waits for that reply.
        waitUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // A lawyer's login lands on NewMainActivity, which opens on HomeFragment.
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        assertTrue(currentTab(activity) instanceof HomeFragment);
        // No looper idle follows the post, so the page switch has to happen within the post call
        // itself for the assertion after it to hold.
        EventBus.getDefault().post(new FlipEvent(1));
        assertTrue(currentTab(activity) instanceof LawyerFragment);
        EventBus.getDefault().post(new FlipEvent(2));
        assertTrue(currentTab(activity) instanceof FindFragment);
        // The Me tab is reached through the bottom bar rather than an event, and on the lawyer
        // screen it shows LawyerUserFragmentTest.
        tapTab(activity, R.id.rl_me);
        assertTrue(currentTab(activity) instanceof LawyerUserFragmentTest);
    }

    @Test
    public void consultHomeShowsServerContentAndPicksACity() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.banner);
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The banner is a ViewGroup holding a ViewPager, so both its pages and the list rows must
        // be loaded before the price fields are read.
        waitUntil(() -> pager(banner).getAdapter() != null && pager(banner).getAdapter().getCount() > 0
                && list.getAdapter().getCount() > 0);
        // The prices show one decimal and a per-use suffix, for example 10.0 for text consulting
        // and 30.0 for a phone consult.
        assertEquals("活动", ((TextView) activity.findViewById(R.id.tv_mark)).getText().toString());
        assertEquals("¥10.0/次", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("¥30.0/次", ((TextView) activity.findViewById(R.id.tv_phone_price)).getText().toString());
        assertEquals("¥10.0/次", ((TextView) activity.findViewById(R.id.tv_business_price)).getText().toString());
        // Switching the list's sort by rb_comment reloads it, so the test waits again for rows.
        activity.findViewById(R.id.rb_comment).performClick();
        waitUntil(() -> list.getAdapter().getCount() > 0);

        activity.findViewById(R.id.rl_location).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectionIndexListActivity.class.getName(), picker.getComponent().getClassName());
        SelectionIndexListActivity cities = Robolectric.buildActivity(SelectionIndexListActivity.class, picker).setup().get();
        cn.smssdk.gui.CountryListView rows = (cn.smssdk.gui.CountryListView) cities.findViewById(R.id.city_listview);
        // Position 1 is clicked, and the assertion below expects it to stand for the first entry
        // of the first section, getCountry(0, 0).
        rows.performItemClick(null, 1, 1);
        // Picking a city closes the picker at once and writes the city back into the calling
        // screen's tv_location.
        assertTrue(cities.isFinishing());
        String city = ((TextView) activity.findViewById(R.id.tv_location)).getText().toString();
        // A city entry is a comma-separated string, and the screen shows only the part before the
        // first comma.
        assertEquals(rows.getCountry(0, 0)[0].split(",")[0], city);
    }

    /**
     * Returns the first direct child of the banner that is a ViewPager; the banner's own class is
     * not assumed.
     */
    private static ViewPager pager(ViewGroup banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) banner.getChildAt(i);
            }
        }
        // Failing with an AssertionError names the missing pager instead of a NullPointerException
        // in the caller.
        throw new AssertionError("no pager in the banner");
    }

    @Test
    public void mePagesShowTheLoggedInAccount() throws Exception {
        // Each account's Me tab must show its own name, so the user session is ended with loginOut
        // before the lawyer logs in.
        login("13800000001");
        MainActivity user = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(user, R.id.rl_me);
        waitUntil(() -> visibleTexts(user).contains("王小明") && visibleTexts(user).contains("编辑资料"));
        // Without this logout the second login would start from the first account's session.
        DataEngineContext.getInstance().loginOut();

        login("13900000002");
        NewMainActivity lawyer = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        tapTab(lawyer, R.id.rl_me);
        waitUntil(() -> visibleTexts(lawyer).contains("李静"));
    }

    @Test
    public void theTestHubOpensWithTheEntriesOfItsRole() throws Exception {
        // Built before any login, the hub shows the user entries and not the lawyer's tag editor.
        MainActivityTest guest = Robolectric.buildActivity(MainActivityTest.class).setup().get();
        assertTrue(visibleTexts(guest).containsAll(java.util.Arrays.asList("问律师", "找律师", "发现", "我的标签")));
        assertFalse(visibleTexts(guest).contains("编辑标签"));

        login("13900000001");
        MainActivityTest lawyer = Robolectric.buildActivity(MainActivityTest.class).setup().get();
        // After a lawyer login the hub swaps in the tag editor and drops the user-only entries for
        // finding lawyers and the user's own tags.
        assertTrue(visibleTexts(lawyer).contains("编辑标签"));
        assertFalse(visibleTexts(lawyer).contains("找律师"));
        assertFalse(visibleTexts(lawyer).contains("我的标签"));
    }
}
