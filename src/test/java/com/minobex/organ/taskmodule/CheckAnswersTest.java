package com.minobex.organ.taskmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.minobex.organ.browsermodule.HybridActivity;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.widget.MediaPlayerManager;
import com.minobex.organ.taskmodule.adapter.CheckAnswerAdapter;
import com.minobex.organ.taskmodule.bean.CheckAnswerBean;
import com.minobex.organ.taskmodule.view.CheckPersonActivity;
import com.minobex.organ.testing.RouteRecorder;
import com.tencent.liteav.demo.play.LandScreenPlayerView;
import com.tencent.liteav.demo.play.TCSimplePlayerView;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Checking one class's homework: the students, one student's results, the answers with audio, dubbings, the player. */
public class CheckAnswersTest extends TaskScreens {

    /**
     * Every recording reports 2000 ms and prepares with no delay, so playback advances only as the
     * main looper is advanced.
     */
    @Before
    public void recordingsPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @Test
    public void aClassCompletionList() throws Exception {
        ARouter.getInstance().build("/task/FLTPracticeDetailVC").withString("homewkId", "3001").navigation();
        Activity a = next().get();
        idleUntil(() -> text(a, R.id.tv_num2).equals("4"));
        assertEquals("1", text(a, R.id.tv_num1));
        ListView lv = a.findViewById(R.id.lv);
        // Row 4 is still in progress and shows its progress text in place of a score.
        assertScore(lv, 0, "李明", "88", 0xff67cf84);
        assertScore(lv, 1, "张伟", "75", 0xff7263ff);
        assertScore(lv, 4, "杨帆", "进行1/3", 0xffa0a5ab);
        // Tapping a student opens their answers with their id passed as stuId.
        lv.getChildAt(4).findViewById(R.id.rl).performClick();
        assertEquals(4005, RouteRecorder.last("/task/FLTAnswerDetailVC").getExtras().getInt("stuId"));
    }

    @Test
    public void aStudentsCategoriesAndScores() throws Exception {
        CheckPersonActivity p = openStudent("3001", 4005);
        assertEquals("Unit 1 Hello!", text(p, R.id.tv_unit));
        ListView basic = p.findViewById(R.id.lv1);
        assertEquals("基础训练", rowText(basic, 0, R.id.tv));
        // Name and score are joined with "|" so one assert shows both.
        assertEquals("跟读单词|80分", rowText(basic, 1, R.id.tv_name) + "|" + rowText(basic, 1, R.id.tv_dub_score));
        assertEquals("跟读句子|未完成", rowText(basic, 2, R.id.tv_name) + "|" + rowText(basic, 2, R.id.tv_dub_score));
        assertEquals(View.GONE, p.findViewById(R.id.lv2).getVisibility());
        // the dubbing is not done: the tile shows so and opens nothing; an unfinished row opens nothing
        assertEquals("未完成", dubScore(p));
        p.findViewById(R.id.sl2).performClick();
        tapRow(basic, 2);
        assertNull(RouteRecorder.last("/task/FLTFunDubbingVC"));
        assertNull(RouteRecorder.last("/task/checkAnswer"));
    }

