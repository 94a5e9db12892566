/*
 * Plays a tutorial video from the "url" extra in a platform VideoView and, when playback ends,
 * records that it was watched and may move on to the screen it introduces. The "id" extra picks
 * the follow-up: -1 leads to file import, -2 to photo taking, and any other value keeps the user
 * on this screen. initTitle reads both extras, so it has to run before initViews, which parses the
 * url and starts playback.
 */
package com.valrobex.mexcel.ui.tutorials;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.utils.SharePreUtil;
import com.valrobex.mexcel.R;
import com.valrobex.mexcel.base.BaseActivity;
import com.valrobex.mexcel.data.AppManager;
import com.valrobex.mexcel.db.PreferencesUtils;
import com.valrobex.mexcel.ui.home.file.activity.ImportFileActivity;
import com.valrobex.mexcel.ui.home.photo.TakePhotosAct;

public class TutorialsDetails1Act extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.videoView)
    VideoView videoView;
    private int total = 0;
    int id;
    String url;

    @Override
    protected int initRootView() {
        return R.layout.activity_tutorials_details1;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText(getString(R.string.tutorials_details_title));
        Intent intent = this.getIntent();
        // Defaults to 0 when the extra is absent, which falls through to the generic branch in
        // onCompletion.
        id = intent.getIntExtra("id", 0);
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initViews() {
        Log.e("TAG", "initViews: -----url：" + url);
        // url must be non-null here, and it comes only from the launching Intent.
        Uri uri = Uri.parse(url);
        videoView.setMediaController(new MediaController(this));
        // The listener is attached before setVideoURI and start so the completion callback is in
        // place for the first playback.
        videoView.setOnCompletionListener(new TutorialsDetails1Act.MyPlayerOnCompletionListener());
        videoView.setVideoURI(uri);
        videoView.start();
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Each special id stores "0" under its own preference before jumping, then finishes
            // this screen so that pressing back does not return to the video.
            if (id == -1) {
                PreferencesUtils.saveImportVideoShow(TutorialsDetails1Act.this, "0");
                AppManager.getInstance().jumpActivity(TutorialsDetails1Act.this, ImportFileActivity.class, null);
                finish();
            } else if (id == -2) {
                PreferencesUtils.saveTakePhotoVideoShow(TutorialsDetails1Act.this, "0");
                AppManager.getInstance().jumpActivity(TutorialsDetails1Act.this, TakePhotosAct.class, null);
                finish();
            } else if (url.equals("http://video.example/1648806821957")) {
                SharePreUtil.putBoolean(TutorialsDetails1Act.this, "videoView", true);
            }
            // Shown in every branch, including after finish() has been requested.
            Toast.makeText(TutorialsDetails1Act.this, "播放完成了", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_backBtn) {
            this.finish();
        }
    }

    @Override
    public void onCheckedChangeds(int checkedId) {

    }

    @Override
    protected void initListener() {

    }

}
