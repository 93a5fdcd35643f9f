/*
 * Shows an audio message bubble with a duration label, a play animation and, for sent messages, a
 * read flag. Binding runs layoutDirection, then controlPlaying, then initListeners.
 * layoutDirection picks the duration label for the message's direction and fills it, starting a
 * one-time asynchronous duration lookup if needed. controlPlaying tags that label with the message
 * uuid and syncs the animation with the shared audio controller. Later controller callbacks go
 * through onPlayListener, which compares the label's tag to the current message uuid so that a
 * recycled holder ignores callbacks meant for an earlier message.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.bean.WhatsAppImEntity;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.audioplayer.BaseChatAudioControl;
import com.teltavia.common_core.im.audioplayer.ChatPlayable;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_im.chat.util.MediaUtil;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.audio.WhatsAppChatMessageAudioControl;
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.basechat.model.ImAttachment;
import com.teltavia.module_chat.basechat.model.ImFileAttachment;
import com.teltavia.module_chat.util.Util;

/**
 *
 * 音频消息项展示
 *
 */
public class MsgWhatsAppViewHolderAudio extends MsgWhatsAppViewHolderBase {

    public ImageView animationView;
    /**
     * tvDuration is used for sent messages and tvDuration1 for received ones; layoutDirection
     * shows only one of them.
     */
    public TextView tvDuration;
    public TextView tvDuration1;
    public ImageView ivReadFlag;

    private ConstraintLayout csParent;

    // 音频播放控制器
    public WhatsAppChatMessageAudioControl audioControl;