    @Test
    public void readAlongWordsAndSentencesWithAudio() throws Exception {
        CheckPersonActivity p = openStudent("3001", 4004);
        tapRow(p.findViewById(R.id.lv1), 1);
        // answers() returns only once the rows are loaded.
        Activity words = answers();
        assertEquals("单词", text(words, R.id.tv_check1));
        RecyclerView rv = words.findViewById(R.id.rv);
        View hello = row(rv, 1);
        assertEquals("hello", ((TextView) hello.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("64", ((TextView) hello.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(0xff7263ff, ((TextView) hello.findViewById(R.id.tv_score)).getCurrentTextColor());
        assertEquals(0xfff77a6e, ((TextView) row(rv, 2).findViewById(R.id.tv_score)).getCurrentTextColor());
        // one recording: play, then stop
        tap(hello.findViewById(R.id.iv_play));
        idleUntil(MediaPlayerManager::isPlaying);
        assertEquals(R.mipmap.lesson_ic_pause, icon(row(rv, 1).findViewById(R.id.iv_play)));
        // Tapping the playing row again stops it and restores the play icon.
        tap(row(rv, 1).findViewById(R.id.iv_play));
        assertFalse(MediaPlayerManager.isPlaying());
        assertEquals(R.mipmap.lesson_ic_play, icon(row(rv, 1).findViewById(R.id.iv_play)));
        // all in order, then stop
        tap(words.findViewById(R.id.tv_play));
        assertEquals("停止播放", text(words, R.id.tv_play));
        // In-order play begins with the first recording, shown on row 1.
        idleUntil(() -> MediaPlayerManager.isPlaying() && icon(row(rv, 1).findViewById(R.id.iv_play)) == R.mipmap.lesson_ic_pause);
        tap(words.findViewById(R.id.tv_play));
        assertFalse(MediaPlayerManager.isPlaying());
        assertEquals("顺序播放读音", text(words, R.id.tv_play));

        tapRow(p.findViewById(R.id.lv1), 2);
        Activity sentences = answers();
        assertEquals("句子", text(sentences, R.id.tv_check1));
        assertEquals("Hello, I'm Mike.", ((TextView) row(sentences.findViewById(R.id.rv), 1).findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void playingInOrderAroundATappedRowABrokenRecordingAndNoAudioFocus() throws Exception {
        CheckPersonActivity p = openStudent("3001", 4004);
        tapRow(p.findViewById(R.id.lv1), 1);
        Activity words = answers();
        RecyclerView rv = words.findViewById(R.id.rv);
        // Data index i is shown at row i+1, so rows.get(1) is row 2 and rows.get(3) is row 4.
        List<CheckAnswerBean> rows = ((CheckAnswerAdapter) rv.getAdapter()).getDataLists();
        // the second recording is slow to load
        ShadowMediaPlayer.MediaInfo second = new ShadowMediaPlayer.MediaInfo(2000, 500);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rows.get(1).getUri()), second);
        tap(words.findViewById(R.id.tv_play));
        // At 2100 ms the first recording (2000 ms) has ended and the second is still preparing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // a row tapped while the second loads is the one that plays
        tap(row(rv, 4).findViewById(R.id.iv_play));
        // The tapped row's recording, data index 3, replaces the one that is loading.
        assertEquals(DataSource.toDataSource(rows.get(3).getUri()), shadowOf(MediaPlayerManager.getInstance()).getDataSource());
        // once it has ended, playing in order starts again from the first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        tap(words.findViewById(R.id.tv_play));
        assertEquals(R.mipmap.lesson_ic_pause, icon(row(rv, 1).findViewById(R.id.iv_play)));
        // a recording that fails is passed over once: the next one plays
        second.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals(R.mipmap.lesson_ic_pause, icon(row(rv, 3).findViewById(R.id.iv_play)));
        assertTrue(MediaPlayerManager.isPlaying());
        // without audio focus nothing plays
        tap(words.findViewById(R.id.tv_play));
        // The tap above stopped in-order play. With the focus request failing, a row tap plays
        // nothing.
        shadowOf((AudioManager) words.getSystemService(Context.AUDIO_SERVICE)).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        tap(row(rv, 1).findViewById(R.id.iv_play));
        assertFalse(MediaPlayerManager.isPlaying());
    }

    @Test
    public void recitedWordsRightAndWrong() throws Exception {
        CheckPersonActivity p = openStudent("3002", 4007);
        ListView more = p.findViewById(R.id.lv2);
        assertEquals("背单词|待订正", rowText(more, 1, R.id.tv_name) + "|" + rowText(more, 1, R.id.tv_correct));
        tapRow(more, 1);
        Activity words = answers();
        assertEquals("识单词", text(words, R.id.tv_check2));
        // Recited words have no play-all button.
        assertEquals(View.GONE, words.findViewById(R.id.tv_play).getVisibility());
        RecyclerView rv = words.findViewById(R.id.rv);
        View hello = row(rv, 1), ruler = row(rv, 4);
        assertEquals("hello", ((TextView) hello.findViewById(R.id.tv)).getText().toString());
        // Each word has three result icons: all right for row 1, all wrong for row 4.
        for (int id : new int[] {R.id.iv1, R.id.iv2, R.id.iv3}) {
            assertEquals(R.mipmap.ic_result_right, icon(hello.findViewById(id)));
            assertEquals(R.mipmap.ic_result_wrong, icon(ruler.findViewById(id)));
        }
    }

    @Test
    public void passagesReadAloudAndRecited() throws Exception {
        CheckPersonActivity p = openStudent("3002", 4006);
        assertEquals("已订正", rowText(p.findViewById(R.id.lv2), 1, R.id.tv_correct));
        tapRow(p.findViewById(R.id.lv2), 2);
        // The passage row routes with type 4.
        assertEquals(4, RouteRecorder.last("/task/checkAnswerLesson").getExtras().getInt("type"));
        Activity read = answers();
        View passage = row(read.findViewById(R.id.rv), 0);
        assertEquals("Hello! I'm Sarah. Hi, I'm Mike. Goodbye!", ((TextView) passage.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("84", ((TextView) passage.findViewById(R.id.tv_score)).getText().toString());
        tap(passage.findViewById(R.id.iv_play));
        idleUntil(MediaPlayerManager::isPlaying);
        // Tapping the playing passage again stops it.
        tap(row(read.findViewById(R.id.rv), 0).findViewById(R.id.iv_play));
        assertFalse(MediaPlayerManager.isPlaying());

        // A second homework and student, used for the recited passage.
        p = openStudent("3003", 4001);
        assertEquals("背诵课文", rowText(p.findViewById(R.id.lv2), 2, R.id.tv_name));
        tapRow(p.findViewById(R.id.lv2), 2);
        Activity recited = answers();
        View r = row(recited.findViewById(R.id.rv), 1);
        assertEquals("Look at the rainbow. Red, yellow, green and blue.", ((TextView) r.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("90", ((TextView) r.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void aStudentsDubbingVideo() throws Exception {
        CheckPersonActivity p = openStudent("3001", 4001);
        assertEquals("88分", dubScore(p));
        tap(p.findViewById(R.id.sl2));
        Activity dub = next().get();
        TCSimplePlayerView player = dub.findViewById(R.id.spv);
        // currentUrl is a private field of the player, so it is read by reflection once set.
        idleUntil(() -> ReflectionHelpers.getField(player, "currentUrl") != null);
        // The address is the server base, then media/answer/, then the homework id, the student id
        // and a file name.
        assertEquals(server.baseUrl() + "media/answer/3001/4001/5015.mp4", ReflectionHelpers.getField(player, "currentUrl"));
        assertEquals(1, player.getPlayState());
    }

    @Test
    public void recommendExcellentDubbings() throws Exception {
        ARouter.getInstance().build("/task/FLTPracticeDetailVC").withString("homewkId", "3001").navigation();
        tap(next().get().findViewById(R.id.tv_list));
        HybridActivity board = (HybridActivity) next().get();
        // the board's "choose excellent dubbings" (WebBridgeManager routes it)
        RecyclerView rv = pickDubbings();
        assertEquals("刘洋|98", name(row(rv, 1)));
        assertEquals("陈静|65", name(row(rv, 4)));
        // Rows 1 and 3 are chosen.
        tap(row(rv, 1).findViewById(R.id.iv_all));
        tap(row(rv, 3).findViewById(R.id.iv_all));
        assertEquals(R.mipmap.task_ic_all, icon(row(rv, 1).findViewById(R.id.iv_all)));
        Activity pick = (Activity) rv.getContext();
        tap(pick.findViewById(R.id.tv_choose));
        idleUntil(pick::isFinishing);
        // Choosing reloads the board's web view exactly once.
        assertEquals(1, shadowOf(board.bridgeWebView).getReloadInvocations());
        // chosen ones stay chosen
        rv = pickDubbings();
        // Rows 1 and 3 keep the chosen icon when the picker opens again; rows 2 and 4 do not.
        int[] expected = {R.mipmap.task_ic_all, R.mipmap.task_ic_not_all, R.mipmap.task_ic_all, R.mipmap.task_ic_not_all};
        for (int i = 0; i < 4; i++) assertEquals(expected[i], icon(row(rv, i + 1).findViewById(R.id.iv_all)));
    }

    @Test
    public void playAVideoFullScreenFromTheIntro() throws Exception {
        ARouter.getInstance().build("/open/login").navigation();
        // The intro screen is reached through the login route.
        tap(next().get().findViewById(R.id.tv_h5));
        Activity player = next().get();
        LandScreenPlayerView view = player.findViewById(R.id.tpv_player_view);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals("https://media.example/static-video/promotional.mp4", ReflectionHelpers.getField(view, "mCurrentPlayVideoURL"));
        assertEquals(1, view.getPlayState());
        // the controller: back first on top, then play/pause below
        ViewGroup controller = (ViewGroup) view.getChildAt(1);
        // These child indexes depend on the controller's layout. This tap pauses, giving state 2.
        tap(((ViewGroup) controller.getChildAt(2)).getChildAt(0));
        assertEquals(2, view.getPlayState());
        // This tap leaves the player.
        tap(((ViewGroup) controller.getChildAt(1)).getChildAt(0));
        assertTrue(player.isFinishing());
    }

    @Test
    public void newHomeworkHasNoAnswersYet() throws Exception {
        // Makes a fresh homework on the server; its id is read from the first element of the
        // reply.
        JSONArray made = (JSONArray) call("tch/homewk/create", CheckTaskTest.CREATE_4A1, UserManager.getInstance().getAccessToken());
        ARouter.getInstance().build("/task/FLTPracticeDetailVC").withString("homewkId", made.getJSONObject(0).getString("homewkId")).navigation();
        Activity a = next().get();
        // One student is assigned, and none is done yet.
        idleUntil(() -> text(a, R.id.tv_num1).equals("1"));
        assertEquals("0", text(a, R.id.tv_num2));
        assertScore(a.findViewById(R.id.lv), 0, "孙悦", "未开始", 0xffa0a5ab);
        // nobody has dubbed 3002 (it has no dubbing): nothing to recommend
        ARouter.getInstance().build("/task/pickDubH5").withString("homewkId", "3002").navigation();
        Activity pick = next().get();
        idleUntil(() -> withText(pick.findViewById(R.id.rv), "暂无学生提交") != null);
        assertEquals(View.GONE, pick.findViewById(R.id.tv_choose).getVisibility());
    }

    static CheckPersonActivity openStudent(String homewkId, int stuId) throws Exception {
        ARouter.getInstance().build("/task/FLTAnswerDetailVC").withString("homewkId", homewkId).withInt("stuId", stuId).navigation();
        CheckPersonActivity p = (CheckPersonActivity) next().get();
        // Waits until the basic categories are loaded.
        idleUntil(() -> ((ListView) p.findViewById(R.id.lv1)).getAdapter().getCount() > 0);
        return p;
    }

    /** The answer screen a row opened, once its answers are in. */
    static Activity answers() throws Exception {
        Activity a = next().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // Waits until the adapter holds answers.
        idleUntil(() -> ((CheckAnswerAdapter) rv.getAdapter()).getDataCount() > 0);
        return a;
    }

    static RecyclerView pickDubbings() throws Exception {
        ARouter.getInstance().build("/task/pickDubH5").withString("homewkId", "3001").navigation();
        RecyclerView rv = next().get().findViewById(R.id.rv);
        // Five items; the tests read the students at rows 1 to 4.
        idleUntil(() -> rv.getAdapter().getItemCount() == 5);
        return rv;
    }

    static void assertScore(ListView lv, int pos, String name, String score, int colour) {
        // getChildAt counts laid-out children, so pos matches the adapter position only while the
        // list shows from its first item.
        TextView tv = lv.getChildAt(pos).findViewById(R.id.tv_score);
        assertEquals(name + "|" + score, ((TextView) lv.getChildAt(pos).findViewById(R.id.tv_name)).getText() + "|" + tv.getText());
        assertEquals(colour, tv.getCurrentTextColor());
    }

    static String dubScore(Activity p) {
        return ((TextView) p.findViewById(R.id.sl2).findViewById(R.id.tv_dub_score)).getText().toString();
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_score)).getText();
    }

    static int icon(View v) {
        // Robolectric records which resource a drawable was created from, so icons compare as
        // resource ids.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }
}
