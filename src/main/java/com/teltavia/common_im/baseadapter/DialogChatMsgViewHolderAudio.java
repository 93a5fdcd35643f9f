/*
 * Binds a voice message row. It lays out the bubble for sent or received messages, shows the
 * duration (measuring it in the background when it is unknown), and drives the speaker animation
 * from the shared DialogChatMessageAudioControl. The visible duration TextView carries the message
 * client id as a tag, and every player callback checks that tag before acting. A tap resets the
 * animation drawable and starts delayed playback through the controller with onPlayListener, which
 * then starts, updates and stops the animation.
 */
package com.teltavia.common_im.baseadapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.bean.ChatHistoryMessageItem;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.audioplayer.BaseChatAudioControl;
import com.teltavia.common_core.im.audioplayer.ChatPlayable;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chat.util.MediaUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DialogChatMsgViewHolderAudio extends DialogChatMsgViewHolderBase {
    /**
     * Delay passed to startPlayAudioDelay on each tap.
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;
    public ImageView animationView;
    public DialogChatMessageAudioControl audioControl;
    private ConstraintLayout csParent;

    public TextView tvDuration;
    public TextView tvDuration1;
    private LinearLayout ll_audio;
    /**
     * Each callback returns early unless the bound message's client id equals the tag on the
     * visible duration view.
     */
    private BaseChatAudioControl.AudioControlListener onPlayListener = new BaseChatAudioControl.AudioControlListener() {

        @Override
        public void onAudioControllerReady(ChatPlayable playing) {
            if (!isTheSame(message.getIdClient())) {
                return;
            }
            play();
        }

        @Override
        public void updatePlayingProgress(ChatPlayable audioItem, long millisecond) {
            if (!isTheSame(message.getIdClient())) {
                return;
            }
            // Only a positive duration is shown, and the playable's total duration is written
            // rather than the millisecond value passed in.
            if (audioItem.getDuration() > 0) {
                updateTime(audioItem.getDuration());
            }
        }

        @Override
        public void onEndPlay(ChatPlayable playing) {
            if (!isTheSame(message.getIdClient())) {
                return;
            }
            if (playing.getDuration() > 0) {
                updateTime(playing.getDuration());
            }
            stop();
        }
    };

    /**
     * Reads the tag of whichever duration view is visible for this direction. controlPlaying must
     * have set that tag first, because a missing tag would make toString throw. An empty id never
     * matches.
     */
    private boolean isTheSame(String uuid) {
        String playingTag;
        if (isReceivedMessage()) {
            playingTag = tvDuration1.getTag().toString();
        } else {
            playingTag = tvDuration.getTag().toString();
        }

        return !TextUtils.isEmpty(uuid) && uuid.equals(playingTag);
    }


    public DialogChatMsgViewHolderAudio(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_audio;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        animationView = findViewById(R.id.message_item_audio_playing_animation);
        tvDuration = findViewById(R.id.message_item_audio_duration);
        tvDuration1 = findViewById(R.id.message_item_audio_duration1);
        ll_audio = findViewById(R.id.ll_audio);
    }

    @Override
    public void bindContentView() {
        // controlPlaying sets the tag that the callbacks read, and it runs before the click
        // listener is installed.
        layoutDirection();
        controlPlaying();

        initListeners();
    }

    private void initListeners() {
        ll_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initPlayAnim();

                // Earphone mode is switched off before each playback started by a tap.
                audioControl.setEarPhoneModeEnable(false);
                audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
            }

        });
    }

    private void controlPlaying() {
        animationView.setBackgroundResource(0);
        // The animation list is set before the play or stop decision, because play and stop act
        // only when the background is an AnimationDrawable.
        initPlayAnim();

        audioControl = DialogChatMessageAudioControl.getInstance(context);

        if (isReceivedMessage()) {
            tvDuration1.setTag(message.getIdClient());
        } else {
            tvDuration.setTag(message.getIdClient());
        }

        // If this message is not playing, the holder removes onPlayListener from the controller
        // only when the controller currently holds it, so another holder's listener stays in
        // place. If this message is playing, the listener is reattached so that progress and end
        // events reach this holder.
        if (!isMessagePlaying(audioControl, message)) {
            if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(onPlayListener)) {
                audioControl.changeAudioControlListener(null);
            }
            stop();
        } else {
            audioControl.changeAudioControlListener(onPlayListener);
            play();
        }
    }

    private void initPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left);

        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right);
        }
    }

    private void layoutDirection() {
        if (isReceivedMessage()) {

            tvDuration.setVisibility(View.GONE);
            tvDuration1.setVisibility(View.VISIBLE);
            csParent.setBackgroundResource(leftBackground());
            ll_audio.setGravity(Gravity.LEFT);

        } else {

            tvDuration.setVisibility(View.VISIBLE);
            tvDuration1.setVisibility(View.GONE);
            csParent.setBackgroundResource(rightBackground());
            ll_audio.setGravity(Gravity.RIGHT);
        }

        // A duration of zero or less means unknown: the text is cleared and MediaUtil measures the
        // attachment instead.
        long duration = message.getDuration();
        if (duration > 0) {
            setDurationText((int) duration);
        } else {
            if (isReceivedMessage()) {
                tvDuration1.setText("");
            } else {
                tvDuration.setText("");
            }

            // The threadStart flag on the item prevents a second measurement when the same item is
            // bound again before the first one returns.
            if (!message.isThreadStart()) {
                message.setThreadStart(true);
                final ChatHistoryMessageItem measured = message;
                MediaUtil.INSTANCE.getDuration(measured.getAttach(), new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer integer) {
                        // The result is stored on the measured item even if the holder has moved
                        // on, but the text is updated only while the holder still shows that item.
                        measured.setDuration(integer.intValue());
                        if (message == measured) {
                            setDurationText(integer);
                        }
                        return null;
                    }
                });
            }
        }
    }

    /**
     * Under 60 the value shows as seconds with a quote mark, so 45 becomes 45". From 60 up it
     * shows minutes and zero-padded seconds, so 125 gives minute 2, second 5 and the text 2:05.
     */
    private void setDurationText(int duration) {
        String value;
        if (duration < 60) {
            value = duration + "\"";
        } else {
            int mi = (duration % 3600) / 60;
            int sec = duration % 60;
            if (sec < 10) {
                value = mi + ":0" + sec;
            } else {
                value = mi + ":" + sec;
            }
        }

        if (isReceivedMessage()) {
            tvDuration1.setText(value);
        } else {
            tvDuration.setText(value);
        }
    }

    private void play() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
            animation.start();
        }
    }


    /**
     * Stopping also swaps the background to a fixed frame drawable, so the animation list must be
     * set again by initPlayAnim before the next play.
     */
    private void stop() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
            animation.stop();
            endPlayAnim();
        }
    }

    private void endPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left_3);
        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right_3);
        }
    }

    /**
     * A negative value shows 0 without a quote mark.
     */
    private void updateTime(long milliSecond) {
        long second = milliSecond;
        if (second >= 0) {
            if (isReceivedMessage()) {
                tvDuration1.setText(second + "\"");
            } else {
                tvDuration.setText(second + "\"");
            }
        } else {
            if (isReceivedMessage()) {
                tvDuration1.setText("0");
            } else {
                tvDuration.setText("0");
            }
        }
    }

    /**
     * Compares by client id, so a different item object for the same message still counts as
     * playing.
     */
    public boolean isMessagePlaying(DialogChatMessageAudioControl audioControl, ChatHistoryMessageItem message) {
        return audioControl.getPlayingAudio() != null && TextUtils.equals(audioControl.getPlayingAudio().getIdClient(), message.getIdClient());
    }
}
