/*
 * Renders a voice-message bubble and drives its playback animation and seconds label. Binding
 * first lays the bubble out by direction, then refreshes the alert, progress and unread views,
 * then sizes the bubble from the clip length and syncs with the ChatMessageAudioControl instance.
 * Clicking an incoming clip that is not yet downloaded restarts the download; otherwise it starts
 * delayed playback and hands the control a listener whose callbacks animate the icon and update
 * the label. The duration label's tag holds the bound message uuid, and each callback checks it
 * before touching any view.
 */
package com.teltavia.common_im.chatroom.viewholder;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.common_core.im.audioplayer.BaseChatAudioControl;
import com.teltavia.common_core.im.audioplayer.ChatPlayable;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.audio.ChatMessageAudioControl;
import com.teltavia.common_im.chatroom.chatadapter.ChatMessageViewHolderBase;
import com.teltavia.common_im.chatroom.help.ChatTimeUtil;

public class MsgViewHolderAudio extends ChatMessageViewHolderBase {

    private ImageView animationView;

    private TextView durationLabel;

    private ChatMessageAudioControl audioControl;

    /**
     * Delay in milliseconds passed to startPlayAudioDelay when the bubble is clicked.
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;

    private View containerView;

    /**
     * Unread dot; refreshStatus shows it only for a received, downloaded, unread clip.
     */
    private View unreadIndicator;

    public MsgViewHolderAudio(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_message_item_audio;
    }

    @Override
    public void inflateContentView() {
        durationLabel = findViewById(R.id.message_item_audio_duration);
        containerView = findViewById(R.id.message_item_audio_container);
        unreadIndicator = findViewById(R.id.message_item_audio_unread_indicator);
        animationView = findViewById(R.id.message_item_audio_playing_animation);
        // Clears any background so no animation frame shows until layoutByDirection sets one.
        animationView.setBackgroundResource(0);

        // The control comes from getInstance; holders coordinate through its playing-audio state
        // and its single listener slot.
        audioControl = ChatMessageAudioControl.getInstance(context);
    }

    @Override
    public int leftBackground() {
        return R.drawable.chat_message_left_white_shape;
    }

    @Override
    public int rightBackground() {
        return R.drawable.chat_message_right_blue_shape;
    }

    @Override
    public void bindContentView() {

        // Order matters: layoutByDirection resets the icon background to the animation list that
        // play and stop in controlPlaying need as an AnimationDrawable, and refreshStatus then
        // decides the unread dot after layoutByDirection has hidden it for sent clips.
        layoutByDirection();

        refreshStatus();

        controlPlaying();
    }

    @Override
    public void onItemClick() {

        if (audioControl == null) {
            return;
        }

        if (message.getDirect() == MsgDirectionEnum.In) {

            // An incoming clip plays only once its attachment is transferred; a failed or
            // never-started download is restarted here, while one still transferring just ignores
            // the click.
            if (message.getAttachStatus() != AttachStatusEnum.transferred) {
                if (message.getAttachStatus() == AttachStatusEnum.fail
                        || message.getAttachStatus() == AttachStatusEnum.def) {

                    NIMClient.getService(MsgService.class).downloadAttachment(message, false);
                }
                return;
            }
        }

        // Hides the dot at once; the message status itself is not changed here.
        if (message.getStatus() != MsgStatusEnum.read) {
            unreadIndicator.setVisibility(View.GONE);
        }

        initPlayAnim();

        // Playback starts after CLICK_TO_PLAY_AUDIO_DELAY ms with this holder's listener; playing
        // the following clips automatically stays on unless UiChatOptions disables it.
        audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
        audioControl.setPlayNext(!UiChatOptions.INSTANCE.getDisableAutoPlayNextAudio(), adapter, message);
    }

    // ------------------------------- 播放相关 ----------------------------------------

