/*
 * Shows one student's answers for one homework category in a list and lets the teacher play the
 * recorded audio, either one item or all items in order. The launch type (1 to 5) picks the title,
 * the list view type and the header in initView. Each pull-to-refresh asks the presenter for data,
 * which comes back through showAnswers, showAnswerDetails or showAnswersError. Play state is kept
 * in each CheckAnswerBean's isPlaying flag and in the playButton label. Item taps and sequential
 * playback both clear every other item's flag before flagging one.
 */
package com.minobex.organ.taskmodule.view;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.widget.MainActivityStatusBarUtil;
import com.minobex.organ.commonlib.widget.MediaPlayerManager;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.CheckAnswerAdapter;
import com.minobex.organ.taskmodule.bean.CheckAnswerBean;
import com.minobex.organ.taskmodule.contract.CheckAnswerPresenter;
import com.minobex.organ.taskmodule.contract.CheckAnswerView;
import com.minobex.organ.taskmodule.presenter.CheckAnswerPresenterImpl;
import com.minobex.organ.taskmodule.widget.ValueChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 朗读课文和背诵课文的详情界面
 *
 *      type取值定义：
 *          1 => 跟读单词
 *          2 => 跟读句子
 *          3 => 背单词
 *          4 => 朗读课文
 *          5 => 背诵课文
 */

@Route(path = "/task/checkAnswerLesson")
public class CheckLessonAnswerActivity extends BaseActivity<CheckAnswerPresenter> implements CheckAnswerView {

    private XActionBar actionBar;
    private RecyclerView recyclerView;
    private CheckAnswerAdapter adapter;
    private RefreshView refreshView;
    private TextView playButton;
    /**
     * Reused buffer of item URIs for sequential playback; it is created on first use and cleared
     * and refilled on every playAllAudio call.
     */
    private List<String> uriList;

    /**
     * Read by initView and by the refresh listener, so it must hold the launch value by the time
     * initView runs; 1 is kept when the extra is absent.
     */
    @Autowired(name = "type")
    int type = 1;
    @Autowired(name = "categoryId")
    int categoryId;
    @Autowired(name = "homewkId")
    String homewkId;
    @Autowired(name = "stuId")
    int stuId;

    @Override
    protected void onPre() {
        MainActivityStatusBarUtil.fullScreen(this);
        MainActivityStatusBarUtil.changeStatusColor(this, false);
    }

