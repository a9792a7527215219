/*
 * Robolectric tests that drive the IM group and community screens end to end against the data
 * engine. Each test logs in, builds activities with Robolectric, clicks through tap (which then
 * idles the main looper), and follows each launch with next or started, which consume the next
 * started intent from the activity's shadow. Flows that involve two users call switchTo between
 * steps, so the order of steps inside such a test matters. Group ids come from a real search
 * through the search screen. Picture picking goes through the in-test Gallery provider, whose
 * static path pickPicture sets before it registers the provider.
 */
package com.nortetec.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nortetec.lawyer.activity.ImApplyForGroupMessageActivity;
import com.nortetec.lawyer.activity.ImBusinessActivity;
import com.nortetec.lawyer.activity.ImBusinessDetailActivity;
import com.nortetec.lawyer.activity.ImDetailsEditActivity;
import com.nortetec.lawyer.activity.ImGroupApplyActivity;
import com.nortetec.lawyer.activity.ImGroupApplyListActivity;
import com.nortetec.lawyer.activity.ImGroupChatActivity;
import com.nortetec.lawyer.activity.ImGroupNoticeActivity;
import com.nortetec.lawyer.activity.ImGroupNoticeListActivity;
import com.nortetec.lawyer.activity.ImSearchGroupActivity;
import com.nortetec.lawyer.activity.ImSearchGroupResultActivity;
import com.nortetec.lawyer.activity.ImSelectionIndexListActivity;
import com.nortetec.lawyer.activity.NewImBuildGroupNameActivity;
import com.nortetec.lawyer.activity.NewImBulidBusinessActivity;
import com.nortetec.lawyer.activity.NewImCommunityActivity;
import com.nortetec.lawyer.activity.NewImGroupDetailActivity;
import com.nortetec.lawyer.activity.NewImGroupListActivity;
import com.nortetec.lawyer.engine.data.ImMyGroupListResult;
import com.nortetec.lawyer.engine.data.ImSearchGroupData;
import com.nortetec.lawyer.engine.data.ReturnJoinListData;
import com.nortetec.lawyer.ui.fragment.ImLawyerGroupListFragment;
import com.nortetec.lawyer.ui.fragment.ImUserGroupListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1–H12: IM groups and the community. */
public class GroupsTest extends AppTestBase {

    /** Another person on another phone: the app starts anew and logs in. */
    private void switchTo(String phone) throws Exception {
        // Logging out before ending the process means the following login starts from a fresh
        // session. The wait checks both that user info exists and that its phone matches the new
        // one, because the previous user's info alone would satisfy a plain non-null check.
        com.nortetec.lawyer.engine.DataEngineContext.getInstance().loginOut();
        endProcess();
        com.nortetec.lawyer.engine.DataEngineContext.getInstance().requestUserLogin("86", phone, "123456");
        waitUntil(() -> com.nortetec.lawyer.engine.DataEngineContext.getInstance().getUserInfoDataBody() != null
                && phone.equals(com.nortetec.lawyer.engine.DataEngineContext.getInstance().getUserInfoDataBody().getPhoneNum()));
    }

    /**
     * Idling the main looper after the click runs work posted to it, such as toasts and activity
     * starts, so callers can assert right after tap returns. An id missing from the layout makes
     * findViewById return null and the click throws.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that this one started, checked by class and built from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue. So next and started
        // must each be called once per launch, in launch order, and a null intent (nothing
        // started) fails with a NullPointerException. Building the target with setup() on the same
        // intent hands its extras to the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the screen that this one started, checked by class. */
    private static Intent started(Activity from, Class<?> type) {
        // Same consuming read as in next, for cases where the test only checks the launch or
        // builds the screen itself.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Searches groups through the search screen (181) and returns its result screen. */
    private static ImSearchGroupResultActivity search(String words) throws Exception {
        // The search screen starts its result screen only after the search answers, so the wait
        // peeks without consuming, leaving the intent for next to take.
        ImSearchGroupActivity search = Robolectric.buildActivity(ImSearchGroupActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_normal)).setText(words);
        tap(search, R.id.im_search);
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        return next(search, ImSearchGroupResultActivity.class);
    }

