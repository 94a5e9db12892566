package cn.jzvd;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Stand-in for the video player library (not served with these members): a FrameLayout around the
 * platform's VideoView that plays the url given to setUp and reports the end of the video.
 */
public class JZVideoPlayerStandard extends FrameLayout {
    public interface OnVideoFinishListener {
        void onVideoFinish();
    }

    private final VideoView videoView;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, int screen, Object... objects) {
        videoView.setVideoURI(Uri.parse(url));
    }

    public void startVideo() {
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
    }

    public void setOnVideoFinishListener(OnVideoFinishListener listener) {
        videoView.setOnCompletionListener(mp -> listener.onVideoFinish());
    }
}
