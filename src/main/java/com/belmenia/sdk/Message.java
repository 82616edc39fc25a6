package com.belmenia.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message represents an inbox <code>Notification</code> that Carnival has received.
 */
public final class Message implements Parcelable, Comparable<Message> {

  /**
   * A message of this type contains simple text only.
   */
  public static final String TYPE_TEXT = "text_message";

  /**
   * A message of this type contains an image.
   */
  public static final String TYPE_IMAGE = "image_message";

  /**
   * A message of this type contains a video.
   */
  public static final String TYPE_VIDEO = "video_message";

  /**
   * A message of this type contains a link.
   */
  public static final String TYPE_LINK = "link_message";

  public static final String TYPE_PUSH = "push_message";
  public static final String TYPE_FAKE_CALL_MESSAGE = "fake_call_message";

  /**
   * These defaults hold only for the no-argument constructor. The JSON constructor sets every
   * field and uses null for most missing values.
   */
  private String title = "";
  private String messageID = null;
  private String text = "";
  private String htmlText = "";
  private String appId = null;
  private String type = TYPE_TEXT;
  private String contentURL = null;
  private String imageURL = null;
  private String mediaURL = null;
  private boolean shareable = false;
  private String foregroundColour = "ffffff";
  private String backgroundColour = "000000";
  private ArrayList<String> notifications = new ArrayList<>();
  private Date createdAt = new Date();
  private HashMap<String, String> attributes;

  private boolean read;

  /**
   * Shared by all messages; holds the last count given to setUnreadMessageCount.
   */
  private static int unreadMessageCount = 0;

  /**
   * One formatter shared by all instances, used both to parse and to write created_at.
   */
  private static DateFormatter dateFormat = new DateFormatter();

  private static final String JSON_KEY_ID = "id";
  private static final String JSON_KEY_TITLE = "title";
  private static final String JSON_KEY_TEXT = "text";
  private static final String JSON_KEY_HTML_TEXT = "html_text";
  private static final String JSON_KEY_APP_ID = "app_id";
  private static final String JSON_KEY_TYPE = "type";
  private static final String JSON_KEY_URL = "url";
  private static final String JSON_KEY_IMAGE_URL = "card_image_url";
  private static final String JSON_KEY_MEDIA_URL = "card_media_url";
  private static final String JSON_KEY_SHARE = "share";
  private static final String JSON_KEY_FOREGROUND = "fg";
  private static final String JSON_KEY_BACKGROUND = "bg";
  private static final String JSON_KEY_CREATED_AT = "created_at";
  private static final String JSON_KEY_CUSTOM = "custom";
  private static final String JSON_KEY_NOTIFICATIONS = "notifications";
  /**
   * Same key as JSON_KEY_ID, but it is read inside each object of the notifications array.
   */
  private static final String JSON_KEY_NOTIFICATION_ID = "id";
  private static final String JSON_KEY_READ = "is_read";

  private Message() {
    attributes = new HashMap<>();
    attributes.put("Test", "Test Value");
    attributes.put("Test2", "Test Value 2");
  }

  /**
   * Throws JSONException when source does not parse as a JSON object.
   */
  protected Message(String source) throws JSONException {
    this(new JSONObject(source));
  }