    /**
     * Delay passed to startPlayAudioDelay on every tap of the bubble.
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;


    public MsgWhatsAppViewHolderAudio(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_audio;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        animationView = findViewById(R.id.message_item_audio_playing_animation);
        tvDuration = findViewById(R.id.message_item_audio_duration);
        tvDuration1 = findViewById(R.id.message_item_audio_duration1);
        ivReadFlag = findViewById(R.id.iv_read_flag);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        // 每次显示的时候都要检查当前音频消息的播放状态
        controlPlaying();
        initListeners();
    }

    private void controlPlaying() {
        // 重置背景
        animationView.setBackgroundResource(0);
        initPlayAnim();
        audioControl = WhatsAppChatMessageAudioControl.getInstance(context);

        // Only the label for this direction is tagged; isTheSame reads the tag from the same
        // label.
        if (isReceivedMessage()) {
            tvDuration1.setTag(message.getUuid());
        } else {
            tvDuration.setTag(message.getUuid());
        }

        // When this message is playing, the controller's callbacks are pointed at this holder.
        // Otherwise the listener is released only if it still points here, so a recycled holder
        // does not animate for another message.
        if (isMessagePlaying(audioControl, message)) {
            // 如果当前消息音频正在播放，则更新语音控制器的界面回调接口为当前Holder
            audioControl.changeAudioControlListener(onPlayListener);
            play();
        } else {
            if (audioControl.getAudioControlListener() != null
                    && audioControl.getAudioControlListener().equals(onPlayListener)) {
                // 如果语音控制器的(旧)界面回调接口是当前Holder的话，则置空，避免出现(旧)界面回调监听问题。
                audioControl.changeAudioControlListener(null);
            }
            stop();
        }
    }

    private void initListeners() {

        // 点击监听
        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stop may have replaced the animation list with a static frame, so it is restored
                // before playback can call play.
                initPlayAnim();
                // 播放语音的时候，界面的更新需要音频播放控制器来控制
                audioControl.setEarPhoneModeEnable(false);
                audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
            }
        });

        // Long click.
        csParent.setOnLongClickListener(longClickListener);
    }

    private void layoutDirection() {

        // Symmetric padding is 10dp left and right and 8dp top and bottom. A sent bubble that
        // shows the read icon uses 8dp on the right and 3dp at the bottom instead.
        int left = DensityUtil.dp2px(10);
        int top = DensityUtil.dp2px(8);
        int right = DensityUtil.dp2px(8);
        int bottom = DensityUtil.dp2px(3);

        if (isReceivedMessage()) {
            tvDuration.setVisibility(View.GONE);
            tvDuration1.setVisibility(View.VISIBLE);
            ivReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
            tvDuration1.setTextColor(context.getResources().getColor(R.color.clo_333333));
            csParent.setPadding(left, top, left, top);
        } else {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration1.setVisibility(View.GONE);
            csParent.setBackgroundResource(rightBackground());
            tvDuration.setTextColor(context.getResources().getColor(R.color.clo_333333));
            ivReadFlag.setVisibility(View.VISIBLE);
            boolean showReadIcon = Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
            csParent.setPadding(left, top, showReadIcon ? right : left, showReadIcon ? bottom : top);
        }

        // 设置 Duration
        ImAttachment attachment = this.message.getAttachment();
        // A cached duration is used once isDownLoadVideo is true. Otherwise the label is cleared
        // and, guarded by the threadStart flag, only one lookup is started per entity across
        // rebinds.
        if (attachment != null && attachment instanceof ImFileAttachment) {
            ImFileAttachment imFileAttachment = (ImFileAttachment) attachment;
            if (message instanceof WhatsAppImMessage) {
                WhatsAppImEntity whatsAppImEntity = ((WhatsAppImMessage) message).getWhatsAppImEntity();
                if (whatsAppImEntity.isDownLoadVideo()) {
                    setDurationText(whatsAppImEntity.getDuration());
                } else {
                    if (isReceivedMessage()) {
                        tvDuration1.setText("");
                    } else {
                        tvDuration.setText("");
                    }
                    if (!whatsAppImEntity.isThreadStart()) {
                        whatsAppImEntity.setThreadStart(true);
                        // The uuid is captured before the asynchronous call. The result is always
                        // cached on the entity, but the label is written only if the holder still
                        // shows the same message.
                        String requestUuid = message.getUuid();
                        //获取音频时长
                        MediaUtil.INSTANCE.getDuration(imFileAttachment.getUrl(), integer -> {
                            whatsAppImEntity.setDuration(integer);
                            whatsAppImEntity.setDownLoadVideo(true);
                            if (TextUtils.equals(requestUuid, message.getUuid())) {
                                setDurationText(integer);
                            }
                            return null;
                        });
                    }
                }
            }
        }
    }

    public boolean isMessagePlaying(WhatsAppChatMessageAudioControl chatMessageAudioControl, IMChatMessage message) {
        // A missing playing audio counts as not playing; otherwise the two uuids are compared.
        return chatMessageAudioControl.getPlayingAudio() != null && TextUtils.equals(chatMessageAudioControl.getPlayingAudio().getUuid(), message.getUuid());
    }

    // ---------- 播放/停止动画
    private void initPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left);
        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right);
        }
    }

    private void play() {
        // play and stop act only when the background is an AnimationDrawable. stop then swaps in
        // the static final frame through endPlayAnim.
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) animationView.getBackground();
            ad.start();
        }
    }

    private void stop() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) animationView.getBackground();
            ad.stop();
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

    // 音频播放控制器监听器
    private BaseChatAudioControl.AudioControlListener onPlayListener = new BaseChatAudioControl.AudioControlListener() {
        @Override
        public void onAudioControllerReady(ChatPlayable player) {
            // Ignores a callback if this holder's tagged uuid no longer matches its message.
            if (!isTheSame(message.getUuid())) {
                // 异步的回来，复用问题
                return;
            }
            play();
        }

        @Override
        public void onEndPlay(ChatPlayable player) {
            if (!isTheSame(message.getUuid())) {
                // 异步的回来，复用问题
                return;
            }
            // stop
            if (player.getDuration() > 0) {
                updateTime(player.getDuration());
            }
            stop();
        }

        @Override
        public void updatePlayingProgress(ChatPlayable player, long curPosition) {
            if (!isTheSame(message.getUuid())) {
                // 异步的回来，复用问题
                return;
            }
            if (player.getDuration() > 0) {
                updateTime(player.getDuration());
            }
        }
    };

    /**
     * The value is formatted as seconds. Under 60 it shows seconds with a double quote, so 45
     * becomes 45". Otherwise it shows minutes and zero-padded seconds, so 125 becomes 2:05.
     * Because of % 3600, hours are dropped, so 3725 also becomes 2:05.
     */
    private void setDurationText(int duration) {
        String durationText = "";
        if (duration < 60) {
            durationText = duration + "\"";
        } else {
            int minutes = duration % 3600 / 60;
            int seconds = duration % 60;
            if (seconds < 10) {
                durationText = minutes + ":0" + seconds;
            } else {
                durationText = minutes + ":" + seconds;
            }
        }
        if (isReceivedMessage()) {
            tvDuration1.setText(durationText);
        } else {
            tvDuration.setText(durationText);
        }
    }

    private void updateTime(long msec) {
        // A negative value shows "0". The listener callers pass only positive durations.
        if (msec >= 0) {
            setDurationText((int) msec);
        } else {
            if (isReceivedMessage()) {
                tvDuration1.setText("0");
            } else {
                tvDuration.setText("0");
            }
        }
    }

    private boolean isTheSame(String uuid) {
        // The tag is set in controlPlaying, and an empty or null uuid never matches.
        String nextUuid = isReceivedMessage() ? tvDuration1.getTag().toString() : tvDuration.getTag().toString();
        return !TextUtils.isEmpty(uuid) && uuid.equals(nextUuid);
    }
}
