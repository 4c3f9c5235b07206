/*
 * Runs a one-to-one chat screen. It rebuilds the session id and the target user from the launching
 * Intent, where the user is stored as JSON. It binds the input widgets through ChatInputManager
 * and shows messages in a ChatAdapter list that stacks from the bottom and fetches older pages
 * when scrolled up. Every message from the add methods is built by createMessage with status
 * SENDING and appended to the adapter. Text goes straight to sendMessageToServer, and image, audio
 * and video are uploaded first so the server receives their remote URL. Listener classes call back
 * into the activity through the static accessors at the end, and an RxBus subscription on
 * "msg_change" lasts from onCreate to onDestroy.
 */
package com.peltemex.city.messageui.activity;

import androidx.annotation.Nullable;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.MessageItemBean;
import com.peltemex.city.beans.SessionItemTargetBean;
import com.peltemex.city.beans.WsMessageBean;
import com.peltemex.city.messageui.adapter.ChatAdapter;
import com.peltemex.city.messageui.widget.RecordButton;
import com.peltemex.city.messageui.widget.StateButton;
import com.peltemex.city.view.CommonTitleBar;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.widgets.AppPrefs;
import app.city.api.ApiClient;
import app.ui.widgets.BottomMenuDialog;
import app.common.main.image.ImageEngine;
import app.core.city.messageui.activity.AudioPlayListener;
import app.core.city.messageui.activity.AvoidKeyboardLayoutListener;
import app.core.city.messageui.activity.BlacklistConfirmListener;
import app.core.city.messageui.activity.BlockResponseListener;
import app.core.city.messageui.activity.ChatItemClickListener;
import app.core.city.messageui.activity.ChatItemLongClickListener;
import app.core.city.messageui.activity.ChatListTouchListener;
import app.core.city.messageui.activity.ChatUpFetchListener;
import app.core.city.messageui.activity.DeleteSessionResponseListener;
import app.core.city.messageui.activity.ImageUploadObserver;
import app.core.city.messageui.activity.ImageUploadSource;
import app.core.city.messageui.activity.LoadMoreResponseListener;
import app.core.city.messageui.activity.MessageChangeCallback;
import app.core.city.messageui.activity.PhotoDialogDismissListener;
import app.core.city.messageui.activity.PhotoLongClickListener;
import app.core.city.messageui.activity.RecallResponseListener;
import app.core.city.messageui.activity.RecordFinishListener;
import app.core.city.messageui.activity.SaveImageObserver;
import app.core.city.messageui.activity.SaveImageSource;
import app.core.city.messageui.activity.SendMessageResponseListener;
import app.core.city.messageui.audio.AudioPlayer;
import app.core.city.messageui.model.AudioMessage;
import app.core.city.messageui.model.ChatMessage;
import app.core.city.messageui.model.FileMessage;
import app.core.city.messageui.model.ImageMessage;
import app.core.city.messageui.model.MessageContent;
import app.core.city.messageui.model.MessageType;
import app.core.city.messageui.model.SendStatus;
import app.core.city.messageui.model.TextMessage;
import app.core.city.messageui.model.VideoMessage;
import app.core.city.messageui.util.ChatInputManager;
import app.common.files.FileUtils;
import app.city.base.media.picker.ImagePicker;
import app.core.city.messageui.util.MessageConverter;
import app.core.city.util.CommonUtils;
import oss.upload.FileHashUtils;
import oss.upload.OssUploadListener;
import oss.upload.PathConfig;
import oss.upload.PictureOssUploader;
import app.core.photo.style.decode.ImageDecoder;
import app.core.photo.style.progress.ImageProgressLoader;
import app.core.photo.viewer.PhotoViewer;
import app.core.photo.viewer.PhotoViewerManager;
import app.client.common.ActivityHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ChatActivity extends BaseActivity {

  public static final int REQUEST_CODE_FIRST = 1111;
  public static final int REQUEST_CODE_SECOND = 2222;
  public static final int REQUEST_CODE_THIRD= 0x97;
  /**
   * Request code handed to ImagePicker in onViewClicked and matched in onActivityResult to turn
   * the picked paths into image messages.
   */
  public static final int REQUEST_CODE_PICK_MEDIA = 0x98;
  public static String fileProviderAuthority = "com.peltemex.city.fileprovider";
  public static final int FLAG_NONE = 0;
  /**
   * Intent extra keys written by createIntent and read back in onCreate; the user extra carries a
   * Gson JSON string, not a Parcelable.
   */
  public static final String EXTRA_USER_KEY = "EXTRA_USER";
  public static final String EXTRA_SESSION_ID_KEY = "EXTRA_SESSION_ID";
  public LinearLayout contentLayout;
  public RecyclerView recyclerView;
  public EditText inputEditText;
  public RelativeLayout bottomLayout;
  public ImageView addButton;
  public ImageView emojiButton;
  public StateButton sendButton;
  public ImageView audioToggleButton;
  public RecordButton recordButton;
  public LinearLayout emotionLayout;
  public LinearLayout addLayout;
  public ChatAdapter adapter;
  public SessionItemTargetBean targetBean;
  public String sessionId;
  public String targetUid;
  /**
   * Set through setHistoryEnd; once true, loadMoreMessages only removes the loading header and
   * never requests another page.
   */
  public boolean historyEnd = false;
  /**
   * Inflated once in setupRecyclerView and shown as the adapter header while an older page is
   * being fetched.
   */
  public View loadingHeader;
  public ChatMessage selectedMessage;
  /**
   * chatMenu is built on first use and then reused, while messageMenu is rebuilt on every
   * showMessageMenu call for the pressed message.
   */
  public BottomMenuDialog chatMenu, messageMenu;
  public Dialog longClickDialog;
  /**
   * Icon whose playback animation is running; playAudio sets it, and the static getter and setter
   * let other classes reach it.
   */
  public ImageView currentAudioImageView;
  /**
   * previewer hands out cached image files to downloadMedia and displays photoBrowser, which
   * showImagePreview fills with URLs before each show.
   */
  public PhotoViewerManager previewer;
  public PhotoViewer photoBrowser;

  /**
   * Serializes the target bean with Gson so onCreate can rebuild it with fromJson;
   * SessionItemTargetBean therefore has to stay Gson-compatible.
   */
  public static Intent createIntent(Context context, String sessionId, SessionItemTargetBean bean) {
    Intent intent = new Intent(context, ChatActivity.class);
    Gson gson = new Gson();
    String userText = gson.toJson(bean);

    intent.putExtra(EXTRA_SESSION_ID_KEY, sessionId);
    intent.putExtra(EXTRA_USER_KEY, userText);

    return intent;
  }

  public static void start(Context context, String sessionId, SessionItemTargetBean bean) {
    context.startActivity(createIntent(context, sessionId, bean));
  }

  /**
   * Called from setupRecyclerView, which onCreate runs only after every bound view has been looked
   * up, so none of these views is null here.
   */
  private void initListeners() {
    final ChatInputManager manager = ChatInputManager.with(this);
    manager.bindContentView(contentLayout)//绑定需要调整的布局
        .bindSendButton(sendButton)
        .bindEditText(inputEditText)
        .bindBottomLayout(bottomLayout)
        .bindEmotionLayout(emotionLayout)
        .bindAddLayout(addLayout)
        .bindAddButton(addButton)
        .bindEmotionButton(emojiButton)
        .bindRecordButton(recordButton)
        .bindAudioButton(audioToggleButton)
        .build();

    //当键盘弹出隐藏的时候会 调用此方法。
    recyclerView.addOnLayoutChangeListener(new AvoidKeyboardLayoutListener(this));
    // The touch listener gets the same ChatInputManager instance so touches on the list can act on
    // the input panels it manages.
    recyclerView.setOnTouchListener(new ChatListTouchListener(this, manager));
    recordButton.setOnFinishedRecordListener(new RecordFinishListener(this));
  }

  /**
   * Gives true only when a stored uid exists and parses below 100024; an empty uid gives false
   * before parsing. Example: "100023" gives true, "100024" gives false.
   */
  private boolean isOldVersion() {
    if (TextUtils.isEmpty(AppPrefs.getUid(this.getApplicationContext()))) {
      return false;
    }

    if (Integer.valueOf(AppPrefs.getUid(this.getApplicationContext())) < 100024) {
      return true;
    }

    return false;
  }

  private void blockTargetUser() {
    // The fixed "2" and empty strings are sent as they stand; the result is handled by
    // BlockResponseListener.
    ApiClient.blockUser(this.getApplicationContext(), "2", "", targetUid,
        "", new BlockResponseListener(this, this.getApplicationContext()));
  }

  private void loadMoreMessages() {
    // Up-fetch is turned off first, so the adapter does not trigger another fetch while this page
    // is pending or after history has ended.
    adapter.setUpFetchEnable(false);

    // After the last page only the header is removed, and up-fetch stays disabled.
    if (historyEnd) {
      adapter.removeAllHeaderView();
      return;
    }


    adapter.setHeaderView(loadingHeader);
    // The cursor is the id of the top item in the list; on the first load the adapter is empty and
    // an empty string is sent, asking for the newest 30.
    String lastId = adapter.getData() != null && adapter.getData().size() > 0 ? adapter.getItem(0).getMessageId() : "";
    ApiClient.fetchMessageList(this.getApplicationContext(), sessionId, lastId, "30", new LoadMoreResponseListener(this, this.getApplicationContext()));

  }

  /**
   * Built lazily on the first tap of the title bar icon, then reused. Block first asks for
   * confirmation through BlacklistConfirmListener, report opens AccusationActivity, and delete
   * removes the whole session.
   */
  private void showChatMenu() {
    if (chatMenu == null) {
      List<BottomMenuDialog.MenuItem> items = new ArrayList<>(3);
      items.add(new BottomMenuDialog.MenuItem("拉黑", view -> {
        CommonUtils.showConfirmDialog(this, "提示", "确认拉黑？", "确认", "取消",
                new BlacklistConfirmListener(this));
        chatMenu.dismiss();
      }));
      items.add(new BottomMenuDialog.MenuItem("举报", view -> {
        chatMenu.dismiss();

        AccusationActivity.start(this, "3", targetUid);
      }));
      items.add(new BottomMenuDialog.MenuItem("删除", view -> {
        chatMenu.dismiss();

        deleteSession(sessionId);
      }));

      chatMenu = new BottomMenuDialog(this).setItems(items);
    }
    chatMenu.show();
  }

  /**
   * 添加视频消息
   */
  private void addVideoMessage(final MediaBean media) {
    // A frame from MediaMetadataRetriever becomes the thumbnail, written to external storage under
    // the current millis plus ".jpg". A failed write is only logged, and the message is still
    // added and uploaded.
    final ChatMessage message = createMessage(MessageType.VIDEO);
    String filePath = media.getOriginalPath();
    // 创建缩略图
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    retriever.setDataSource(filePath);
    Bitmap bitmap = retriever.getFrameAtTime();
    String fileStorePath = System.currentTimeMillis() + ".jpg";
    String savePath = Environment.getExternalStorageDirectory() + "/" + fileStorePath;
    File file = new File(savePath);
    try {
      if (file.exists()) {
        file.delete();
      }
      FileOutputStream out = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
      out.flush();
      out.close();
    } catch (Exception e) {
      Log.d("chatui", "视频缩略图路径获取失败：" + e.toString());
      e.printStackTrace();
    }

    // extra holds the thumbnail path and localPath holds the video itself; uploadMediaIfNeeded
    // uploads the localPath.
    FileMessage fileMessage = new VideoMessage();
    fileMessage.setExtra(savePath);
    fileMessage.setLocalPath(filePath);
    message.setContent(fileMessage);
    adapter.addData(message);
    recyclerView.scrollToPosition(adapter.getItemCount() - 1);

    uploadMediaIfNeeded(message);
  }

  private void addFileMessage(String name, String size, String path) {
    final ChatMessage message = createMessage(MessageType.FILE);
    FileMessage fileMessage = new FileMessage();
    fileMessage.setLocalPath(path);
    // Display name and size are derived from the path through FileUtils.
    fileMessage.setDisplayName(FileUtils.getFileName(path));
    fileMessage.setSize(FileUtils.getFileSize(path));
    message.setContent(fileMessage);
    adapter.addData(message);
  }

  private void addAudioMessage(String path, int time) {
    final ChatMessage message = createMessage(MessageType.AUDIO);
    AudioMessage audioMessage = new AudioMessage();
    audioMessage.setLocalPath(path);
    // The duration is later sent as the ext field by sendMessageToServer, as its decimal string.
    audioMessage.setDuration(time);
    message.setContent(audioMessage);
    adapter.addData(message);
    recyclerView.scrollToPosition(adapter.getItemCount() - 1);

    uploadMediaIfNeeded(message);
  }

  private ChatMessage createMessage(MessageType type) {
    final ChatMessage message = new ChatMessage();

    // Message id is FileHashUtils.hash of a random UUID joined with the current millis, so two
    // messages made in the same millisecond still differ.
    message.setMessageId(FileHashUtils.hash(UUID.randomUUID().toString() + System.currentTimeMillis()));
    message.setSenderId(AppPrefs.getUid(getApplicationContext()));
    message.setTargetId(targetUid);
    Date date = new Date();
    // Date and time strings both come from the same Date, so they always describe one moment.
    message.setDate(CommonUtils.formatDate(date));
    message.setTime(CommonUtils.formatTime(date));
    message.setTimestamp(System.currentTimeMillis());
    // Every new message starts as SENDING; OssUploadCallback.onFailure switches it to FAILED.
    message.setStatus(SendStatus.SENDING);
    message.setType(type);

    // The avatar is set only when a logged-in user is stored, otherwise it is left unset.
    if (AppPrefs.getUser(getApplicationContext()) != null) {
      message.setAvatar(AppPrefs.getUser(getApplicationContext()).getAvatar());
    }

    return message;
  }

  private void addImageMessage(String path) {
    final ChatMessage message = createMessage(MessageType.IMAGE);
    ImageMessage imageMessage = new ImageMessage();
    // The picked local path serves as both thumb path and local path, so the bubble can render
    // before any upload finishes.
    imageMessage.setThumbPath(path);
    imageMessage.setLocalPath(path);
    message.setContent(imageMessage);
    adapter.addData(message);
    recyclerView.scrollToPosition(adapter.getItemCount() - 1);

    uploadMediaIfNeeded(message);
  }

  /**
   * One instance per upload, holding the message it belongs to so the result can be written back
   * into it.
   */
  public class OssUploadCallback implements OssUploadListener {
    public ChatMessage message;

    public OssUploadCallback(final ChatMessage message) {
      this.message = message;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
      Log.e("ossupload", "uploaded directory=" + url);
      ((FileMessage) message.getContent()).setRemoteUrl(url);
      if (message.getContent() instanceof ImageMessage) {
        ((ImageMessage) message.getContent()).setThumbUrl(url + "");
      } else if (message.getContent() instanceof VideoMessage) {
        ((VideoMessage) message.getContent()).setThumbUrl(url + "");
      }

      sendMessageToServer(message);

      Log.e("ossupload", "result=" + result);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
      message.setStatus(SendStatus.FAILED);
      if (message.getContent() instanceof ImageMessage) {
        showToast("图片上传失败");
      } else if (message.getContent() instanceof VideoMessage) {
        showToast("视频上传失败");
      } else if (message.getContent() instanceof AudioMessage) {
        showToast("音频上传失败");
      }

      Log.e("ossupload", "clientExcepion=" + clientExcepion +
          " serviceException=" + serviceException);
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
    }
  }


  public void setupRecyclerView() {
    adapter = new ChatAdapter(this, new ArrayList<>());
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    // Stacking from the end keeps a short conversation at the bottom of the screen, like a chat.
    layoutManager.setStackFromEnd(true);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    // Listeners are attached here, after the recycler view has its adapter, instead of directly in
    // onCreate.
    initListeners();
    adapter.setOnItemChildClickListener(new ChatItemClickListener(this));

    adapter.setOnItemChildLongClickListener(new ChatItemLongClickListener(this));

    final View view = LayoutInflater.from(this).inflate(R.layout.message_loading_header, null);
    loadingHeader = view;
    // Up-fetch starts enabled so reaching the top calls ChatUpFetchListener; loadMoreMessages
    // switches it off on each fetch.
    adapter.setUpFetchEnable(true);
    adapter.setUpFetchListener(new ChatUpFetchListener(this));
    adapter.setStartUpFetchPosition(1);
  }

  /**
   * 注册消息通知事件
   */
  public void registerMessageBus() {
    // Uses the same tag that publishMessageEvent posts on, so this screen also receives the events
    // it publishes itself.
    RxBus.Holder.BUS.subscribe(this, "msg_change", new MessageChangeCallback(this));
  }

  /**
   * Built once and reused. The button with id copy saves the image shown in photoBrowser through
   * downloadMedia; the String cast matches the list that showImagePreview sets.
   */
  public void showLongClickDialog() {
    if (longClickDialog == null) {
      longClickDialog = CommonUtils.createDialog(this);
      final View photoLongView = LayoutInflater.from(this).inflate(R.layout.popup_msg_photo_long_click, null);
      photoLongView.findViewById(R.id.copy).setOnClickListener(v -> {
        downloadMedia((String) photoBrowser.getImageList().get(photoBrowser.getCurrentIndex()));
        longClickDialog.dismiss();
      });
      photoLongView.findViewById(R.id.cancel).setOnClickListener(v -> {
        longClickDialog.dismiss();
      });
      longClickDialog.setOnDismissListener(new PhotoDialogDismissListener(this));
      longClickDialog.setContentView(photoLongView);
    }
    longClickDialog.show();
  }

  /**
   * 解注册消息通知事件
   */
  public void unregisterMessageBus() {
    // Drops every RxBus subscription held by this activity; onDestroy calls it before posting its
    // own event.
    RxBus.Holder.BUS.unregister(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode,
                                  @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful picker result is handled; each selected path becomes its own image message
    // and upload, in the order returned.
    if (resultCode == RESULT_OK) {

      if (requestCode == REQUEST_CODE_PICK_MEDIA) {
        ArrayList<String> pathList = data.getStringArrayListExtra("extra_result_selection_path");
        for (String path : pathList) {
          addImageMessage(path);
        }
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat_group);
    ImmersionBar.with(this)
        .transparentStatusBar()
        .navigationBarColorInt(getResources().getColor(R.color.mainWhite))
        .navigationBarDarkIcon(true, 0.2f)
        .statusBarView(R.id.status_bar)
        .keyboardEnable(true)
        .init();

    // Views are looked up before setupRecyclerView because initListeners binds them all to
    // ChatInputManager.
    contentLayout = (LinearLayout) findViewById(R.id.llContent);
    recyclerView = (RecyclerView) findViewById(R.id.rv_chat_list);
    inputEditText = (EditText) findViewById(R.id.et_content);
    bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
    addButton = (ImageView) findViewById(R.id.ivAdd);
    emojiButton = (ImageView) findViewById(R.id.ivEmo);
    sendButton = (StateButton) findViewById(R.id.btn_send);
    audioToggleButton = (ImageView) findViewById(R.id.ivAudio);
    recordButton = (RecordButton) findViewById(R.id.btnAudio);
    emotionLayout = (LinearLayout) findViewById(R.id.rlEmotion);
    addLayout = (LinearLayout) findViewById(R.id.llAdd);
    sendButton.setOnClickListener(this::onViewClicked);
    findViewById(R.id.rlPhoto).setOnClickListener(this::onViewClicked);
    findViewById(R.id.rlVideo).setOnClickListener(this::onViewClicked);
    initToolbar();

    ActivityHelper.attach(this);

    setupRecyclerView();

    // sessionId and targetUid must be set before loadMoreMessages runs below and before any
    // message is created, since both read them.
    sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID_KEY);
    String userText = getIntent().getStringExtra(EXTRA_USER_KEY);
    Gson gson = new Gson();
    targetBean = gson.fromJson(userText, SessionItemTargetBean.class);
    targetUid = targetBean.getUid();

    CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
    titleBar.setTitle(targetBean.getUsername());
    titleBar.setRightIconOnCLickListener(v -> showChatMenu());

    loadMoreMessages();
    registerMessageBus();
    previewer = new PhotoViewerManager(this);
        final Context appContext = getApplicationContext();
        final ImageEngine imageLoader = new ImageEngine(appContext);
    // Binds the viewer to the R.id.bivPic image views inside the chat list; a long press on a
    // viewed image goes to PhotoLongClickListener.
    photoBrowser = new PhotoViewer.Builder().setProgressLoader(new ImageProgressLoader()).setDecoder(new ImageDecoder()).setImageEngine(imageLoader).setAutoLoad(true).setDuration(300L).setOnLongClickListener(new PhotoLongClickListener(this)).bindRecyclerView(recyclerView, R.id.bivPic);
  }

  @Override
  public void onDestroy() {
    // Unsubscribes first, then posts the session id under "clear_unread_message" for other
    // subscribers of that tag.
    unregisterMessageBus();
    RxBus.Holder.BUS.post(sessionId, "clear_unread_message");

    super.onDestroy();
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_send:
        // Sends whatever text is in the field, then clears it so the next message starts empty.
        addTextMessage(inputEditText.getText().toString());
        inputEditText.setText("");

        break;
      case R.id.rlPhoto:
        // Opens the picker for up to 9 items; the result comes back through onActivityResult with
        // REQUEST_CODE_PICK_MEDIA.
        ImagePicker.pick(this, 9, REQUEST_CODE_PICK_MEDIA, false);

        break;
      case R.id.rlVideo:
        // The video entry only shows a not-supported toast.
        showToast("暂不支持此功能");
        break;
      default:
        break;
    }
  }

  /**
   * Text skips the upload step and goes straight to the server with the typed string.
   */
  private void addTextMessage(String content) {
    final ChatMessage message = createMessage(MessageType.TEXT);
    TextMessage textMessage = new TextMessage();
    textMessage.setMessage(content);
    message.setContent(textMessage);
    adapter.addData(message);
    recyclerView.scrollToPosition(adapter.getItemCount() - 1);

    sendMessageToServer(message);
  }

  private void uploadMessage(ChatMessage message) {
    // ImageUploadSource does its work on a new thread, and ImageUploadObserver gets the outcome on
    // the main thread so it can update views.
    io.reactivex.Observable.create(new ImageUploadSource(this, message)).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ImageUploadObserver(this));
  }

  private void sendMessageToServer(final ChatMessage message) {
    // text carries the typed string for TEXT and the remote URL for media, while ext carries only
    // the audio duration. Example: a 5-second clip sends its remote URL as text and "5" as ext;
    // other types send an empty ext.
    String msgType = MessageConverter.toTypeCode(message.getType());
    String ext = "";
    String text = "";

    switch (message.getType()) {
      case AUDIO:
        text = ((AudioMessage) message.getContent()).getRemoteUrl();
        ext = String.valueOf(((AudioMessage) message.getContent()).getDuration());
        break;
      case IMAGE:
        text = ((ImageMessage) message.getContent()).getRemoteUrl();
        break;
      case VIDEO:
        text = ((VideoMessage) message.getContent()).getRemoteUrl();
        break;
      case TEXT:
        text = ((TextMessage) message.getContent()).getMessage();
        break;
      case FILE:
        text = ((FileMessage) message.getContent()).getRemoteUrl();
        break;
        default:break;
    }

    Log.e("chatlog", "chatlog" + "   type :" + message.getType() + "   msg :" + text);

    // The response goes to SendMessageResponseListener, which keeps the message so its result can
    // be applied to it.
    ApiClient.sendChatMessage(this.getApplicationContext(), targetUid,
        text,
        msgType, message.getClientKey(), ext, new SendMessageResponseListener(this, this.getApplicationContext(), message));
  }

  private void uploadMediaIfNeeded(final ChatMessage message) {
    // The content is cast to FileMessage, so only media messages may come here; text messages go
    // directly to sendMessageToServer.
    String filePath = ((FileMessage) message.getContent()).getLocalPath();

    // Non-GIF images go through uploadMessage, while GIFs, audio and video go straight to OSS.
    // Example: "a.jpg" takes uploadMessage, "a.gif" takes PictureOssUploader.
    if (message.getType() == MessageType.IMAGE && !filePath.endsWith(".gif")) {
      uploadMessage(message);
      return;
    }

    PictureOssUploader.uploadDefault(this.getApplicationContext(),//
        filePath, new OssUploadCallback(message));
  }

  /**
   * Saves a viewed image into PathConfig.IMAGE_PATH under the name CommonUtils.getCacheFileName
   * gives for the URL, the same name handleMediaClick looks up. It returns early if that file
   * already exists or the previewer has no cached copy.
   */
  private void downloadMedia(String remoteUrl) {
    String downloadPath = PathConfig.IMAGE_PATH;

    File fileDir = new File(downloadPath);

    if (!fileDir.exists()) {
      fileDir.mkdirs();
    }

    String cacheName = CommonUtils.getCacheFileName(remoteUrl);

    File cachedFile = new File(downloadPath, cacheName);
    if (cachedFile.exists()) {
      return;
    }

    File sourceFile = previewer.getImageFile(remoteUrl);
    if (sourceFile == null) {
      return;
    }

    // The copy runs on a new thread through SaveImageSource, and SaveImageObserver reports back on
    // the main thread with the target file.
    io.reactivex.Observable.create(new SaveImageSource(this, sourceFile, cachedFile))
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SaveImageObserver(this, cachedFile));
  }

  private void deleteSession(String sessionId) {
    // Deletes the given session through ApiClient; the outcome is left to
    // DeleteSessionResponseListener.
    ApiClient.deleteSession(this.getApplicationContext(), sessionId, new DeleteSessionResponseListener(this, this.getApplicationContext()));
  }

  /**
   * 发送消息通知事件给消息中心
   */
  private void publishMessageEvent(final ChatMessage message) {
    // Builds a "msg_create" event for this session: time is the current millis as a string, and
    // msg is the message converted with targetBean and encoded as JSON.
    WsMessageBean msgBean = new WsMessageBean();
    msgBean.setEvent("msg_create");
    msgBean.setSid(sessionId);
    msgBean.setTime(System.currentTimeMillis() + "");
    MessageItemBean msgItem = MessageConverter.toMessageItem(message, targetBean);
    msgBean.setMsg(new Gson().toJson(msgItem));

    RxBus.Holder.BUS.post(msgBean, "msg_change");
  }

  /**
   * Rebuilt on every call so both lambdas capture the message that was pressed. Copy takes the
   * text for text messages and the remote URL for audio and images; other types copy nothing, yet
   * the success toast still shows.
   */
  public void showMessageMenu(ChatMessage msg) {
    List<BottomMenuDialog.MenuItem> items = new ArrayList<>(2);
    items.add(new BottomMenuDialog.MenuItem("复制", v -> {
      if(msg.getContent() instanceof TextMessage){
        CommonUtils.copyToClipboard(this,((TextMessage) msg.getContent()).getMessage());
      }else if (msg.getContent() instanceof AudioMessage){
        CommonUtils.copyToClipboard(this,((AudioMessage) msg.getContent()).getRemoteUrl());
      }else if(msg.getContent() instanceof ImageMessage){
        CommonUtils.copyToClipboard(this,((ImageMessage) msg.getContent()).getRemoteUrl());
      }
      showToast("复制成功");
      messageMenu.dismiss();
    }));

    items.add(new BottomMenuDialog.MenuItem("撤回", v -> {
      recallMessage(msg.getMessageId());

      messageMenu.dismiss();
    }));

    messageMenu = new BottomMenuDialog(this).setItems(items);
    messageMenu.setItemVisible(0, true);
    // Recall is shown only for the user's own messages, or for any message when isOldVersion is
    // true.
    messageMenu.setItemVisible(1, msg.getSenderId().equals(AppPrefs.getUid(getApplicationContext())) || isOldVersion());
    messageMenu.show();
  }

  private void recallMessage(String messageId) {
    // RecallResponseListener receives the id so it can act on the recalled message once the server
    // replies.
    ApiClient.recallMessage(this.getApplicationContext(), messageId, new RecallResponseListener(this, this.getApplicationContext(), messageId));
  }

  /**
   * position is an adapter index. Every image message adds one URL, its remote URL or else its
   * thumb URL, plus its adapter index. Example: data [text, image, text, image] with position 3
   * gives positions [1, 3] and viewer index 1.
   */
  private void showImagePreview(int position) {
    List<String> uriList = new ArrayList<>();
    List<Integer> positions = new ArrayList<>();
    int realPosition = 0;
    int itemIndex = 0;

    for (ChatMessage msg : adapter.getData()) {
      MessageContent content = msg.getContent();

      if (content instanceof ImageMessage) {
        ImageMessage imageMessage = (ImageMessage) content;

        if (itemIndex == position) {
          realPosition = positions.size();
        }

        if (!TextUtils.isEmpty(imageMessage.getRemoteUrl())) {
          uriList.add(imageMessage.getRemoteUrl());
        } else {
          uriList.add(imageMessage.getThumbUrl());
        }

        positions.add(itemIndex);
      }

      itemIndex++;
    }

    // Finds the clicked adapter index among the collected image positions; if it is not an image,
    // realPosition stays 0 and the viewer opens at the first image.
    for (int i = 0; i < positions.size(); i++) {
      if (position == positions.get(i)) {
        realPosition = i;
        break;
      }
    }

    photoBrowser.setImageList(uriList);
    photoBrowser.setPositions(positions);
    photoBrowser.setCurrentIndex(realPosition);
    previewer.apply(photoBrowser).show();
  }

  private void playAudio(View view, int position) {
    currentAudioImageView = (ImageView) view.findViewById(R.id.ivAudio);
    // Any current playback is stopped before the new animation starts, so only one clip plays at a
    // time.
    AudioPlayer.stop();
    currentAudioImageView.setBackgroundResource(R.drawable.audio_animation_right_list);
    AnimationDrawable anim = (AnimationDrawable) currentAudioImageView.getBackground();
    anim.start();

    // Plays from the local path, which handleMediaClick has just set to the cached file.
    final String localAudioPath = ((AudioMessage) adapter.getData().get(position).getContent()).getLocalPath();

    AudioPlayer.play(this, localAudioPath, new AudioPlayListener(this), false);
  }

  private void openPlayer(String filePath){
    Intent intent = new Intent(this, PlayerActivity.class);
    // PlayerActivity gets the local path under the "url" extra.
    intent.putExtra("url", filePath);
    startActivity(intent);
  }
  private void handleMediaClick(FileMessage message, View v, int position) {
    // The cache name comes from the remote URL, and each media type looks it up in its own
    // directory: IMAGE_PATH, AUDIO_PATH or VIDEO_PATH.
    String cachedName = CommonUtils.getCacheFileName(message.getRemoteUrl());

    if (message instanceof ImageMessage) {
      String cachedFilePath = PathConfig.IMAGE_PATH;
      File cacheFile = new File(cachedFilePath + "/" + cachedName);

      // Only when the cached file exists is the local path updated and the preview opened;
      // otherwise the click does nothing here.
      if (cacheFile.exists()) {
        message.setLocalPath(cachedFilePath + "/" + cachedName);
        showImagePreview(position);
      }
    } else if (message instanceof AudioMessage) {
      String localPath = PathConfig.AUDIO_PATH;
      File localFile = new File(localPath + "/" + cachedName);

      // Audio plays only from a cached file, whose path becomes the message's local path.
      if (localFile.exists()) {
        message.setLocalPath(localPath + "/" + cachedName);
        playAudio(v, position);
      }
    } else if (message instanceof VideoMessage) {
      String localPath = PathConfig.VIDEO_PATH;
      File localFile = new File(localPath + "/" + cachedName);

      // Video opens in PlayerActivity only from a cached file, which also becomes the local path.
      if (localFile.exists()) {
        message.setLocalPath(localPath + "/" + cachedName);
        openPlayer(localPath + "/" + cachedName);
      }
    }
  }

  // Accessors used by the listener classes of this screen.

  public static ChatAdapter getAdapter(ChatActivity activity) {
    return activity.adapter;
  }

  public static ImageView getPlayingAudioView(ChatActivity activity) {
    return activity.currentAudioImageView;
  }

  /**
   * Returns the view it stored so callers can assign and use it in one expression.
   */
  public static ImageView setPlayingAudioView(ChatActivity activity, ImageView imageView) {
    activity.currentAudioImageView = imageView;
    return imageView;
  }

  public static String getSessionId(ChatActivity activity) {
    return activity.sessionId;
  }

  /**
   * Returns the stored flag so a caller can set and test it in one expression.
   */
  public static boolean setHistoryEnd(ChatActivity activity, boolean historyEnd) {
    activity.historyEnd = historyEnd;
    return historyEnd;
  }

  /**
   * Each of these forwards to a private instance method, so listener classes can trigger loading,
   * sending, publishing and media handling.
   */
  public static void blockTargetUser(ChatActivity activity) {
    activity.blockTargetUser();
  }

  public static void loadMoreMessages(ChatActivity activity) {
    activity.loadMoreMessages();
  }

  public static void sendMessageToServer(ChatActivity activity, ChatMessage message) {
    activity.sendMessageToServer(message);
  }

  public static void publishMessageEvent(ChatActivity activity, ChatMessage message) {
    activity.publishMessageEvent(message);
  }

  public static void handleMediaClick(ChatActivity activity, FileMessage message, View view, int position) {
    activity.handleMediaClick(message, view, position);
  }

  public static void playAudio(ChatActivity activity, View view, int position) {
    activity.playAudio(view, position);
  }

  public static void openPlayer(ChatActivity activity, String filePath) {
    activity.openPlayer(filePath);
  }

  public static void showImagePreview(ChatActivity activity, int position) {
    activity.showImagePreview(position);
  }

  public static void addAudioMessage(ChatActivity activity, String path, int time) {
    activity.addAudioMessage(path, time);
  }
}