  /**
   * A missing key and an explicit JSON null both take the fallback. That is "" for text and
   * html_text and null for the other strings. Missing booleans read as false.
   */
  protected Message(JSONObject json) {
    this.title = jsonOptStringProperNull(json, JSON_KEY_TITLE, null);
    this.messageID = jsonOptStringProperNull(json, JSON_KEY_ID, null);
    this.text = jsonOptStringProperNull(json, JSON_KEY_TEXT, "");
    this.htmlText = jsonOptStringProperNull(json, JSON_KEY_HTML_TEXT, "");
    this.appId = jsonOptStringProperNull(json, JSON_KEY_APP_ID, null);
    this.type = jsonOptStringProperNull(json, JSON_KEY_TYPE, null);
    this.contentURL = jsonOptStringProperNull(json, JSON_KEY_URL, null);
    this.imageURL = jsonOptStringProperNull(json, JSON_KEY_IMAGE_URL, null);
    this.mediaURL = jsonOptStringProperNull(json, JSON_KEY_MEDIA_URL, null);
    this.shareable = json.optBoolean(JSON_KEY_SHARE, false);
    this.foregroundColour = jsonOptStringProperNull(json, JSON_KEY_FOREGROUND, null);
    this.backgroundColour = jsonOptStringProperNull(json, JSON_KEY_BACKGROUND, null);
    this.read = json.optBoolean(JSON_KEY_READ);
    setAttributes(json.optJSONObject(JSON_KEY_CUSTOM));
    String dateString = json.optString(JSON_KEY_CREATED_AT, null);
    try {
      this.createdAt = dateFormat.parse(dateString);
    } catch (ParseException e) {
      // A created_at that fails to parse becomes the epoch, so such a message sorts before every
      // dated one.
      this.createdAt = new Date(0);
    }

    JSONArray notifs = json.optJSONArray(JSON_KEY_NOTIFICATIONS);
    for (int i = 0; i < notifs.length(); i++) {
      // An entry without "id" adds a null to notifications.
      String notificationId = notifs.optJSONObject(i).optString(JSON_KEY_NOTIFICATION_ID, null);
      notifications.add(notificationId);
    }
  }

  /**
   * optString turns a JSON null into the string "null". isNull is true for both absent and null
   * keys, so both return the fallback. For example, {"title": null} gives null, not "null".
   */
  private static String jsonOptStringProperNull(JSONObject json, String key, String fallback) {
    if (!json.isNull(key)) {
      return json.optString(key, fallback);
    } else {
      return fallback;
    }
  }

  /**
   * JSONObject.put with a null value removes the key, so null fields are left out. Reading them
   * back yields the constructor's fallbacks.
   */
  protected JSONObject toJSON() {
    JSONObject json = new JSONObject();
    try {
      JSONArray notifs = new JSONArray();
      json.put(JSON_KEY_TITLE, title);
      json.put(JSON_KEY_ID, messageID);
      json.put(JSON_KEY_TEXT, text);
      json.put(JSON_KEY_APP_ID, appId);
      json.put(JSON_KEY_TYPE, type);
      json.put(JSON_KEY_URL, contentURL);
      json.put(JSON_KEY_IMAGE_URL, imageURL);
      json.put(JSON_KEY_MEDIA_URL, mediaURL);
      json.put(JSON_KEY_BACKGROUND, backgroundColour);
      json.put(JSON_KEY_FOREGROUND, foregroundColour);
      json.put(JSON_KEY_READ, read);
      json.put(JSON_KEY_HTML_TEXT, htmlText);
      json.put(JSON_KEY_CREATED_AT, dateFormat.format(createdAt));
      JSONObject attributeJSON = new JSONObject();
      for (String key : attributes.keySet()) {
        String value = attributes.get(key);
        attributeJSON.put(key, value);
      }
      json.put(JSON_KEY_CUSTOM, attributeJSON);
      for (String notif : notifications) {
        JSONObject n = new JSONObject();
        n.put(JSON_KEY_NOTIFICATION_ID, notif);
        notifs.put(n);
      }
      json.put(JSON_KEY_NOTIFICATIONS, notifs);
    } catch (JSONException e) {
      // On a JSONException the error is logged and the partly filled object is still returned.
      Carnival.getLogger().error(Message.class.getSimpleName(), "Error building json: " + e.getLocalizedMessage());
    }

    return json;
  }

