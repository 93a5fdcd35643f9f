/*
 * Binds a quoted-reply voice message: the quote preview, a duration label, a speaker animation and
 * a read flag. Playback goes through the shared WhatsAppChatMessageAudioControl instance. The
 * onPlayListener callbacks drive the animation and the seconds label. tvDuration's tag holds the
 * bound message's uuid, so callbacks meant for a message this reused holder no longer shows are
 * ignored. The duration comes from the message entity when cached. Otherwise it is fetched once in
 * the background through MediaUtil, and the result is stored on the entity for later binds.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.bean.WhatsAppImEntity;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.audioplayer.BaseChatAudioControl;
import com.teltavia.common_core.im.audioplayer.ChatPlayable;
import com.teltavia.common_im.chat.util.MediaUtil;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.audio.WhatsAppChatMessageAudioControl;
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.basechat.model.ImAttachment;
import com.teltavia.module_chat.basechat.model.ImFileAttachment;
import com.teltavia.module_chat.util.Util;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MsgWhatsAppViewHolderQuotedAudio extends MsgWhatsAppViewHolderQuoted {
    public ConstraintLayout csParent;
    public LinearLayout llVideo;
    public ImageView animationView;
    public TextView tvDuration;
    public ImageView ivReadFlag;

    /**
     * The delay value passed to startPlayAudioDelay on each tap.
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;
    /**
     * Set in controlPlaying. The tap listener uses it, so controlPlaying has to run before any tap
     * can happen, which the order in bindContentView ensures.
     */
    public WhatsAppChatMessageAudioControl audioControl;
    /**
     * 播放监听
     */
    private BaseChatAudioControl.AudioControlListener onPlayListener = new BaseChatAudioControl.AudioControlListener() {
        @Override
        public void onAudioControllerReady(ChatPlayable player) {
            // Each callback first checks the uuid in the tag. If the holder was reused for another
            // message, it must not animate or rewrite the label.
            if (!isTheSame(message.getUuid())) {
                return;
            }
            play();
        }
        @Override
        public void updatePlayingProgress(ChatPlayable player, long currPosition) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            // Positions past the duration are ignored, and nothing updates while the duration is
            // not positive.
            if (currPosition > player.getDuration()) {
                return;
            }
            if (player.getDuration() > 0) {
                updateTime(currPosition);
            }
        }

        @Override
        public void onEndPlay(ChatPlayable player) {
            if (!isTheSame(message.getUuid())) {
                return;
            }

            // At the end of playback the label shows the full length, and then stop returns the
            // icon to its still frame.
            if (player.getDuration() > 0) {
                updateTime(player.getDuration());
            }
            stop();
        }
    };



    public MsgWhatsAppViewHolderQuotedAudio(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * 设置时长文本
     */
    private void setDurationText(int duration) {
        // Whole seconds followed by a double-quote mark: 12 becomes 12".
        String durationText = duration + "\"";
        tvDuration.setText(durationText);
    }

    public boolean isMessagePlaying(WhatsAppChatMessageAudioControl control, IMChatMessage message) {
        // This is true only when something is playing and its uuid equals this message's uuid. A
        // null playing audio gives false.
        return control.getPlayingAudio() != null && TextUtils.equals(control.getPlayingAudio().getUuid(), message.getUuid());
    }
    /**
     * 音频播放
     */
    private void controlPlaying() {
        // The background is reset to the animation list, so play and stop find an
        // AnimationDrawable to work on.
        animationView.setBackgroundResource(0);
        initPlayAnim();
        audioControl = WhatsAppChatMessageAudioControl.getInstance(context);
        tvDuration.setTag(message.getUuid());

        // The shared control's listener is cleared only if it is this holder's listener, so
        // another bubble's playback callbacks stay attached. If this message is the one playing,
        // the listener is attached again so the callbacks reach this holder after a rebind.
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

    /**
     * 开始动画
     */
    private void play() {
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
            animation.start();
        }
    }

    /**
     * 停止动画
     **/
    private void stop() {
        // The still frame is only set when the current background is an AnimationDrawable.
        // Otherwise the background stays unchanged.
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationPlay = (AnimationDrawable) animationView.getBackground();
            animationPlay.stop();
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



    private void initListeners() {

        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 延迟开始播放
                initPlayAnim();
                audioControl.setEarPhoneModeEnable(false);
                audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
            }
        });
        llVideo.setOnLongClickListener(longClickListener);
    }

    /**
     * 初始化正在播放语音动画
     */
    private void initPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_left);
        } else {
            animationView.setBackgroundResource(R.drawable.im_audio_animation_list_right);
        }
    }

    /**
     * 设置控件在 LinearLayout 中的 gravity
     */
    private void isGravity(View view, int gravity) {
        // The view's layout params must be LinearLayout.LayoutParams, or this cast throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 更新显示的时间
     */
    private void updateTime(long currPosition) {
        // Converts milliseconds to seconds, rounding half up: 2500 becomes 2.5, which rounds to 3,
        // and 2499 becomes 2. A negative position such as -600 becomes -0.6, which rounds to -1,
        // and clears the label.
        int time = new BigDecimal(currPosition / 1000f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        if (time >= 0) {
            String duration = time + "\"";
            tvDuration.setText(duration);
        } else {
            tvDuration.setText("");
        }
    }

    private boolean isTheSame(String messageId) {
        // The tag must have been set by controlPlaying before any callback arrives. A null or
        // empty messageId never matches.
        String id = tvDuration.getTag().toString();
        return !TextUtils.isEmpty(messageId) && messageId.equals(id);
    }

    private void layoutDirection() {

        if (isReceivedMessage()) {
            ivReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
            tvDuration.setTextColor(context.getResources().getColor(R.color.clo_333333));
        } else {
            csParent.setBackgroundResource(rightBackground());
            tvDuration.setTextColor(context.getResources().getColor(R.color.clo_333333));
            ivReadFlag.setVisibility(View.VISIBLE);
            Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
        }

        ImAttachment imAttachment = message.getAttachment();
        if (imAttachment != null && imAttachment instanceof ImFileAttachment) {
            ImFileAttachment imFileAttachment = (ImFileAttachment) imAttachment;

            if (message instanceof  WhatsAppImMessage){
                WhatsAppImMessage whatsAppImMessage =(WhatsAppImMessage)message;
                WhatsAppImEntity whatsAppImEntity = whatsAppImMessage.getWhatsAppImEntity();
                // A cached duration is shown straight away. Otherwise the label is blanked, and
                // the threadStart flag makes sure each entity starts at most one fetch, even
                // across rebinds.
                if (whatsAppImEntity.isDownLoadVideo()){
                    setDurationText(whatsAppImEntity.getDuration());
                }else {
                    tvDuration.setText("");

                    if (!whatsAppImEntity.isThreadStart()) {
                        whatsAppImEntity.setThreadStart(true);
                        final String requestUuid = message.getUuid();

                        MediaUtil.INSTANCE.getDuration(imFileAttachment.getUrl(), new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer duration) {
                                // The result is stored on the entity and marked as loaded, so
                                // later binds use the cached value.
                                whatsAppImEntity.setDuration(duration);
                                whatsAppImEntity.setDownLoadVideo(true);
                                // requestUuid is captured before the request, so the label is only
                                // set if this holder still shows the message that asked for it.
                                if (TextUtils.equals(requestUuid, message.getUuid())) {
                                    setDurationText(duration);
                                }
                                return null;
                            }
                        });
                    }
                }
            }
        }

    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_video_quoted_audio;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        llVideo = findViewById(R.id.ll_video);
        animationView = findViewById(R.id.message_item_audio_playing_animation);
        tvDuration = findViewById(R.id.message_item_audio_duration);
        ivReadFlag = findViewById(R.id.iv_read_flag);
    }

    @Override
    public void bindContentView() {
        // The order matters. The quote view is set up first, then the layout, then controlPlaying,
        // which sets audioControl and the uuid tag. Listeners come last, because the tap handler
        // and the playback callbacks depend on what controlPlaying sets.
        initViewQuotedView();
        layoutDirection();
        controlPlaying();
        initListeners();
    }
}
