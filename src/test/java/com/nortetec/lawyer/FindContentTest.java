/*
 * Robolectric tests drive the app's lawyer search, lawyer pages, solved cases, news articles, law
 * firms and profile comments from end to end. Each test clicks views, takes the next intent the
 * shadow recorded, opens its target activity with that intent, and then waits on list counts, view
 * texts, toasts or reply codes from the shared DataEngineContext. Small static helpers handle
 * looper idling, intent checks, pull-to-refresh lists and reflective field reads. userId logs in
 * and then out again, so tests that also need a logged-in user call login after it. Reply codes
 * are collected by a receiver that is registered just before the action whose reply is awaited.
 */
package com.nortetec.lawyer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.activity.CaseDetailActivity;
import com.nortetec.lawyer.activity.CommentActivity;
import com.nortetec.lawyer.activity.CommentListActivity;
import com.nortetec.lawyer.activity.HallInfoActivity;
import com.nortetec.lawyer.activity.ImLookLawyerSayActivity;
import com.nortetec.lawyer.activity.InfoEditActivity;
import com.nortetec.lawyer.activity.LawTypeActivity;
import com.nortetec.lawyer.activity.LawyerHallActivity;
import com.nortetec.lawyer.activity.MainActivity;
import com.nortetec.lawyer.activity.MoreNewsActivity;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivity;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.activity.NewLoginActivity;
import com.nortetec.lawyer.activity.NewMainActivity;
import com.nortetec.lawyer.activity.NewSearchCaseActivity;
import com.nortetec.lawyer.activity.NewSearchLawyerActivity;
import com.nortetec.lawyer.activity.SearchCaseActivity;
import com.nortetec.lawyer.activity.TextConsultActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.ui.fragment.FindFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1–F10: finding lawyers, reading solved cases, news and articles, clubs and profile comments. */
public class FindContentTest extends AppTestBase {

    /**
     * Runs the main looper's pending tasks, so work posted by clicks and handler messages
     * delivered there completes before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so listeners that post further work have finished; bare performClick
     * calls elsewhere skip this where the test waits or idles later.
     */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Takes the next intent the shadow recorded, which consumes it, so a second call returns the
     * one after. If no activity was started, the intent is null and getComponent throws.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * These screens use a PullToRefreshListView, so the inner ListView that holds the adapter and
     * the item click listener comes from getRefreshableView.
     */
    private static ListView rows(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    private static int count(ListView list) {
        // Counts data rows only, e.g. an adapter count of 12 with one header and one footer gives
        // 10; a list with no adapter yet counts as 0, so waits can poll before the first reply.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps a row; the screens read their lists by the tapped position, so no header row may come first. */
    private static void tapRow(ListView list, int row) {
        assertEquals(0, list.getHeaderViewsCount());
        // With a null view and id 0, only the position reaches the item click listener, and it
        // equals the data index only because of the header check above.
        list.performItemClick(null, row, 0);
        idle();
    }



    private static View rowView(ListView list, int row) {
        // Builds a fresh, unattached row view and shifts the position by the header count so row 0
        // is the first data row; its texts and click listeners are usable, but isShown is not.
        return list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
    }

    /** Pulls a pull-to-refresh list up, as the user does to load the next page. */
    @SuppressWarnings("unchecked")
    private static void pullUp(Activity activity, int id) throws Exception {
        // The listener is read from the library's private mOnRefreshListener2 field and
        // onPullUpToRefresh is called directly, so no touch gesture is replayed.
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(id);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) field(view, "mOnRefreshListener2")).onPullUpToRefresh(view);
    }

    private static Object field(Object target, String name) throws Exception {
        // Walks from the object's own class up through its superclasses and returns the first
        // declared field with that name, private ones included; a name declared again in a
        // subclass resolves to the subclass field.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    private static String text(Activity activity, int id) {
        // A wrong id gives a ClassCastException, or a NullPointerException when the view is
        // absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static long userId(String phone) throws Exception {
        // Logs in only to read the account's id from the engine and then logs out, so the engine
        // is logged out when this returns.
        login(phone);
        long id = DataEngineContext.getInstance().getUserInfoDataBody().getUserId();
        DataEngineContext.getInstance().loginOut();
        return id;
    }

