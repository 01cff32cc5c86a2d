/*
 * Exercises the sleep-record tab and the night recorder through real activities, a LitePal
 * database and the audio folder. Sleep records are added through ShuimActivity by picking start
 * and end times in wheel dialogs; the saved row's minutes string then decides the hours text and
 * the icon in Tab3Adapter. The recorder test puts a file in the audio folder, opens LuyActivity
 * from the monitoring tab, and checks that deleting removes the new file and stops the timer,
 * while saving keeps it and reloads the list. The private helpers chain the clicks: shuim opens
 * the editor and uses pick twice, and record starts a recording and checks the timer.
 */
package com.allalor.rthree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allalor.rthree.activty.LuyActivity;
import com.allalor.rthree.activty.ShuimActivity;
import com.allalor.rthree.adapter.Tab3Adapter;
import com.allalor.rthree.entity.ShuimModel;
import com.allalor.rthree.fragment.Tab2Frament;
import com.allalor.rthree.fragment.Tab3Frament;
import com.allalor.rthree.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.gzuliyujiang.wheelpicker.TimePicker;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RecordsTest extends AppTestBase {

    /** Add -> ShuimActivity, 完成 saves the picked span and the tab lists it; a 0 span is refused. */
    @Test
    public void sleepRecordSavedAndListed() {
        // The controller is kept so that the activity can later be paused and resumed to make the
        // tab reload its list.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        // Tab index 2 holds Tab3Frament, the sleep-record page.
        main.tabSegment.selectTab(2);
        idle();
        View tab = page(main, Tab3Frament.class);
        // 13:00 to 14:30 is 90 minutes, stored as the string "90", with today's date and the start
        // time.
        ShuimActivity shuim = shuim(main, tab, 13, 0, 14, 30);
        assertTrue(shuim.isFinishing());
        List<ShuimModel> rows = LitePal.findAll(ShuimModel.class);
        assertEquals(1, rows.size());
        assertEquals("90", rows.get(0).sumtime);
        assertEquals(DateUtils.getStringDateShort(), rows.get(0).time);
        assertEquals("13:00", rows.get(0).starttime);

        // Pausing and resuming MainActivity makes the tab re-read the database before the row is
        // inspected.
        mc.pause().resume();
        idle();
        View row = ((RecyclerView) tab.findViewById(R.id.list)).getChildAt(0);
        // 90 minutes is shown as 1 hour 30 minutes, and being under 360 minutes it gets the
        // tab3_kl icon.
        assertEquals("睡眠时长1小时30分钟", ((TextView) row.findViewById(R.id.tv3)).getText().toString());
        assertEquals(R.mipmap.tab3_kl, icon(row));

        // Equal start and end times give a 0-minute span, which is refused with a toast; the
        // editor still closes and no second row is stored.
        shuim = shuim(main, tab, 8, 0, 8, 0);
        assertEquals("时间跨度不能小于等于0分钟", ShadowToast.getTextOfLatestToast());
        assertTrue(shuim.isFinishing());
        assertEquals(1, LitePal.findAll(ShuimModel.class).size());
    }

    /** Rules: spans past midnight and unpicked, the hours text and the icon by hours (6 h and 8 h bounds). */
    @Test
    public void spansAndIconByHours() {
        // Crossing midnight: 30 minutes up to 00:00 plus 7 h 15 min gives 465. An empty start
        // gives 0.
        assertEquals(465, DateUtils.getTwoHour("23:30", "07:15"));
        assertEquals(0, DateUtils.getTwoHour("", "07:15"));
        Tab3Adapter adapter = new Tab3Adapter();
        // Each value sits on one side of a bound. 359 is just under 6 h and gets tab3_kl; 360 and
        // 479 fall in the 6–8 h band and get tab3_xl; 480 is exactly 8 h and gets tab3_l.
        String[] sums = {"359", "360", "479", "480"};
        int[] icons = {R.mipmap.tab3_kl, R.mipmap.tab3_xl, R.mipmap.tab3_xl, R.mipmap.tab3_l};
        for (String sum : sums) {
            ShuimModel m = new ShuimModel();
            m.sumtime = sum;
            adapter.addData(m);
        }
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < sums.length; i++) {
            // A fresh holder is bound for each position, so that every row's icon is read from its
            // own binding.
            BaseViewHolder h = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(h, i);
            assertEquals(sums[i], icons[i], icon(h.itemView));
            // 479 minutes is 7 hours 59 minutes.
            if (i == 2) assertEquals("睡眠时长7小时59分钟", ((TextView) h.getView(R.id.tv3)).getText().toString());
        }
    }

    /** The tab lists the audio folder; the recorder records with a timer that stops with the recording, deletes or saves, and the living tab reloads. */
    @Test
    public void nightRecorderDeletesAndSaves() throws Exception {
        File dir = new File(App.getContext().getAudioPath());
        // A pre-existing file means the monitoring list must show exactly one entry before
        // anything is recorded.
        assertTrue(new File(dir, "night.wav").createNewFile());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 3 holds Tab2Frament, the monitoring page.
        main.tabSegment.selectTab(3);
        idle();
        View tab = page(main, Tab2Frament.class);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.findViewById(R.id.rv)).getAdapter();
        waitUntil(() -> list.getData().size() == 1);
        // The permission is granted up front, so the click opens LuyActivity directly instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tab.findViewById(R.id.qib1qib1).performClick();
        idle();
        Intent intent = nextStarted(main);
        assertEquals(LuyActivity.class.getName(), intent.getComponent().getClassName());

        LuyActivity luy = record(intent);
        // A second entry in the folder is the file that the running recording writes.
        waitUntil(() -> dir.list().length == 2);
        luy.findViewById(R.id.imagedel).performClick();
        idle();
        assertTrue(luy.isFinishing());
        TextView time = luy.findViewById(R.id.tv_time);
        String stopped = time.getText().toString();
        // Three more seconds on the main looper leave the timer text unchanged, which shows the
        // timer stopped when the recording was deleted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(stopped, time.getText().toString());
        assertArrayEquals(new String[]{"night.wav"}, dir.list());

        luy = record(intent);
        luy.findViewById(R.id.imgsave).performClick();
        // Saving keeps the new file, and the monitoring tab's list grows to two without being
        // restarted.
        waitUntil(() -> list.getData().size() == 2);
        assertEquals(2, dir.list().length);
        // The activity is only checked as finishing after the main looper has run for 500 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(luy.isFinishing());
    }

    /**
     * Starts a recording and checks that the timer begins at 00:00 and reads 00:02 after two
     * seconds of main-looper time, so the timer is driven by posts on the main looper.
     */
    private static LuyActivity record(Intent intent) {
        LuyActivity luy = Robolectric.buildActivity(LuyActivity.class, intent).setup().get();
        luy.findViewById(R.id.imageView).performClick();
        idle();
        TextView time = luy.findViewById(R.id.tv_time);
        assertEquals("00:00", time.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", time.getText().toString());
        return luy;
    }

    /**
     * Opens ShuimActivity from the tab's add button, picks both times, and presses the top bar's
     * right button to save; it returns the activity so callers can check whether it finished.
     */
    private static ShuimActivity shuim(MainActivity main, View tab, int h1, int m1, int h2, int m2) {
        tab.findViewById(R.id.add).performClick();
        idle();
        ShuimActivity shuim = Robolectric.buildActivity(ShuimActivity.class, nextStarted(main)).setup().get();
        pick(shuim, R.id.starttime, h1, m1);
        pick(shuim, R.id.endtime, h2, m2);
        shuim.findViewById(R.id.topbar_right_btn).performClick();
        idle();
        return shuim;
    }

    /**
     * Clicking a time field opens a TimePicker dialog. Wheel children 0 and 1 are the hour and
     * minute pickers, and the positive button confirms the choice.
     */
    private static void pick(ShuimActivity shuim, int id, int h, int m) {
        shuim.findViewById(id).performClick();
        TimePicker picker = (TimePicker) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getWheelLayout().getChildAt(0)).setValue(h);
        ((NumberPicker) picker.getWheelLayout().getChildAt(1)).setValue(m);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Finds the first attached fragment of the given type. get() throws if that tab's fragment is
     * not attached yet.
     */
    private static View page(MainActivity main, Class<?> type) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
    }

    /**
     * Reads back the resource id that the row's image drawable was created from, so icons can be
     * compared as ids.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv3)).getDrawable()).getCreatedFromResId();
    }
}
