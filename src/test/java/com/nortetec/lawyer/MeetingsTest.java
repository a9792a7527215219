package com.nortetec.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nortetec.lawyer.activity.CaseEditActivity;
import com.nortetec.lawyer.activity.LawyerInfoActivity;
import com.nortetec.lawyer.activity.MeetDetailActivity;
import com.nortetec.lawyer.activity.MeetLawyerActivity;
import com.nortetec.lawyer.activity.MyMeetListActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.MeetBody;
import com.nortetec.lawyer.engine.data.MeetData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1–E6: meetings between users and lawyers. */
public class MeetingsTest extends AppTestBase {
    static final String USER = "13800000001", LAWYER = "13900000001";

    /** Logs in as this account (also when another one is logged in). */
    static long as(String phone) throws Exception {
        DataEngineContext.getInstance().requestUserLogin("86", phone, "123456");
        waitUntil(() -> DataEngineContext.getInstance().getUserInfoDataBody() != null
                && phone.equals(DataEngineContext.getInstance().getUserInfoDataBody().getPhoneNum()));
        return DataEngineContext.getInstance().getUserInfoDataBody().getUserId();
    }

    /** Sends one request through the app's engine and returns its decoded reply. */
    static Object reply(int code, Callable<Integer> send) throws Exception {
        Object key = new Object();
        Object[] got = {null, false};
        int[] id = {-2};
        DataEngineContext.getInstance().registerReceiver(key, (Message m) -> {
            if (m.what == code && m.getData().getInt("id") == id[0]) {
                got[0] = m.obj;
                got[1] = true;
            }
        });
        id[0] = send.call();
        waitUntil(() -> (Boolean) got[1]);
        DataEngineContext.getInstance().unregisterReceiver(key);
        return got[0];
    }

    static MeetBody meet(long id) throws Exception {
        return (MeetBody) reply(63, () -> DataEngineContext.getInstance().requestMeetDetail(id));
    }

    /** A meeting request of the user with the meet lawyer, made through the engine; returns its id. */
    static long booked(String description) throws Exception {
        long lawyer = as(LAWYER);
        as(USER);
        MeetData data = (MeetData) reply(54, () -> DataEngineContext.getInstance()
                .requestAddMeet(lawyer, description, "周六上午十点", "北京朝阳区"));
        return data.getResult().getItems().get(0).getMeetId();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(View view) {
        view.performClick();
        idle(0);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MeetDetailActivity detail(long id) {
        return Robolectric.buildActivity(MeetDetailActivity.class,
                new Intent().putExtra("ref_id", id)).setup().get();
    }

    /** Taps the row of a menu list (pay choices) that shows this text. */
    static void tapMenu(Activity activity, int listId, String text) {
        ListView list = (ListView) activity.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (visible(row).contains(text)) {
                tap(row);
                idle(1000);
                return;
            }
        }
        throw new AssertionError("no menu row " + text);
    }

    static List<String> visible(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(visible(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static void fill(Activity activity, int hint, String text) {
        for (EditText edit : edits(activity.getWindow().getDecorView())) {
            if (activity.getString(hint).equals(String.valueOf(edit.getHint()))) {
                edit.setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + activity.getString(hint));
    }

    static List<EditText> edits(View view) {
        List<EditText> all = new ArrayList<>();
        if (view instanceof EditText) all.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(edits(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    @Test
    public void e2BookAMeetingWithALawyer() throws Exception {
        as(USER);
        MeetLawyerActivity list = Robolectric.buildActivity(MeetLawyerActivity.class).setup().get();
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.content_listview)).getRefreshableView();
        waitUntil(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        LawyerInfoActivity lawyer = next(list, LawyerInfoActivity.class);
        assertTrue(visibleTexts(lawyer).contains("张明"));
        tap(lawyer.findViewById(R.id.meet_lawyer_ll));
        CaseEditActivity edit = next(lawyer, CaseEditActivity.class);
        String question = "我想就房屋买卖合同的违约责任当面咨询律师，对方迟迟不肯过户，需要怎么办？";
        fill(edit, R.string.hint_meet_question_edit, question);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) edit.findViewById(R.id.content_viewpager);
        pager.setCurrentItem(1);
        idle(0);
        fill(edit, R.string.hint_meet_time_edit, "下周一下午");
        pager.setCurrentItem(2);
        idle(0);
        fill(edit, R.string.hint_meet_place_edit, "北京朝阳区");
        tap(edit.findViewById(R.id.send_ll));
        waitUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.add_meet_success), ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        List<MeetBody> mine = (List<MeetBody>) reply(56, () -> DataEngineContext.getInstance().requestLawyerMeetList(1, 0));
        assertEquals(question, mine.get(0).getDescription());
        assertEquals("下周一下午", mine.get(0).getMeetDate());
        assertEquals(1, mine.get(0).getState());
    }
}