    @Override
    public CheckAnswerPresenter getPresenter() {
        return new CheckAnswerPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_check_lesson_answer;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.hasCloseBtn(this);
        actionBar.changeBlueTheme();
        actionBar.changeFollowStatusBarHeight();

        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckAnswerAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        // Types 4 and 5 use adapter view type 2 and get no header. Every other type goes through
        // initHeader, which adds the column header and, for types 1 to 3 only, sets the title and
        // view type.
        if (type == 4 || type == 5) {
            if (type == 4) {
                actionBar.setTitle("朗读课文");
            } else {
                actionBar.setTitle("背诵课文");
            }
            adapter.setViewType(2);
        } else {
            initHeader();
        }

        playButton = findViewById(R.id.tv_play);
        if (type == 3) { //背单词就不显示了
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
        refreshView = findViewById(R.id.refreshView);
        refreshView.setAutoRefresh(true);
        refreshView.setColorWhite();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops audio before reloading so playback does not run on while its items are
                // replaced. Type 3 loads through loadAnswers and every other type through
                // loadAnswerDetails, both with the same three launch values.
                if (MediaPlayerManager.isPlaying()) {
                    MediaPlayerManager.stop();
                }
                if (type == 3) { //背单词
                    presenter.loadAnswers(categoryId, homewkId, stuId);
                } else { //跟读、朗读课文、背书课文
                    presenter.loadAnswerDetails(categoryId, homewkId, stuId);
                }
            }
        });


        adapter.setPlayListener(new ValueChangeListener() {
            @Override
            public void onSelectionChanged(String playPath, int position, int isPlaying) {
                // An isPlaying value of 1 turns the tap into a stop: playback ends, the tapped
                // item is unflagged and the button label is restored.
                if (isPlaying == 1) {
                    MediaPlayerManager.stop();
                    adapter.getDataLists().get(position).setIsPlaying(0);
                    adapter.notifyDataSetChanged();

                    playButton.setText("顺序播放读音");
                } else {
                    for (int i = 0; i < adapter.getDataLists().size(); i++) {
                        adapter.getDataLists().get(i).setIsPlaying(0); //先清空，再设置。保持只有一个item为播放状态
                    }
                    adapter.notifyDataSetChanged();

                    // Stops whatever is running, including a sequential run started from
                    // playButton, and restores the button label before the tapped item starts.
                    if (MediaPlayerManager.isPlaying()) {
                        MediaPlayerManager.stop();
                        playButton.setText("顺序播放读音");
                    }
                    adapter.getDataLists().get(position).setIsPlaying(1);
                    adapter.notifyDataSetChanged();

                    // On completion only the tapped index is unflagged. The button label is left
                    // alone because single-item play never changes it.
                    MediaPlayerManager.play(playPath, new MediaPlayerManager.OnPlayTimeCallBack() {
                        @Override
                        public void onPlayComplete(MediaPlayer mediaPlayer) {
                            super.onPlayComplete(mediaPlayer);

                            adapter.getDataLists().get(position).setIsPlaying(0);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button toggles on MediaPlayerManager.isPlaying(), so it also stops a single
                // item started from the list, and then it clears every flag.
                if (MediaPlayerManager.isPlaying()) {
                    MediaPlayerManager.stop();
                    playButton.setText("顺序播放读音");
                    for (int i = 0; i < adapter.getDataLists().size(); i++) {
                        adapter.getDataLists().get(i).setIsPlaying(0);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    playAllAudio();
                    playButton.setText("停止播放");
                }
            }
        });
    }

    //顺序播放所有音频
    private void playAllAudio() {
        // The URI list is built from every adapter item in list order, so playback position N
        // matches data index N. For example, with three items a callback for position 1 leaves the
        // flags at 0, 1, 0.
        if (uriList == null) {
            uriList = new ArrayList<>();
        }
        uriList.clear();

        for (CheckAnswerBean bean : adapter.getDataLists()) {
            uriList.add(bean.getUri());
        }

        if (MediaPlayerManager.isPlaying()) {
            MediaPlayerManager.stop();
        }

        // Each new track is reported through curMultiPlayAudioPosition, which moves the single
        // flag. onPlayMultiComplete then clears all flags and restores the label.
        MediaPlayerManager.play(uriList, new MediaPlayerManager.OnPlayTimeCallBack() {
            @Override
            public void onPlayMultiComplete() {
                playButton.setText("顺序播放读音");
                for (int i = 0; i < adapter.getDataLists().size(); i++) {
                    adapter.getDataLists().get(i).setIsPlaying(0);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void curMultiPlayAudioPosition(String curAudioUrl, int curAudioUrlPosition) {
                for (int i = 0; i < adapter.getDataLists().size(); i++) {
                    if (i == curAudioUrlPosition) {
                        adapter.getDataLists().get(i).setIsPlaying(1);
                    } else {
                        adapter.getDataLists().get(i).setIsPlaying(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player only when the activity is really finishing, not when it is
        // destroyed to be recreated.
        if (isFinishing()) {
            MediaPlayerManager.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback and resets the label and all flags, so the list does
        // not show a play state that no longer exists when the user returns.
        if (MediaPlayerManager.isPlaying()) {
            MediaPlayerManager.stop();
            playButton.setText("顺序播放读音");
            for (int i = 0; i < adapter.getDataLists().size(); i++) {
                adapter.getDataLists().get(i).setIsPlaying(0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initHeader() {
        // Inflated with recyclerView as the parent but not attached to it, so the adapter decides
        // where the header row goes.
        View mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.task_header_check, recyclerView, false);
        adapter.addHeaderView(mHeaderView);

        TextView tv1 = mHeaderView.findViewById(R.id.tv_check1);
        TextView tv2 = mHeaderView.findViewById(R.id.tv_check2);
        TextView tv3 = mHeaderView.findViewById(R.id.tv_check3);
        TextView tv4 = mHeaderView.findViewById(R.id.tv_check4);

        // Types 1 and 2 share list view type 1 and the same headings except the first column. Type
        // 3 uses view type 0 with its own three skill headings.
        if (type == 1) {
            tv1.setText("单词");
            tv2.setText("");
            tv3.setText("得分");
            tv4.setText("读音");

            actionBar.setTitle("跟读单词");
            adapter.setViewType(1);
        } else if (type == 2) {
            tv1.setText("句子");
            tv2.setText("");
            tv3.setText("得分");
            tv4.setText("读音");

            actionBar.setTitle("跟读句子");
            adapter.setViewType(1);
        } else if (type == 3) {
            tv1.setText("单词");
            tv2.setText("识单词");
            tv3.setText("拼单词");
            tv4.setText("用单词");

            actionBar.setTitle("背单词");
            adapter.setViewType(0);
        }
    }

    @Override
    public void showAnswerDetails(List<CheckAnswerBean> lists) {
        // Clears the list before adding, so each refresh replaces the rows instead of appending to
        // them; showAnswers below does the same for the type 3 load.
        adapter.clear();
        refreshView.stopRefresh(true);
        adapter.addAll(lists);
    }

    @Override
    public void showAnswers(List<CheckAnswerBean> lists) {
        adapter.clear();
        refreshView.stopRefresh(true);
        adapter.addAll(lists);
    }

    @Override
    public void showAnswersError(String errorMsg) {
        // On error the previous rows stay on screen; only the refresh spinner is stopped and the
        // message is shown as a toast.
        refreshView.stopRefresh(true);
        ToastUtil.show(errorMsg);
    }

    @Override
    public String getPageId() {
        return "check_task";
    }
}