    /**
     * The cast of the serializable extra to a typed list cannot be checked at run time, hence the
     * suppression.
     */
    @SuppressWarnings("unchecked")
    private static String groupId(String name) throws Exception {
        // The id of the first search hit is used. An empty result list makes get(0) throw, so the
        // name must match at least one group.
        ImSearchGroupResultActivity found = search(name);
        return String.valueOf(((ArrayList<ImSearchGroupData.ImSearchGroupResult>) found.getIntent()
                .getSerializableExtra("list")).get(0).getId());
    }

    /**
     * The first attached support fragment that is an instance of the given type is used. Its list
     * is the inner android list inside the pull-to-refresh wrapper, not the wrapper itself.
     */
    private static ListView fragmentList(Activity activity, Class<?> type) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (ListView) f.getView().findViewById(R.id.pull_refresh_listview)
                    .findViewById(android.R.id.list);
        }
        // Reached only when no fragment of that type is attached, so a missing tab fails the test
        // with the type in the message.
        throw new AssertionError(type + " not shown");
    }

    private static void waitForRows(ListView list) throws Exception {
        // The adapter can still be null before the first load finishes, so it is checked before
        // its count.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    /** Sets the city picked in the city picker (its first city) on the screen that opened it. */
    private static void pickCity(Activity screen, int requestCode) {
        // Consumes the picker launch, clicks its row at position 1, and passes the picker's result
        // intent back to the opening screen with request code 0. The request code given by the
        // caller is not used here.
        ImSelectionIndexListActivity cities = next(screen, ImSelectionIndexListActivity.class);
        ((cn.smssdk.gui.CountryListView) cities.findViewById(R.id.city_listview)).performItemClick(null, 1, 1);
        shadowOf(screen).receiveResult(new Intent(screen, ImSelectionIndexListActivity.class), 0, shadowOf(cities).getResultIntent());
    }

    /** Writes text in the detail editor that the screen opened and hands it back. */
    private static void edit(Activity screen, String text) {
        // Consumes the editor launch, so each edit call must follow exactly the tap that opened
        // that editor. The editor's result goes back with request code 0, the same way pickCity
        // hands back its city.
        ImDetailsEditActivity editor = next(screen, ImDetailsEditActivity.class);
        ((EditText) editor.findViewById(R.id.detail_edt)).setText(text);
        tap(editor, R.id.commit);
        shadowOf(screen).receiveResult(new Intent(screen, ImDetailsEditActivity.class), 0, shadowOf(editor).getResultIntent());
    }

    /** The gallery's answer: a picture file that a content provider of the test serves by its path. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static so that pickPicture can set the file path before Robolectric creates the provider
         * instance. A later pickPicture call replaces it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection and order and returns one row holding only the path. That row
         * fits a projection of exactly one column, which is what a screen reading the file path of
         * a picked image asks for.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every uri is reported as a JPEG, matching the file that pickPicture writes.
            return "image/jpeg";
        }

        /**
         * The provider only serves reads: insert returns null, and delete and update report zero
         * rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks a picture for the screen that asked the gallery for one (request 0). */
    private static void pickPicture(Activity screen) throws Exception {
        // A real 20 by 20 JPEG at quality 90 is written so that code decoding the picked file gets
        // a valid image instead of an empty file.
        java.io.File file = java.io.File.createTempFile("pick", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.path = file.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery.h");
        // The screen's pending launch must be a GET_CONTENT request. Answering with that same
        // intent lets the shadow match it to the request code the screen used.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://gallery.h/1")));
    }

    @Test
    public void h1OpenTheCommunityAndMyGroups() throws Exception {
        // A user who belongs to at least one group of each kind, since both fragment lists must
        // get a row.
        login("13900000002");
        NewImCommunityActivity community = Robolectric.buildActivity(NewImCommunityActivity.class).setup().get();
        tap(community, R.id.laweyer_im);
        NewImGroupListActivity groups = next(community, NewImGroupListActivity.class);
        ListView lawyerGroups = fragmentList(groups, ImLawyerGroupListFragment.class);
        ListView userGroups = fragmentList(groups, ImUserGroupListFragment.class);
        // The two fragments load separately, so each list is waited on before its first row is
        // read.
        waitForRows(lawyerGroups);
        waitForRows(userGroups);
        assertEquals("北京婚姻家事律师团", ((ImMyGroupListResult) lawyerGroups.getAdapter().getItem(0)).getName());
        assertEquals("劳动维权交流群", ((ImMyGroupListResult) userGroups.getAdapter().getItem(0)).getName());
        // A click on row 0 of the user groups must start the chat with that group's name in the
        // GroupName extra.
        userGroups.performItemClick(null, 0, 0);
        Intent chat = started(groups, ImGroupChatActivity.class);
        assertEquals("劳动维权交流群", chat.getStringExtra("GroupName"));
        // Building the chat from the same intent checks that it sets up with the extras the list
        // supplies.
        Robolectric.buildActivity(ImGroupChatActivity.class, chat).setup();
        // the older list of all my groups (182)
        Activity all = Robolectric.buildActivity(com.nortetec.lawyer.activity.ImGroupListActivity.class).setup().get();
        ListView rows = (ListView) all.findViewById(R.id.pull_refresh_listview).findViewById(android.R.id.list);
        // At least two rows are needed because row 1 is clicked next.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        rows.performItemClick(null, 1, 1);
        assertEquals(((ImMyGroupListResult) rows.getAdapter().getItem(1)).getName(),
                started(all, ImGroupChatActivity.class).getStringExtra("GroupName"));
    }

    /** H1: a pull on the older group list ends when the reload fails. */
    @Test
    public void h1GroupListPullEndsWhenTheReloadFails() throws Exception {
        // No login happens in this test, so the first load ends with the login prompt toast.
        Activity all = Robolectric.buildActivity(com.nortetec.lawyer.activity.ImGroupListActivity.class).setup().get();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        com.handmark.pulltorefresh.library.PullToRefreshListView pull =
                (com.handmark.pulltorefresh.library.PullToRefreshListView) all.findViewById(R.id.pull_refresh_listview);
        // Clearing the toasts lets the next wait see a toast raised by the reload rather than the
        // one from the first load.
        ShadowToast.reset();
        // Puts the view into the refreshing state without a scroll gesture, so the assertion after
        // the reload shows that the listener ended it.
        pull.setRefreshing(false);
        assertTrue(pull.isRefreshing());
        // The refresh listener is held in a private field of the library's base class, so it is
        // read by reflection and called directly to act as a pull down.
        java.lang.reflect.Field listener = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2) listener.get(pull)).onPullDownToRefresh(pull);
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void h1GuestIsSentToLogIn() throws Exception {
        // Without a login, the community entry button must show the prompt and open the login
        // screen.
        NewImCommunityActivity community = Robolectric.buildActivity(NewImCommunityActivity.class).setup().get();
        tap(community, R.id.laweyer_im);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        started(community, com.nortetec.lawyer.activity.NewLoginActivity.class);
    }

    @Test
    public void h2SearchAGroupAndAskToJoin() throws Exception {
        login("13800000001");
        ImSearchGroupResultActivity found = search("婚姻家事");
        ListView rows = (ListView) found.findViewById(R.id.search_result_list);
        // The search words must match exactly one group.
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        ImGroupApplyActivity apply = next(found, ImGroupApplyActivity.class);
        ((EditText) apply.findViewById(R.id.reason)).setText("想学习婚姻家事");
        tap(apply, R.id.im_go);
        // The apply screen finishes once the request is sent, and only after that is the latest
        // toast checked.
        waitUntil(apply::isFinishing);
        assertEquals("申请发送成功，等待管理员审核", ShadowToast.getTextOfLatestToast());
        // a member of a group found goes to its chat
        found = search("劳动维权");
        ((ListView) found.findViewById(R.id.search_result_list)).performItemClick(null, 0, 0);
        started(found, ImGroupChatActivity.class);
    }

    /** The applicant asks to join the group; the owner's request list then holds the request first. */
    private ReturnJoinListData.JoinListResult askToJoin(String applicant, String group, String reason, String owner) throws Exception {
        login(applicant);
        // The group id is searched while still logged in as the applicant, before the switch to
        // the owner.
        Intent ask = new Intent().putExtra("groupId", groupId(group));
        ImGroupApplyActivity apply = Robolectric.buildActivity(ImGroupApplyActivity.class, ask).setup().get();
        ((EditText) apply.findViewById(R.id.reason)).setText(reason);
        tap(apply, R.id.im_go);
        waitUntil(apply::isFinishing);

        switchTo(owner);
        ImGroupApplyListActivity requests = Robolectric.buildActivity(ImGroupApplyListActivity.class).setup().get();
        ListView list = (ListView) requests.findViewById(R.id.apply_list);
        waitForRows(list);
        // Row 0 is taken as the request just sent, so the owner's request list must show the
        // newest request first.
        return (ReturnJoinListData.JoinListResult) list.getAdapter().getItem(0);
    }

    @Test
    public void h3HandleAJoinRequestAsOwnerAndApplicant() throws Exception {
        ReturnJoinListData.JoinListResult request = askToJoin("13900000004", "劳动维权", "劳动法律师", "13900000002");
        assertEquals("劳动维权交流群", request.getGroup_name());
        // The message screen takes the request id as a string in join_group_id. The same intent
        // serves both the owner's view and, later, the applicant's view.
        Intent message = new Intent().putExtra("join_group_id", String.valueOf(request.getId()));
        ImApplyForGroupMessageActivity owner = Robolectric.buildActivity(ImApplyForGroupMessageActivity.class, message).setup().get();
        waitUntil(() -> visibleTexts(owner).contains("劳动法律师"));
        // The first tap agrees and the button text changes. The second tap on the same button must
        // only report that the request was already handled.
        tap(owner, R.id.apply_yes);
        waitUntil(() -> "已同意".equals(((TextView) owner.findViewById(R.id.apply_yes)).getText().toString()));
        tap(owner, R.id.apply_yes);
        waitUntil(() -> "申请已处理".equals(ShadowToast.getTextOfLatestToast()));

        // After the switch, the applicant opens the same message, which now shows the accepted
        // state and a button into the group.
        switchTo("13900000004");
        ImApplyForGroupMessageActivity applicant = Robolectric.buildActivity(ImApplyForGroupMessageActivity.class, message).setup().get();
        waitUntil(() -> visibleTexts(applicant).contains("恭喜你，已通过群审核"));
        tap(applicant, R.id.go_group);
        // The chat starts only after an answer comes back, so the test waits for the launch before
        // consuming it.
        waitUntil(() -> shadowOf(applicant).peekNextStartedActivity() != null);
        assertEquals("劳动维权交流群", started(applicant, ImGroupChatActivity.class).getStringExtra("GroupName"));
    }

    @Test
    public void h4CreateAGroup() throws Exception {
        login("13900000003");
        NewImBuildGroupNameActivity build = Robolectric.buildActivity(NewImBuildGroupNameActivity.class).setup().get();
        // Tapping next with nothing chosen shows the group type prompt first. The region prompt
        // follows once type and name are filled, so the checks run in that order.
        tap(build, R.id.next);
        assertEquals("请选择群类型", ShadowToast.getTextOfLatestToast());
        ((RadioButton) build.findViewById(R.id.lawyer_group_rb)).setChecked(true);
        ((EditText) build.findViewById(R.id.group_name_requ)).setText("刑辩研讨群");
        tap(build, R.id.next);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        tap(build, R.id.group_city_rl);
        pickCity(build, 3);
        ((ListView) build.findViewById(R.id.left_drawer)).performItemClick(null, 12, 12);
        tap(build, R.id.group_details_rl);
        edit(build, "刑事辩护经验交流");
        tap(build, R.id.next);
        waitUntil(build::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // After creation the screen opens the chat of the new group, with the blog feature flag
        // passed as the string "true".
        Intent chat = started(build, ImGroupChatActivity.class);
        assertEquals("刑辩研讨群", chat.getStringExtra("GroupName"));
        assertEquals("true", chat.getStringExtra("open_blog_fun"));
        // the group is found, with its owner as its one member
        NewImGroupDetailActivity detail = Robolectric.buildActivity(NewImGroupDetailActivity.class, chat).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("刑辩研讨群"));
        assertEquals("1", ((TextView) detail.findViewById(R.id.user_count)).getText().toString());
    }

    @Test
    public void h5SeeAGroupsDetail() throws Exception {
        login("13900000001");
        Intent open = new Intent().putExtra("Id", groupId("婚姻家事"));
        NewImGroupDetailActivity detail = Robolectric.buildActivity(NewImGroupDetailActivity.class, open).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("北京婚姻家事律师团"));
        assertEquals("婚姻继承", ((TextView) detail.findViewById(R.id.type)).getText().toString());
        // The count is parsed as an integer, so a non-numeric text fails here rather than in the
        // comparison.
        assertTrue(Integer.parseInt(((TextView) detail.findViewById(R.id.user_count)).getText().toString()) >= 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.business).getVisibility());
        tap(detail, R.id.notice);
        // The notice list must receive the same group id that the detail screen was opened with.
        assertEquals(open.getStringExtra("Id"), started(detail, ImGroupNoticeListActivity.class).getStringExtra("Id"));
        tap(detail, R.id.business);
        started(detail, ImBusinessActivity.class);
    }

    @Test
    public void h5TheOlderDetailScreenOpensTheChatAndTellsAMissingGroup() throws Exception {
        login("13900000001");
        Intent open = new Intent().putExtra("Id", groupId("婚姻家事"));
        com.nortetec.lawyer.activity.ImGroupDetailActivity detail =
                Robolectric.buildActivity(com.nortetec.lawyer.activity.ImGroupDetailActivity.class, open).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("北京婚姻家事律师团"));
        assertTrue(((android.widget.GridView) detail.findViewById(R.id.group_member_img)).getAdapter().getCount() >= 2);
        tap(detail, R.id.im_in_group);
        assertEquals("北京婚姻家事律师团", started(detail, ImGroupChatActivity.class).getStringExtra("GroupName"));
        Intent missing = new Intent().putExtra("Id", "999999999");
        Robolectric.buildActivity(com.nortetec.lawyer.activity.ImGroupDetailActivity.class, missing).setup();
        waitUntil(() -> "群不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void h6ReadGroupNotices() throws Exception {
        login("13800000001");
        Intent open = new Intent().putExtra("Id", groupId("劳动维权"));
        ImGroupNoticeListActivity notices = Robolectric.buildActivity(ImGroupNoticeListActivity.class, open).setup().get();
        // The notice rows are in the android list nested inside notice_list.
        ListView list = (ListView) notices.findViewById(R.id.notice_list).findViewById(android.R.id.list);
        waitForRows(list);
        list.performItemClick(null, 0, 0);
        ImGroupNoticeActivity notice = next(notices, ImGroupNoticeActivity.class);
        waitUntil(() -> visibleTexts(notice).contains("请文明发言，勿发广告。"));
        // The share button only shows a toast here; no launch is checked.
        tap(notice, R.id.share_notice);
        assertEquals("分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void h9h10PublishABusinessRequestThenBrowseAndContactTheAuthor() throws Exception {
        login("13900000001");
        Intent open = new Intent().putExtra("Id", groupId("婚姻家事"));
        ImBusinessActivity posts = Robolectric.buildActivity(ImBusinessActivity.class, open).setup().get();
        tap(posts, R.id.btn_build);
        NewImBulidBusinessActivity publish = next(posts, NewImBulidBusinessActivity.class);
        ((EditText) publish.findViewById(R.id.title_edt)).setText("寻北京离婚案合作律师");
        tap(publish, R.id.publish);
        // Publishing without a region is refused before any other field is checked.
        assertEquals("地区不能为空", ShadowToast.getTextOfLatestToast());
        tap(publish, R.id.city);
        pickCity(publish, 3);
        ((TextView) publish.findViewById(R.id.experience_requirements_tv)).setText("3-5");
        tap(publish, R.id.case_explain);
        // Two editors are opened in turn; each edit call consumes only the launch from the tap
        // just before it.
        edit(publish, "一起涉房产分割的离婚案");
        tap(publish, R.id.require);
        edit(publish, "五年以上婚姻家事经验");
        tap(publish, R.id.publish);
        waitUntil(publish::isFinishing);
        assertEquals("业务创建成功", ShadowToast.getTextOfLatestToast());

        // A second user browses the same group with the same intent, so the post must be visible
        // to other members.
        switchTo("13900000002");
        ImBusinessActivity browse = Robolectric.buildActivity(ImBusinessActivity.class, open).setup().get();
        ListView list = (ListView) browse.findViewById(R.id.business_listview).findViewById(android.R.id.list);
        waitForRows(list);
        // Row 0 is taken as the post just published.
        list.performItemClick(null, 0, 0);
        ImBusinessDetailActivity detail = next(browse, ImBusinessDetailActivity.class);
        waitUntil(() -> visibleTexts(detail).contains("五年以上婚姻家事经验"));
        assertTrue(visibleTexts(detail).contains("寻北京离婚案合作律师"));
        // The contact action starts the chat only after an answer, so the launch is waited for
        // before it is consumed and built.
        tap(detail, R.id.meet_lawyer_ll);
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Robolectric.buildActivity(ImGroupChatActivity.class, started(detail, ImGroupChatActivity.class)).setup();
        // The other action on the detail screen only adds the post to favourites and reports this
        // with a toast.
        tap(detail, R.id.evaluation_lawyer_ll);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void h5ChangeTheGroupLogo() throws Exception {
        login("13900000002");
        Intent open = new Intent().putExtra("Id", groupId("劳动维权"));
        NewImGroupDetailActivity detail = Robolectric.buildActivity(NewImGroupDetailActivity.class, open).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("劳动维权交流群"));
        // The logo button must ask the gallery for a picture, which pickPicture then answers.
        tap(detail, R.id.up_logo);
        pickPicture(detail);
        waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The group is searched again after the upload so that its logo comes from the server, and
        // it must point at the local image host.
        ImSearchGroupResultActivity found = search("劳动维权");
        String logo = ((ArrayList<ImSearchGroupData.ImSearchGroupResult>) found.getIntent().getSerializableExtra("list")).get(0).getLogo();
        assertTrue(logo, logo.startsWith(com.nortetec.lawyer.common.Common.LOCAL_IMAGE_HOST));
    }

    @Test
    public void h7h8PostABlogArticleToAGroupAndReadIt() throws Exception {
        login("13900000001");
        Intent open = new Intent().putExtra("Id", groupId("婚姻家事"));
        com.nortetec.lawyer.activity.IMGroupBlogListActivity blogs =
                Robolectric.buildActivity(com.nortetec.lawyer.activity.IMGroupBlogListActivity.class, open).setup().get();
        tap(blogs, R.id.btn_build);
        com.nortetec.lawyer.activity.NewImBuildBlogActivity build = next(blogs, com.nortetec.lawyer.activity.NewImBuildBlogActivity.class);
        ((EditText) build.findViewById(R.id.title_edt)).setText("离婚财产分割要点");
        tap(build, R.id.publish);
        // A title alone is refused because the body is empty.
        assertEquals("正文不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) build.findViewById(R.id.content_edt)).setText("夫妻共同财产原则上均等分割。");
        tap(build, R.id.cover_img);
        pickPicture(build);
        // The cover preview becomes visible only after the picked image is loaded, and the post is
        // published after that.
        waitUntil(() -> build.findViewById(R.id.show_img).getVisibility() == View.VISIBLE);
        tap(build, R.id.publish);
        waitUntil(build::isFinishing);
        assertEquals("原创专题创建成功", ShadowToast.getTextOfLatestToast());

        // A user without ownership reads the blog list of the same group and must see the new post
        // as row 0.
        switchTo("13800000001");
        com.nortetec.lawyer.activity.IMGroupBlogListActivity read =
                Robolectric.buildActivity(com.nortetec.lawyer.activity.IMGroupBlogListActivity.class, open).setup().get();
        ListView list = (ListView) read.findViewById(R.id.blog_list).findViewById(android.R.id.list);
        waitForRows(list);
        list.performItemClick(null, 0, 0);
        Activity article = next(read, com.nortetec.lawyer.activity.ImLookLawyerSayActivity.class);
        waitUntil(() -> visibleTexts(article).contains("夫妻共同财产原则上均等分割。"));
        assertTrue(visibleTexts(article).contains("离婚财产分割要点"));
    }

    @Test
    public void h11BuyTheVipCardByBalance() throws Exception {
        login("13800000001");
        com.nortetec.lawyer.activity.ImBuyBusinessCardActivity card =
                Robolectric.buildActivity(com.nortetec.lawyer.activity.ImBuyBusinessCardActivity.class).setup().get();
        tap(card, R.id.buy_card);
        com.nortetec.lawyer.activity.NewImPayBusinessCardActivity pay =
                next(card, com.nortetec.lawyer.activity.NewImPayBusinessCardActivity.class);
        TextView money = (TextView) pay.findViewById(R.id.my_money);
        // The balance loads asynchronously, so it is parsed only once the view has text.
        waitUntil(() -> money.getText().length() > 0);
        double before = Double.parseDouble(money.getText().toString());
        tap(pay, R.id.now_pay);
        // Paying with no month chosen is refused with a toast.
        assertEquals("请选您要购买的择月份", ShadowToast.getTextOfLatestToast());
        ((RadioButton) pay.findViewById(R.id.month_3)).setChecked(true);
        tap(pay, R.id.now_pay);
        // small_pay pays from the balance. After the success toast, the balance must have fallen
        // by 49 for the three-month option, within 0.001.
        tap(pay, R.id.small_pay);
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 49, Double.parseDouble(money.getText().toString()), 0.001);
    }

    @Test
    public void h11FreeTrialOnlyOnce() throws Exception {
        login("13900000003");
        com.nortetec.lawyer.activity.ImBuyBusinessCardActivity card =
                Robolectric.buildActivity(com.nortetec.lawyer.activity.ImBuyBusinessCardActivity.class).setup().get();
        tap(card, R.id.try_out);
        // The first trial succeeds and closes the screen.
        waitUntil(card::isFinishing);
        assertEquals("恭喜你已获得15天律师说VIP免费试用资格!", ShadowToast.getTextOfLatestToast());
        // A new screen for the same user must refuse a second trial and stay open, so this test
        // expects no earlier trial for this user.
        com.nortetec.lawyer.activity.ImBuyBusinessCardActivity again =
                Robolectric.buildActivity(com.nortetec.lawyer.activity.ImBuyBusinessCardActivity.class).setup().get();
        tap(again, R.id.try_out);
        waitUntil(() -> "您已使用过免费试用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void otherImScreensOpenAsTheirCodeSetsOut() throws Exception {
        login("13800000001");
        Activity reg = Robolectric.buildActivity(com.nortetec.lawyer.activity.ImRegActivity.class).setup().get();
        // For this user the business section of the registration screen is hidden.
        assertEquals(View.GONE, reg.findViewById(R.id.lawyer_business).getVisibility());
        tap(reg, R.id.country);
        // The country picker is opened with data_type 2.
        assertEquals(2, started(reg, com.nortetec.lawyer.activity.SelectionIndexListActivity.class).getIntExtra("data_type", 0));
        Activity cases = Robolectric.buildActivity(com.nortetec.lawyer.activity.ImCaseActivity.class).setup().get();
        android.support.design.widget.TabLayout caseTabs = (android.support.design.widget.TabLayout) cases.findViewById(R.id.tab_FindFragment_title);
        // The tab bar and the pager must both have 18 entries. Selecting tab 2 must then move the
        // pager to page 2, which shows they are linked.
        assertEquals(18, caseTabs.getTabCount());
        android.support.v4.view.ViewPager casePages = (android.support.v4.view.ViewPager) cases.findViewById(R.id.vp_FindFragment_pager);
        assertEquals(18, casePages.getAdapter().getCount());
        caseTabs.getTabAt(2).select();
        assertEquals(2, casePages.getCurrentItem());
        Intent card = new Intent().putExtra("userId", "42");
        Activity lawyerCard = Robolectric.buildActivity(com.nortetec.lawyer.activity.ImLawyerCardActivity.class, card).setup().get();
        // The WebView is the first child that the card screen adds to ll_main, and the user id
        // from the intent ends its url.
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) lawyerCard.findViewById(R.id.ll_main)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("?id=42"));
        Activity messages = Robolectric.buildActivity(com.nortetec.lawyer.activity.ImMyMessageActivity.class).setup().get();
        assertEquals(1, ((ListView) messages.findViewById(R.id.lv_msg)).getHeaderViewsCount());
        // With menu_type 0, the editor shows the text passed in menu_content, and commit finishes
        // the screen at once.
        Intent blogTitle = new Intent().putExtra("menu_type", 0).putExtra("menu_content", "草稿标题");
        Activity blogEditor = Robolectric.buildActivity(com.nortetec.lawyer.activity.ImBuildBlogDetailsEditActivity.class, blogTitle).setup().get();
        assertEquals("草稿标题", ((EditText) blogEditor.findViewById(R.id.detail_edt)).getText().toString());
        tap(blogEditor, R.id.commit);
        assertTrue(blogEditor.isFinishing());
        // These two screens are only built, to check that setup completes.
        Robolectric.buildActivity(com.nortetec.lawyer.activity.ImDomainActivity.class).setup();
        Robolectric.buildActivity(com.nortetec.lawyer.activity.ImUserProfileActivity.class).setup();
    }

    @Test
    public void h7PullUpAddsTheNextPageOfPosts() throws Exception {
        login("13900000002");
        String group = groupId("劳动维权");
        // Eleven posts are created straight through the engine, so a first page of ten leaves
        // exactly one post for the next page.
        for (int i = 0; i < 11; i++) {
            com.nortetec.lawyer.engine.DataEngineContext.getInstance().requestBuildBlog("第" + i + "篇", "正文" + i, "",
                    java.util.Collections.singletonList(Long.valueOf(group)));
        }
        Activity blogs = Robolectric.buildActivity(com.nortetec.lawyer.activity.IMGroupBlogListActivity.class,
                new Intent().putExtra("Id", group)).setup().get();
        View pull = blogs.findViewById(R.id.blog_list);
        ListView list = (ListView) pull.findViewById(android.R.id.list);
        // Exactly ten rows means the first load stopped at one page.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        java.lang.reflect.Field listener = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2) listener.get(pull))
                .onPullUpToRefresh((com.handmark.pulltorefresh.library.PullToRefreshBase) pull);
        waitUntil(() -> list.getAdapter().getCount() >= 11);
        list.performItemClick(null, 0, 0);
        // Row 0 must open an article with a positive article_id.
        assertTrue(shadowOf(blogs).getNextStartedActivity().getIntExtra("article_id", 0) > 0);
    }

    private static boolean shown(Activity activity, int id) {
        // isShown is true only when the view and all of its ancestors are visible, so a hidden
        // parent also counts as not shown.
        return activity.findViewById(id).isShown();
    }

    @Test
    public void h3EachStateOfAJoinRequestShowsOnlyItsButtons() throws Exception {
        ReturnJoinListData.JoinListResult request = askToJoin("13900000003", "婚姻家事", "想交流婚姻案件", "13900000001");
        Intent message = new Intent().putExtra("join_group_id", String.valueOf(request.getId()));
        ImApplyForGroupMessageActivity owner = Robolectric.buildActivity(ImApplyForGroupMessageActivity.class, message).setup().get();
        waitUntil(() -> visibleTexts(owner).contains("想交流婚姻案件"));
        // Before any answer, the owner sees both answer buttons and neither of the applicant's
        // buttons.
        assertTrue(visibleTexts(owner).containsAll(java.util.Arrays.asList("同意", "拒绝")));
        assertFalse(shown(owner, R.id.go_group) || shown(owner, R.id.again_group));
        tap(owner, R.id.apply_no);
        // After rejecting, the reject button shows the rejected text and the agree button
        // disappears.
        waitUntil(() -> "已拒绝".equals(((TextView) owner.findViewById(R.id.apply_no)).getText().toString()));
        assertFalse(shown(owner, R.id.apply_yes));

        switchTo("13900000003");
        ImApplyForGroupMessageActivity applicant = Robolectric.buildActivity(ImApplyForGroupMessageActivity.class, message).setup().get();
        // The applicant sees the rejection message, and only the button to apply again.
        waitUntil(() -> visibleTexts(applicant).contains("很遗憾，你没有已通过群审核"));
        assertTrue(shown(applicant, R.id.again_group));
        assertFalse(shown(applicant, R.id.go_group) || shown(applicant, R.id.apply_yes) || shown(applicant, R.id.apply_no));
        // The applicant's own reason is not shown back to them.
        assertFalse(visibleTexts(applicant).contains("想交流婚姻案件"));
    }

    @Test
    public void h3TheApplicantSeesTheGroupName() throws Exception {
        ReturnJoinListData.JoinListResult request = askToJoin("13900000003", "婚姻家事", "想交流婚姻案件", "13900000001");
        switchTo("13900000003");
        Intent message = new Intent().putExtra("join_group_id", String.valueOf(request.getId()));
        ImApplyForGroupMessageActivity applicant = Robolectric.buildActivity(ImApplyForGroupMessageActivity.class, message).setup().get();
        // The group section is shown only after the request loads, so the test waits for it before
        // checking the group name.
        waitUntil(() -> shown(applicant, R.id.group_member_ll));
        assertTrue(visibleTexts(applicant).contains("北京婚姻家事律师团"));
    }

    @Test
    public void h4AnUnpickedLawFieldIsCaught() throws Exception {
        login("13900000003");
        NewImBuildGroupNameActivity build = Robolectric.buildActivity(NewImBuildGroupNameActivity.class).setup().get();
        ((RadioButton) build.findViewById(R.id.lawyer_group_rb)).setChecked(true);
        ((EditText) build.findViewById(R.id.group_name_requ)).setText("合同纠纷研讨群");
        tap(build, R.id.group_city_rl);
        pickCity(build, 3);
        // Type, name and region are filled but no law field is picked, so next must stop with the
        // law-field prompt.
        tap(build, R.id.next);
        assertEquals("请选择法律领域", ShadowToast.getTextOfLatestToast());
    }
}