  /**
   * Reads must follow the order in writeToParcel exactly. mediaURL comes before imageURL here,
   * unlike in the JSON order.
   */
  private Message(Parcel in) {
    title = in.readString();
    messageID = in.readString();
    text = in.readString();
    htmlText = in.readString();
    appId = in.readString();
    type = in.readString();
    contentURL = in.readString();
    mediaURL = in.readString();
    imageURL = in.readString();
    foregroundColour = in.readString();
    backgroundColour = in.readString();
    // Booleans travel as single bytes, 1 for true and 0 for false.
    shareable = in.readByte() != 0;
    read = in.readByte() != 0;
    notifications = new ArrayList<>();
    in.readStringList(notifications);
    // createdAt travels as milliseconds since the epoch.
    createdAt = new Date(in.readLong());
    attributes = in.readHashMap(String.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(title);
    out.writeString(messageID);
    out.writeString(text);
    out.writeString(htmlText);
    out.writeString(appId);
    out.writeString(type);
    out.writeString(contentURL);
    out.writeString(mediaURL);
    out.writeString(imageURL);
    out.writeString(foregroundColour);
    out.writeString(backgroundColour);
    out.writeByte((byte) (shareable ? 1 : 0));
    out.writeByte((byte) (read ? 1 : 0));
    out.writeStringList(notifications);
    out.writeLong(createdAt.getTime());
    out.writeMap(attributes);
  }

  public static final Parcelable.Creator<Message> CREATOR
      = new Parcelable.Creator<Message>() {
    @Override
    public Message createFromParcel(Parcel in) {
      return new Message(in);
    }

    @Override
    public Message[] newArray(int size) {
      return new Message[size];
    }
  };

  /**
   * Get the title for this message.
   *
   * @return {@code null} or String value of the title of the message.
   */
  public String getTitle() {
    return title;
  }

  /**
   * Get the id for this message.
   *
   * @return {@code null} or String value of the id for this message.
   */
  public String getMessageID() {
    return messageID;
  }

  /**
   * Get the contentURL for this message.
   *
   * @return {@code null} or String value of URL contained in this message.
   */
  public String getContentURL() {
    return contentURL;
  }

  /**
   * Get the imageURL for this message.
   *
   * @return {@code null} or String value of image URL contained in this message.
   */
  public String getImageURL() {
    return imageURL;
  }

  /**
   * Get the text string for this message.
   *
   * @return {@code null} or {@code String} value of text contained in this message.
   */
  public String getText() {
    return text;
  }

  public String getHtmlText() {
    return htmlText;
  }

  /**
   * Get the Date object of when this message was created.
   *
   * @return Date object representing the creation time of the message.
   */
  public Date getCreatedAt() {
    return createdAt;
  }

  /**
   * Get the type of this message.
   *
   * @return {@code String} value of the message's type.
   */
  public String getType() {
    return type;
  }

  /**
   * Get the media URL for a message object.
   *
   * @return {@code null} or {@code String} value of URL contained in the media object (video, etc)
   */
  public String getMediaURL() {
    return mediaURL;
  }

  /**
   * Check if a message is shareable.
   *
   * @return {@code true} if the message is shareable
   */
  public boolean isShareable() {
    return shareable;
  }

  /**
   * Get the foreground colour, as a colour hex code String, for a message to display legible
   * text.
   *
   * @return Hex colour, e.g. "ffffff", of text colour for displaying in apps UI.
   */
  protected String getForegroundColour() {
    return foregroundColour;
  }

  /**
   * Get the background colour, as a colour hex code String, for a message.
   *
   * @return Hex colour, e.g. "000000", of background colour for displaying in apps UI.
   */
  protected String getBackgroundColour() {
    return backgroundColour;
  }

  /**
   * Get the current read status of a message.
   *
   * @return {@code true} if the message is flagged as read.
   */
  public boolean isRead() {
    return read;
  }

  /**
   * Get key:value attributes for a message
   *
   * @return HashMap of strings, containing key:value strings for each custom attribute.
   */
  public HashMap<String, String> getAttributes() {
    return this.attributes;
  }

  /**
   * Set read status flag of a message.
   *
   * @param mRead The value of the read status being set
   */
  protected void setRead(boolean mRead) {
    this.read = mRead;
  }

  /**
   * Returns the last known unread count of messages and requests a refresh in the background.
   *
   * @return An integer value from {@code 0} which represents the number
   * of unread messages known so far.
   * @see #getUnreadMessageCount(Carnival.ValueCallback)
   */
  protected static int getUnreadMessageCount() {
    // The value returned is the one cached before this refresh; the task is submitted with no
    // callback.
    ApiTask.FetchUnreadCountTask task = new ApiTask.FetchUnreadCountTask(null);
    Carnival.getInstance().getExecutor().submit(task);
    return unreadMessageCount;
  }

  /**
   * Get the unread count of messages via callback.
   *
   * @param callback callback that gets unread count operation result.
   */
  protected static void getUnreadMessageCount(final Carnival.ValueCallback<Integer> callback) {
    ApiTask.FetchUnreadCountTask task = new ApiTask.FetchUnreadCountTask(new ApiTask.Callback<Integer>() {
      @Override
      public void onResult(int responseCode, Integer response) {
        // callback may be null, and then the result is dropped.
        if (callback != null) {
          callback.onSuccess(response);
        }
      }

      @Override
      public void onError(int responseCode, Error error) {
        if (callback != null) {
          callback.onFailure(error);
        }
      }
    });
    Carnival.getInstance().getExecutor().submit(task);
  }

  /**
   * Set the unread message count to a given value.
   *
   * @param messageCount The value of the unread message count being set
   */
  protected static void setUnreadMessageCount(int messageCount) {
    final Context appContext = Carnival.getInstance().getAppContext();
    // A broadcast is sent only when the count changes and a context exists. For example, 3 to 5
    // broadcasts 5, while 3 to 3 sends nothing.
    if (unreadMessageCount != messageCount && appContext != null) {
      LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(appContext);
      Intent intent = new Intent("com.belmenia.sdk.MESSAGE_COUNT_UPDATE");
      intent.putExtra("UNREAD_MESSAGE_COUNT", messageCount);
      broadcastManager.sendBroadcast(intent);
    }

    // The count is stored even when no broadcast was sent, so a change made without a context is
    // never broadcast later.
    unreadMessageCount = messageCount;
  }

  /**
   * Get the current list of notification ids that this message also originates
   * from (e.g. was also received as a notification).
   *
   * @return ArrayList of {@code String} notification ids
   */
  protected ArrayList<String> getNotifications() {
    return notifications;
  }

  /**
   * Compare messages by created date.
   */
  @Override
  public int compareTo(Message m) {
    // Orders by creation time, oldest first. It returns 0 when either date is null, so this
    // ordering can disagree with equals.
    if (this.getCreatedAt() != null && m.getCreatedAt() != null) {
      return this.getCreatedAt().compareTo(m.getCreatedAt());
    }

    return 0; // Cannot compare
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof Message)) {
      return false;
    }

