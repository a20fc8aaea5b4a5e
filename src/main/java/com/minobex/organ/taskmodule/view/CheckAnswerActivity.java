/*
 * Lists one student's answers for a homework item and plays their recorded audio. The routed type
 * picks the header labels, the title and the adapter view type, and it picks which presenter call
 * a refresh makes: loadAnswers for type 3, loadAnswerDetails for every other value. Single-row
 * playback from the adapter and the sequential play-all button both go through the static
 * MediaPlayerManager. Each row's isPlaying flag is set to 1 for the row being heard and 0
 * otherwise, and the adapter is notified after each change. The button text switches between the
 * play-all and stop labels to follow that state. onPause stops playback and resets the flags, and
 * onStop releases the player.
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

@Route(path = "/task/checkAnswer")
public class CheckAnswerActivity extends BaseActivity<CheckAnswerPresenter> implements CheckAnswerView {

    private XActionBar actionBar;
    private RecyclerView recyclerView;
    private RefreshView refreshView;
    private TextView playButton;
    /**
     * Stays 1 when the route carries no type. A value outside the switch in setupHeader leaves the
     * header texts as they are in the layout and sets no view type.
     */
    @Autowired(name = "type")
    int type = 1;//1:跟读单词 2:跟读句子 3:背单词 5:背课文
    @Autowired(name = "categoryId")
    int categoryId;
    @Autowired(name = "stuId")
    int stuId;//学生id
    @Autowired(name = "homewkId")
    String homeworkId;//作业id

    private CheckAnswerAdapter adapter;
    /**
     * Created lazily and reused by every play-all call, being cleared each time.
     */
    private List<String> uriList;

    @Override
    protected void onPre() {
        MainActivityStatusBarUtil.fullScreen(this);
        MainActivityStatusBarUtil.changeStatusColor(this, false);//全屏沉浸状态栏
    }

    @Override
    public CheckAnswerPresenter getPresenter() {
        return new CheckAnswerPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_check_answer;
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

        // This must run after the adapter and the action bar exist, because it adds the header to
        // the adapter and sets the title.
        setupHeader();

        playButton = findViewById(R.id.tv_play);
        // Type 3 rows are scored per skill rather than by a recording, so the play-all button is
        // hidden.
        if (type == 3) {//背单词没有顺序播放读音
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
                // Playback is stopped before reloading because the playing state lives in the rows
                // that the new data replaces.
                if (MediaPlayerManager.isPlaying()) {
                    MediaPlayerManager.stop();
                }
                if (type == 3) {
                    presenter.loadAnswers(categoryId, homeworkId, stuId);
                } else {
                    presenter.loadAnswerDetails(categoryId, homeworkId, stuId);
                }
            }
        });

        adapter.setPlayListener(new ValueChangeListener() {
            @Override
            public void onSelectionChanged(String filePath, int position, int status) {
                // Status 1 means the tapped row is playing, so the tap stops it and clears only
                // that row. Any other status first clears every flag and stops any running
                // playback, including a sequential one whose label is reset. It then marks the
                // tapped row, plays its file and clears that row again when playback completes.
                if (status == 1) {
                    MediaPlayerManager.stop();
                    adapter.getDataLists().get(position).setIsPlaying(0);
                    adapter.notifyDataSetChanged();
                    playButton.setText("顺序播放读音");
                } else {
                    for (int i = 0; i < adapter.getDataLists().size(); i++) {
                        adapter.getDataLists().get(i).setIsPlaying(0);
                    }
                    adapter.notifyDataSetChanged();
                    if (MediaPlayerManager.isPlaying()) {
                        MediaPlayerManager.stop();
                        playButton.setText("顺序播放读音");
                    }
                    adapter.getDataLists().get(position).setIsPlaying(1);
                    adapter.notifyDataSetChanged();
                    MediaPlayerManager.play(filePath, new MediaPlayerManager.OnPlayTimeCallBack() {
                        @Override
                        public void onPlayComplete(MediaPlayer mp) {
                            super.onPlayComplete(mp);
                            adapter.getDataLists().get(position).setIsPlaying(0);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button stops whatever is playing, single or sequential, and clears
                // every row. Otherwise it starts a sequential run.
                if (MediaPlayerManager.isPlaying()) {
                    MediaPlayerManager.stop();
                    playButton.setText("顺序播放读音");
                    for (int i = 0; i < adapter.getDataLists().size(); i++) {
                        adapter.getDataLists().get(i).setIsPlaying(0);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    playAll();
                    playButton.setText("停止播放");
                }
            }
        });
    }

    /**
     * The URIs are gathered in data-list order. That way the index reported by
     * curMultiPlayAudioPosition is also the row index in getDataLists.
     */
    private void playAll() {
        if (uriList == null) {
            uriList = new ArrayList<>();
        }
        uriList.clear();
        for (CheckAnswerBean bean : adapter.getDataLists()) {
            uriList.add(bean.getUri());
        }
        // Any single-row playback is stopped first so that only one source plays at a time.
        if (MediaPlayerManager.isPlaying()) {
            MediaPlayerManager.stop();
        }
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
    protected void onStop() {
        super.onStop();
        // onPause has already stopped playback and reset the UI, so here only the player's
        // resources are released.
        MediaPlayerManager.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (MediaPlayerManager.isPlaying()) {
            MediaPlayerManager.stop();
            playButton.setText("顺序播放读音");
            for (int i = 0; i < adapter.getDataLists().size(); i++) {
                adapter.getDataLists().get(i).setIsPlaying(0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void setupHeader() {
        View mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.task_header_check, recyclerView, false);
        adapter.addHeaderView(mHeaderView);
        TextView tv1 = mHeaderView.findViewById(R.id.tv_check1);
        TextView tv2 = mHeaderView.findViewById(R.id.tv_check2);
        TextView tv3 = mHeaderView.findViewById(R.id.tv_check3);
        TextView tv4 = mHeaderView.findViewById(R.id.tv_check4);
        // Types 2 and 5 share labels and differ only in title. Types 1, 2 and 5 use view type 1
        // with a single score column. Type 3 uses four skill columns and view type 0.
        switch (type) {
            case 1:
                //跟读单词
                tv1.setText("单词");
                tv2.setText("");
                tv3.setText("得分");
                tv4.setText("读音");
                actionBar.setTitle("跟读单词");
                adapter.setViewType(1);
                break;
            case 2:
            case 5:
                //跟读句子;背课文
                tv1.setText("句子");
                tv2.setText("");
                tv3.setText("得分");
                tv4.setText("读音");
                if (type == 2) {
                    actionBar.setTitle("跟读句子");
                } else {
                    actionBar.setTitle("背诵课文");
                }
                adapter.setViewType(1);
                break;
            case 3:
                //背单词
                tv1.setText("单词");
                tv2.setText("识单词");
                tv3.setText("拼单词");
                tv4.setText("用单词");
                actionBar.setTitle("背单词");
                adapter.setViewType(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAnswerDetails(List<CheckAnswerBean> data) {
        // Both result callbacks clear before adding so that a refresh replaces the rows instead of
        // appending to them.
        adapter.clear();
        refreshView.stopRefresh(true);
        adapter.addAll(data);
    }

    @Override
    public void showAnswers(List<CheckAnswerBean> data) {
        adapter.clear();
        refreshView.stopRefresh(true);
        adapter.addAll(data);
    }

    @Override
    public void showAnswersError(String msg) {
        // Rows from an earlier load remain, and no empty or error state exists on this screen.
        refreshView.stopRefresh(true);
        ToastUtil.show(msg);
    }

    @Override
    public String getPageId() {
        return "check_task";
    }
}