    /** Codes of the replies that the engine hands to the screens from now on. */
    private static List<Integer> replies() {
        List<Integer> codes = new ArrayList<>();
        // A fresh Object key is used on each call, so every call adds its own listener and earlier
        // lists keep filling too; a list holds only codes that arrive after the call.
        DataEngineContext.getInstance().registerReceiver(new Object(), msg -> codes.add(msg.what));
        return codes;
    }

    private static String toast() {
        // Returns the newest toast shown so far, which can be an older one with the same text, so
        // waiting twice for one text needs ShadowToast.reset in between, as the news test does.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Goes from the lawyer tab's recommended list to a lawyer page, then through the search screen
     * to a single result and that lawyer's page.
     */
    @Test
    public void f1FindALawyer() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_lawyer));
        RecyclerView recommended = (RecyclerView) main.findViewById(R.id.rv_recommend_lawyer);
        waitUntil(() -> recommended.getAdapter().getItemCount() > 0);
        // View holders exist only for positions that have been laid out, so the list is measured
        // and laid out at a fixed size; otherwise findViewHolderForAdapterPosition(0) returns
        // null.
        recommended.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recommended.layout(0, 0, 1080, 1920);
        recommended.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lawyer_card).performClick();
        // Only checks that a positive lawyerId extra is passed, not which lawyer it is.
        assertTrue(next(main, NewLawyerInfoDetailActivityTest.class).getIntExtra("lawyerId", 0) > 0);

        tap(main.findViewById(R.id.et_search));
        NewSearchLawyerActivity search = open(NewSearchLawyerActivity.class, next(main, NewSearchLawyerActivity.class));
        EditText box = (EditText) search.findViewById(R.id.et_search);
        shadowOf(search).setCurrentFocus(box);
        box.setText("李静");
        // Sends the keyboard's search action to the box's editor action listener, as the search
        // key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = rows(search, R.id.lv_lawyer);
        waitUntil(() -> count(found) == 1);
        tapRow(found, 0);
        NewLawyerInfoDetailActivityTest page = open(NewLawyerInfoDetailActivityTest.class, next(search, NewLawyerInfoDetailActivityTest.class));
        waitUntil(() -> "李静".equals(text(page, R.id.tv_lawyer_name)));
    }

    /** F1: a filter picked on the lawyers tab just before its screen closes builds no dialog on the closed screen. */
    @Test
    public void lawyersTabClosedRightAfterAFilter() throws Exception {
        login("13900000001");
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        // Posts FlipEvent(1) on the default EventBus and idles so its handlers run before the
        // pager is read.
        de.greenrobot.event.EventBus.getDefault().post(new com.nortetec.lawyer.engine.eventbus.FlipEvent(1));
        idle();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) controller.get().findViewById(R.id.vp_main);
        // Asks the pager's adapter for the fragment at page 1 to reach its view.
        View tab = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        tap(tab.findViewById(R.id.rb_cate));
        // The filter list is the content of the latest PopupWindow recorded by the application
        // shadow, the one opened by the tap on rb_cate.
        ListView titles = (ListView) shadowOf(controller.get().getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_title);
        waitUntil(() -> titles.getAdapter().getCount() > 0);
        // Clicks a child of a row built through getView rather than the row itself.
        titles.getAdapter().getView(0, null, titles).findViewById(R.id.exception_selector).performClick();
        // Destroys the screen right after the click, then idles so work queued by the click runs
        // against the closed screen; with no assertion, the test passes as long as nothing throws.
        controller.pause().stop().destroy();
        idle();
    }

    /** A later page is appended once, an empty page changes nothing, a new search starts again. */
    @Test
    public void lawyerSearchPagesAndStartsAgain() throws Exception {
        NewSearchLawyerActivity search = open(NewSearchLawyerActivity.class, null);
        EditText box = (EditText) search.findViewById(R.id.et_search);
        ListView found = rows(search, R.id.lv_lawyer);
        shadowOf(search).setCurrentFocus(box);
        box.setText("李静");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(found) == 1);
        // Registered only after the first page is shown, so the list sees only replies from the
        // pull onward.
        List<Integer> codes = replies();
        pullUp(search, R.id.lv_lawyer);
        // Once reply code 174 has arrived after the pull, the row count must still be 1.
        waitUntil(() -> codes.contains(174));
        assertEquals(1, count(found));
        box.setText("赵芳");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A count of 1 alone would also hold for the old result, so the new name must also be on
        // screen.
        waitUntil(() -> count(found) == 1 && visibleTexts(search).contains("赵芳"));
    }

    @Test
    public void f2ViewALawyersPublicPage() throws Exception {
        long lawyer = userId("13900000001");
        NewLawyerInfoDetailActivityTest page = open(NewLawyerInfoDetailActivityTest.class,
                new Intent().putExtra("lawyerId", (int) lawyer));
        waitUntil(() -> "张明".equals(text(page, R.id.tv_lawyer_name)));
        ListView answers = (ListView) page.findViewById(R.id.lawyer_answer_list);
        ListView reviews = (ListView) page.findViewById(R.id.lawyer_comment_list);
        // These are plain ListViews, so raw adapter counts are compared without header
        // subtraction.
        waitUntil(() -> answers.getAdapter().getCount() >= 3 && reviews.getAdapter().getCount() >= 3);
        tapRow(answers, 0);
        assertTrue(next(page, CaseDetailActivity.class).getIntExtra("question_id", 0) > 0);

        // The older page's tabs read their host.
        NewLawyerInfoDetailActivity older = open(NewLawyerInfoDetailActivity.class, new Intent().putExtra("lawyerId", (int) lawyer));
        waitUntil(() -> visibleTexts(older).contains("执业年限12年"));
    }

    /** A lawyer's page paused before its profile reply arrives shows the profile once resumed. */
    @Test
    public void lawyerPagePausedBeforeItsProfileShowsItOnResume() throws Exception {
        // The id is looked up before replies is called, so the login and logout replies are not
        // collected.
        Intent intent = new Intent().putExtra("lawyerId", (int) userId("13900000001"));
        List<Integer> codes = replies();
        // Both pages are created, started, resumed and paused without becoming visible, so the
        // profile replies arrive while they are paused.
        ActivityController<NewLawyerInfoDetailActivityTest> page = Robolectric.buildActivity(NewLawyerInfoDetailActivityTest.class, intent).create().start().resume().pause();
        ActivityController<NewLawyerInfoDetailActivity> older = Robolectric.buildActivity(NewLawyerInfoDetailActivity.class, intent).create().start().resume().pause();
        // Waits until reply code 176 has come twice, matching the two pages opened, before either
        // page is resumed.
        waitUntil(() -> codes.stream().filter(c -> c == 176).count() == 2);
        page.resume().visible();
        waitUntil(() -> "张明".equals(text(page.get(), R.id.tv_lawyer_name)));
        older.resume().visible();
        waitUntil(() -> visibleTexts(older.get()).contains("执业年限12年"));
    }

    /** F2: consulting from a page that has reviews; the intent must survive the parcel startActivity makes. */
    @Test
    public void f2ConsultFromAReviewedLawyersPage() throws Exception {
        // Looks the lawyer's id up first, because userId logs out and the consulting user must be
        // logged in afterwards.
        long lawyerId = userId("13900000001");
        login("13800000001");
        NewLawyerInfoDetailActivityTest page = open(NewLawyerInfoDetailActivityTest.class,
                new Intent().putExtra("lawyerId", (int) lawyerId));
        waitUntil(() -> "张明".equals(text(page, R.id.tv_lawyer_name)));
        tap(page.findViewById(R.id.rl_text_consult));
        // Writes the intent to a Parcel and reads a new Intent back, so an extra that cannot be
        // written or read fails here.
        Parcel parcel = Parcel.obtain();
        next(page, TextConsultActivity.class).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        LawyerInfoData.ResultBean lawyer = (LawyerInfoData.ResultBean) sent.getSerializableExtra("lawyerInfo");
        // Checks that the lawyer object read back from the parcel still holds at least three
        // reviews.
        assertTrue(lawyer.getComment_list().size() >= 3);
    }

    @Test
    public void f3CollectAndShareALawyerAndACase() throws Exception {
        long lawyer = userId("13900000002");
        login("13800000001");
        NewLawyerInfoDetailActivityTest page = open(NewLawyerInfoDetailActivityTest.class,
                new Intent().putExtra("lawyerId", (int) lawyer));
        waitUntil(() -> "李静".equals(text(page, R.id.tv_lawyer_name)));
        // The first tap must give the collect toast and the second the uncollect toast, leaving
        // the lawyer uncollected.
        tap(page.findViewById(R.id.cb_collect));
        waitUntil(() -> "收藏成功".equals(toast()));
        tap(page.findViewById(R.id.cb_collect));
        waitUntil(() -> "取消收藏成功".equals(toast()));

        CaseDetailActivity detail = openFirstCase();
        CheckBox collect = (CheckBox) detail.findViewById(R.id.iv_collect);
        List<Integer> codes = replies();
        // setChecked fires only the checkbox's checked-change listener, not its click listener.
        collect.setChecked(true);
        waitUntil(() -> codes.contains(192));
        tap(detail.findViewById(R.id.btn_share));
        // Presses turn_down in the latest alert dialog, after which another dialog is expected to
        // be the latest.
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.turn_down));
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks the third item of that dialog's list.
        shadowOf(board).clickOnItem(2);
        idle();
        waitUntil(() -> codes.contains(144));
    }

    /** F3: opening a case the user has collected shows it collected and sends no second collect. */
    @Test
    public void collectedCaseOpensCollected() throws Exception {
        login("13800000001");
        CaseDetailActivity detail = openFirstCase();
        List<Integer> codes = replies();
        // The starting state is recorded so it can be restored below.
        boolean collectedBefore = ((CheckBox) detail.findViewById(R.id.iv_collect)).isChecked();
        if (!collectedBefore) {
            ((CheckBox) detail.findViewById(R.id.iv_collect)).setChecked(true);
            waitUntil(() -> codes.contains(192));
        }
        // A second receiver from here on, so later holds only the replies that follow reopening
        // the case.
        List<Integer> later = replies();
        // Reopens the case with the same intent as the first screen.
        CaseDetailActivity again = open(CaseDetailActivity.class, detail.getIntent());
        waitUntil(() -> text(again, R.id.tv_first_lawyer_name).length() > 0);
        // Asks the engine for case list page 1 and waits for reply code 190 before reading whether
        // code 192 was sent.
        DataEngineContext.getInstance().requestCaseList(1);
        waitUntil(() -> later.contains(190));
        boolean shown = ((CheckBox) again.findViewById(R.id.iv_collect)).isChecked();
        boolean sentAgain = later.contains(192);
        // The stand-in server serves every test of the run: leave the case as it was found.
        if (!collectedBefore) {
            ((CheckBox) again.findViewById(R.id.iv_collect)).setChecked(false);
            waitUntil(() -> later.contains(193));
        }
        // The asserts come after the restore, so a failure still leaves the case as it was found.
        assertTrue(shown);
        assertFalse(sentAgain);
    }

    /** Opens the first solved case of the Find tab. */
    private CaseDetailActivity openFirstCase() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_find));
        ListView cases = (ListView) main.findViewById(R.id.clv_quesstion);
        waitUntil(() -> cases.getAdapter().getCount() > 0);
        // Row 0 of the Find tab's case list; tapRow requires that the list has no header.
        tapRow(cases, 0);
        CaseDetailActivity detail = open(CaseDetailActivity.class, next(main, CaseDetailActivity.class));
        // A non-empty first lawyer name is taken as the sign that the case details have loaded.
        waitUntil(() -> text(detail, R.id.tv_first_lawyer_name).length() > 0);
        return detail;
    }

    /** A case answered by one lawyer shows that lawyer's reply and no second lawyer's block. */
    @Test
    public void caseWithOneAnswerShowsOneLawyer() throws Exception {
        CaseDetailActivity detail = openFirstCase();
        // isShown needs the view and every ancestor to be visible and attached, so hidden parent
        // blocks also count as not shown.
        assertTrue(detail.findViewById(R.id.cb_first_reply_helpful).isShown());
        assertFalse(detail.findViewById(R.id.civ_second_lawyer_avatar).isShown());
        assertFalse(detail.findViewById(R.id.cb_se_lawyer_helpful).isShown());
    }

    /** A lawyer's page shows its share sheet only after a tap on share. */
    @Test
    public void lawyerPageOpensItsShareSheetOnShare() throws Exception {
        long lawyer = userId("13900000001");
        NewLawyerInfoDetailActivityTest page = open(NewLawyerInfoDetailActivityTest.class,
                new Intent().putExtra("lawyerId", (int) lawyer));
        waitUntil(() -> "张明".equals(text(page, R.id.tv_lawyer_name)));
        // The share views must be hidden before the tap and shown after it.
        assertFalse(page.findViewById(R.id.share_wx).isShown());
        tap(page.findViewById(R.id.btn_export));
        assertTrue(page.findViewById(R.id.share_wx).isShown());
    }

    @Test
    public void f4BrowseSolvedCasesByType() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_find));
        RecyclerView icons = (RecyclerView) main.findViewById(R.id.rv_icons);
        // Laid out by hand for the same reason as the recommended list: holders exist only for
        // laid-out positions.
        icons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        icons.layout(0, 0, 1080, 800);
        tap(icons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_icon));
        LawTypeActivity type = open(LawTypeActivity.class, next(main, LawTypeActivity.class));
        assertEquals("婚姻家庭", text(type, R.id.center_menu));
        ListView cases = rows(type, R.id.content_listview);
        waitUntil(() -> count(cases) >= 2);
        // Taps the second row, so at least two rows are awaited first.
        tapRow(cases, 1);
        CaseDetailActivity detail = open(CaseDetailActivity.class, next(type, CaseDetailActivity.class));
        // Either keyword in the page's visible texts is accepted as the case content.
        waitUntil(() -> visibleTexts(detail).toString().contains("离婚") || visibleTexts(detail).toString().contains("遗产"));
    }

    /** F4 for a lawyer: the case types still come when the app is left before their reply. */
    @Test
    public void f4LawyerLeavesBeforeTheCaseTypesArrive() throws Exception {
        login("13900000001");
        org.robolectric.android.controller.ActivityController<NewMainActivity> app = Robolectric.buildActivity(NewMainActivity.class).setup();
        idle();
        List<Integer> codes = replies();
        // Clicks without idling and pauses at once, so the reply with code 154 arrives while the
        // app is paused.
        app.get().findViewById(R.id.ll_bottom).findViewById(R.id.rl_find).performClick();
        app.pause();
        waitUntil(() -> codes.contains(154));
        app.resume();
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) app.get().findViewById(R.id.tab_FindFragment_title);
        // More than one tab after resuming shows that the types received while paused were
        // applied.
        waitUntil(() -> tabs.getTabCount() > 1);
    }

    @Test
    public void f5SearchSolvedCases() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_find));
        tap(main.findViewById(R.id.cv_search));
        NewSearchCaseActivity search = open(NewSearchCaseActivity.class, next(main, NewSearchCaseActivity.class));
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("拖欠工资");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = rows(search, R.id.lv_lawyer);
        waitUntil(() -> count(found) == 1);
        tapRow(found, 0);
        CaseDetailActivity detail = open(CaseDetailActivity.class, next(search, CaseDetailActivity.class));
        waitUntil(() -> text(detail, R.id.tv_description).contains("拖欠工资"));
        // No user is logged in here, so the consult button must lead to the login screen.
        tap(search.findViewById(R.id.btn_consult));
        next(search, NewLoginActivity.class);
    }

    /** An empty later page keeps the results; a new keyword replaces them. */
    @Test
    public void caseSearchPagesAndStartsAgain() throws Exception {
        NewSearchCaseActivity search = open(NewSearchCaseActivity.class, null);
        EditText box = (EditText) search.findViewById(R.id.et_search);
        ListView found = rows(search, R.id.lv_lawyer);
        box.setText("离婚");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(found) > 0);
        int first = count(found);
        // Registered after the first results so only replies from the pull onward are counted.
        List<Integer> codes = replies();
        pullUp(search, R.id.lv_lawyer);
        // After reply code 237 for the pull, the row count must be unchanged.
        waitUntil(() -> codes.contains(237));
        assertEquals(first, count(found));
        box.setText("拖欠工资");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list already has rows, so the wait is for a second code 237 rather than a change in
        // count.
        waitUntil(() -> codes.stream().filter(c -> c == 237).count() == 2);
        assertEquals(1, count(found));
    }

    /** F5 for a lawyer: the Find tab's search lists each keyword's own cases, and a row opens its case. */
    @Test
    public void f5LawyerSearchesSolvedCases() throws Exception {
        login("13900000001");
        NewMainActivity main = open(NewMainActivity.class, null);
        tap(main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_find));
        // Taps the search button of each FindFragment the manager holds; if none matches, next
        // fails below.
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FindFragment) {
                tap(tab.getView().findViewById(R.id.btn_search));
            }
        }
        SearchCaseActivity search = open(SearchCaseActivity.class, next(main, SearchCaseActivity.class));
        EditText box = (EditText) search.findViewById(R.id.et_search);
        shadowOf(search).setCurrentFocus(box);
        ListView found = rows(search, R.id.lv_lawyer);
        box.setText("拖欠工资");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The row text is checked too, so stale rows from an earlier keyword cannot satisfy the
        // wait.
        waitUntil(() -> count(found) == 1 && ((TextView) rowView(found, 0).findViewById(R.id.my_desc)).getText().toString().contains("拖欠工资"));
        box.setText("取保候审");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(found) == 1 && ((TextView) rowView(found, 0).findViewById(R.id.my_desc)).getText().toString().contains("取保候审"));
        tapRow(found, 0);
        CaseDetailActivity detail = open(CaseDetailActivity.class, next(search, CaseDetailActivity.class));
        waitUntil(() -> text(detail, R.id.tv_description).contains("取保候审"));
    }

    @Test
    public void f6ReadASolvedCaseAndConsultItsLawyer() throws Exception {
        CaseDetailActivity detail = openFirstCase();
        assertTrue(text(detail, R.id.tv_description).length() > 0);
        // Logged out, the consult button leads to the login screen.
        tap(detail.findViewById(R.id.tv_consult));
        next(detail, NewLoginActivity.class);
        tap(detail.findViewById(R.id.civ_first_lawyer_avatar));
        NewLawyerInfoDetailActivityTest page = open(NewLawyerInfoDetailActivityTest.class, next(detail, NewLawyerInfoDetailActivityTest.class));
        // The page that opens must show the same lawyer name as the case's first answer.
        waitUntil(() -> text(page, R.id.tv_lawyer_name).equals(text(detail, R.id.tv_first_lawyer_name)));

        // Logging in while the same case screen stays open must change consult to open the text
        // consult screen.
        login("13800000001");
        tap(detail.findViewById(R.id.tv_consult));
        next(detail, TextConsultActivity.class);
    }

    /** F6: a user who logs in while a case is open consults its answering lawyer from it. */
    @Test
    public void f6ConsultTheAnsweringLawyerAfterLoggingIn() throws Exception {
        CaseDetailActivity detail = openFirstCase();
        login("13800000001");
        // Taps the first reply's helpful checkbox, which must start text consultation with a
        // lawyerInfo1 extra.
        tap(detail.findViewById(R.id.cb_first_reply_helpful));
        Intent consult = next(detail, TextConsultActivity.class);
        assertTrue(consult.hasExtra("lawyerInfo1"));
    }

    @Test
    public void f7f8BrowseNewsReadLikeCommentReply() throws Exception {
        login("13800000001");
        MoreNewsActivity news = open(MoreNewsActivity.class, null);
        ListView list = rows(news, R.id.content_listview);
        // The first page of news must hold exactly 10 data rows.
        waitUntil(() -> count(list) == 10);
        tapRow(list, 0);
        ImLookLawyerSayActivity article = open(ImLookLawyerSayActivity.class, next(news, ImLookLawyerSayActivity.class));
        waitUntil(() -> text(article, R.id.tv_title).length() > 0);
        // Throws NumberFormatException if the comment count text is not a plain integer.
        int comments = Integer.parseInt(text(article, R.id.tv_comment_num));

        tap(article.findViewById(R.id.iv_support));
        waitUntil(() -> "点赞+1".equals(toast()));
        EditText comment = (EditText) article.findViewById(R.id.et_comment);
        comment.setText("写得清楚");
        // The done action on the comment box submits it; the count shown must then rise by one.
        comment.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> "评论成功".equals(toast()));
        assertEquals(String.valueOf(comments + 1), text(article, R.id.tv_comment_num));

        tap(article.findViewById(R.id.tv_comment_num));
        CommentListActivity thread = open(CommentListActivity.class, next(article, CommentListActivity.class));
        ListView rows = rows(thread, R.id.content_listview);
        waitUntil(() -> count(rows) == comments + 1);
        // Opens the reply input for the first comment without idling; the thread's private input
        // fields are then reached through field.
        rowView(rows, 0).findViewById(R.id.btn_repley).performClick();
        ((EditText) field(thread, "etContent")).setText("谢谢");
        // Clears the comment-success toast left by the article so the next wait needs a new one.
        ShadowToast.reset();
        tap((View) field(thread, "tvSend"));
        waitUntil(() -> "评论成功".equals(toast()));
    }

    /** Opening a collected article sends no second collect. */
    @Test
    public void collectedArticleOpensCollected() throws Exception {
        login("13800000001");
        MoreNewsActivity news = open(MoreNewsActivity.class, null);
        ListView list = rows(news, R.id.content_listview);
        waitUntil(() -> count(list) > 0);
        // Opens the second article row and keeps its intent for reopening it below.
        tapRow(list, 1);
        Intent intent = next(news, ImLookLawyerSayActivity.class);
        ImLookLawyerSayActivity article = open(ImLookLawyerSayActivity.class, intent);
        waitUntil(() -> text(article, R.id.tv_title).length() > 0);
        List<Integer> codes = replies();
        tap(article.findViewById(R.id.iv_collect));
        waitUntil(() -> codes.contains(192));
        List<Integer> later = replies();
        // Reopens the article with the same intent, waits for reply code 194 and idles before
        // reading the checkbox.
        ImLookLawyerSayActivity again = open(ImLookLawyerSayActivity.class, intent);
        waitUntil(() -> later.contains(194));
        idle();
        assertTrue(((CheckBox) again.findViewById(R.id.iv_collect)).isChecked());
        assertFalse(later.contains(192));
    }

    @Test
    public void f9ViewALawFirm() throws Exception {
        // The club id extra is passed as a long.
        HallInfoActivity hall = open(HallInfoActivity.class, new Intent().putExtra("data_clubId", 1L));
        waitUntil(() -> visibleTexts(hall).contains("北京明理律师事务所"));
        // The intro goes through the page shipped with the app: it loads, asks for mci://docready
        // (played here: Robolectric's WebView runs no script) and gets the intro through article.render.
        WebView intro = (WebView) hall.findViewById(R.id.description);
        String page = shadowOf(intro).getLastLoadedUrl();
        assertEquals("file:///android_asset/player/article_2.html", page);
        // Reads the asset the WebView loaded and checks that it names the docready URL and the
        // render call.
        String html = new String(hall.getAssets().open(page.substring("file:///android_asset/".length())).readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("mci://docready") && html.contains("render"));
        // The WebViewClient must claim the docready URL and answer by loading a javascript render
        // call carrying the intro.
        assertTrue(shadowOf(intro).getWebViewClient().shouldOverrideUrlLoading(intro, "mci://docready"));
        assertEquals("javascript:article.render({\"Content\":\"综合性律师事务所，专注民商事业务。\"});", shadowOf(intro).getLastLoadedUrl());
        tap(hall.findViewById(R.id.phone));
        // The dial intent has no component, so its data URI is checked instead of using next.
        assertEquals("tel:010-00000001", shadowOf(hall).getNextStartedActivity().getData().toString());

        LawyerHallActivity clubs = open(LawyerHallActivity.class, null);
        ListView list = rows(clubs, R.id.content_listview);
        waitUntil(() -> count(list) == 3);
        // Taps the second of the three clubs.
        tapRow(list, 1);
        HallInfoActivity second = open(HallInfoActivity.class, next(clubs, HallInfoActivity.class));
        waitUntil(() -> visibleTexts(second).contains("上海正衡律师事务所"));
    }

    @Test
    public void f10LeaveAndHideCommentsOnAProfile() throws Exception {
        long lawyer = userId("13900000004");
        login("13900000003");
        // user_id is passed as a long here, whereas lawyer pages take an int lawyerId.
        CommentActivity comments = open(CommentActivity.class, new Intent().putExtra("user_id", lawyer));
        tap(comments.findViewById(R.id.edit_comment));
        // The editor is started for a result, so its intent comes from the for-result record.
        Intent edit = shadowOf(comments).getNextStartedActivityForResult().intent;
        InfoEditActivity editor = open(InfoEditActivity.class, edit);
        ((EditText) editor.findViewById(R.id.big_edit)).setText("同行点赞");
        tap(editor.findViewById(R.id.save));
        // Feeds the editor's result code and intent back to the comment screen with the original
        // intent, so the request code matches.
        shadowOf(comments).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitUntil(() -> "评论成功".equals(toast()) && visibleTexts(comments).contains("同行点赞"));
        DataEngineContext.getInstance().loginOut();

        // The profile's owner logs in to see the comment just left and hide it.
        login("13900000004");
        CommentActivity mine = open(CommentActivity.class, new Intent().putExtra("user_id", lawyer));
        ListView own = rows(mine, R.id.content_listview);
        waitUntil(() -> count(own) == 1);
        tap(rowView(own, 0).findViewById(R.id.hide_comment));
        // The row view is rebuilt on each poll, so it reflects the adapter's data after the hide
        // reply.
        waitUntil(() -> "设置成功".equals(toast()) && rowView(own, 0).findViewById(R.id.hide_comment).getVisibility() != View.VISIBLE);
        DataEngineContext.getInstance().loginOut();
        CommentActivity guest = open(CommentActivity.class, new Intent().putExtra("user_id", lawyer));
        // With nobody logged in, the profile's comment screen must show its error view.
        waitUntil(() -> guest.findViewById(R.id.error_rl).getVisibility() == View.VISIBLE);
    }
}