    if (o == this) {
      return true;
    }

    return hashCode() == o.hashCode();
  }

  @Override
  public int hashCode() {
    // Fields are combined with the usual 17/31 scheme, and null fields add 0. attributes is not
    // part of the hash.
    int result = 17;
    result = 31 * result + (title == null ? 0 : title.hashCode());
    result = 31 * result + (messageID == null ? 0 : messageID.hashCode());
    result = 31 * result + (text == null ? 0 : text.hashCode());
    result = 31 * result + (htmlText == null ? 0 : htmlText.hashCode());
    result = 31 * result + (appId == null ? 0 : appId.hashCode());
    result = 31 * result + (type == null ? 0 : type.hashCode());
    result = 31 * result + (contentURL == null ? 0 : contentURL.hashCode());
    result = 31 * result + (mediaURL == null ? 0 : mediaURL.hashCode());
    result = 31 * result + (imageURL == null ? 0 : imageURL.hashCode());
    result = 31 * result + (foregroundColour == null ? 0 : foregroundColour.hashCode());
    result = 31 * result + (backgroundColour == null ? 0 : backgroundColour.hashCode());
    result = 31 * result + (shareable ? 1 : 0);
    result = 31 * result + (read ? 1 : 0);
    result = 31 * result + (notifications == null ? 0 : notifications.hashCode());
    result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
    return result;
  }

  /**
   * Set message attributes
   *
   * @param json JSONObject containing the attributes to set
   */
  protected void setAttributes(JSONObject json) {
    // A null object leaves the current attributes untouched.
    if (json == null) {
      return;
    }

    HashMap<String, String> attributeMap = new HashMap<>();
    Iterator<String> keys = json.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      try {
        // A key whose value getString rejects is skipped; the other keys are still kept.
        String value = json.getString(key);
        attributeMap.put(key, value);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // The whole map is replaced, not merged into the existing one.
    this.attributes = attributeMap;
  }
}