    private void initPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left);
        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right);
        }
    }

    /**
     * Starts the frame animation only when the background is an AnimationDrawable, as set by
     * initPlayAnim or layoutByDirection.
     */
    private void play() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
            animation.start();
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
     * Stops the running animation and swaps in the direction's _3 drawable; does nothing if the
     * background is not an AnimationDrawable.
     */
    private void stop() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
            animation.stop();
            endPlayAnim();
        }
    }

    /**
     * Received and sent bubbles mirror each other: icon and label gravity swap, the wider 15dp
     * padding goes on the left for received and on the right for sent, and the text is black on
     * received and white on sent.
     */
    private void layoutByDirection() {
        if (isReceivedMessage()) {
            setGravity(animationView, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            setGravity(durationLabel, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            containerView.setBackgroundResource(UiChatOptions.INSTANCE.getChatMessageLeftBackground());
            containerView.setPadding(
                    DensityUtil.dp2px(15.0F),
                    DensityUtil.dp2px(8.0F),
                    DensityUtil.dp2px(10.0F),
                    DensityUtil.dp2px(8.0F)
            );
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left);
            durationLabel.setTextColor(Color.BLACK);
        } else {
            setGravity(animationView, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            setGravity(durationLabel, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            unreadIndicator.setVisibility(View.GONE);
            containerView.setBackgroundResource(UiChatOptions.INSTANCE.getMessageRightBackground());
            containerView.setPadding(
                    DensityUtil.dp2px(10.0F),
                    DensityUtil.dp2px(8.0F),
                    DensityUtil.dp2px(15.0F),
                    DensityUtil.dp2px(8.0F)
            );
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right);
            durationLabel.setTextColor(Color.WHITE);
        }
    }

    private void controlPlaying() {
        // update UI
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        long duration = attachment.getDuration();

        setAudioBubbleWidth(duration);
        // Marks which message this holder shows; isTheSame compares callbacks against it.
        durationLabel.setTag(message.getUuid());

        // If this clip is the one playing, the holder takes over the listener so progress keeps
        // reaching the newly bound views.
        if (isMessagePlaying(audioControl, message)) {
            audioControl.changeAudioControlListener(onPlayListener);
            play();
        } else {
            // Otherwise the listener is cleared only when it is this holder's own, so another
            // holder playing its clip keeps getting updates.
            if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(onPlayListener)) {
                audioControl.changeAudioControlListener(null);
            }

            // A clip that is not playing shows its full length and the resting icon.
            updateTime(duration);
            stop();
        }
    }

    /**
     * True when the control's current audio is this message by isTheSame; false when nothing is
     * playing.
     */
    public boolean isMessagePlaying(final ChatMessageAudioControl audioControl, final IMMessage message) {
        return audioControl.getPlayingAudio() != null
                && audioControl.getPlayingAudio().isTheSame(message);
    }

    /**
     * 刷新语音条消息的界面状态
     */
    private void refreshStatus() {
        AudioAttachment audio = ((AudioAttachment) message.getAttachment());
        MsgStatusEnum status = message.getStatus();
        AttachStatusEnum attachStatus = message.getAttachStatus();

        // The alert button is updated only while the clip has no local path; with a path it keeps
        // whatever state it had.
        if (TextUtils.isEmpty(audio.getPath())) {

            if (attachStatus == AttachStatusEnum.fail || status == MsgStatusEnum.fail) {
                alertButton.setVisibility(View.VISIBLE);
            } else {
                alertButton.setVisibility(View.GONE);
            }
        }

        // The spinner shows while the message is sending or its attachment is transferring.
        if (status == MsgStatusEnum.sending || attachStatus == AttachStatusEnum.transferring) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // The unread dot appears only for a received, fully transferred, not yet read clip, and
        // only when the played-status icon option is not disabled.
        if (!UiChatOptions.INSTANCE.getDisableAudioPlayedStatusIcon()
                && isReceivedMessage()
                && attachStatus == AttachStatusEnum.transferred) {

            if (status == MsgStatusEnum.read) {
                unreadIndicator.setVisibility(View.GONE);
            } else {
                unreadIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            unreadIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks come from the audio control; each first checks the label tag so a holder now
     * showing another message leaves its views alone.
     */
    private BaseChatAudioControl.AudioControlListener onPlayListener = new BaseChatAudioControl.AudioControlListener() {
        @Override
        public void onAudioControllerReady(ChatPlayable audio) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            play();
        }

        @Override
        public void onEndPlay(ChatPlayable audio) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            updateTime(audio.getDuration());
            stop();
        }

        @Override
        public void updatePlayingProgress(ChatPlayable audio, long curPosition) {
            if (!isTheSame(message.getUuid())) {
                return;
            }

            // Positions past the clip length are ignored, so the label never counts beyond the
            // duration.
            if (curPosition > audio.getDuration()) {
                return;
            }
            updateTime(curPosition);
        }
    };

    /**
     * durationLabel must already carry a tag, set in controlPlaying, before any callback arrives;
     * an empty uuid never matches.
     */
    private boolean isTheSame(String uuid) {
        String tagUuid = durationLabel.getTag().toString();

        return !TextUtils.isEmpty(uuid) && uuid.equals(tagUuid);
    }

    /**
     * Shows whole seconds followed by a double quote, so a result of 5 reads 5"; a negative result
     * blanks the label.
     */
    private void updateTime(long milliseconds) {
        long seconds = ChatTimeUtil.getSecondsByMilliseconds(milliseconds);

        if (seconds >= 0) {
            String timeStr = seconds + "\"";
            durationLabel.setText(timeStr);
        } else {
            durationLabel.setText("");
        }
    }

    /**
     * Bubble limits are 60% and 18.75% of the system display width; on a 1080px screen that gives
     * 648px and 202px.
     */
    public static int getAudioMaxEdge() {
        return (int) (0.6 * Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    public static int getAudioMinEdge() {
        return (int) (0.1875 * Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    /**
     * Despite its name, mSec receives seconds from setAudioBubbleWidth. Zero or less gives the
     * minimum and anything past maxRecordSec the maximum; in between the width rises along the
     * arctan curve, so with the 1080px edges a 10 s clip gives 446 × 2/π × atan(1) + 202 = 446 ×
     * 0.5 + 202 = 425px. The final clamp keeps every result inside the edges.
     */
    private int calculateBubbleWidth(long mSec, int maxRecordSec) {
        int maxEdge = getAudioMaxEdge();
        int minEdge = getAudioMinEdge();

        int width;
        if (mSec <= 0) {
            width = minEdge;
        } else if (mSec <= maxRecordSec) {
            // arctan curve scaled by 2/PI between the edges
            width = (int) ((maxEdge - minEdge) * 0.6366197723675814 * Math.atan(mSec / 10D) + minEdge);
        } else {
            width = maxEdge;
        }

        if (width < minEdge) {
            return minEdge;
        } else if (width > maxEdge) {
            return maxEdge;
        }

        return width;
    }

    private void setAudioBubbleWidth(long mSec) {
        long seconds = ChatTimeUtil.getSecondsByMilliseconds(mSec);
        // The configured maximum record time, truncated to int, is the cutoff compared against the
        // clip's seconds.
        int audioMaxTime = (int) UiChatOptions.INSTANCE.getAudioRecordMaxTime();

        int width = calculateBubbleWidth(seconds, audioMaxTime);
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        layoutParams.width = width;
        containerView.setLayoutParams(layoutParams);
    }

}
