/*
 * Drives three custom views inside a bare Robolectric Activity: SegmentHeader from the performance
 * layout, SinglePopuWindowSlector with its popup list, and ComHeader in its three init forms.
 * Every listener appends a line to calls, so each test ends by checking both what was reported and
 * in which order. Changes made from code, such as setSelectedItems, must leave calls as it was.
 * Slides and layout run on frames advanced by runFrames or by idling the main looper, and that
 * happens before any position or text is read.
 */
package net.quavaro.hosting.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.quavaro.hosting.BackendTest;
import net.quavaro.hosting.R;
import net.quavaro.hosting.view.PopupWindow.Bean_keyvalue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ViewsTest extends BackendTest {

    private Activity activity;
    /** What the listeners were called with, in order. */
    private final ArrayList<String> calls = new ArrayList<>();

    @Before
    public void openActivity() {
        // A fresh activity for each test, so views from one test never reach another.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void segmentHeaderReportsTheTappedSegmentAndSlidesTheHighlightThere() {
        // the segments as Activity_MyPerformance lays them out: 收房 出房 定金 and the highlight
        activity.setContentView(R.layout.activity_myperformance);
        SegmentHeader segment = (SegmentHeader) activity.findViewById(R.id.segment);
        segment.setOnItemClicked(i -> calls.add("clicked " + i));
        // Lets the first layout and the highlight's start position settle before child 3, the
        // highlight after the three segments, is read.
        runFrames(Duration.ofMillis(200));
        TextView highlight = (TextView) segment.getChildAt(3);
        assertEquals("收房", highlight.getText().toString());

        segment.getChildAt(1).performClick();
        // 600 ms covers the slide; afterwards the highlight must sit at segment 1's x within half
        // a pixel and carry that segment's text.
        runFrames(Duration.ofMillis(600));
        assertEquals(1, segment.getSelectedItems());
        assertEquals("出房", highlight.getText().toString());
        assertEquals(segment.getChildAt(1).getX(), highlight.getX(), 0.5f);

        // Selecting from code moves the highlight but reports nothing, which is why calls still
        // holds only the tap at the end.
        segment.setSelectedItems(2);
        runFrames(Duration.ofMillis(600));
        assertEquals("定金", highlight.getText().toString());
        assertEquals(Arrays.asList("clicked 1"), calls);
    }

    @Test
    public void singleSelectorOpensItsListAndReportsTheChoice() {
        SinglePopuWindowSlector selector = new SinglePopuWindowSlector(activity);
        activity.setContentView(selector);
        ArrayList<Bean_keyvalue> cities = new ArrayList<>(Arrays.asList(new Bean_keyvalue("城 市", ""),
                new Bean_keyvalue("杭州", "330100"), new Bean_keyvalue("上海", "310100")));
        selector.init(1, cities, position -> calls.add("selected " + position));
        // Until something is picked, the selector shows the first entry, the heading with an empty
        // value.
        assertEquals("城 市\n", shownText(selector));

        selector.findViewById(R.id.ll).performClick();
        // The popup is outside the activity's view tree, so it is fetched through the application
        // shadow as the latest popup window shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Idling the main looper lets the RecyclerView lay out its rows, so the view holders exist
        // before they are read and tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.recycle_view);
        assertEquals("城 市\n杭州\n上海\n", shownText(list));
        // Tapping row 2 closes the popup, shows that entry's name and makes its value the result
        // of getValue; the listener receives the adapter position, 2.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.choice_text).performClick();
        assertFalse(popup.isShowing());
        assertEquals("上海\n", shownText(selector));
        assertEquals("310100", selector.getValue());
        assertEquals(Arrays.asList("selected 2"), calls);

        // a second tap closes the open list without a choice
        selector.findViewById(R.id.ll).performClick();
        // Fetched again after reopening, so the check below looks at the window that the second
        // tap is meant to close.
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        selector.findViewById(R.id.ll).performClick();
        assertFalse(popup.isShowing());
        // Closing without a choice adds nothing to calls.
        assertEquals(1, calls.size());
    }

    @Test
    public void comHeaderShowsTheTitleAndBackFinishesTheScreen() {
        ComHeader header = new ComHeader(activity);
        activity.setContentView(header);
        header.init(activity, "维修详情");
        // shownText puts a line break after each visible text, so this form shows the title alone.
        assertEquals("维修详情\n", shownText(header));
        header.findViewById(R.id.Back).performClick();
        // Back finishes the activity that was passed to init.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comHeaderRightTextAndRightImageCallTheirListeners() {
        ComHeader header = new ComHeader(activity);
        activity.setContentView(header);
        header.init(activity, "日志", "保存", v -> calls.add("text"));
        assertEquals("日志\n保存\n", shownText(header));
        // The right text sends the tap to its own listener and does not finish the screen.
        header.findViewById(R.id.Right).performClick();

        // The form without an activity hides Back and shows the right image, whose tap goes to the
        // second listener.
        header.init("门锁", R.mipmap.ic_launcher, v -> calls.add("image"));
        assertEquals(View.GONE, header.findViewById(R.id.Back).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.Right_IMG).getVisibility());
        header.findViewById(R.id.Right_IMG).performClick();
        assertEquals(Arrays.asList("text", "image"), calls);
        assertFalse(activity.isFinishing());
    }
}
