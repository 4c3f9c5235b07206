/*
 * Binds ChatMessage items to RecyclerView rows through BaseQuickAdapter, with a multi-type
 * delegate mapping ten send and receive type codes to their layouts. For each row, convert runs
 * bindMessage for the time header, avatar and content of that type, then updateSendStatus for
 * progress and failure marks, then addClickListeners to register child views with the adapter's
 * click callbacks. URLs in text messages become InternalOpenUrlSpan, which opens http and https
 * links with an ACTION_VIEW intent.
 */
package com.peltemex.city.messageui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

import app.ui.widgets.AppPrefs;
import app.city.core.chat.adapter.ChatMultiTypeDelegate;
import app.core.city.messageui.model.AudioMessage;
import app.core.city.messageui.model.FileMessage;
import app.core.city.messageui.model.ImageMessage;
import app.core.city.messageui.model.ChatMessage;
import app.core.city.messageui.model.MessageContent;
import app.core.city.messageui.model.SendStatus;
import app.core.city.messageui.model.MessageType;
import app.core.city.messageui.model.TextMessage;
import app.core.city.messageui.model.VideoMessage;
import oss.upload.ImageLoader;
import app.core.city.util.CommonUtils;

import java.io.File;
import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {

    /**
     * Each message kind has a send code and a receive code, and the constructor pairs every code
     * with one layout.
     */
    public static final int TYPE_TEXT_SEND = 1;
    public static final int TYPE_TEXT_RECEIVE = 2;
    public static final int TYPE_IMAGE_SEND = 3;
    public static final int TYPE_IMAGE_RECEIVE = 4;
    public static final int TYPE_VIDEO_SEND = 5;
    public static final int TYPE_VIDEO_RECEIVE = 6;
    public static final int TYPE_FILE_SEND = 7;
    public static final int TYPE_FILE_RECEIVE = 8;
    public static final int TYPE_AUDIO_SEND = 9;
    public static final int TYPE_AUDIO_RECEIVE = 10;

    public static final int LAYOUT_TEXT_SEND = R.layout.item_text_send;
    public static final int LAYOUT_TEXT_RECEIVE = R.layout.item_text_receive;
    public static final int LAYOUT_IMAGE_SEND = R.layout.item_image_send;
    public static final int LAYOUT_IMAGE_RECEIVE = R.layout.item_image_receive;
    public static final int LAYOUT_VIDEO_SEND = R.layout.item_video_send;
    public static final int LAYOUT_VIDEO_RECEIVE = R.layout.item_video_receive;
    public static final int LAYOUT_FILE_SEND = R.layout.item_file_send;
    public static final int LAYOUT_FILE_RECEIVE = R.layout.item_file_receive;
    public static final int LAYOUT_AUDIO_RECEIVE = R.layout.item_audio_receive;
    public static final int LAYOUT_AUDIO_SEND = R.layout.item_audio_send;

    public ChatAdapter(Context context, List<ChatMessage> messages) {
        // The layout id is 0 because every row's layout comes from the delegate by type code.
        super(0, messages);
        // The delegate must be set first, because getMultiTypeDelegate returns it for the
        // registration chain below.
        setMultiTypeDelegate(new ChatMultiTypeDelegate(this));
        getMultiTypeDelegate().registerItemType(TYPE_TEXT_SEND, LAYOUT_TEXT_SEND)
                .registerItemType(TYPE_TEXT_RECEIVE, LAYOUT_TEXT_RECEIVE)
                .registerItemType(TYPE_IMAGE_SEND, LAYOUT_IMAGE_SEND)
                .registerItemType(TYPE_IMAGE_RECEIVE, LAYOUT_IMAGE_RECEIVE)
                .registerItemType(TYPE_VIDEO_SEND, LAYOUT_VIDEO_SEND)
                .registerItemType(TYPE_VIDEO_RECEIVE, LAYOUT_VIDEO_RECEIVE)
                .registerItemType(TYPE_FILE_SEND, LAYOUT_FILE_SEND)
                .registerItemType(TYPE_FILE_RECEIVE, LAYOUT_FILE_RECEIVE)
                .registerItemType(TYPE_AUDIO_SEND, LAYOUT_AUDIO_SEND)
                .registerItemType(TYPE_AUDIO_RECEIVE, LAYOUT_AUDIO_RECEIVE);
    }

    /**
     * Registered ids make BaseQuickAdapter's child click and long-click listeners fire for those
     * views. Text gets a long click only, and contents matching no branch get no listeners; the
     * checks run in order and the first match wins.
     */
    private void addClickListeners(BaseViewHolder helper, ChatMessage item) {
        MessageContent content = item.getContent();
        if (content instanceof TextMessage) {
            helper.addOnLongClickListener(R.id.chat_item_layout_content);
        } else if (content instanceof AudioMessage) {
            helper.addOnClickListener(R.id.rlAudio);
            helper.addOnLongClickListener(R.id.rlAudio);
        } else if (content instanceof VideoMessage) {
            helper.addOnClickListener(R.id.bivPic);
            helper.addOnLongClickListener(R.id.bivPic);
        } else if (content instanceof ImageMessage) {
            helper.addOnClickListener(R.id.bivPic);
            helper.addOnLongClickListener(R.id.bivPic);
        }
    }

    private void updateSendStatus(BaseViewHolder helper, ChatMessage item) {
        MessageContent content = item.getContent();
        // && binds tighter than ||, so the ImageMessage exclusion applies only to the FileMessage
        // test.
        if (content instanceof TextMessage ||
                content instanceof AudioMessage ||
                content instanceof VideoMessage ||
                content instanceof FileMessage && !(content instanceof ImageMessage)) {
            SendStatus status = item.getSendStatus();
            // Only rows sent by the current user are changed, and getSenderId must be non-null
            // since equals is called on it.
            if (item.getSenderId().equals(AppPrefs.getUserId(mContext))) {
                if (status == SendStatus.SENDING) {
                    // Text, audio, video and file rows show the spinner while SENDING and the fail
                    // mark on FAILED.
                    helper.setVisible(R.id.chat_item_progress, true).setVisible(R.id.chat_item_fail, false);
                } else if (status == SendStatus.FAILED) {
                    helper.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, true);
                } else if (status == SendStatus.SENT) {
                    helper.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false);
                }
            }
        } else if (content instanceof ImageMessage) {
            if (item.getSenderId().equals(AppPrefs.getUserId(mContext))) {
                SendStatus status = item.getSendStatus();
                if (status == SendStatus.SENDING) {
                    // Image rows hide the spinner even while SENDING, so only FAILED shows
                    // anything.
                    helper.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false);
                } else if (status == SendStatus.FAILED) {
                    helper.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, true);
                } else if (status == SendStatus.SENT) {
                    helper.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false);
                }
            }
        }
    }

    private void bindMessage(BaseViewHolder helper, ChatMessage item) {
        // The header shows on the first row and whenever this message comes over one minute after
        // the previous one. For example, a gap of 90,000 ms exceeds 60,000 and shows it, while a
        // gap of 45,000 ms leaves it hidden.
        int pos = helper.getAdapterPosition();
        TextView timeText = helper.getView(R.id.item_tv_time);
        // The header is reset to GONE first because row holders are reused; without this a reused
        // row would keep an old visible header.
        timeText.setVisibility(View.GONE);
        if (pos > 0) {
            ChatMessage msg = getItem(pos - 1);
            // A null previous item leaves the header hidden.
            if (msg != null && CommonUtils.parseTimeMillis(item.getSentTime()) - CommonUtils.parseTimeMillis(msg.getSentTime()) > 1 * 60 * 1000) {
                timeText.setText(item.getTimeText());
                timeText.setVisibility(View.VISIBLE);
            }
        } else {
            timeText.setText(item.getTimeText());
            timeText.setVisibility(View.VISIBLE);
        }
        // An empty avatar URL falls back to the default head image.
        if (!TextUtils.isEmpty(item.getAvatarUrl())) {
            CommonUtils.loadAvatar(mContext, item.getAvatarUrl(), helper.getView(R.id.chat_item_header));
        } else {
            CommonUtils.loadImage(mContext, R.mipmap.personal_default_head, helper.getView(R.id.chat_item_header));
        }
        // Tapping the avatar opens the sender's personal centre with their sender id.
        helper.getView(R.id.chat_item_header).setOnClickListener(view -> PersonalCenterCityActivity.launch(mContext, item.getSenderId()));
        // Each cast depends on getType matching the content's real class, or it throws
        // ClassCastException.
        if (item.getType().equals(MessageType.TEXT)) {
            TextMessage textMessage = (TextMessage) item.getContent();
            setLinkifiedText(helper.getView(R.id.chat_item_content_text),textMessage
                    .getMessage());
        } else if (item.getType().equals(MessageType.IMAGE)) {
            ImageMessage imageMessage = (ImageMessage) item.getContent();
            // A local thumbnail path is used only when the file exists; otherwise the thumbnail
            // URL is loaded.
            if (TextUtils.isEmpty(imageMessage.getThumbPath())) {
                ImageLoader.load(mContext, imageMessage.getThumbUrl(),
                        (ImageView) helper.getView(R.id.bivPic));
            } else {
                File file = new File(imageMessage.getThumbPath());
                if (file.exists()) {
                    ImageLoader.load(mContext, imageMessage.getThumbPath(),
                            (ImageView) helper.getView(R.id.bivPic));
                } else {
                    ImageLoader.load(mContext, imageMessage.getThumbUrl(),
                            (ImageView) helper.getView(R.id.bivPic));

                }
            }
        } else if (item.getType().equals(MessageType.VIDEO)) {
            VideoMessage videoMessage = (VideoMessage) item.getContent();
            // A video's extra is treated as a local thumbnail path and thumbUrl as the fallback;
            // when both are empty, nothing is loaded into bivPic.
            if (!TextUtils.isEmpty(videoMessage.getExtra())) {
                File file = new File(videoMessage.getExtra());
                if (file.exists()) {
                    ImageLoader.load(mContext, videoMessage.getExtra(),
                            (ImageView) helper.getView(R.id.bivPic));
                } else if (!TextUtils.isEmpty(videoMessage.getThumbUrl())) {
                    ImageLoader.load(mContext, videoMessage.getThumbUrl(),
                            (ImageView) helper.getView(R.id.bivPic));
                }
            } else {
                if (!TextUtils.isEmpty(videoMessage.getThumbUrl())) {
                    ImageLoader.load(mContext, videoMessage.getThumbUrl(),
                            (ImageView) helper.getView(R.id.bivPic));
                }
            }
        } else if (item.getType().equals(MessageType.FILE)) {
            FileMessage fileMessage = (FileMessage) item.getContent();
            helper.setText(R.id.msg_tv_file_name, fileMessage.getDisplayName());
            // Shows the raw size with a "B" suffix, so 2048 becomes "2048B".
            helper.setText(R.id.msg_tv_file_size, fileMessage.getSize() + "B");
        } else if (item.getType().equals(MessageType.AUDIO)) {
            AudioMessage audioMessage = (AudioMessage) item.getContent();
            // Shows the duration followed by a double-quote character, so 15 becomes 15".
            helper.setText(R.id.tvDuration, audioMessage.getDuration()+"\"");
        }

    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessage item) {
        // Content is bound first, then the status marks, then the listeners.
        bindMessage(helper, item);
        updateSendStatus(helper, item);
        addClickListeners(helper, item);
    }


    //设置内容超链接
    private void setLinkifiedText(TextView messageTextView, String messageText) {
        // With the WEB_URLS mask set, setText makes the TextView add a URLSpan over each web
        // address it finds.
        messageTextView.setAutoLinkMask(Linkify.WEB_URLS);
        messageTextView.setText(messageText);
        if (!(messageTextView.getText() instanceof Spannable)) {
            return;
        }
        Spannable s = (Spannable) messageTextView.getText();
        URLSpan[] spans =
                s.getSpans(0, s.length(), URLSpan.class);
        // Each URLSpan is swapped for an InternalOpenUrlSpan over the same start and end.
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span =
                    new InternalOpenUrlSpan(
                            span.getURL());
            s.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // The mask is cleared before the text is set again so the TextView does not relink it over
        // the new spans.
        messageTextView.setAutoLinkMask(0);
        messageTextView.setText(s);
        // LinkMovementMethod routes taps on the text to the spans' onClick.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private class InternalOpenUrlSpan extends URLSpan {
        public InternalOpenUrlSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View v) {
            final String url = getURL();
            // http and https links open through an ACTION_VIEW intent started from the adapter's
            // context; any other URL gets URLSpan's default handling.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                contextOfAdapter(ChatAdapter.this).startActivity(i);
            } else {
                super.onClick(v);
            }
        }
    }
    /**
     * Gives the inner span access to the adapter's context; contextOf returns the same value.
     */
    public static Context contextOfAdapter(ChatAdapter adapter) {
        return adapter.mContext;
    }
    public static Context contextOf(ChatAdapter adapter) {
        return adapter.mContext;
    }
}
